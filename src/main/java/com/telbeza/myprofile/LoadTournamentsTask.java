package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.telbeza.banners.BannerLoader;
import com.telbeza.nbb.R;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

/**
 * Refills the activity's two tournament lists from the profile in the background. Back on the UI
 * thread it builds the pager and stops the refresh indicators. The result is always null.
 */
class LoadTournamentsTask extends AsyncTask<Void, Void, ArrayList<Tournament>>
{
	final MyTournamentsActivity activity;
	
	LoadTournamentsTask(MyTournamentsActivity p_activity, EntryEventsLoadTask task)
	{
		this.activity = p_activity;
	}
	
	@Override
	protected ArrayList<Tournament> doInBackground(Void... params) {
		// Each list is cleared before refilling, so repeated runs don't duplicate entries.
		activity.tournaments.clear();
		activity.tournaments.addAll(activity.profileManager.getProfile().getOnlineEntries());
		activity.tournamentItems.clear();
		activity.tournamentItems.addAll(activity.profileManager.getProfile().getPlayedTournaments());
        // load banners for both lists
		BannerLoader.loadBanners(activity.tournaments);
		BannerLoader.loadBanners(activity.tournamentItems);
        return null;
	}
	
	@Override
	protected void onPostExecute(ArrayList<Tournament> result) {
		// A new pager adapter is created on every run and replaces the previous one.
		activity.tournamentAdapter = new TournamentsPagerAdapter(activity.getSupportFragmentManager());

		activity.viewPager = (ViewPager) activity.findViewById(R.id.pager);
        activity.viewPager.setAdapter(activity.tournamentAdapter);
        activity.hideProgress();
        
        // Switches to the played tab only when there are no online entries but some played
        // tournaments. If both lists are empty, the first tab stays.
        if(activity.tournaments.size() == 0 && activity.tournamentItems.size() > 0) {
            // no online entries available, set the view to the played tournaments
            activity.viewPager.setCurrentItem(1, true);
        }
        
        // stop all the refreshes from the separate fragments
        // Make sure to also end all the refreshes in all tabs
        for(int i = 0; i < activity.tournamentAdapter.a(); i++) {
            // The cast holds because c here always builds a TournamentsFragment.
            TournamentsFragment currentFragment = (TournamentsFragment) activity.tournamentAdapter.c(i); 
            
            if(currentFragment.getRefreshLayout() != null) {
                currentFragment.setRefreshing(false);
            }
            else {
               Log.e("SwipeRefreshListFragment", "SwiperRefreshLayout empty");
            }
        }
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	
		// The progress indicator is shown on the UI thread before the background work starts.
		activity.showProgress();
	}
}
