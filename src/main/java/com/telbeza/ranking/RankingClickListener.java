/*
 * Handles a tap in the rankings list. A row that is exactly a Ranking starts
 * RankingPlayersActivity with that ranking as the "ranking" extra; section headers and other rows
 * do nothing.
 */
package com.telbeza.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the players of the tapped ranking list.
 */
class RankingClickListener implements AdapterView.OnItemClickListener
{
    private final RankingsActivity activity;

    RankingClickListener(RankingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        if (item != null && item.getClass() == Ranking.class)
        {
            Intent intent = new Intent(activity, RankingPlayersActivity.class);
            intent.putExtra("ranking", (Ranking) item);
            activity.startActivity(intent);
        }
    }
}
