/*
 * Keeps app-wide state for the whole process and opens the app's screens. onCreate stores this
 * object and a Config in static fields, which getInstance and getConfig hand out; both are null
 * until it has run. The logged-in profile and the picked tournament live only in memory here,
 * while setProfile and logout also write SharedPreferencesAdapter stores chosen by number. The
 * static intent builders and the show methods start activities from a caller's Activity, adding
 * search text, a notification, or the tournament, match and draw as extras.
 */
package com.telbeza.sportapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.core.messages.Notification;

import com.telbeza.match.Match;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.myprofile.LoginActivity;
import com.telbeza.myprofile.LoginProfile;
import com.telbeza.myprofile.MyFavouritesActivity;
import com.telbeza.myprofile.MyInfoActivity_New;
import com.telbeza.myprofile.MyMatchesActivity;
import com.telbeza.myprofile.MyMessagesActivity_New;
import com.telbeza.myprofile.MySubscriptionsActivity;
import com.telbeza.myprofile.MyTournamentsActivity;
import com.telbeza.news.NewsActivity;
import com.telbeza.ranking.RankingsActivity;
import com.telbeza.search.SearchClubAndLeagueActivity;
import com.telbeza.search.SearchOrganizationClubActivity;
import com.telbeza.search.SearchPlayerActivity;
import com.telbeza.search.SearchTournamentsActivity;
import com.telbeza.settings.AppSettingsActivity;
import com.telbeza.social.TwitterNewActivity;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentDrawActivity_NEW;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentSingleListActivity;
import com.telbeza.tournament.structure.Draw;
import com.telbeza.tournaments.LastVisitedTournamentsActivity;
import com.telbeza.tournaments.LivescoreTournamentsActivity;
import com.telbeza.tournaments.PopularTournamentsActivity;
import com.telbeza.tournaments.TournamentsLastUpdatedActivity;

/**
 * The app's Application: its configuration, its settings store, the user, and the way into each
 * screen the drawer offers.
 */
public class ApplicationController extends Application
{
    /**
     * Set in onCreate, which Android runs before any activity of the app is created, so screens
     * can rely on it; code running earlier sees null.
     */
    private static ApplicationController instance;
    /**
     * Built once per process from this Application, so the Config holds the application context
     * for the app's whole life.
     */
    private static Config config;

    /** Counts the Play services checks made since the app started; only the first five check. */
    public int playServicesCheckCount;

