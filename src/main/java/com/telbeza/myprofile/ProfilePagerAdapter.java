/*
 * Supplies two pager pages, each a MyMatchesFragment whose "num" argument is its index. Fragments
 * are kept in a map keyed by the index as a string, so later getItem calls for the same index
 * return the same instance. Pages 0 and 1 take their titles from app strings.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;

import java.util.HashMap;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter {
    private HashMap fragmentCache;

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;
        Bundle args;
        // The key is the index turned into a string: index 1 is stored and looked up as "1".
        if (fragmentCache.containsKey("" + index)) {
            fragment = (Fragment) fragmentCache.get("" + index);
            Log.i("MyFavAct", "returning fragment from hashmap");
        } else {
            fragment = new MyMatchesFragment();
            args = new Bundle();
            args.putInt("num", index);
            fragment.setArguments(args);
            fragmentCache.put("" + index, fragment);
            Log.i("MyFavAct", "Not found in hashmap");
        }
        return fragment;
    }

    public ProfilePagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentCache = new HashMap();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return ApplicationController.getInstance().getString(R.string.upcomingmatches);
            case 1:
                return ApplicationController.getInstance().getString(R.string.playedMatches);
        }
        // A position outside 0 and 1 gets a generic title: position 2 gives "OBJECT 3".
        return new StringBuilder("OBJECT ").append(position + 1).toString();
    }
}
