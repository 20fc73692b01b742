/*
 * Shows a player's profile header and a panel of feature buttons. onCreate binds the three button
 * layouts and the header view. onResume refreshes the favourite state and starts PlayerProfileTask
 * every time the screen comes to the front, including the first time after onCreate. showButtons
 * rebuilds the button panel from configuration flags and the player's ids. It clears all three
 * layouts first, so calling it again does not duplicate buttons. The button factory methods attach
 * a click listener built with this activity.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import base.core.drawer.LayoutBuilder;

import com.telbeza.common.DateFormatter;
import com.telbeza.common.FontUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.FavouriteButton;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.sportapp.parentActivity;

import java.util.ArrayList;

public class PlayerProfileActivity extends parentActivity {
	public static PlayerProfileActivity instance = null;
	LinearLayout layout1;				// Button Layout
	private LinearLayout layout2;		// 1st Button Layout
	private LinearLayout layout3;		// 2nd Button Layout
	/**
	 * Only created in showButtons when favourites are enabled and the player can be a favourite,
	 * so it stays null until then; onResume checks for that.
	 */
	FavouriteButton favouriteButton;
	playerHeaderView headerView;

	@Override
	public void onResume(){
		super.onResume();

		// Update favourite status when activity is resumed
		if(favouriteButton != null)
			favouriteButton.setChecked(player.isFavourite());

		new PlayerProfileTask(this, null).execute();
	}

	/**
	 * Chooses between three layouts: a full button grid when the player has a profile id, a single
	 * tournaments button when only a global id exists, and a no-results message when neither id is
	 * present.
	 */
	public void showButtons() {
		layout1.removeAllViews();
		layout2.removeAllViews();
		layout3.removeAllViews();

		// Buttons are added in a fixed order: biography, rankings, matches, head-to-head,
		// tournaments, favourite. Matches and tournaments are always present, so this branch gives
		// two to six buttons.
		if(!TextUtils.isEmpty(player.getProfileId())) {
			ArrayList buttons = new ArrayList();

			if(ApplicationController.getConfig().isBiographyEnabled()){
				VisualFontIconButton biographyButton = createBiographyButton();				
				buttons.add(biographyButton);
			}

			// The rankings button appears only when the player has a non-empty ranking date.
			if(!DateFormatter.isEmpty(player.getRankingDate())){
				VisualFontIconButton rankingButton = createRankingsButton();
				buttons.add(rankingButton);
			}

			VisualFontIconButton matchesButton = createMatchesButton();
			buttons.add(matchesButton);

			if(ApplicationController.getConfig().isHead2HeadEnabled()){
				VisualFontIconButton button = createHead2HeadButton();
				buttons.add(button);
			}
			
			VisualFontIconButton tournamentsButton = createTournamentsButton();
			buttons.add(tournamentsButton);

			// FAVOURITES
			if(ApplicationController.getConfig().isFavouritesEnabled() && player.canBeFavourite()){
				// Favourites button
				favouriteButton = new FavouriteButton(this, FontUtils.ICON_FAVOURITE, getString(R.string.favourite), player.isFavourite());
				favouriteButton.setOnClickListener(new FavouriteClickListener(this));				

				buttons.add(favouriteButton);
			}			

			// Add buttons to layout
			for(int i = 0; i < buttons.size(); i++){
				// Positions 0 to 2 go in the first row and 3 to 5 in the second, so with five
				// buttons the first row holds three and the second holds two.
				int m = i % 6;
				if(m == 0 || m == 1 || m == 2){
					layout2.addView((View) buttons.get(i));
				}
				else if (m == 3 || m == 4 || m == 5){
					layout3.addView((View) buttons.get(i));
				}
				else {
					Log.e("PlayerProfileActivity", "showButtons() :: not enough space for all buttons (max 6)");
					continue;
				}
			}
		}
		else {						
			if(!TextUtils.isEmpty(player.getGlobalId())) {				
				// Called through instance, which onCreate has set to this activity.
				VisualFontIconButton tournamentsButton = instance.createTournamentsButton();
				// This button goes into layout1, the same layout that the profile-id branch leaves
				// empty.
				layout1.addView(tournamentsButton);
			}
			else {
				// With neither id there is nothing to show, so the loading state is ended here.
				findViewById(R.id.noresults).setVisibility(View.VISIBLE);
				hideLoading();
			}							
		}
	}

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder headerContainer = super.createLayoutBuilder();
		headerContainer.setContentLayout(R.layout.activity_player_profile);
		return headerContainer;
	}

	public void go2PlayerHome(View view) {

	}

	/**
	 * Generate the 'Biography' button with appropriate custom button layout.
	 */
	public VisualFontIconButton createBiographyButton(){
		VisualFontIconButton biographyButton = new VisualFontIconButton(this, FontUtils.ICON_BIOGRAPHY, getString(R.string.biography));
		biographyButton.setOnClickListener(new BiographyButtonClickListener(this));

		return biographyButton;		
	}

	/**
	 * Generate the 'Head2Head' button with appropriate custom button layout.
	 */
	public VisualFontIconButton createHead2HeadButton() {
		VisualFontIconButton button = new VisualFontIconButton(this, FontUtils.ICON_HEAD2HEAD, getString(R.string.head2head));
		button.setOnClickListener(new Head2HeadButtonClickListener(this));
		return button;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	
		setActionBarTitle(getString(R.string.profile));
		// Set after the title but before readExtras; showButtons relies on instance being this
		// activity.
		instance = this;
		readExtras();

		layout1 = (LinearLayout) findViewById(R.id.layout);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		layout3 = (LinearLayout) findViewById(R.id.layout3);

		headerView = (playerHeaderView) findViewById(R.id.window_player_header);
	}

	/**
	 * Generate the 'Matches' button with appropriate custom button layout.
	 */
	public VisualFontIconButton createMatchesButton() {
		VisualFontIconButton matchesButton = new VisualFontIconButton(this, FontUtils.ICON_MATCHES, getString(R.string.matches));
		matchesButton.setOnClickListener(new MatchesButtonClickListener(this));

		return matchesButton;
	}

	/**
	 * Generate the 'Rankings' button with appropriate custom button layout.
	 */
	public VisualFontIconButton createRankingsButton(){
		VisualFontIconButton rankingButton = new VisualFontIconButton(this, FontUtils.ICON_RANKINGS, getString(R.string.rankings));
		rankingButton.setOnClickListener(new RankingsButtonClickListener(this));
		return rankingButton;
	}
	
	/**
	 * Generate the 'Tournaments' button with appropriate custom button layout.
	 */
	public VisualFontIconButton createTournamentsButton(){
		VisualFontIconButton tournamentsButton = new VisualFontIconButton(this, FontUtils.ICON_TOURNAMENTS, getString(R.string.tournaments));
		tournamentsButton.setOnClickListener(new TournamentsButtonClickListener(this));
		return tournamentsButton;
	}
}
