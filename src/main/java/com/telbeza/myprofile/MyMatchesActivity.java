/*
 * Shows the logged-in user's matches. onCreate sends anyone not logged in to login; otherwise it
 * sets the title and creates empty match and result lists with their adapters. Each onResume
 * starts a new MyMatchesLoadTask for this activity.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.parentActivity;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

public class MyMatchesActivity extends parentActivity {

	ArrayList matchRows;
	ArrayList resultRows;
	
	EntryAdapter matchAdapter;
	EntryAdapter resultAdapter;
	
	ProfilePagerAdapter pagerAdapter;
    ViewPager viewPager;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		// Call the parent method
		super.onCreate(savedInstanceState);
		
		// If not logged on, then log on
        if(!Session.isLoggedIn()){
        	Session.requestLogin(this);
        	return;
        }
        
        // Set the page title
        this.setActionBarTitle(getString(R.string.matches));
        
        // Declare the arraylists and adapters
        matchRows = new ArrayList();
        resultRows = new ArrayList();
        
        matchAdapter = new EntryAdapter(this, 0, matchRows);
        resultAdapter = new EntryAdapter(this, 0, resultRows);
	}
	
	
	public void loadMatches(boolean forceRefresh){
		
		MyMatchesLoadTask loadTask = new MyMatchesLoadTask(this);
		
		loadTask.execute();
		
	}
	
	
	@Override
	protected LayoutBuilder createLayoutBuilder(){
		LayoutBuilder bldr = super.createLayoutBuilder();
		bldr.setContentLayout(R.layout.activity_profile_mymatches);
		return bldr;
	}
	
	@Override
    public void onResume(){
		
		// Call parent method
        super.onResume();
        
        // onResume runs after onCreate and on every return to the activity, so matches are loaded
        // again each time it becomes visible.
        loadMatches(false);
        
    }
}
