/*
 * An activity that gives each screen a left navigation drawer, a toolbar and shared helpers for
 * opening detail screens. onCreate reads serializable intent extras into public fields and builds
 * the drawer entries from the app configuration and login state. It then inflates the layout,
 * wires the drawer toggle to the toolbar and finally attempts push-notification registration. A
 * drawer click turns the clicked position into an item whose numeric id openScreen maps to an
 * ApplicationController navigation call. The open* methods pack model objects into intent extras
 * under the same keys that readExtras looks for.
 */
package com.telbeza.sportapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbeza.club.Club;
import com.telbeza.club.ClubOverviewActivity;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.common.ActionButton;
import com.telbeza.common.DateFormatter;
import com.telbeza.common.FontUtils;
import com.telbeza.livescore.LiveScore;
import com.telbeza.location.LocationInfo;
import com.telbeza.location.TournamentLocationOverviewActivity;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.news.NewsItem;
import com.telbeza.news.NewsItemNewActivity;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerEntry;
import com.telbeza.player.PlayerProfileActivity;
import com.telbeza.player.PlayerProfileTournamentsActivity;
import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankingCategory;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentClubActivity;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentOverviewActivity;
import com.telbeza.tournament.TournamentPlayerActivity;
import com.telbeza.tournament.structure.Draw;
import com.telbeza.tournament.structure.TournamentEvent;

import base.core.drawer.ButtonItem;
import base.core.drawer.DrawerAdapter;
import base.core.drawer.DrawerItem;
import base.core.drawer.HeaderItem;
import base.core.drawer.LayoutBuilder;
import base.core.drawer.ProfileItem;
import base.core.matches.MatchHolder;
import app.core.messages.Message;
import app.core.messages.Notification;

import java.util.ArrayList;

/**
 * The activity owns the drawer views and the LayoutBuilder. Most helpers below assume onCreate has
 * run, because drawerLayout, drawerList, drawerToggle and layoutBuilder are only assigned there.
 */
public class parentActivity extends AppCompatActivity
{
    /**
     * Application object, cast in onCreate. It must be set before createLayoutBuilder and
     * registerForNotifications, because buildDrawerItems reads the login state and profile from it
     * and registration uses its check counter.
     */
    public ApplicationController applicationController;

	/**
	 * These fields mirror intent extras. readExtras overwrites each one from the extra with the
	 * same key, leaving it null when that key is missing, and the open* methods write those same
	 * keys.
	 */
	public Tournament tournament;
	public Ranking ranking;
    public RankingCategory rankingCategory;
	protected PlayerEntry team;
	public Player player;
	public LocationInfo location;
	public TournamentEvent event;
	public ClubTeam clubTeam;
	public Club club;
	public Draw draw;
	public Match match;
	protected LiveScore liveScore;
	protected NewsItem news;
	public MatchHolder subMatch;
	public String activityName;

	/**
	 * Created with the no-argument constructor while the activity is constructed, so it is bound
	 * to that thread's looper, which is the main thread. showMessage posts its toasts through it.
	 */
	protected android.os.Handler handler = new android.os.Handler();
	
	/**
	 * Looked up lazily by getNoResultsView and cached afterwards. It stays null if the current
	 * layout has no view with that id.
	 */
	protected TextView noResultsView;
	/**
	 * Filled the same lazy way, through getLoadingSpinner.
	 */
	protected ProgressBar loadingSpinner;
	
	// Drawer helpers
	private DrawerLayout drawerLayout;
	/**
	 * Drawer list whose positions match layoutBuilder.getItems(), because createLayoutBuilder
	 * hands the same list to both the builder and the adapter.
	 */
	private ListView drawerList;
	protected ActionBarDrawerToggle drawerToggle;
	protected Toolbar toolbar;
	/**
	 * Built once in onCreate. It supplies the layout and drawer ids, the drawer items, the adapter
	 * and the optional menu item ids that onPrepareOptionsMenu hides.
	 */
	private LayoutBuilder layoutBuilder;

    parentActivity instance;

    /**
     * Set by registerForNotifications only when the Play Services check passes.
     */
    GoogleCloudMessaging gcm;
    String senderId = "YOUR_GCM_SENDER_ID";
    /**
     * Loaded from Notification.getRegistrationId. An empty value starts background registration.
     */
    String registrationId;