    /**
     * Starts as a logged-out profile and is only ever replaced through setProfile, which turns
     * null into a new logged-out profile; this class does not load it from any store.
     */
    private LoginProfile user = new LoginProfile();
    /**
     * Held only in memory, so it is lost when the process ends and callers must cope with null
     * again.
     */
    private Tournament selectedTournament;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        config = new Config(this);
    }

    public static ApplicationController getInstance()
    {
        return instance;
    }

    public static Config getConfig()
    {
        return config;
    }

    /** The app's settings store (start page and other local settings). */
    public SharedPreferencesAdapter getSettings()
    {
        // Builds a new adapter over store 301 on every call rather than keeping one.
        return new SharedPreferencesAdapter(this, 301);
    }

    /**
     * The user: a logged-out profile until a login succeeds, never null. (Named getProfile:
     * Context already has a getUser() of its own.)
     */
    public LoginProfile getProfile()
    {
        return user;
    }

    public boolean isLoggedIn()
    {
        return user.isLoggedIn();
    }

    /** Stores a profile after a login; a logged-in one is kept for the next start. */
    public void setProfile(LoginProfile profile)
    {
        // A null argument becomes a fresh logged-out profile, which keeps getProfile from ever
        // returning null.
        user = profile == null ? new LoginProfile() : profile;
        SharedPreferencesAdapter store = new SharedPreferencesAdapter(this, 201);
        // The profile is removed from store 201 before any save, so setting a logged-out profile
        // leaves it unsaved and a logged-in one is written afresh.
        store.remove(user);
        if (user.isLoggedIn())
        {
            store.save(user);
        }
    }

    /** Clears the stored login and the favourites that login added to the device, and returns to the home screen, logged out. */
    public void logout(Activity activity)
    {
        SharedPreferencesAdapter favourites = new SharedPreferencesAdapter(this, 101), added = new SharedPreferencesAdapter(this, 102);
        // Each object listed in store 102 is taken out of store 101 before 102 is emptied, so
        // entries in 101 that 102 does not list are kept.
        for (Object item : added.getAllObjects())
        {
            favourites.remove(item);
        }
        added.clearAll();
        // The profile is dropped after the favourites are cleaned and before the home screen
        // starts, so that screen already sees the logged-out state.
        setProfile(null);
        Intent intent = new Intent(activity, TournamentSingleListActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; with both, the existing task is
        // emptied, so Back cannot return to screens opened while logged in.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /** The tournament picked on the home list, null before one is picked. */
    public Tournament getSelectedTournament()
    {
        return selectedTournament;
    }

    public void setSelectedTournament(Tournament tournament)
    {
        selectedTournament = tournament;
    }

    /** Whether this app version is at least the minimum version that may edit results. */
    public boolean isEditVersionSupported()
    {
        try
        {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The required minimum comes from Config and is read again on each call.
            return compareVersions(version, config.getMinEditVersion()) >= 0;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A package that cannot be found counts as too old, so editing is refused instead of
            // the error reaching callers.
            return false;
        }
    }

    /**
     * Compares dotted versions part by part as whole numbers, a missing part counting as 0, and
     * returns the first nonzero difference, so the result is that difference rather than just -1,
     * 0 or 1: "1.10" against "1.9" gives 10 - 9 = 1, and "2.0" against "2" gives 0. Each part must
     * parse with Integer.parseInt, which throws NumberFormatException otherwise.
     */
    static int compareVersions(String a, String b)
    {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++)
        {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0)
            {
                return d;
            }
        }
        return 0;
    }

    public static Intent getMatchIntent(Context context, Tournament tournament, Match match, Draw draw)
    {
        // A null tournament, or one that is not a league, opens the player match screen; only
        // leagues open the team match screen.
        Intent intent = new Intent(context, tournament != null && tournament.isLeague() ? TeamMatchActivity.class : TournamentMatchPlayersActivity.class);
        intent.putExtra("tournament", tournament);
        intent.putExtra("match", match);
        intent.putExtra("draw", draw);
        return intent;
    }

    public static Intent getDrawIntent(Context context, Tournament tournament, Draw draw)
    {
        Intent intent = new Intent(context, TournamentDrawActivity_NEW.class);
        intent.putExtra("tournament", tournament);
        intent.putExtra("draw", draw);
        return intent;
    }

    private void show(Activity activity, Class<?> screen)
    {
        // Starts the screen with no extras or flags, on top of the caller's task.
        activity.startActivity(new Intent(activity, screen));
    }

    public void showHome(Activity activity)
    {
        // Unlike logout, opens the home list without clearing the back stack.
        show(activity, TournamentSingleListActivity.class);
    }

    public void showProfile(Activity activity)
    {
        show(activity, MyInfoActivity_New.class);
    }

    public void showLogin(Activity activity)
    {
        show(activity, LoginActivity.class);
    }

    public void showSettings(Activity activity)
    {
        show(activity, AppSettingsActivity.class);
    }

    public void showTwitter(Activity activity)
    {
        show(activity, TwitterNewActivity.class);
    }

    public void showNews(Activity activity)
    {
        show(activity, NewsActivity.class);
    }

    public void showAboutUs(Activity activity)
    {
        show(activity, AboutActivity.class);
    }

    public void showAboutApp(Activity activity)
    {
        show(activity, AboutAppActivity.class);
    }

    public void showMyMatches(Activity activity)
    {
        show(activity, MyMatchesActivity.class);
    }

    public void showMyTournaments(Activity activity)
    {
        show(activity, MyTournamentsActivity.class);
    }

    public void showFavourites(Activity activity)
    {
        show(activity, MyFavouritesActivity.class);
    }

    /** The member's messages; with a notification, the message it is about is opened. */
    public void showMessages(Activity activity, Notification notification)
    {
        Intent intent = new Intent(activity, MyMessagesActivity_New.class);
        intent.putExtra("notification", notification);
        activity.startActivity(intent);
    }

    public void showUpdates(Activity activity)
    {
        show(activity, MySubscriptionsActivity.class);
    }

    public void showPopular(Activity activity)
    {
        show(activity, PopularTournamentsActivity.class);
    }

    public void showPopularLeagues(Activity activity)
    {
        Intent intent = new Intent(activity, PopularTournamentsActivity.class);
        // Same screen as showPopular; only this extra tells the two apart.
        intent.putExtra("choiceCode", "mostPopulairleagues");
        activity.startActivity(intent);
    }

    public void showLastVisited(Activity activity)
    {
        show(activity, LastVisitedTournamentsActivity.class);
    }

    public void showLastUpdated(Activity activity)
    {
        show(activity, TournamentsLastUpdatedActivity.class);
    }

    public void showLiveScore(Activity activity)
    {
        show(activity, LivescoreTournamentsActivity.class);
    }

    public void showRankings(Activity activity)
    {
        show(activity, RankingsActivity.class);
    }

    public void showTournamentSearch(Activity activity, String query)
    {
        Intent intent = new Intent(activity, SearchTournamentsActivity.class);
        // The query is passed as given under "query"; this class does not check it.
        intent.putExtra("query", query);
        activity.startActivity(intent);
    }

    public void showPlayerSearch(Activity activity)
    {
        show(activity, SearchPlayerActivity.class);
    }

    public void showClubSearch(Activity activity, String query)
    {
        Intent intent = new Intent(activity, SearchOrganizationClubActivity.class);
        intent.putExtra("query", query);
        activity.startActivity(intent);
    }

    public void showLeagueSearch(Activity activity, String query, int searchType)
    {
        Intent intent = new Intent(activity, SearchClubAndLeagueActivity.class);
        intent.putExtra("query", query);
        activity.startActivity(intent);
    }
}
