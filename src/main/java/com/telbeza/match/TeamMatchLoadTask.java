package com.telbeza.match;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;

import org.w3c.dom.Node;

/**
 * Loads the team match (DOWNLOADTEAMMATCH by TournamentCode and MatchID: its submatches, comments
 * and extra info) and its team statistics in the background, then fills the submatch list and
 * the header and shows the pages again, built for the loaded match.
 */
class TeamMatchLoadTask extends AsyncTask<Void, Void, Match>
{
    final TeamMatchActivity activity;

    TeamMatchLoadTask(TeamMatchActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected Match doInBackground(Void... params)
    {
        Match loaded = null;
        ServiceRequest request = new ServiceRequest("DOWNLOADTEAMMATCH");
        request.initialize();
        request.addParameter("TournamentCode", activity.tournament.getCode());
        request.addParameter("MatchID", activity.match.getId());
        if (request.execute() == 0)
        {
            Node node = XmlUtils.getChildNode(request.getResultNode(), "Match");
            if (node != null)
            {
                loaded = Match.fromNode(node, true);
                loaded.setTournament(activity.tournament);
                loaded.setTournamentCode(activity.tournament.getCode());
                activity.match = loaded;
            }
        }
        request.close();

        activity.loadTeamStats();
        return loaded;
    }

    @Override
    protected void onPostExecute(Match loaded)
    {
        if (activity.isFinishing())
        {
            return;
        }
        if (loaded == null)
        {
            activity.showToast(activity.getString(R.string.errorLoadingData));
        }
        activity.showSubMatches();
        activity.showHeader();

        // The pages were made for the match as it was; they are dropped (by the tags the pager
        // adapter gives them) and made again for this one.
        int current = activity.pager.getCurrentItem();
        activity.pager.setAdapter(null);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int position = 0; position < 3; position++)
        {
            Fragment f = fm.findFragmentByTag("android:switcher:" + activity.pager.getId() + ":" + position);
            if (f != null)
            {
                ft.remove(f);
            }
        }
        ft.commitNowAllowingStateLoss();
        activity.pagerAdapter = new MatchPagerAdapter(activity, fm);
        activity.pager.setAdapter(activity.pagerAdapter);
        activity.pager.setCurrentItem(current);
        activity.pager.setVisibility(View.VISIBLE);
    }
}