    /**
     * Returns at once when notifications are disabled in config. Otherwise it checks Play Services
     * availability and, only if that passes, looks up a stored registration id.
     */
    protected void registerForNotifications()
    {
        if(!ApplicationController.getConfig().isNotificationsEnabled())
            return;

        boolean checkPlayStore = true;
        // Post-increment, so the comparison uses the old count kept on the shared
        // ApplicationController. If the count starts at 0, the calls that see 0 to 4 still check.
        // The sixth call sees 5 and skips both the availability check and the registration below,
        // because one flag gates both steps.
        if (applicationController.playServicesCheckCount++ > 4)
        {
            checkPlayStore = false;
        }

        if (checkPlayStore)
        {
            int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
            // A user-recoverable problem shows the Play Services error dialog with request code
            // 9000. Any other failure only shows a toast. Either way, registration is not
            // attempted in this call.
            if (code != ConnectionResult.SUCCESS)
            {
                if (GooglePlayServicesUtil.isUserRecoverableError(code))
                {
                    GooglePlayServicesUtil.getErrorDialog(code, this, 9000).show();
                }
                else
                {
                    Log.i("", "This device is not supported.");
                    showToast("Notifications are not supported on this device");
                }
                checkPlayStore = false;
            }
        }

        if (checkPlayStore)
        {
            gcm = GoogleCloudMessaging.getInstance(this);
            registrationId = Notification.getRegistrationId(this);

            // Registration only starts when no id is stored yet. It runs on a new thread so the
            // work in GcmRegisterRunnable stays off the UI thread.
            if (registrationId.isEmpty())
            {
                Log.w("", "REGISTER IN BACKGROUND");
                new Thread(new GcmRegisterRunnable(this)).start();
            }
        }
        else
        {
            Log.i("ParentActivity", "No valid Google Play Services APK found.");
        }
    }

	/**
	 * Maps the drawer item ids assigned in buildDrawerItems to ApplicationController navigation
	 * calls, so both places must change together. The ids are grouped by hundreds: 1 and 2 profile
	 * and home, 101 to 105 personal pages, 199 login, 201 to 206 tournament lists, 301 and 302
	 * social, 401 and 402 about, 501 settings, 599 logout, 601 to 604 search. Any id without a
	 * case is ignored.
	 */
	protected void openScreen(int screen)
	{
		switch (screen)
		{
			case 1:
				applicationController.showProfile(this);
				break;
			case 2:
				applicationController.showHome(this);
				break;
			case 199:
				applicationController.showLogin(this);
				break;
			case 501:
				applicationController.showSettings(this);
				break;
			case 599:
				applicationController.logout(this);
				break;
			case 301:
				applicationController.showTwitter(this);
				break;
			case 302:
				applicationController.showNews(this);
				break;
			case 401:
				applicationController.showAboutUs(this);
				break;
			case 402:
				applicationController.showAboutApp(this);
				break;
			case 101:
				applicationController.showMyMatches(this);
				break;
			case 102:
				applicationController.showMyTournaments(this);
				break;
			case 103:
				applicationController.showFavourites(this);
				break;
			case 104:
				applicationController.showMessages(this, null);
				break;
			case 105:
				applicationController.showUpdates(this);
				break;
			case 201:
				applicationController.showPopular(this);
				break;
			case 202:
				applicationController.showLastVisited(this);
				break;
			case 203:
				applicationController.showRankings(this);
				break;
			case 204:
				applicationController.showPopularLeagues(this);
				break;
			case 205:
				applicationController.showLastUpdated(this);
				break;
			case 206:
				applicationController.showLiveScore(this);
				break;
			case 601:
				applicationController.showTournamentSearch(this, null);
				break;
			case 602:
				applicationController.showPlayerSearch(this);
				break;
			case 603:
				applicationController.showClubSearch(this, null);
				break;
			case 604:
				applicationController.showLeagueSearch(this, null, 256);
				break;
			default:
				break;
		}
	}

    /**
     * Compares the configured sync server with one fixed host name, ignoring case, and shows a
     * long toast when they differ. onCreate calls it on every creation.
     */
    public void checkSyncServer(Context context)
    {
        if (!ApplicationController.getConfig().getSyncServer().equalsIgnoreCase("msync.server.example"))
            Toast.makeText(context.getApplicationContext(), R.string.syncserveriswrong, Toast.LENGTH_LONG).show();
    }

