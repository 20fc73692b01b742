/*
 * Fills the draw activity's shared drawItems list from its drawParams in the background, then
 * installs the pager so that its fragments read the filled list; the loading view is shown before
 * this and hidden after.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telbeza.nbb.R;

import java.util.ArrayList;

class TournamentDrawLoadTask extends AsyncTask<Void, Void, ArrayList>
{
    final TournamentDrawActivity_NEW activity;

    TournamentDrawLoadTask(TournamentDrawActivity_NEW activity, TournamentDrawParams drawParams)
    {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(Void... params)
    {

        // Clearing first means a rerun replaces the items instead of duplicating them.
        activity.drawItems.clear();
        activity.drawItems.addAll(activity.drawParams.getMatches());
        // The result is not used; onPostExecute reads activity.drawItems.
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList results)
    {
        activity.drawPage = new TournamentDrawPagerAdapter(activity, activity.getSupportFragmentManager());
        activity.pager = (ViewPager) activity.findViewById(R.id.pager);
        activity.pager.setAdapter(activity.drawPage);
        activity.pager.setVisibility(View.VISIBLE);
        activity.hideLoading();


    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.showLoading();

    }
}
