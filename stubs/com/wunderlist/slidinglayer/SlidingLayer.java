// Stand-in for the SlidingLayer library (not served here): a small working replacement with the members the app calls.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layout that slides in from one side of its parent. Closed, it shows only its offset distance
 * (the part that peeks out on its side); opened, it shows whole. A tap on the layer itself (not on
 * a child that takes the tap) opens or closes it. The state changes at once; the listener hears
 * onOpen/onOpened or onClose/onClosed.
 */
public class SlidingLayer extends FrameLayout
{
    public static final int STICK_TO_RIGHT = -1;
    public static final int STICK_TO_BOTTOM = -4;

    /** Told of the layer's state changes. */
    public interface OnInteractListener
    {
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }

    private int stickTo = STICK_TO_RIGHT;
    private int offsetDistance;
    private boolean opened;
    private OnInteractListener listener;

    public SlidingLayer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setStickTo(int stickTo)
    {
        this.stickTo = stickTo;
        applyPosition();
    }

    /** The part of the layer (in pixels) that stays visible when it is closed. */
    public void setOffsetDistance(int offsetDistance)
    {
        this.offsetDistance = offsetDistance;
        applyPosition();
    }

    /** The stand-in draws no shadow. */
    public void setShadowSize(int shadowSize)
    {
    }

    public void setOnInteractListener(OnInteractListener listener)
    {
        this.listener = listener;
    }

    public boolean isOpened()
    {
        return opened;
    }

    public void openLayer(boolean smoothAnimation)
    {
        if (!opened)
        {
            change(true);
        }
    }

    public void closeLayer(boolean smoothAnimation)
    {
        if (opened)
        {
            change(false);
        }
    }

    private void change(boolean open)
    {
        if (listener != null)
        {
            if (open)
            {
                listener.onOpen();
            }
            else
            {
                listener.onClose();
            }
        }
        opened = open;
        applyPosition();
        if (listener != null)
        {
            if (open)
            {
                listener.onOpened();
            }
            else
            {
                listener.onClosed();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        applyPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getActionMasked() == MotionEvent.ACTION_UP)
        {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick()
    {
        super.performClick();
        change(!opened);
        return true;
    }

    /** Moves the layer so that only the offset distance shows when it is not open. */
    private void applyPosition()
    {
        if (stickTo == STICK_TO_BOTTOM)
        {
            setTranslationY(opened ? 0 : Math.max(0, getHeight() - offsetDistance));
        }
        else
        {
            setTranslationX(opened ? 0 : Math.max(0, getWidth() - offsetDistance));
        }
    }
}
