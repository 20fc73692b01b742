package com.telbeza.search;

import android.view.KeyEvent;
import android.view.View;

/**
 * Runs the player search when the enter key goes down in the query field (the enter key is
 * consumed, so it does not also fire the editor action); other keys are left to the field.
 */
class PlayerKeyListener implements View.OnKeyListener
{
    private final SearchPlayerActivity activity;

    PlayerKeyListener(SearchPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        if (keyCode != KeyEvent.KEYCODE_ENTER)
        {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            activity.loadPlayerSearch(view);
        }
        return true;
    }
}
