/*
 * Supplies the four fixed profile pages as MyInfoPageFragment instances, passing each one its
 * position as the "page" argument. It names the tabs personal, address, contact and sport, in the
 * same order that the fragment uses.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telbeza.nbb.R;

public class MyInfoPagerAdapter extends FragmentPagerAdapter {

    final MyInfoActivity activity;

    public MyInfoPagerAdapter(MyInfoActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so
        // creating a new instance each time is expected.
        MyInfoPageFragment fragment = new MyInfoPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() { return 4; }

    @Override
    public CharSequence getPageTitle(int position) {
        // Return the proper string from resources as the tab title for the data page position
        switch(position) {
            case 0:
                return activity.getString(R.string.personal);
            case 1:
                return activity.getString(R.string.address);
            case 2:
                return activity.getString(R.string.contact);
            case 3:
                return activity.getString(R.string.sport);
            default:
                // Beyond position 3 the title is one-based, e.g. position 4 gives "page 5".
                return "page " + (position + 1);
        }
    }
}
