/*
 * Handles a tap in a list of one player's rankings. When the tapped row is exactly a Ranking, it
 * starts PlayerRankingHistoryActivity with that ranking as the "ranking" extra and the activity's
 * player as the "player" extra.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.ranking.Ranking;

/**
 * Opens the history of the tapped ranking for the player.
 */
class RankingItemClickListener implements AdapterView.OnItemClickListener
{
    private final PlayerProfileMultipleRankActivity activity;

    RankingItemClickListener(PlayerProfileMultipleRankActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // The exact-class check skips null rows and rows of any other type, including subclasses
        // of Ranking.
        if (item != null && item.getClass() == Ranking.class)
        {
            Intent intent = new Intent(activity, PlayerRankingHistoryActivity.class);
            intent.putExtra("ranking", (Ranking) item);
            intent.putExtra("player", activity.player);
            activity.startActivity(intent);
        }
    }
}
