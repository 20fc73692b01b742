package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;

/**
 * Opens the match tapped in a list of matches (the day's matches or a player's matches); other rows,
 * such as the list footer, do nothing.
 */
class MatchClickListener implements AdapterView.OnItemClickListener
{
    final TournamentParentActivity activity;

    MatchClickListener(TournamentMatchesActivity activity)
    {
        this.activity = activity;
    }

    MatchClickListener(TournamentPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Match)
        {
            Match match = (Match) item;
            activity.openMatch(activity.tournament, match, match.getDraw());
        }
    }
}
