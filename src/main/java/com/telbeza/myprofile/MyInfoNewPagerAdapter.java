/*
 * Supplies the profile pager with MyInfoListFragment pages, one per entry of
 * MyInfoActivity_New.profileTabs, and reuses each created fragment through a map keyed by the
 * position as a string.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import java.util.HashMap;

public class MyInfoNewPagerAdapter extends FragmentStatePagerAdapter {
	private HashMap fragmentCache= new HashMap();
	
	@Override
	public Fragment getItem(int position) {
		if(!fragmentCache.containsKey(position+""))
		{
			// The fragment's number is the tab value at this position, not the position itself;
			// for example, tabs [0, 3] give position 1 the number 3 and the title for that same
			// value.
			int pageNumber=MyInfoActivity_New.profileTabs.get(position);
	        Fragment fragment = new MyInfoListFragment();
	        Bundle args = new Bundle();
	        args.putInt("num", pageNumber);
	        fragment.setArguments(args);
	        
	        fragmentCache.put(position+"", fragment);
	        
	        Log.i("MyInfoActivity_New", "Not found in hashmap");
	        
	        return fragment;
		}
		else
		{
			Log.i("MyInfoActivity_New", "returning fragment from hashmap");
			
			return (Fragment) fragmentCache.get(position+"");
		}		
	}

	public MyInfoNewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return MyInfoActivity_New.profileTabs.size();
	}
	
    @Override
    public CharSequence getPageTitle(int position) {
        return MyInfoListFragment.getPageTitle(
        		MyInfoActivity_New.profileTabs.get(position));
    }
}
