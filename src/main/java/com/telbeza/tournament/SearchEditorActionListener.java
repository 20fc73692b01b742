/*
 * Bridges the query field's editor actions to the activity's doSearch, passing the text view that
 * fired the action.
 */
package com.telbeza.tournament;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Starts the search when the keyboard's search (or enter) key is pressed in the query field.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final TournamentSearchActivity activity;

    SearchEditorActionListener(TournamentSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        // IME actions can arrive with a null event, so the key check guards against null. Only the
        // ACTION_DOWN of enter counts, so one key press starts one search. Returning true consumes
        // the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN))
        {
            activity.doSearch(view);
            return true;
        }
        return false;
    }
}
