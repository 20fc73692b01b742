/*
 * Handles a tap in a ranking's player list. For a row that is exactly a Ranking, it calls the
 * activity's openPlayer with that row's player, null, and the category the activity stored in
 * onCreate.
 */
package com.telbeza.ranking;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped player of a ranking list (openPlayer with the list's category).
 */
class RankingPlayerClickListener implements AdapterView.OnItemClickListener
{
    private final RankingPlayersActivity activity;

    RankingPlayerClickListener(RankingPlayersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        if (item != null && item.getClass() == Ranking.class)
        {
            activity.openPlayer(((Ranking) item).getPlayer(), null, activity.rankingCategory);
        }
    }
}
