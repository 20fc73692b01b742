/*
 * Passes every editor action to loadPlayerSearch, whatever the actionId or event, including a null
 * event.
 */
package com.telbeza.search;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Runs the player search from the keyboard's action key.
 */
class PlayerEditorActionListener implements TextView.OnEditorActionListener
{
    private final SearchPlayerActivity activity;

    PlayerEditorActionListener(SearchPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        activity.loadPlayerSearch(view);
        // True marks the action as handled.
        return true;
    }
}