	public void loadMatches(View matchesView, View loadingView)
	{
		// runOnUiThread runs MatchesLoadTask immediately when already on the UI thread and
		// otherwise posts it. Both views are handed to the task.
		runOnUiThread(new MatchesLoadTask(this, matchesView, loadingView));
	}

	public void openClub(Club club)
	{
		Intent intent = new Intent().setClass(this, ClubOverviewActivity.class);
		intent.putExtra("club", club);
		startActivity(intent);		
	}

    public void openNews(NewsItem item)
    {
		Intent intent = new Intent(this, NewsItemNewActivity.class);
		intent.putExtra("news", item);
		startActivity(intent);
	}

	public void openPlayer(Player player)
	{
        openPlayer(player, null, null);
	}

    public void openPlayer(Player player, Tournament tournament, RankingCategory rankingCategory)
    {
        // A null player gets the same "no info" toast as the final fallback below.
        if (player == null)
        {
            showToast(getString(R.string.noinfoatthismoment));
            return;
        }

        // && binds tighter than ||, so the profile screen opens when either profiles are enabled
        // and the player has a profile or member id, or the tournament has a code and a non-zero
        // profile mode. Example: profiles disabled, no tournament and a member id set leads to the
        // tournaments screen. Both ids empty with no qualifying tournament leads to the toast.
        if (ApplicationController.getConfig().isPlayerProfileEnabled() &&
                (!TextUtils.isEmpty(player.getProfileId()) || !TextUtils.isEmpty(player.getMemberId())) ||
                (tournament != null && !TextUtils.isEmpty(tournament.getCode()) && tournament.getPlayerProfileMode() != 0))
        {
            Log.i("go2Player", "Go to player profile");
            Intent intent = new Intent(this, PlayerProfileActivity.class);
            intent.putExtra("player", player);
            intent.putExtra("tournament", tournament);
            intent.putExtra("rankingCategory", rankingCategory);
            startActivity(intent);
        }
        else if (!TextUtils.isEmpty(player.getMemberId()))
        {
            Log.i("go2Player", "Go to player tournaments");
            Intent intent = new Intent(this, PlayerProfileTournamentsActivity.class);
            intent.putExtra("player", player);
            startActivity(intent);
        }
        else
        {
            showToast(getString(R.string.noinfoatthismoment));
        }
    }
	
	public void openTournament(Tournament tournament)
	{
		Intent intent = new Intent(this, TournamentOverviewActivity.class);
		
		intent.putExtra("tournament",tournament);
		startActivity(intent);
	}

	public void openTournamentClub(Tournament tournament, Club club)
	{
		Intent intent = new Intent(this, TournamentClubActivity.class);
		
		intent.putExtra("tournament",tournament);
		intent.putExtra("club",club);
		startActivity(intent);		
	}

	public void openClubTeam(Tournament tournament, ClubTeam team, Draw draw)
	{
		Intent intent = new Intent(this, ClubTeamActivity.class);
		
		intent.putExtra("tournament",tournament);
		intent.putExtra("clubTeam",team);
		intent.putExtra("draw", draw);
		startActivity(intent);		
	}

	public void openLocation(Tournament tournament, LocationInfo location)
	{
		// Both arguments are required. If either is null, a generic error toast is shown and no
		// screen starts.
		if(tournament == null || location == null)
		{
			showToast(getString(R.string.generalError));
			return;
		}
		Intent intent = new Intent(this, TournamentLocationOverviewActivity.class);
		
		intent.putExtra("tournament",tournament);
		intent.putExtra("location",location);
		startActivity(intent);		
	}

	public void openMatchPlayers(Tournament tournament, Match matchInfo)
	{
		Intent intent = new Intent(this, TournamentMatchPlayersActivity.class);
		
		intent.putExtra("tournament",tournament);
		intent.putExtra("match",matchInfo);
		startActivity(intent);		
	}

	public void openMatch(Tournament tournament, Match match, Draw draw)
	{
		// The intent is built by ApplicationController.getMatchIntent rather than here; openDraw
		// does the same with getDrawIntent.
		startActivity(ApplicationController.getMatchIntent(this, tournament, match, draw));
	}

	public void openTournamentPlayer(Tournament tournament, Player player)
	{
		Intent intent = new Intent(this, TournamentPlayerActivity.class);
		
		intent.putExtra("tournament",tournament);
		intent.putExtra("player",player);
		startActivity(intent);		
	}

	public void openDraw(Tournament tournament, Draw draw)
	{
		startActivity(ApplicationController.getDrawIntent(this, tournament, draw));
	}

