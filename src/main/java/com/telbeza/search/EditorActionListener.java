package com.telbeza.search;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action in the club and league search field: searches the clubs and the leagues
 * with the query.
 */
class EditorActionListener implements TextView.OnEditorActionListener
{
    final SearchClubAndLeagueActivity activity;

    EditorActionListener(SearchClubAndLeagueActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // An enter key comes here on its down and again on its up: it searches once, on the down.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
        {
            activity.loadClubSearch(v);
            new LeagueSearchTask(activity, null).execute();
        }
        return true;
    }
}
