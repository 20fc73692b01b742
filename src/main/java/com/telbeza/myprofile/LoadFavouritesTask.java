/*
 * Loads the logged-in profile's favourites off the UI thread and copies them into the activity's
 * six item lists. doInBackground returns the lists in a fixed order: upcoming, teams, players,
 * clubs, tournaments, others. onPostExecute empties the activity's lists, refills them by that
 * order, builds the pager the first time, then notifies each adapter and stops every tab's refresh
 * indicator. onPreExecute shows the loading view and onPostExecute hides it.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.nbb.R;

import java.util.ArrayList;

class LoadFavouritesTask extends AsyncTask<Boolean, Integer, ArrayList<ArrayList>> {

    final MyFavouritesActivity activity;

    LoadFavouritesTask(MyFavouritesActivity activity, FavouritesTaskToken token) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<ArrayList> doInBackground(Boolean... params) {

        ArrayList<ArrayList> result = new ArrayList<ArrayList>();

        // if the user is logged in we first have to fetch my favourites
        if(Session.getProfile() != null && !TextUtils.isEmpty(Session.getProfile().getProfileCode())) {
            // Only the upcoming list gets this flag; every other list is fetched with false.
            boolean includeHistory = params[0];
            result.add(Session.getProfile().getUpcomingFavourites(includeHistory));
            result.add(Session.getProfile().getTeamFavourites(false));
            result.add(Session.getProfile().getPlayerFavourites(false));
            result.add(Session.getProfile().getClubFavourites(false));
            result.add(Session.getProfile().getTournamentFavourites(false));
            result.add(Session.getProfile().getOtherFavourites(false));
        }
        else {
            // the user is not logged in, this is strange!
            Log.e("MyFavouritesActivity", "User is not logged in or profilecode is empty");
        }
        // With no profile or an empty profile code the list stays empty, and onPostExecute then
        // logs an error and leaves every tab empty.
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList<ArrayList> result) {

        // clean out old array items for all tabs
        activity.clubItems.clear();
        activity.playerItems.clear();
        activity.teamItems.clear();
        activity.upcomingItems.clear();
        activity.tournamentItems.clear();
        activity.otherItems.clear();

        // Falling through from the matched size fills each list from that index back down to
        // upcoming: size 6 fills all six, size 2 would fill only teams and upcoming, and size 0
        // lands in default.
        switch(result.size()) {
            // no break between cases, we want to execute all code from the matched case downwards
            case 6:
                ArrayList others = result.get(5);
                // A null sublist is skipped, so that tab stays empty after the clear above.
                if(others != null) {
                    activity.otherItems.addAll(others);
                }
            case 5:
                ArrayList tournaments = result.get(4);
                if(tournaments != null) {
                    activity.tournamentItems.addAll(tournaments);
                }
            case 4:
                ArrayList clubs = result.get(3);
                if(clubs != null) {
                    activity.clubItems.addAll(clubs);
                }
            case 3:
                ArrayList players = result.get(2);
                if(players != null) {
                    activity.playerItems.addAll(players);
                }
            case 2:
                ArrayList teams = result.get(1);
                if(teams != null) {
                    activity.teamItems.addAll(teams);
                }
            case 1:
                ArrayList upcoming = result.get(0);
                if(upcoming != null) {
                    activity.upcomingItems.addAll(upcoming);
                }
                break;
            default:
                Log.e("MyFavouritesActivity", "Invalid nr of favourites returneds");
        }

        // show the favourites to the user
        if(activity.fragmentAdapter == null) {
            // initialize the adapter and view pages
            activity.fragmentAdapter = new FavouritesPagerAdapter(activity.getSupportFragmentManager());

            activity.viewPager = (ViewPager) activity.findViewById(R.id.pager);
            // The adapter is set only when the pager has none, so an adapter already attached is
            // kept.
            if (activity.viewPager.getAdapter() == null) {
                activity.viewPager.setAdapter(activity.fragmentAdapter);
            }
        }

        activity.upcomingAdapter.notifyDataSetChanged();
        activity.teamAdapter.notifyDataSetChanged();
        activity.playerAdapter.notifyDataSetChanged();
        activity.clubAdapter.notifyDataSetChanged();
        activity.tournamentAdapter.notifyDataSetChanged();
        activity.otherAdapter.notifyDataSetChanged();
        activity.hideLoading();

        // stop all the refreshes in all tabs
        for(int i = 0; i < activity.fragmentAdapter.getCount(); i++) {
            // getItem returns the pager adapter's cached fragment for each position, building one
            // when none exists yet, and it only builds FavouritesFragment, so the cast holds.
            FavouritesFragment currentFragment = (FavouritesFragment) activity.fragmentAdapter.getItem(i);

            // A fragment without a refresh layout only gets an error logged; the loop moves on to
            // the next tab.
            if(currentFragment.getRefreshLayout() != null) {
                currentFragment.setRefreshing(false);
            }
            else {
                Log.e("SwipeRefreshListFragment", "SwiperRefreshLayout empty");
            }
            Log.i("MyFavAct", "OnRefresh for item: " + i);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.showLoading();
    }
}