	public void openLink(String link)
	{
        // A null or empty link returns silently. The link then passes through
        // DateFormatter.formatLink, and a null result there also does nothing.
        if (TextUtils.isEmpty(link))
        {
            return;
        }

		link =DateFormatter.formatLink(link);
		if(link != null)
		{
			Uri uri = Uri.parse(link);
			// Only strings that URLUtil accepts as URLs are opened with ACTION_VIEW. Anything else
			// shows the "could not open link" toast.
			if (URLUtil.isValidUrl(uri.toString()))
			{
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
			else
			{
				showToast(getString(R.string.couldnotopenlink));
			}
		}
	}
	
	public void showMessage(String message, int duration)
	{
		// Posting a ToastRunnable through the main-thread handler, instead of showing the toast
		// directly, lets callers on any thread use this. duration is a Toast length constant;
		// showToast passes LENGTH_SHORT.
		handler.post(new ToastRunnable(this, message, duration));
	}
	
	@SuppressLint("InlinedApi")
	public void setDrawerOpen(boolean open)
	{
		// Exceptions from the drawer calls are caught and ignored, so a call before onCreate has
		// set drawerLayout does nothing.
		try
		{
			if(open)
			{
                drawerLayout.openDrawer(Gravity.START);
            }
			else
			{
				drawerLayout.closeDrawer(Gravity.START);
			}		
		}
		catch(Exception e)
		{
		}
	}

    /** Handles the selection of a drawer item */
    public void selectDrawerItem(int position)
    {
        // The position comes from the list click and indexes the same list the adapter shows. The
        // screen is opened first; only then is the row marked checked and the drawer closed.
        final DrawerItem item = (DrawerItem) layoutBuilder.getItems().get(position);

        openScreen(item.getId());

        // update selected item and title, then close the drawer
        drawerList.setItemChecked(position, true);
        // Only items flagged to update the title change the action bar title. Other items leave it
        // as it was.
        if(item.updatesTitle())
        {
            setActionBarTitle(item.getTitle());
        }

        if(drawerLayout.isDrawerOpen(drawerList))
        {
            drawerLayout.closeDrawer(drawerList);
        }
    }

    public void setNoResultsText(String message)
    {
        if(getNoResultsView() != null)
        {
            getNoResultsView().setText(message);
        }
    }

	/** Shows the up arrow in place of the drawer toggle; up then goes back. */
	public void showBackButton()
	{
		// Turning off the drawer indicator makes the toggle show the up arrow. The listener below
		// sends its clicks to onBackPressed, which at the task root with the drawer closed opens
		// the drawer instead of leaving.
		drawerToggle.setDrawerIndicatorEnabled(false);
		drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
	}

	public void setActionBarTitle(String title)
	{
		// Does nothing when no support action bar is set, for example before onCreate calls
		// setSupportActionBar.
		if(getSupportActionBar() != null)
		{
			getSupportActionBar().setTitle(title);
		}
	}

    // Deze functie maakt de drawerlayout aan die wordt gebruikt
    protected LayoutBuilder createLayoutBuilder()
	{
		// The same items list goes to the builder and to the DrawerAdapter, so adapter positions
		// equal the getItems() indices that selectDrawerItem reads.
		ArrayList<DrawerItem> items = buildDrawerItems();
		LayoutBuilder layoutBuilder = new LayoutBuilder();
		
		layoutBuilder.setLayoutResId(R.layout.main_new);
		layoutBuilder.setDrawerLayoutId(R.id.drawer_layout); 
		layoutBuilder.setDrawerListId(R.id.left_drawer);	
		layoutBuilder.setItems(items);
        layoutBuilder.setDrawerShadowResId(R.drawable.drawer_shadow);
        layoutBuilder.setOpenDescriptionResId(R.string.ok);
        layoutBuilder.setCloseDescriptionResId(R.string.close);
		layoutBuilder.setAdapter(new DrawerAdapter(this, R.layout.list_drawer_item, items));
		
		return layoutBuilder;
	}

    public void showToast(String message)
    {
        showMessage(message, Toast.LENGTH_SHORT);
    }
	
	/**
	 * GONE also removes the view from layout. Like showNoResults, this does nothing when the
	 * layout has no such view.
	 */
	public void hideNoResults()
	{
		if(getNoResultsView() != null)
			getNoResultsView().setVisibility(View.GONE);
	}

	protected void initDrawer()
	{
        // Needs drawerLayout to be found already, so onCreate calls this only after the lookups.
        drawerLayout.setDrawerShadow(layoutBuilder.getDrawerShadowResId(), Gravity.START);
	}
	
	public void readExtras()
	{
		// Without a bundle, every field keeps its current value. Each extra is cast to its field
		// type, so an extra stored under one of these keys with another type throws a
		// ClassCastException.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{
			tournament = (Tournament) bundle.getSerializable("tournament");
			ranking = (Ranking) bundle.getSerializable("ranking");
            rankingCategory = (RankingCategory) bundle.getSerializable("rankingCategory");
			team = (PlayerEntry) bundle.getSerializable("team");
			player = (Player) bundle.getSerializable("player");
			location = (LocationInfo) bundle.getSerializable("location");
			clubTeam = (ClubTeam) bundle.getSerializable("clubTeam");
			club = (Club) bundle.getSerializable("club");
			draw = (Draw) bundle.getSerializable("draw");
			match = (Match) bundle.getSerializable("match");
			event = (TournamentEvent) bundle.getSerializable("event");
			liveScore = (LiveScore) bundle.getSerializable("liveScore");
			news = (NewsItem) bundle.getSerializable("news");
			subMatch = (MatchHolder) bundle.getSerializable("subMatch");
			activityName = (String) bundle.getSerializable("activityName");
			
			Notification notification = (Notification)bundle.getSerializable("notification");
			// When the intent carries a notification with a non-empty message id, that message's
			// status is updated to 2 through Message.updateStatus. An empty id is only logged.
			if(notification != null)
			{
				Log.i("parentActivity", "Loaded with notification! updating status for message: {" + notification.getMessageId() + "}");
				if(!TextUtils.isEmpty(notification.getMessageId()))
				{
					Message.updateStatus(notification.getMessageId(), 2);
				}
			}
		}			
	}

