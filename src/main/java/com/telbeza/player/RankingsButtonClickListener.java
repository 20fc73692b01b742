/*
 * Starts the screen for the profile player's rankings, choosing the history screen or the
 * multiple-ranking screen by how many rankings the player has. Both paths pass the player as the
 * "player" extra.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;

import com.telbeza.ranking.Ranking;

import java.util.ArrayList;

/**
 * Opens the player's rankings: the history of the one ranking when there is one, else the list of
 * rankings ("rankingArray").
 */
class RankingsButtonClickListener implements View.OnClickListener
{
    private final PlayerProfileActivity activity;

    RankingsButtonClickListener(PlayerProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ArrayList<Ranking> rankings = activity.player.getRankings();
        Intent intent;
        // Only exactly one ranking skips the list. Zero rankings also go to the multiple-ranking
        // screen, with an empty "rankingArray", and so do two or more.
        if (rankings.size() == 1)
        {
            intent = new Intent(activity, PlayerRankingHistoryActivity.class);
            intent.putExtra("ranking", rankings.get(0));
        }
        else
        {
            intent = new Intent(activity, PlayerProfileMultipleRankActivity.class);
            intent.putExtra("rankingArray", rankings);
        }
        intent.putExtra("player", activity.player);
        activity.startActivity(intent);
    }
}
