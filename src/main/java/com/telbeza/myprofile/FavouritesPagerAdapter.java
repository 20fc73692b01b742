/*
 * Supplies the favourites pager with one FavouritesFragment per entry of
 * MyFavouritesActivity.favouriteTypes, and that list sets the page count. The type stored at a
 * position, not the position itself, becomes the fragment's "num" argument, which picks its list
 * adapter, and also picks the tab title.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import java.util.HashMap;

public class FavouritesPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    /**
     * Maps a position as a string, such as "2", to the fragment built for it; entries are never
     * removed.
     */
    private HashMap fragmentCache = new HashMap();

    public FavouritesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return MyFavouritesActivity.favouriteTypes.size();
    }

    @Override
    public Fragment getItem(int position) {
        // fragments are cached per position

        if (!fragmentCache.containsKey("" + position)) {
            // With favouriteTypes holding 0 and 5, position 1 gets type 5 and so shows the matches
            // list.
            int pageType = (Integer) MyFavouritesActivity.favouriteTypes.get(position);
            Fragment fragment = new FavouritesFragment();
            Bundle args = new Bundle();
            args.putInt("num", pageType);
            fragment.setArguments(args);
            fragmentCache.put("" + position, fragment);
            Log.i("MyFavAct", "Not found in hashmap");
            return fragment;
        }
        else {
            Log.i("MyFavAct", "returning fragment from hashmap");
            // Repeat calls for one position give back the same instance, so the refresh loop in
            // LoadFavouritesTask reaches fragments already built.
            return (Fragment) fragmentCache.get("" + position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // which page number are we?
        return FavouritesFragment.getTitleForPage((Integer) MyFavouritesActivity.favouriteTypes.get(position));
    }}