    protected ProgressBar getLoadingSpinner()
	{
		// Cached after the first successful lookup. While the view is missing, each call repeats
		// findViewById and logs an error.
		if(loadingSpinner == null)
		{
			loadingSpinner = (ProgressBar)findViewById(R.id.loadingSpinner);	
			if(loadingSpinner == null)
			{
				Log.e("ParentActivity", "could not find loadingSpinner, did you add it to your layout?");
			}
		}
		
		return loadingSpinner;
	}
	
	// Select items for the drawer
	protected ArrayList<DrawerItem> buildDrawerItems()
	{
		// Items are added in this order: login or profile entry, Home, Search, My profile,
		// Tournaments, Social, About, Settings. Restricted mode drops the Search, My profile and
		// Tournaments sections. The ids passed here are the ones openScreen dispatches on.
		ArrayList<DrawerItem> items = new ArrayList<DrawerItem>();
		boolean loggedIn = applicationController.isLoggedIn();

        if (ApplicationController.getConfig().isLoginEnabled())
        {
            // Log-in / Profile
            DrawerItem loginItem;
            // Logged in gives a profile item with id 1. Logged out gives a login button with id
            // 199, coloured with the action bar text and background colours.
            if (loggedIn)
            {
                loginItem = ProfileItem.create(1, applicationController.getProfile(), false);
            }
            else
            {
                loginItem = ButtonItem.createWithContext(199, getString(R.string.loginbuttontext), "", false, this);
                ((ButtonItem)loginItem).setTextColor(getResources().getColor(R.color.actionBarTextColor));
                ((ButtonItem)loginItem).setBackgroundColor(getResources().getColor(R.color.actionBarBackgroundColor));
            }
            items.add(loginItem);
        }

		// Home
		items.add(ButtonItem.create(2, getString(R.string.home), FontUtils.ICON_HOME, false));

        if (ApplicationController.getConfig().isRestrictedMode() == false)
        {
            // Search
            ArrayList<DrawerItem> searchItems = new ArrayList<DrawerItem>();
            if (ApplicationController.getConfig().isTournamentSearchEnabled())
            {
                searchItems.add(ButtonItem.create(601, getString(R.string.tournaments), FontUtils.ICON_TOURNAMENT, false));
            }
            if (ApplicationController.getConfig().isLeagueSearchEnabled())
            {
                searchItems.add(ButtonItem.create(604, getString(R.string.leagues), FontUtils.ICON_TOURNAMENT, false));
            }
            if (ApplicationController.getConfig().isPlayerSearchEnabled())
            {
            searchItems.add(ButtonItem.create(602, getString(R.string.players), FontUtils.ICON_PLAYER, false));
            }
            if (ApplicationController.getConfig().isClubSearchEnabled())
            {
                searchItems.add(ButtonItem.create(603, getString(R.string.club), FontUtils.ICON_CLUB, false));
            }
            // The Search header is added only when at least one search entry is enabled. With all
            // four search flags off, neither the header nor any entries appear.
            if (searchItems.size() > 0)
            {
                items.add(HeaderItem.create(getString(R.string.search)));    // Header zoek                    
                for (DrawerItem item : searchItems)
                {
                    items.add(item);
                }
            }
        }
		// The My profile header is added whenever the user is logged in outside restricted mode,
		// even if none of its five entries is enabled.
		if (loggedIn && ApplicationController.getConfig().isRestrictedMode() == false)
		{
			// My profile
			items.add(HeaderItem.create(getString(R.string.myprofile)));

			if (ApplicationController.getConfig().isMyMatchesEnabled())
			{
				items.add(ButtonItem.create(101, getString(R.string.mymatches), FontUtils.ICON_MATCHES, false));
			}
			if (ApplicationController.getConfig().isMyTournamentsEnabled())
			{
				items.add(ButtonItem.create(102, getString(R.string.mytournaments), FontUtils.ICON_CLUB, false));
			}
			if (ApplicationController.getConfig().isFavouritesEnabled())
			{
				items.add(ButtonItem.create(103, getString(R.string.favourites), FontUtils.ICON_FAVOURITES, false));
			}
            if (ApplicationController.getConfig().isUpdatesEnabled())
            {
                items.add(ButtonItem.create(105, getString(R.string.updates), FontUtils.ICON_UPDATES, false));
            }
			if (ApplicationController.getConfig().isMessagesEnabled())
			{
				items.add(ButtonItem.create(104, getString(R.string.messages), FontUtils.ICON_MESSAGES, false));
			}
		}

        if (ApplicationController.getConfig().isRestrictedMode() == false)
        {

		    // Tournaments
		    ArrayList<DrawerItem> tournamentItems = new ArrayList<DrawerItem>();
		    if (ApplicationController.getConfig().isPopularEnabled())
		    {
			tournamentItems.add(ButtonItem.create(201, getString(R.string.popular), FontUtils.ICON_POPULAR, false));
		    }
            if (ApplicationController.getConfig().isPopularLeaguesEnabled())
            {
                tournamentItems.add(ButtonItem.create(204, getString(R.string.mostpopulairleagues), FontUtils.ICON_POPULAR, false));
            }
		    if (ApplicationController.getConfig().isLastVisitedEnabled())
		    {
			    tournamentItems.add(ButtonItem.create(202, getString(R.string.lastvistedtournaments), FontUtils.ICON_LAST_VISITED, false));
		    }
		    if (ApplicationController.getConfig().isRankingsEnabled())
		    {
            	// The label switches to the ranking-and-grading string when grading is enabled;
            	// the id stays 203 either way.
            	tournamentItems.add(ButtonItem.create(203, getString(ApplicationController.getConfig().isGradingEnabled() ? R.string.rankingAndGrading : R.string.rankings), FontUtils.ICON_RANKING, false));
		    }
            if (ApplicationController.getConfig().isLastUpdatedEnabled())
            {
                tournamentItems.add(ButtonItem.create(205, getString(R.string.lastupdated), FontUtils.ICON_LAST_UPDATED, false));
            }
            if (ApplicationController.getConfig().isLiveScoreEnabled())
		    {
			    tournamentItems.add(ButtonItem.create(206, getString(R.string.livescore), FontUtils.ICON_LIVESCORE, false));
		    }
		    if (tournamentItems.size() > 0)
		    {
		 	    items.add(HeaderItem.create(getString(R.string.tournaments)));
                
			    for (DrawerItem item : tournamentItems)
			    {
				    items.add(item);
			    }
		    }
		}

        // Social
        if (ApplicationController.getConfig().isTwitterEnabled() || ApplicationController.getConfig().isNewsEnabled())
        {
            // This header uses a literal label rather than a string resource, unlike the other
            // headers.
            items.add(HeaderItem.create("Social"));
            if (ApplicationController.getConfig().isTwitterEnabled())
            {
                items.add(ButtonItem.create(301, getString(R.string.twitter), FontUtils.ICON_TWITTER, false));
            }
            if (ApplicationController.getConfig().isNewsEnabled())
            {
                items.add(ButtonItem.create(302, getString(R.string.news), FontUtils.ICON_NEWS, false));
            }
        }

        // About
        if (ApplicationController.getConfig().isAboutAppEnabled() || ApplicationController.getConfig().isAboutUsEnabled())
        {
            items.add(HeaderItem.create(getString(R.string.about)));
            if (ApplicationController.getConfig().isAboutUsEnabled())
            {
                items.add(ButtonItem.create(401, getString(R.string.aboutus), FontUtils.ICON_INFO, false));
            }
            if (ApplicationController.getConfig().isAboutAppEnabled())
            {
                items.add(ButtonItem.create(402, getString(R.string.aboutapp), FontUtils.ICON_INFO, false));
            }
        }

        // Settings
		if (loggedIn || applicationController.getProfile().hasSettings())
		{
			// The section appears when the user is logged in or the profile has settings.
			// getProfile() is called even when logged out, so it must return a profile then.
			// Example: logged out with settings gives the header and Settings but no Logout;
			// logged in without settings gives the header and Logout only.
			items.add(HeaderItem.create(getString(R.string.settings)));
            if (applicationController.getProfile().hasSettings())
            {
                items.add(ButtonItem.create(501, getString(R.string.settings), FontUtils.ICON_SETTINGS, false));
            }
            if (loggedIn)
            {
			    items.add(ButtonItem.create(599, getString(R.string.logout), FontUtils.ICON_LOGOUT, false));
            }
		}

		return items;
	}
	
