/*
 * Handles a tap on a row of the player's ranking history by starting the ranking players screen
 * with the tapped Ranking as the "ranking" extra.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankingPlayersActivity;

/**
 * Opens the ranking list (its players) of the tapped publication date.
 */
class RankingHistoryClickListener implements AdapterView.OnItemClickListener
{
    private final PlayerRankingHistoryActivity activity;

    RankingHistoryClickListener(PlayerRankingHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // The exact class check ignores null rows and any row that is not exactly a Ranking.
        if (item != null && item.getClass() == Ranking.class)
        {
            Intent intent = new Intent(activity, RankingPlayersActivity.class);
            // The cast makes the compiler choose the putExtra overload for the Ranking type rather
            // than the one for Object.
            intent.putExtra("ranking", (Ranking) item);
            activity.startActivity(intent);
        }
    }
}
