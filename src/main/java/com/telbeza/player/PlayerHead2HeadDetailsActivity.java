/*
 * Shows a head-to-head screen for up to four players. onCreate reads the four players and the win
 * and loss counts from the launching intent's extras, then calls showHeaderAndLogos to fill the
 * score header and each player's photo and flag. It then attaches the match click listener and
 * starts Head2HeadMatchesTask with all four players. The static instance field must be set before
 * showHeaderAndLogos runs, because that method finds its views through instance rather than this.
 * Players 3 and 4 are drawn in each other's view slots, and go2Player applies the same swap so a
 * tapped logo opens the player pictured there.
 */
package com.telbeza.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.core.drawer.LayoutBuilder;

import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tournament.TournamentMatchPlayersActivity;

import java.util.Locale;

public class PlayerHead2HeadDetailsActivity extends parentActivity {
	/**
	 * Points at the most recently created screen; showHeaderAndLogos reads views and resources
	 * through it.
	 */
	public static PlayerHead2HeadDetailsActivity instance = null;
	private Player player1;
	private Player player2;
	private Player player3;
	private Player player4;
	/**
	 * Both counts come from the "numLosses" and "numWins" extras; Bundle.getInt gives 0 for a
	 * missing key, so an absent count shows as 0.
	 */
	public int numLosses;
	public int numWins;
	ListView matchListView;
	Match match;


	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder headerContainer = super.createLayoutBuilder();
		headerContainer.setContentLayout(R.layout.activity_player_profile_head2head_details);
		return headerContainer;
	}

	/**
	 * Picks the player by the id of the tapped logo view and opens that player's profile; if the
	 * id matches none of the four logos, the profile is started without a "player" extra.
	 */
	public void go2Player(View view) {
		Intent myIntent = new Intent(PlayerHead2HeadDetailsActivity.this, PlayerProfileActivity.class);
		
		if(view.getId() == R.id.player1Logo) {
			myIntent.putExtra("player", player1);
		}
		else if (view.getId() == R.id.player2Logo) {
			myIntent.putExtra("player", player2);
		}
		// player3 and player4 are shown at each other's logo positions
		else if (view.getId() == R.id.player3Logo) {
			myIntent.putExtra("player", player4);
		}
		else if (view.getId() == R.id.player4Logo) {
			myIntent.putExtra("player", player3);
		}
		startActivity(myIntent);
	}

	/**
	 * player and tournament are not declared here, so they are inherited fields, separate from the
	 * four head-to-head players.
	 */
	public void openTournamentMatches() {
		Intent myIntent = new Intent(PlayerHead2HeadDetailsActivity.this, TournamentMatchPlayersActivity.class);
		myIntent.putExtra("player", player);
		myIntent.putExtra("tournament", tournament);
		myIntent.putExtra("match", match);
		startActivity(myIntent);
	}

	/**
	 * Writes the score as wins, a dash, then losses, so 3 wins and 1 loss shows "3-1". Each
	 * non-null player gets a photo, a flag and a visible photo container; a null player is skipped
	 * and its container is never made visible here. The flag is the drawable whose name is the
	 * lowercased country code, so "NL" looks up "nl"; getIdentifier returns 0 when no such
	 * drawable exists.
	 */
	public void showHeaderAndLogos() {		
		((TextView)instance.findViewById(R.id.score)).setText(numWins + "-" + numLosses);

		if(player1 != null) {
			ImageView logo = ((ImageView)instance.findViewById(R.id.player1Logo));
			player1.loadPhoto(logo);
			ImageView flag = ((ImageView)instance.findViewById(R.id.player1Flag));

			if(player1.getCountryCode() != null) {
				// Locale.US keeps the lowercasing independent of the device language, since some
				// locales change how letters such as "I" are lowercased.
				int id = instance.getResources().getIdentifier(player1.getCountryCode().toLowerCase(Locale.US), "drawable", instance.getPackageName());
				flag.setImageResource(id);
			}			

			((RelativeLayout)instance.findViewById(R.id.player1Photo)).setVisibility(View.VISIBLE);
		}

		if(player2 != null) {
			ImageView logo = ((ImageView)instance.findViewById(R.id.player2Logo));
			player2.loadPhoto(logo);
			ImageView flag = ((ImageView)instance.findViewById(R.id.player2Flag));

			if(player2.getCountryCode() != null) {
				int id = instance.getResources().getIdentifier(player2.getCountryCode().toLowerCase(Locale.US), "drawable", instance.getPackageName());
				flag.setImageResource(id);
			}			

			((RelativeLayout)instance.findViewById(R.id.player2Photo)).setVisibility(View.VISIBLE);
		}

		if(player3 != null) {
			// player3 is drawn in the player4 view slots, which is why go2Player maps player4Logo
			// back to player3.
			ImageView logo = ((ImageView)instance.findViewById(R.id.player4Logo));
			player3.loadPhoto(logo);
			ImageView flag = ((ImageView)instance.findViewById(R.id.player4Flag));

			if(player3.getCountryCode() != null) {
				int id = instance.getResources().getIdentifier(player3.getCountryCode().toLowerCase(Locale.US), "drawable", instance.getPackageName());
				flag.setImageResource(id);
			}			

			((RelativeLayout)instance.findViewById(R.id.player4Photo)).setVisibility(View.VISIBLE);
		}

		if(player4 != null) {
			// player4 is drawn in the player3 view slots, the mirror of the block above.
			ImageView logo = ((ImageView)instance.findViewById(R.id.player3Logo));
			player4.loadPhoto(logo);
			ImageView flag = ((ImageView)instance.findViewById(R.id.player3Flag));

			if(player4.getCountryCode() != null) {
				int id = instance.getResources().getIdentifier(player4.getCountryCode().toLowerCase(Locale.US), "drawable", instance.getPackageName());
				flag.setImageResource(id);
			}			

			((RelativeLayout)instance.findViewById(R.id.player3Photo)).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// Must come before showHeaderAndLogos, which dereferences instance.
		instance = this;
		readExtras();
		setActionBarTitle(instance.getString(R.string.head2headmatches));

		Bundle extras = getIntent().getExtras();
		if(extras != null){
			// A missing key gives null, and showHeaderAndLogos then leaves that player's slot
			// unfilled.
			player1 = (Player) extras.getSerializable("player1");
			player2 = (Player) extras.getSerializable("player2");
			player3 = (Player) extras.getSerializable("player3");
			player4 = (Player) extras.getSerializable("player4");
			this.numLosses = extras.getInt("numLosses");
			this.numWins = extras.getInt("numWins");
		}

		showHeaderAndLogos();

		matchListView = (ListView) findViewById(R.id.matchListView);	
		matchListView.setOnItemClickListener(new Head2HeadMatchClickListener(this));

		// The task receives the players in order 1 to 4, with any missing ones passed as null.
		new Head2HeadMatchesTask(this, null).execute(new Player[]{player1, player2, player3, player4});
	}

	@Override
	public void onResume(){
		super.onResume();
	}
}