	public TextView getNoResultsView()
	{
		// Lazy lookup of the noresults view, cached once found. It logs a warning on every call
		// while the view is missing.
		if(noResultsView == null)
		{
			noResultsView = (TextView)findViewById(R.id.noresults);
			
			if(noResultsView == null)
			{
				Log.w("ParentActivity", "Could not find noresultsView, did you add it to the layout?");
			}
		}
		
		return noResultsView;
	}
	
	public void showNoResults()
	{
		if(getNoResultsView() != null)
			getNoResultsView().setVisibility(View.VISIBLE);
	}

	public void showLoading()
	{
		// The getter call fills the field first, which is why the field can be used directly after
		// the null check. hideLoading relies on the same order.
		if(getLoadingSpinner() != null)
			loadingSpinner.setVisibility(View.VISIBLE);
	}

	public void hideLoading()
	{
		if(getLoadingSpinner() != null)
			loadingSpinner.setVisibility(View.GONE);
	}
	
	@Override
	public void onBackPressed()
	{
		// At the task root with the drawer closed, Back opens the drawer instead of leaving. With
		// the drawer open, or on a screen that is not the root, the default back handling runs and
		// the slide-out-right transition is applied.
		if (!drawerLayout.isDrawerOpen(drawerList) && isTaskRoot())
		{
			drawerLayout.openDrawer(drawerList);
		}			
		else
		{
			super.onBackPressed();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// The toggle is forwarded configuration changes so its indicator is updated. The null
		// check covers calls made before onCreate has created it.
		if(drawerToggle != null)
			drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        // Every screen is locked to portrait. The slide-in-left transition animates this activity
        // as it enters.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

        instance = this;
        readExtras();
        // readExtras above only touches the intent, so it can run first. The cast requires the
        // application class to be ApplicationController. It must be assigned before
        // createLayoutBuilder, because buildDrawerItems calls isLoggedIn and getProfile on it.
        applicationController = (ApplicationController) this.getApplicationContext();
        checkSyncServer(this);

		layoutBuilder = createLayoutBuilder();
		setContentView(layoutBuilder.getLayoutResId());
		// Each class of the screen adds its content layout; the first added is drawn on top.
		ViewGroup content = (ViewGroup)findViewById(R.id.content_area);
		for (int layout : layoutBuilder.getContentLayouts())
		{
			content.addView(LayoutInflater.from(this).inflate(layout, content, false), 0);
		}

		// Both views are found through the ids held by layoutBuilder. The list must exist before
		// its adapter and click listener are set, and initDrawer needs drawerLayout.
		drawerLayout = (DrawerLayout)findViewById(layoutBuilder.getDrawerLayoutId());
		drawerList = (ListView)findViewById(layoutBuilder.getDrawerListId());
  		drawerList.setAdapter(layoutBuilder.getAdapter());
  		drawerList.setOnItemClickListener(new DrawerItemClickListener());
  		
		initDrawer();
		
		toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setLogo(R.drawable.titlebar_logo);
        setSupportActionBar(toolbar);

        // The toggle is stored in drawerToggle and registered as a drawer listener so its icon
        // follows drawer slides. syncState then matches the icon to the current drawer state, and
        // onPostCreate syncs again after state is restored.
        ActionBarDrawerToggle toggle = drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, layoutBuilder.getOpenDescriptionResId(), layoutBuilder.getCloseDescriptionResId());
        drawerLayout.addDrawerListener(toggle);
        drawerLayout.setFocusableInTouchMode(false);

        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        toggle.syncState();

        try
        {
            // The status bar is recoloured only from Lollipop on. When the colour's luminance is
            // above 0.5, the light-status-bar flag is set so the icons are dark. Any exception in
            // this block is caught and ignored, so status bar styling cannot stop onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                Window window = getWindow();
                // let the window draw the status bar background
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // dark status bar icons on a light status bar colour
                if (android.support.v4.graphics.ColorUtils.calculateLuminance(getResources().getColor(R.color.statusbarColor)) > 0.5)
                {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }

                // finally change the color
                window.setStatusBarColor(getResources().getColor(R.color.statusbarColor));
            }
        } catch(Exception e)
        {
        }

