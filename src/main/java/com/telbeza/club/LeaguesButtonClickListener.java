package com.telbeza.club;

import android.content.Intent;
import android.view.View;

/**
 * Leagues button of the club overview: opens the tournaments the club takes part in.
 */
class LeaguesButtonClickListener implements View.OnClickListener
{
    final ClubOverviewActivity activity;

    LeaguesButtonClickListener(ClubOverviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, ClubTournamentsActivity.class);
        intent.putExtra("club", activity.club);
        activity.startActivity(intent);
    }
}
