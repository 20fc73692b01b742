/*
 * Builds the favourites screen. onCreate creates an empty list for each category, pairs each list
 * with an adapter (an EntryAdapter for upcoming items, FavouriteItemAdapter for the rest) and
 * rebuilds the shared favouriteTypes list from the config flags. Each onResume calls
 * loadFavourites(true), which starts a LoadFavouritesTask, so the favourites are loaded again
 * every time the screen returns to the front.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.parentActivity;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

public class MyFavouritesActivity extends parentActivity {
    ArrayList upcomingItems;
    ArrayList teamItems;
    ArrayList playerItems;
    ArrayList clubItems;
    ArrayList tournamentItems;
    ArrayList otherItems;
    EntryAdapter upcomingAdapter;
    FavouriteItemAdapter teamAdapter;
    FavouriteItemAdapter playerAdapter;
    FavouriteItemAdapter clubAdapter;
    FavouriteItemAdapter tournamentAdapter;
    FavouriteItemAdapter otherAdapter;
    FavouritesPagerAdapter fragmentAdapter;
    ViewPager viewPager;
    /**
     * Static, so every instance and any other code share one list. It is rebuilt in each onCreate,
     * so it always reflects the config read at the most recent creation.
     */
    public static ArrayList favouriteTypes = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.favourites));
        upcomingItems = new ArrayList();
        teamItems = new ArrayList();
        playerItems = new ArrayList();
        clubItems = new ArrayList();
        tournamentItems = new ArrayList();
        otherItems = new ArrayList();
        upcomingAdapter = new EntryAdapter(this, 0 , upcomingItems);
        teamAdapter = new FavouriteItemAdapter( this, teamItems);
        playerAdapter = new FavouriteItemAdapter(this, playerItems);
        clubAdapter = new FavouriteItemAdapter(this, clubItems);
        tournamentAdapter = new FavouriteItemAdapter(this, tournamentItems);
        otherAdapter = new FavouriteItemAdapter(this,  otherItems);
        // Clearing first keeps a second onCreate from adding duplicates. The order of the checks
        // below fixes the order of the entries: with only teams and clubs enabled, the list
        // becomes [1, 4].
        favouriteTypes.clear();
        if (ApplicationController.getConfig().showFavouriteTournaments()) {
            favouriteTypes.add(Integer.valueOf(0));
        }
        if (ApplicationController.getConfig().showFavouriteTeams()) {
            favouriteTypes.add(Integer.valueOf(1));
        }
        if (ApplicationController.getConfig().showFavouritePlayers()) {
            favouriteTypes.add(Integer.valueOf(2));
        }
        if (ApplicationController.getConfig().showFavouriteClubs()) {
            favouriteTypes.add(Integer.valueOf(4));
        }
        if (ApplicationController.getConfig().showFavouriteMatches()) {
            favouriteTypes.add(Integer.valueOf(5));
        }
    }

    void loadFavourites(boolean refresh) {
        LoadFavouritesTask favouritesTask = new LoadFavouritesTask(this, null);
        // The flag is wrapped in a one-element array for the task's varargs execute. onResume
        // always passes true.
        favouritesTask.execute( new Boolean[]{refresh});
    }

    @Override
    protected LayoutBuilder createLayoutBuilder() {
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_profile_myfavourites);
        return builder;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavourites(true);
    }
}
