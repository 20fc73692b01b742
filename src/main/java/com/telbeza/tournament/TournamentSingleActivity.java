/*
 * Home screen for the tournament selected in ApplicationController. If no tournament is selected
 * or its code is empty, only the no-tournament layout is shown. Otherwise a list of buttons is
 * built, and which buttons appear depends on isLeague and getType. Those buttons are then spread
 * over two LinearLayout rows. Each private helper creates one VisualFontIconButton with a listener
 * that gets this activity. reload goes back to LaunchActivity and finishes this activity.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telbeza.common.FontUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.LaunchActivity;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.sportapp.parentActivity;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

public class TournamentSingleActivity extends parentActivity {
	Activity activity;
	private Button homeButton;
		
	@Override 
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_tournament_singletournament);
		return builder;
	}
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		// The tournament comes from the application-wide selection, not from intent extras.
		tournament = ApplicationController.getInstance().getSelectedTournament();
		
		if(tournament==null || TextUtils.isEmpty(tournament.getCode())){
			findViewById(R.id.noTournamentLayout).setVisibility(View.VISIBLE);
		}else{
			Log.i("TournamentSingleActivity","adding rootbuttons");
			ArrayList<View> buttons = new ArrayList<View>();
			
			// There are three button sets: one for non-league tournaments, one for leagues of any
			// type but 7, and one for type 7 leagues.
			if(!tournament.isLeague()){
				buttons.add(matchesButton());
					
				VisualFontIconButton seedingsButton = new VisualFontIconButton(this, FontUtils.ICON_SEEDINGS, getString(R.string.seedings));
				seedingsButton.setOnClickListener(new TournamentSingleSeedingsListener(this));
				buttons.add(seedingsButton);
				
				VisualFontIconButton eventsButton = new VisualFontIconButton(this, FontUtils.ICON_EVENTS, getString(R.string.events));
				eventsButton.setOnClickListener(new TournamentSingleEntryEventsListener(this));
				buttons.add(eventsButton);
				
				buttons.add(drawsButton());
				
				VisualFontIconButton playersButton = new VisualFontIconButton(this, FontUtils.ICON_PLAYERS, getString(R.string.players));
				playersButton.setOnClickListener(new PlayersButtonListener(this));
				buttons.add(playersButton);

				
				// Among non-league tournaments, only types 1, 2 and 3 get a teams button.
				if(tournament.getType() == 1 || tournament.getType() == 2 || tournament.getType() == 3){
					buttons.add(teamsButton());
				}

				buttons.add(contactButton());
				
				VisualFontIconButton winnersButton = new VisualFontIconButton(this, FontUtils.ICON_WINNERS, getString(R.string.winners));
				winnersButton.setOnClickListener(new WinnersButtonListener(this));
				buttons.add(winnersButton);
					
				if(!TextUtils.isEmpty(tournament.getRegulations())){
					buttons.add(regulationsButton());
				}
					 
				// Live score shows when it is enabled and the tournament has it, or when the
				// configuration always shows it.
				if((ApplicationController.getConfig().isLiveScoreEnabled() && tournament.hasLiveScore()) || ApplicationController.getConfig().isLiveScoreAlwaysShown()){
					buttons.add(livescoreButton());
				}
			}
			else if(tournament.getType() != 7){
				// The league set is matches, clubs, draws, teams, contact, locations and search,
				// plus optional live score and regulations. That makes 7 to 9 buttons.
				buttons.add(matchesButton());
						
				buttons.add(clubsButton());
						
				buttons.add(drawsButton());
			
				buttons.add(teamsButton());
							
				buttons.add(contactButton());
	
				VisualFontIconButton locationsButton = new VisualFontIconButton(this, FontUtils.ICON_LOCATIONS, getString(R.string.locations));
				locationsButton.setOnClickListener(new LocationsButtonListener(this));
				buttons.add(locationsButton);
						
				buttons.add(searchButton());
						
				if((ApplicationController.getConfig().isLiveScoreEnabled() && tournament.hasLiveScore()) || ApplicationController.getConfig().isLiveScoreAlwaysShown()){
					buttons.add(livescoreButton());
				}
						
				if(!TextUtils.isEmpty(tournament.getRegulations())){
					buttons.add(regulationsButton());
				}
			}else{
					// The type 7 set has no matches, teams or locations buttons. It has 4 to 6
					// buttons.
					buttons.add(clubsButton());
							
					buttons.add(drawsButton());
				
					buttons.add(contactButton());
					
					buttons.add(searchButton());
					
					if((ApplicationController.getConfig().isLiveScoreEnabled() && tournament.hasLiveScore()) || ApplicationController.getConfig().isLiveScoreAlwaysShown()){
						buttons.add(livescoreButton());
					}
						
					if(!TextUtils.isEmpty(tournament.getRegulations())){
						buttons.add(regulationsButton());
					}
				}
				
				// first row, then second row; overflow alternates between the rows
				LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
				LinearLayout layout2 = (LinearLayout) findViewById(R.id.layout2);
				// The non-league set builds 7 to 10 buttons. So with these branches size never
				// exceeds 10, and the row length stays 3.
				int size = buttons.size();
				int columnnumber = 3;
				if(size > 10){
					columnnumber = 4;
				}
				else{
					columnnumber = 3;
				}
				
				// With 10 buttons and 3 columns, indexes 0 to 2 go to layout and 3 to 5 to
				// layout2. Then 6 goes to layout, 7 to layout2, 8 to layout and 9 to layout2, so
				// each row ends with five buttons.
				for (int i = 0; i < size; i++) {
					if(i < columnnumber){
					    layout.addView(buttons.get(i));
					}else if(i < columnnumber*2){
						layout2.addView(buttons.get(i));
					}else {
						Log.w("TournamentSingleActivity","Too much buttons in array");
						// The default case takes even indexes into the first row, and case 1 takes
						// odd indexes into the second.
						switch (i % 2) {
						default:
							layout.addView(buttons.get(i));
							break;
						case 1:
							layout2.addView(buttons.get(i));
							break;
						}
					
					}
				}

		}
		// Runs in both branches, so go2home must exist in the layout whether or not a tournament
		// is selected.
		homeButton = (Button) findViewById(R.id.go2home);
		homeButton.setOnClickListener(new SingleHomeButtonListener(this));
	 }
	
	private VisualFontIconButton searchButton() {
		VisualFontIconButton searchButton = new VisualFontIconButton(this, FontUtils.ICON_SEARCH, getString(R.string.search));
		searchButton.setOnClickListener(new SearchButtonListener(this));
		return searchButton;
	}

	private VisualFontIconButton livescoreButton() {
		VisualFontIconButton livescoreButton = new VisualFontIconButton(this, FontUtils.ICON_LIVESCORE, getString(R.string.livescore));
		livescoreButton.setOnClickListener(new LivescoreButtonListener(this));
		return livescoreButton;
	}

	private VisualFontIconButton regulationsButton() {
		VisualFontIconButton regulationsButton = new VisualFontIconButton(this, FontUtils.ICON_REGULATIONS, getString(R.string.regulations));
		regulationsButton.setOnClickListener(new RegulationsButtonListener(this));
		return regulationsButton;
	}

	private VisualFontIconButton contactButton() {
		VisualFontIconButton contactButton = new VisualFontIconButton(this, FontUtils.ICON_CONTACT, getString(R.string.contact));
		contactButton.setOnClickListener(new TournamentSingleContactListener(this));
		return contactButton;
	}

	private VisualFontIconButton drawsButton() {
		String drawsCaption = getString(R.string.draws);
		// Only the caption differs for leagues. The listener is the same
		// TournamentSingleEventsListener.
		if(tournament.isLeague()){
			drawsCaption = getString(R.string.drawsLeagueTitle);
		}
		
		VisualFontIconButton drawsButton = new VisualFontIconButton(this, FontUtils.ICON_DRAWS, drawsCaption);
		drawsButton.setOnClickListener(new TournamentSingleEventsListener(this));
		return drawsButton;
	}

	private VisualFontIconButton matchesButton() {
		VisualFontIconButton matchesButton = new VisualFontIconButton(this, FontUtils.ICON_MATCHES, getString(R.string.matches));
		matchesButton.setOnClickListener(new MatchesButtonListener(this));
		return matchesButton;
	}

	private VisualFontIconButton clubsButton() {
		VisualFontIconButton clubsButton = new VisualFontIconButton(this, FontUtils.ICON_CLUBS, getString(R.string.clubs));
		clubsButton.setOnClickListener(new ClubsButtonListener(this));
		return clubsButton;
	}

	private VisualFontIconButton teamsButton() {
		VisualFontIconButton teamsButton = new VisualFontIconButton(this, FontUtils.ICON_TEAMS, getString(R.string.teams));
		teamsButton.setOnClickListener(new TournamentSingleTeamsListener(this));
		return teamsButton;
	}
	
	
	
	
	@Override 
	public void onResume() {
		super.onResume();
	}
	
	
	
	public void reload (View view) {
		Intent launchActivity = new Intent(this, LaunchActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings back an existing LaunchActivity and drops the
		// activities above it instead of stacking a new copy. finish then removes this screen as
		// well.
		launchActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(launchActivity);
		finish();
	} 
	
	
	
	
}
