/*
 * Listens to the tournament slider and sets the alpha of the activity's sliderBackground when the
 * slider starts to open (1, fully visible) and when it starts to close (0, invisible). The other
 * four callbacks do nothing.
 */
package com.telbeza.tournament;

import com.wunderlist.slidinglayer.SlidingLayer;

/**
 * Fades the dim background behind the tournament slider in while the slider opens and out while it
 * closes.
 */
class SliderInteractListener implements SlidingLayer.OnInteractListener
{
    final TournamentParentActivity activity;

    SliderInteractListener(TournamentParentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onOpen()
    {
        // The activity may have no background view yet, in which case the call is skipped.
        if (activity.sliderBackground != null)
        {
            activity.sliderBackground.setAlpha(1);
        }
    }

    @Override
    public void onShowPreview()
    {
    }

    @Override
    public void onClose()
    {
        if (activity.sliderBackground != null)
        {
            activity.sliderBackground.setAlpha(0);
        }
    }

    @Override
    public void onOpened()
    {
    }

    @Override
    public void onPreviewShowed()
    {
    }

    @Override
    public void onClosed()
    {
    }
}
