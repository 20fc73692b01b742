/*
 * Pages through the submatches of a team match. When subMatch and its parent match are both
 * present, onCreate shows the parent's header and opens a ViewPager at subMatch's position in the
 * parent's submatch list. editSubMatch opens MatchEditActivity for a result, unless this app
 * version is too old to edit. onActivityResult reads the returned intent as the new extras, then
 * refreshes the header and pages. It also passes the result on to whoever started this screen.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import base.core.matches.MatchHolder;

import com.telbeza.match.MatchEditActivity;
import com.telbeza.match.ParentMatchHeader;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import base.core.drawer.LayoutBuilder;

public class TournamentSubmatchPlayersActivity extends TournamentParentActivity {
	private ViewPager viewPager;
	private TournamentSubmatchPagerAdapter pagerAdapter;
	public static TournamentSubmatchPlayersActivity instance;
	/**
	 * Looked up on the first call to showParentMatchHeader and reused afterwards.
	 */
	private ParentMatchHeader matchHeader;
	
	@Override 
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_submatch_players);
		return builder;
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
	   super.onCreate(savedInstanceState);
	   instance = this;
	   
	   readExtras();
	   
	   setActionBarTitle(getString(R.string.match));
	   
	   // Without a subMatch or parent match, neither the header nor the pager is set up.
	   if(subMatch!=null && subMatch.getMatch()!=null){
		  showParentMatchHeader();
		   
		  viewPager = (ViewPager) findViewById(R.id.viewPager);
		  pagerAdapter = new TournamentSubmatchPagerAdapter(this, getSupportFragmentManager());
		  viewPager.setAdapter(pagerAdapter);
		  // indexOf gives -1 when subMatch is not in the list, and ViewPager then clamps to the
		  // first page.
		  viewPager.setCurrentItem(subMatch.getMatch().getSubMatches().indexOf(subMatch));
	   }
	}
	
	// shows the header of the parent match
	private void showParentMatchHeader(){
		if(subMatch==null){
			return;
		}else if(subMatch.getMatch()==null){
			return;
		}
		
		if(matchHeader==null){
			matchHeader = (ParentMatchHeader) findViewById(R.id.window_parentmatch_header);
		}
		matchHeader.setMatch(subMatch.getMatch());
		matchHeader.setVisibility(View.VISIBLE);
	}
	
	// Starts the score entry of a page's submatch, as TeamMatchActivity.editMatchClick does
	void editSubMatch(MatchHolder matchHolder)
	{
		// The message shows the configured minimum edit version, turned into a string by
		// concatenation with an empty string.
		if (!applicationController.isEditVersionSupported())
		{
			showMessage(String.format(getString(R.string.minVersionRequiredForEdit), ""
					+ (ApplicationController.getConfig().getMinEditVersion())), Toast.LENGTH_LONG);
			return;
		}
		// The holder gets the parent match before it is sent, so the edit screen receives both.
		matchHolder.setMatch(subMatch.getMatch());

		Intent intent = new Intent(this, MatchEditActivity.class);
		intent.putExtra("subMatch", matchHolder);
		intent.putExtra("tournament", tournament);
		intent.putExtra("activityName", "TeamMatchActivity");

		startActivityForResult(intent, TeamMatchActivity.REQUEST_CODE_EDIT);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After an edit returns data, reloads the match from it, refreshes the header and pages,
		// reselects the edited match's page and hands the result on to the team match.
		if(requestCode==TeamMatchActivity.REQUEST_CODE_EDIT){
			if(data!=null){
				// The returned data becomes this activity's intent, so readExtras then loads the
				// edited subMatch and tournament from it.
				setIntent(data);
				readExtras();
				// Passes the same result code and data to the caller of this screen.
				setResult(resultCode, data);
				if(subMatch!=null){
					
					showParentMatchHeader();
					  
					pagerAdapter.notifyDataSetChanged();
					// Reopens the pager at the edited submatch's position in its refreshed parent
					// match.
					viewPager.setCurrentItem(subMatch.getMatch().getSubMatches().indexOf(subMatch));
				}
			}
		}
	}

	@Override 
	public void onResume() {
		super.onResume();
	}
}
