package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.telbeza.banners.BannerLoader;
import com.telbeza.nbb.R;
import com.telbeza.tournament.Tournament;

import java.util.ArrayList;

/**
 * Reads the member's two tournament lists in the background. Back on the UI thread it refills the
 * activity's lists, builds the pager and stops the refresh indicators. The result is the online entries.
 */
class LoadTournamentsTask extends AsyncTask<Void, Void, ArrayList<Tournament>>
{
	final MyTournamentsActivity activity;
	ArrayList<Tournament> played;
	
	LoadTournamentsTask(MyTournamentsActivity p_activity, Object task)
	{
		this.activity = p_activity;
	}
	
	@Override
	protected ArrayList<Tournament> doInBackground(Void... params) {
		// Read here; the lists the pages show change only on the UI thread below.
		ArrayList<Tournament> entries = Session.getProfile().getOnlineEntries();
		played = Session.getProfile().getPlayedTournaments();
        // load banners for both lists
		BannerLoader.loadBanners(entries);
		BannerLoader.loadBanners(played);
        return entries;
	}
	
	@Override
	protected void onPostExecute(ArrayList<Tournament> result) {
		// Each list is cleared before refilling, so repeated runs don't duplicate entries.
		activity.tournaments.clear();
		activity.tournaments.addAll(result);
		activity.tournamentItems.clear();
		activity.tournamentItems.addAll(played);
		// A new pager adapter is created on every run and replaces the previous one.
		activity.tournamentAdapter = new TournamentsPagerAdapter(activity.getSupportFragmentManager());

		activity.viewPager = (ViewPager) activity.findViewById(R.id.pager);
        activity.viewPager.setAdapter(activity.tournamentAdapter);
        activity.hideLoading();
        
        // Switches to the played tab only when there are no online entries but some played
        // tournaments. If both lists are empty, the first tab stays.
        if(activity.tournaments.size() == 0 && activity.tournamentItems.size() > 0) {
            // no online entries available, set the view to the played tournaments
            activity.viewPager.setCurrentItem(1, true);
        }
        
        // stop all the refreshes from the separate fragments
        // Make sure to also end all the refreshes in all tabs
        for(int i = 0; i < activity.tournamentAdapter.getCount(); i++) {
            // The cast holds because getItem here always builds a TournamentsFragment.
            TournamentsFragment currentFragment = (TournamentsFragment) activity.tournamentAdapter.getItem(i); 
            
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
		activity.showLoading();
	}
}