        // Runs last in onCreate, once applicationController, whose check counter it uses, and the
        // layout are in place.
        registerForNotifications();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
        // With the right-side logo enabled, the logo menu is inflated and its action view is cast
        // to ActionButton and bound to its item. Otherwise the default menu handling is used.
        if (ApplicationController.getConfig().isLogoRightEnabled())
        {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.options_menu_logoright, menu);
            ActionButton logoright = (ActionButton) android.support.v4.view.MenuItemCompat.getActionView(menu.findItem(R.id.logoright));
            logoright.bindMenuItem(menu, R.id.logoright);
            return true;
        } else
        {
            return super.onCreateOptionsMenu(menu);
        }
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // The hardware Menu key toggles the drawer and consumes the event. Other keys go to the
	    // default handling.
	    if (keyCode == KeyEvent.KEYCODE_MENU)
	    {
	        if (drawerLayout.isDrawerOpen(drawerList))
			{
	            drawerLayout.closeDrawer(drawerList);
	        }
			else
			{
	            drawerLayout.openDrawer(drawerList);
	        }
	        return true;
	    }
	    
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Tries to handle the item with the drawer, it returns true if it handled it
		boolean isDrawerItem = drawerToggle.onOptionsItemSelected(item);
		// The drawer toggle gets the first chance at the item and returns true for its own
		// navigation button.
		if(isDrawerItem)
		{
			return true;
		}

		// Handle item selection
	    switch (item.getItemId())
	    {        
	        case R.id.search:
                // The search item is consumed even when search is disabled in config, so nothing
                // else handles it.
                if (ApplicationController.getConfig().isSearchEnabled())
                {
                    applicationController.showTournamentSearch(this, null);
                }
	            return true;
            case R.id.logoright:
                return true;
	        default:
	            // Unhandled items return false rather than going to the superclass.
	            return false;
	    }
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Syncs the toggle icon again after saved state is restored, for example a drawer that was
		// open before the restore.
		if(drawerToggle != null)
			drawerToggle.syncState();
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{		
		// Menu ids listed by layoutBuilder are hidden while the drawer is open and shown while it
		// is closed. Each listed id must exist in the menu, because the result of findItem is used
		// without a null check.
		if(layoutBuilder.getMenuItemIds() != null)
		{
        	boolean isDrawerOpen = drawerLayout.isDrawerOpen(drawerList);
        	for(int i : layoutBuilder.getMenuItemIds())
        	{
        		menu.findItem(i).setVisible(!isDrawerOpen);
        	}
		}
        return super.onPrepareOptionsMenu(menu);
    }
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{
	    super.onStop();
	}

	/** Handles the click on one of the drawerItems of the menu */
	private class DrawerItemClickListener implements ListView.OnItemClickListener
	{
	    /**
	     * Passes the clicked row position to selectDrawerItem, which indexes the drawer items with
	     * it.
	     */
	    @Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
	        selectDrawerItem(position);
	    }
	}
}
