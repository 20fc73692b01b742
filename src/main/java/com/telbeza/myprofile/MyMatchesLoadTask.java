package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.BaseListFragment;

import java.util.ArrayList;

/**
 * An asynchronous task to load the matches and results of the logged in user's profile.
 */
class MyMatchesLoadTask extends AsyncTask<Void, Void, Object> {
    /** An encapsulated My Matches activity instance. */
    final MyMatchesActivity activity;

    /**
     * Creates an instance of MyMatchesLoadTask.
     * @param activity An encapsulated My Matches activity instance.
     */
    MyMatchesLoadTask(MyMatchesActivity activity){
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }

    @Override
    protected Object doInBackground(Void[] params) {
        // Read here; the adapters' rows change only on the UI thread below.
        return new ArrayList[] { Session.getProfile().getMatches(), Session.getProfile().getResults() };
    }

    @Override
    protected void onPostExecute(Object rows) {
        // Rows are replaced, not appended, so repeated loads do not duplicate entries.
        activity.matchRows.clear();
        activity.matchRows.addAll(((ArrayList[]) rows)[0]);
        activity.resultRows.clear();
        activity.resultRows.addAll(((ArrayList[]) rows)[1]);
        // The pager is set up once, on the first completed load; later loads reuse it.
        if(activity.pagerAdapter == null) {
            activity.pagerAdapter = new ProfilePagerAdapter(activity.getSupportFragmentManager());
            activity.viewPager = (ViewPager)activity.findViewById(R.id.pager);
            activity.viewPager.setAdapter(activity.pagerAdapter);
        }
        activity.matchAdapter.notifyDataSetChanged();
        activity.resultAdapter.notifyDataSetChanged();
        activity.pagerAdapter.notifyDataSetChanged();
        // With no upcoming matches but some results, the pager jumps to the results page.
        if(activity.matchRows.size() == 0 && activity.resultRows.size() > 0) {
        	activity.viewPager.setCurrentItem(1, true);
        }
        activity.hideLoading();

        // Covers positions 0 and 1 only; each must be a MyMatchesFragment, and its refresh
        // indicator is stopped once loading ends.
        for(int i = 0; ; i++) {
        	activity.pagerAdapter.getCount();
        	if (i >= 2) {
        	    break;
        	}
        	BaseListFragment mySwipeRefreshListFragment = (MyMatchesFragment)activity.pagerAdapter.getItem(i);
            if(mySwipeRefreshListFragment.getRefreshLayout() != null) {
                mySwipeRefreshListFragment.setRefreshing(false);
            } else {
                Log.e("SwipeRefreshListFragment", "SwiperRefreshLayout empty");
            }
        }
    }
}
