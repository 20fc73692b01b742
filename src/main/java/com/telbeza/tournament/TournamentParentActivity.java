/*
 * Builds the tournament screen that the other tournament activities extend. onCreate reads extras,
 * sets up an 80dp bottom slider and finds the header views, then either binds header and buttons
 * at once or binds only the header and starts a TournamentLoadTask for the tournament code.
 * bindHeader fills the header views from a tournament, and buildButtons fills three row layouts
 * with a button set chosen by league status and type. The favouriteButton field links buildButtons
 * to onResume and updateContent, which re-sync its checked state, while the open methods start
 * draw, standings and match screens with tournament and draw as extras.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbeza.common.DateFormatter;
import com.telbeza.common.FontUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.FavouriteButton;
import com.telbeza.sportapp.TournamentDataSource;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.sportapp.parentActivity;
import com.wunderlist.slidinglayer.SlidingLayer;

import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;
import java.util.Locale;

public class TournamentParentActivity extends parentActivity {
	
	/**
	 * Set to this in onCreate; bindHeader uses it to format the online-entry text and
	 * saveLastVisited uses it as the data source's context.
	 */
	Activity activity;
	private TextView titleView;
	private TextView clubView;
	private TextView cityView;
	private TextView dateView;
	private ImageView logoView;
	private RelativeLayout messageBox;
	private TextView infoView;
	private TextView messageIconView;
	private Button onlineEntryButton;
	private TextView onlineEntryStatusView;
	/**
	 * Null until createFavouriteButton runs; onResume and updateContent re-sync its checked state
	 * only when a favourite button was built.
	 */
	FavouriteButton favouriteButton;
	/**
	 * The three button rows filled in order by buildButtons, which empties all of them first on
	 * each call.
	 */
	LinearLayout rootLayout;
	LinearLayout rootLayout2;
	LinearLayout rootLayout3;
	/**
	 * Only buildButtons hides it, so it stays visible while the buttons have not been built yet.
	 */
	ProgressBar spinner;
	protected RelativeLayout sliderContainer;
	protected SlidingLayer slidingLayer;
	/**
	 * Height in pixels of the part of the slider that stays visible, converted from 80dp in
	 * onCreate; subclasses use it as the bottom margin of their lists so the last rows are not
	 * covered by the slider.
	 */
	public int peekSize;
	protected View sliderBackground;
	
	public static TournamentParentActivity instance;
	public int getPeekSize() {
		return peekSize;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		activity = this;
		
		// Called before anything below reads the tournament field.
		readExtras();
		
		// Converts 80dp to pixels by the display density; e.g. a density of 2.0 gives 160 pixels
		// and 1.5 gives 120.
		peekSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, this.getResources().getDisplayMetrics());
		sliderContainer = (RelativeLayout) findViewById(R.id.tournamentSlider);
		slidingLayer = (SlidingLayer) sliderContainer.findViewById(R.id.tournamentSliderSlider);
		// A layout without the sliding layer leaves slidingLayer null and skips this setup.
		if(slidingLayer != null) {
			slidingLayer.setStickTo(SlidingLayer.STICK_TO_BOTTOM);
			slidingLayer.setOffsetDistance(peekSize);			
			sliderBackground = sliderContainer.findViewById(R.id.sliderBackground);
			// View.setAlpha exists only from API 11, so older devices keep the background's alpha
			// from the layout.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				sliderBackground.setAlpha(0);
			}
			slidingLayer.setOnInteractListener(new SliderInteractListener(this));
		}
		
		
		titleView = (TextView) findViewById(R.id.TournamentBarTitle);
		clubView = (TextView) findViewById(R.id.TournamentBarClub);
		cityView = (TextView) findViewById(R.id.TournamentBarCity);
		dateView = (TextView) findViewById(R.id.TournamentBarDate);
		logoView = (ImageView) findViewById(R.id.tournamentbar_logo);
		messageBox = (RelativeLayout) findViewById(R.id.TournamentMessageBox);
		infoView = (TextView) findViewById(R.id.TournamentBarTournamentInfo);
		messageIconView = (TextView) findViewById(R.id.txtMessageIcon);
		messageIconView.setTypeface(FontUtils.getIconTypeface());
		messageIconView.setText(FontUtils.ICON_MESSAGE);
		onlineEntryButton = (Button) findViewById(R.id.btnOnlineEntry);
		onlineEntryStatusView = (TextView) findViewById(R.id.txtOnlineEntryStatus);
		rootLayout = (LinearLayout) findViewById(R.id.tournament_rootview_layout);
		rootLayout2 = (LinearLayout) findViewById(R.id.tournament_rootview_layout2);
		rootLayout3 = (LinearLayout) findViewById(R.id.tournament_rootview_layout3);
		spinner = (ProgressBar) findViewById(R.id.tournamentRootSpinner);
		
		if (tournament == null)
		{
			Log.e("TournamentParentActivit", "Tournament is null");
		}
		else
		{
			// A loaded tournament gets its buttons now; otherwise only the header is bound and the
			// spinner stays visible, since only buildButtons hides it.
			if (tournament.isLoaded())
			{
				bindHeader(tournament);
				buildButtons(tournament);
			}
			else
			{
				bindHeader(tournament);
				// The task gets this activity and the tournament code as its argument.
				TournamentLoadTask tournamentLoadTask = new TournamentLoadTask(this);
				tournamentLoadTask.execute(tournament.getCode());
			}
			
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (favouriteButton != null)
			favouriteButton.setChecked(tournament.isFavourite());
	}

	/**
	 * Each branch sets both text and visibility, so calling it again on the same views gives a
	 * consistent header. The info message and online-entry parts read the activity's tournament
	 * field rather than the argument.
	 */
	protected void bindHeader(Tournament selectedTournament) {
		
		titleView.setText(selectedTournament.getName());
		
		if (!TextUtils.isEmpty(selectedTournament.getClub()))
		{
			clubView.setText(selectedTournament.getClub());
			clubView.setVisibility(View.VISIBLE);
		}
		else
			clubView.setVisibility(View.INVISIBLE);
		
		// With both club and city present, the club text gets a trailing comma so the two views
		// read e.g. "Club, City".
		if (!TextUtils.isEmpty(selectedTournament.getCity()))
		{
			if (!TextUtils.isEmpty(selectedTournament.getClub()))
				clubView.setText(clubView.getText() + ", ");
			cityView.setText(selectedTournament.getCity());
			cityView.setVisibility(View.VISIBLE);
		}
		else
		{
			// Cleared because the country name below is appended to whatever text the city view
			// already holds.
			cityView.setText("");
			cityView.setVisibility(View.INVISIBLE);
		}

		Drawable drawable = null;
		// The country code, lower-cased with Locale.US, is used as a resource name for both a flag
		// drawable and a country-name string; getIdentifier returns 0 when no such resource
		// exists, and that part is then skipped.
		if (!TextUtils.isEmpty(selectedTournament.getCountryCode()) && !ApplicationController.getConfig().hideCountryFlags())
		{
			int nRes = getResources().getIdentifier(selectedTournament.getCountryCode().toLowerCase(Locale.US), "drawable", getPackageName());
			if (nRes > 0)
			{
				try
				{
					drawable = getResources().getDrawable(nRes);
					// setCompoundDrawables draws a drawable only within the bounds set on it, so a
					// 32 by 32 pixel box is given here.
					drawable.setBounds(0, 0, 32, 32); 
				}
				catch(Exception e)
				{
					drawable = null;
					e.printStackTrace();
				}
			}
			
			// E.g. a city "Paris" and a found country string "France" give "Paris (France)"; with
			// no city the text becomes just " (France)".
			nRes = getResources().getIdentifier(selectedTournament.getCountryCode().toLowerCase(Locale.US), "string", getPackageName());
			if (nRes > 0)
			{
				cityView.setText(cityView.getText() + " (" + getString(nRes) + ")");
			}
		}
		// Passing null when no flag was found also removes a flag left from an earlier bind.
		clubView.setCompoundDrawables(drawable, null, null, null);

		if(selectedTournament.getStartDate() != null && selectedTournament.getEndDate() != null)
		{
			// The dates are compared as formatted text, so a start and end on the same day show a
			// single date; otherwise the text is start, the localized "to" string, then end.
			if (DateFormatter.formatDate(selectedTournament.getStartDate()).equalsIgnoreCase(DateFormatter.formatDate(selectedTournament.getEndDate())))
				dateView.setText(DateFormatter.formatDate(selectedTournament.getStartDate()));
			else
				dateView.setText(DateFormatter.formatDate(selectedTournament.getStartDate()) + " " + getString(R.string.to) + " " + DateFormatter.formatDate(selectedTournament.getEndDate()));
			dateView.setVisibility(View.VISIBLE);
		} 
		else
		{
			dateView.setVisibility(View.INVISIBLE);
		}
		selectedTournament.loadLogo(logoView);		
		
		if (TextUtils.isEmpty(selectedTournament.getInfoMessage()))
		{
			messageBox.setVisibility(View.GONE);
		}
		else
		{
			messageBox.setVisibility(View.VISIBLE);
			// The message is parsed as HTML, so tags in it become styled text.
			infoView.setText(Html.fromHtml(tournament.getInfoMessage()));
			infoView.setOnClickListener(new TournamentInfoClickListener(this));
		}
		
		// The button shows only when the app config allows online entry, the tournament offers it
		// and it has a URL; otherwise both button and status text are removed from the layout.
		if (ApplicationController.getConfig().isOnlineEntryAllowed() && tournament.hasOnlineEntry() && !TextUtils.isEmpty(tournament.getOnlineEntryUrl()))
		{
			onlineEntryButton.setVisibility(View.VISIBLE);
			onlineEntryButton.setOnClickListener(new OnlineEntryClickListener(this));
			if (tournament.getOnlineEntryCloseDate() != null)
			{
				onlineEntryStatusView.setVisibility(View.VISIBLE);
				
				// The format string receives two arguments: the formatted close date and its time
				// in the device's 12 or 24 hour format.
				onlineEntryStatusView.setText(activity.getString(R.string.onlineentrycloses, DateFormatter.formatDate(tournament.getOnlineEntryCloseDate()), tournament.getOnlineEntryCloseDate() != null ? DateFormat.getTimeFormat(ApplicationController.getInstance()).format(tournament.getOnlineEntryCloseDate()) : ""));
			}
			else
				onlineEntryStatusView.setVisibility(View.GONE);
		}
		else
		{
			onlineEntryButton.setVisibility(View.GONE);
			onlineEntryStatusView.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Rebinds header and buttons from the tournament field, syncs the favourite button and fills
	 * in an empty activity title.
	 */
	protected void updateContent()
	{
		int nTypeFilter = ApplicationController.getConfig().getTournamentTypeFilter();
		// A negative filter means no type restriction. finish() only schedules the activity's
		// closing, so after a mismatch the rest of this method still runs.
		if (nTypeFilter >= 0)
		{
			if (nTypeFilter != tournament.getType())
			{
				showToast(getString(R.string.invalidTournamentType));
				finish();
			}
		}
		bindHeader(tournament);
		buildButtons(tournament);
		if (favouriteButton != null)
			favouriteButton.setChecked(tournament.isFavourite());
		
		// Only an empty title is replaced: by the club name, or by the tournament name when there
		// is no club.
		if (TextUtils.isEmpty(activity.getTitle().toString()))
		{
			activity.setTitle(TextUtils.isEmpty(tournament.getClub()) ? tournament.getName() : tournament.getClub());
		}
	}
	
	/**
	 * Hiding the spinner and clearing the rows first means a repeated call replaces the buttons
	 * instead of adding more. Non-league tournaments, league tournaments of any type but 7, and
	 * type 7 each get their own list, and a list's order is the order on screen.
	 */
	protected void buildButtons(Tournament selectedTournament) {
		
		spinner.setVisibility(View.GONE);
		rootLayout.removeAllViews();
		rootLayout2.removeAllViews();
		rootLayout3.removeAllViews();
		
		// Without a tournament code the middle row shows an error text instead of buttons.
		if (selectedTournament == null || TextUtils.isEmpty(selectedTournament.getCode()))
		{
			TextView txtErrorMsg = new TextView(this);
			txtErrorMsg.setText(getString(R.string.invalidTournamentCode));
			rootLayout2.addView(txtErrorMsg);
			return;
		}
		
		ArrayList<View> Buttons = new ArrayList<View>();
		
		VisualFontIconButton buttonItem;
		if(!tournament.isLeague())
		{
			buttonItem = new VisualFontIconButton(this, FontUtils.ICON_MATCHES, getString(R.string.matches));
			buttonItem.setOnClickListener(new MatchesClickListener(this));
			Buttons.add(buttonItem);
			
			buttonItem = new VisualFontIconButton(this, FontUtils.ICON_SEEDINGS, getString(R.string.seedings));
			buttonItem.setOnClickListener(new SeedingsClickListener(this));
			Buttons.add(buttonItem);
			
			buttonItem = new VisualFontIconButton(this, FontUtils.ICON_EVENTS, getString(R.string.events));
			buttonItem.setOnClickListener(new EventsClickListener(this));
			Buttons.add(buttonItem);
			
			Buttons.add(createDrawsButton());
			
			buttonItem = new VisualFontIconButton(this, FontUtils.ICON_PLAYERS, getString(R.string.players));
			buttonItem.setOnClickListener(new PlayersClickListener(this));
			Buttons.add(buttonItem);
			
			Buttons.add(createContactButton());
			
			if (tournament.hasWinners())
			{
				buttonItem = new VisualFontIconButton(this, FontUtils.ICON_WINNERS, getString(R.string.winners));
				buttonItem.setOnClickListener(new WinnersClickListener(this));
				Buttons.add(buttonItem);
			}
			
			if (ApplicationController.getConfig().isFavouritesEnabled() && ApplicationController.getConfig().isClubFavouritesEnabled())
			{
				Buttons.add(createFavouriteButton());
			}
			
			if (!TextUtils.isEmpty(tournament.getRegulations()))
			{
				Buttons.add (createRegulationsButton());
			}
			
			// && binds tighter than ||, so live score shows when it is enabled and the tournament
			// has it, or whenever the config says to always show it.
			if (ApplicationController.getConfig().isLiveScoreEnabled() && tournament.hasLiveScore() || ApplicationController.getConfig().isLiveScoreAlwaysShown())
			{
				buttonItem = createLiveScoreButton();
				Buttons.add(buttonItem);

			}
			
		}
		else if (tournament.getType() != 7)
		{
			buttonItem = new VisualFontIconButton(this, FontUtils.ICON_MATCHES, getString(R.string.matches));
			buttonItem.setOnClickListener(new MatchesClickListener(this));
			Buttons.add(buttonItem);

			if (!tournament.getSettings().hideClubs)
			{
				buttonItem = new VisualFontIconButton(this, FontUtils.ICON_CLUBS, getString(R.string.clubs));
				buttonItem.setOnClickListener(new TournamentParentClubsListener(this));
				Buttons.add(buttonItem);
			}

			Buttons.add(createDrawsButton());

			if (tournament.getType() == 1 ||
					tournament.getType() == 3 || 
					tournament.getType() == 7 ||
					tournament.getType() == 2 ||
					tournament.getType() == 6 )
			{
				buttonItem = new VisualFontIconButton(this, FontUtils.ICON_TEAMS, getString(R.string.teams));
				buttonItem.setOnClickListener(new TournamentParentTeamsListener(this));
				Buttons.add(buttonItem);

			}
			
			buttonItem = new VisualFontIconButton(this, FontUtils.ICON_PLAYERS, getString(R.string.players));
			buttonItem.setOnClickListener(new PlayersClickListener(this));
			Buttons.add(buttonItem);
			
			Buttons.add(createContactButton());
			
			if (tournament.getType() == 3)
			{
				buttonItem = new VisualFontIconButton(this, FontUtils.ICON_LOCATIONS, getString(R.string.locations));
				buttonItem.setOnClickListener(new TournamentParentLocationsListener(this));
				Buttons.add(buttonItem);
			}

			buttonItem = new VisualFontIconButton(this, FontUtils.ICON_SEARCH, getString(R.string.search));
			buttonItem.setOnClickListener(new TournamentParentSearchListener(this));
			Buttons.add(buttonItem);

			if (ApplicationController.getConfig().isLiveScoreEnabled() && tournament.hasLiveScore() || ApplicationController.getConfig().isLiveScoreAlwaysShown())
			{
				buttonItem = createLiveScoreButton();
				Buttons.add(buttonItem);

			}
			
			if (ApplicationController.getConfig().isFavouritesEnabled())
			{
				Buttons.add(createFavouriteButton());
			}
			
			if (!TextUtils.isEmpty(tournament.getRegulations()))
			{
				buttonItem = createRegulationsButton();
				Buttons.add(buttonItem);
			}
		}
		else
		{
			buttonItem = new VisualFontIconButton(this, FontUtils.ICON_CLUBS, getString(R.string.clubs));
			buttonItem.setOnClickListener(new TournamentParentClubsListener(this));
			Buttons.add(buttonItem);

			Buttons.add(createDrawsButton());

			Buttons.add(createContactButton());

			buttonItem = new VisualFontIconButton(this, FontUtils.ICON_SEARCH, getString(R.string.search));
			buttonItem.setOnClickListener(new TournamentParentSearchListener(this));
			Buttons.add(buttonItem);
			
			if (ApplicationController.getConfig().isLiveScoreEnabled() && tournament.hasLiveScore() || ApplicationController.getConfig().isLiveScoreAlwaysShown())
			{
				buttonItem = createLiveScoreButton();
				Buttons.add(buttonItem);
			}
			
			if (ApplicationController.getConfig().isClubFavouritesEnabled())
			{
				Buttons.add(createFavouriteButton());
			}
			
			if (!TextUtils.isEmpty(tournament.getRegulations()))
			{
				buttonItem = createRegulationsButton();
				Buttons.add(buttonItem);
			}
			
		}
		

		// Up to 10 buttons use rows of 3 and more use rows of 4; e.g. 11 buttons give rows of 4, 4
		// and 3.
		int nBEnd = Buttons.size();
		int nItemsInLine = 3;
		if(nBEnd > 10)
			nItemsInLine = 4;

		// Buttons past three full rows are dealt round the rows by i % 3; e.g. 10 buttons in rows
		// of 3 put index 9 at 9 % 3 = 0, a fourth button in the first row.
		for (int i = 0; i < nBEnd; i++) {

			LinearLayout layout;
			if (i < nItemsInLine)
				layout = rootLayout;
			else if (i < nItemsInLine * 2)
				layout = rootLayout2;
			else if (i < nItemsInLine * 3)
				layout = rootLayout3;
			else
			{
				Log.w("TournamentParentActivit", "Too much buttons in array");
				int nLayoutNum = i % 3;
				switch (nLayoutNum)
				{
				case 0:
					layout = rootLayout;
					break;
				case 1:
					layout = rootLayout2;
					break;
				case 2:
					layout = rootLayout3;
					break;
				default:
					continue;
				}
			}

			layout.addView(Buttons.get(i));
		}

	}

	private VisualFontIconButton createContactButton()
	{
		VisualFontIconButton buttonItem = new VisualFontIconButton(this, FontUtils.ICON_CONTACT, getString(R.string.contact));
		buttonItem.setOnClickListener(new ContactClickListener(this));
		return buttonItem;
	}

	private VisualFontIconButton createDrawsButton()
	{
		// Leagues get a different title on the same draws button and listener.
		String buttonTitle = getString(tournament.isLeague() ? R.string.drawsLeagueTitle : R.string.draws);
		VisualFontIconButton buttonItem = new VisualFontIconButton(this, FontUtils.ICON_DRAWS, buttonTitle);
		buttonItem.setOnClickListener(new TournamentParentEventsListener(this));
		return buttonItem;
	}

	private FavouriteButton createFavouriteButton()
	{
		favouriteButton = new FavouriteButton(this, FontUtils.ICON_FAVOURITE, getString(R.string.favourite), tournament.isFavourite());
		favouriteButton.setOnClickListener(new FavouriteClickListener(this));
		return favouriteButton;
	}

	private VisualFontIconButton createLiveScoreButton()
	{
		VisualFontIconButton buttonItem = new VisualFontIconButton(this, FontUtils.ICON_LIVESCORE, getString(R.string.livescore));
		buttonItem.setOnClickListener(new TournamentParentLivescoreListener(this));
		return buttonItem;
	}
	
	private VisualFontIconButton createRegulationsButton()
	{
		VisualFontIconButton buttonItem = new VisualFontIconButton(this, FontUtils.ICON_REGULATIONS, getString(R.string.regulations));
		buttonItem.setOnClickListener(new RegulationsClickListener(this));
		return buttonItem;
	}

	protected void setSliderOpen(boolean fIsOpen)
	{
		// Passing true animates the slide.
		if (fIsOpen) slidingLayer.openLayer(true); else slidingLayer.closeLayer(true);
	}
	
	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder builder = super.createLayoutBuilder();
		// Each subclass calls this and then sets its own content layout, keeping the rest of the
		// builder's settings.
		builder.setContentLayout(R.layout.activity_tournament_parent);
		return builder;
	}

	/**
	 * Stores the tournament through TournamentDataSource; open has to come before addTournament,
	 * and close releases the source afterwards.
	 */
	protected void saveLastVisited()
	{
		TournamentDataSource tournamentDataSource = new TournamentDataSource(activity);
		tournamentDataSource.open();
		tournamentDataSource.addTournament(tournament);
		tournamentDataSource.close();	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/** Opens a league draw's page: its overview with standings and the draw's buttons. */
	public void openDrawPage(Tournament tournament, com.telbeza.tournament.structure.Draw draw) {
		startActivity(new android.content.Intent(this, TournamentDrawOverviewActivity.class).putExtra("tournament", tournament).putExtra("draw", draw));
	}

	/** Opens the draw's matches by round. */
	public void openTeamMatches(Tournament tournament, com.telbeza.tournament.structure.Draw draw) {
		startActivity(new android.content.Intent(this, TournamentDrawMatchesActivity.class).putExtra("tournament", tournament).putExtra("draw", draw));
	}

	/** Opens the draw's web page. */
	public void openTournamentDraw(Tournament tournament, com.telbeza.tournament.structure.Draw draw) {
		startActivity(new android.content.Intent(this, TournamentDrawDrawActivity.class).putExtra("tournament", tournament).putExtra("draw", draw));
	}

	/** Opens the draw's standings. */
	public void openStandings(Tournament tournament, com.telbeza.tournament.structure.Draw draw) {
		startActivity(new android.content.Intent(this, TournamentDrawStandingsActivity.class).putExtra("tournament", tournament).putExtra("draw", draw));
	}

	/** Opens the draw's statistics. */
	public void openStatistics(Tournament tournament, com.telbeza.tournament.structure.Draw draw) {
		startActivity(new android.content.Intent(this, TournamentDrawStatisticsActivity.class).putExtra("tournament", tournament).putExtra("draw", draw));
	}

	/** Opens the statistics of the draw's players. */
	public void openPlayers(Tournament tournament, com.telbeza.tournament.structure.Draw draw) {
		startActivity(new android.content.Intent(this, TournamentDrawPlayerStatsActivity.class).putExtra("tournament", tournament).putExtra("draw", draw));
	}

	/** Opens the results of a team of the standings: the club team's screen. */
	public void openResults(Tournament tournament, Team team, com.telbeza.tournament.structure.Draw draw) {
		// A null team is ignored. Only the team's id is copied into a new ClubTeam, which
		// openClubTeam then opens together with the tournament and draw.
		if (team == null)
			return;
		com.telbeza.clubteam.ClubTeam clubTeam = new com.telbeza.clubteam.ClubTeam();
		clubTeam.setId(team.getId());
		openClubTeam(tournament, clubTeam, draw);
	}

	/** Opens a match of a draw list; a row without a match shows that there is no information. */
	public void openDetails(com.telbeza.match.Match match) {
		if (match == null)
			showToast(getString(R.string.noinfoatthismoment));
		else
			openMatch(tournament, match, draw);
	}
}
