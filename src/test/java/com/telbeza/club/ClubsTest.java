/*
 * Tests the club screens against the stub server. The club helper takes the first result of a club
 * search. The open helper builds a screen from an intent with a "club" extra and, when one of the
 * club's tournaments has the given code, a "tournament" extra. The search helper presses a button,
 * waits for the results list to change from INVISIBLE, and returns the names in order. nearMe and
 * inAmsterdam set the GPS provider state and a simulated fix. Tests move between screens with
 * Screens.click and Screens.pick and check list counts and intent extras against the stub data.
 */
package com.telbeza.club;

import static com.telbeza.Screens.click;
import static com.telbeza.Screens.list;
import static com.telbeza.Screens.pick;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telbeza.Screens;
import com.telbeza.StubServer;
import com.telbeza.Ui;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.common.XmlParser;
import com.telbeza.location.LocationContactActivity;
import com.telbeza.location.LocationInfo;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.myprofile.LoginProfile;
import com.telbeza.nbb.R;
import com.telbeza.search.SearchClubAndLeagueActivity;
import com.telbeza.search.SearchOrganizationClubActivity;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.FavouriteButton;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentClubActivity;
import com.telbeza.tournament.TournamentDrawActivity_NEW;
import com.telbeza.tournament.TournamentOverviewActivity;
import com.telbeza.tournament.TournamentPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 10: the club overview and its screens, a club in a tournament, the club searches. */
@RunWith(RobolectricTestRunner.class)
public class ClubsTest
{
    @Before
    public void server() throws Exception
    {
        StubServer.use();
    }

    static Club club(String query)
    {
        ClubSearchParams params = new ClubSearchParams();
        params.query = query;
        // Only the first match is used. A query that matches no club makes get(0) throw.
        return Club.findClubs(params).get(0);
    }

    static <T extends Activity> T open(Class<T> screen, Club club, String tournamentCode)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("club", club);
        // A null club gives an empty loop, and a null code never equals a real one. Either way the
        // intent has only the club extra. If two tournaments share the code, the later one
        // overwrites the extra.
        for (Tournament t : club == null ? new ArrayList<Tournament>() : club.getTournaments())
        {
            if (t.getCode().equals(tournamentCode))
            {
                intent.putExtra("tournament", t);
            }
        }
        return Ui.open(intent, screen);
    }

    static List<String> search(SearchOrganizationClubActivity screen, int button) throws Exception
    {
        final ListView results = (ListView) screen.findViewById(R.id.searchResultsListView);
        screen.findViewById(button).performClick();
        // The wait ends as soon as the list is no longer INVISIBLE. This includes GONE, which is
        // the state an empty result leaves, as the empty-query check shows.
        Ui.await(() -> results.getVisibility() != View.INVISIBLE);
        List<String> names = new ArrayList<String>();
        // The names are read after the wait, so they are the rows of this search rather than an
        // earlier one.
        for (int i = 0; i < results.getAdapter().getCount(); i++)
        {
            names.add(((Club) results.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void overviewOpensTeamsDivisionsLeaguesContactAndTheMembersFavouriteAndKeepsTheClubAsLastViewed() throws Exception
    {
        ClubOverviewActivity overview = open(ClubOverviewActivity.class, club("amstel"), null);
        // Nobody is logged in yet, so the favourite area layout2 stays empty.
        assertEquals("Club: BC Amstel", ((TextView) overview.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals(0, ((LinearLayout) overview.findViewById(R.id.layout2)).getChildCount());
        // Opening the overview stores the club in the settings with a last-viewed value, and it is
        // the first stored object.
        Club stored = (Club) ApplicationController.getInstance().getSettings().getAllObjects().get(0);
        assertEquals("BC Amstel", stored.getName());
        assertNotNull(stored.getLastViewed());
        LinearLayout buttons = (LinearLayout) overview.findViewById(R.id.layout);
        // The three buttons are reached by child index: 0 opens teams, 1 opens leagues, 2 opens
        // contact.
        assertEquals(3, buttons.getChildCount());

        ClubLeagueTeamsActivity teams = click(overview, buttons.getChildAt(0), ClubLeagueTeamsActivity.class);
        assertEquals(teams.getString(R.string.teams), teams.getSupportActionBar().getTitle());
        // Row 0 of the team list starts ClubTeamActivity with the NATLEAGUE26 tournament as an
        // extra.
        Intent team = pick(teams, list(teams, R.id.teamListView), 0, ClubTeamActivity.class);
        assertEquals("NATLEAGUE26", ((Tournament) team.getSerializableExtra("tournament")).getCode());
        // Opened from the button, this screen titles itself teams. Built from an intent holding
        // only the club, it titles itself divisions, and its row 1 opens the draw screen instead.
        ClubLeagueTeamsActivity divisions = open(ClubLeagueTeamsActivity.class, overview.club, null);
        assertEquals(teams.getString(R.string.divisions), divisions.getSupportActionBar().getTitle());
        pick(divisions, list(divisions, R.id.teamListView), 1, TournamentDrawActivity_NEW.class);

        ClubTournamentsActivity leagues = click(overview, buttons.getChildAt(1), ClubTournamentsActivity.class);
        Intent inTournament = pick(leagues, list(leagues, R.id.tListView), 0, TournamentClubActivity.class);
        // The tournament-club screen receives the same club as an extra.
        assertEquals("BC Amstel", ((Club) inTournament.getSerializableExtra("club")).getName());

        LocationContactActivity contact = click(overview, buttons.getChildAt(2), LocationContactActivity.class);
        assertEquals("1091 AB Amsterdam", ((TextView) contact.findViewById(R.id.cont_club_postalcity)).getText().toString());

        // The profile is set before a new overview is built, so that overview adds a
        // FavouriteButton as the first child of layout2.
        ApplicationController.getInstance().setProfile(LoginProfile.fromNode(new XmlParser().parse(
                "<Profile><IsLoggedIn>true</IsLoggedIn><ProfileCode>P-9001</ProfileCode></Profile>").getDocumentElement()));
        ClubOverviewActivity member = open(ClubOverviewActivity.class, overview.club, null);
        FavouriteButton favourite = (FavouriteButton) ((LinearLayout) member.findViewById(R.id.layout2)).getChildAt(0);
        // Each click flips both the club's favourite flag and the button's checked state together,
        // so two clicks bring both back to off.
        favourite.performClick();
        assertTrue(member.club.isFavourite() && favourite.isChecked());
        favourite.performClick();
        assertFalse(member.club.isFavourite() || favourite.isChecked());
    }

    @Test
    public void aClubInATournamentShowsItsTeamsPlayersMatchesAndStatisticsOrTheEmptyState() throws Exception
    {
        // The tournament extra is present here because Amstel's tournaments include NATLEAGUE26.
        // The four buttons are again reached by child index.
        TournamentClubActivity home = open(TournamentClubActivity.class, club("amstel"), "NATLEAGUE26");
        LinearLayout buttons = (LinearLayout) home.findViewById(R.id.tournamentClubButtons);
        ClubTeamsActivity teams = click(home, buttons.getChildAt(0), ClubTeamsActivity.class);
        pick(teams, list(teams, R.id.teamListView), 0, ClubTeamActivity.class);

        ClubPlayersActivity players = click(home, buttons.getChildAt(1), ClubPlayersActivity.class);
        final ViewPager pager = (ViewPager) players.findViewById(R.id.pager);
        // The pager's adapter is set after loading, so the wait comes before the counts are read.
        Ui.await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("BC Amstel 1", pager.getAdapter().getPageTitle(0));
        // instantiateItem returns the view of page 0, a ListView, and its row 0 opens the player
        // screen.
        pick(players, (ListView) pager.getAdapter().instantiateItem(pager, 0), 0, TournamentPlayerActivity.class);

        ClubMatchesActivity matches = click(home, buttons.getChildAt(2), ClubMatchesActivity.class);
        // Screens.list waits only for a first row, and the exact count of 3 is checked afterwards.
        ListView matchList = list(matches, R.id.matchesListView);
        assertEquals(3, matchList.getAdapter().getCount());
        pick(matches, matchList, 0, TeamMatchActivity.class);

        ClubStatisticsActivity statistics = click(home, buttons.getChildAt(3), ClubStatisticsActivity.class);
        final View rows = statistics.findViewById(R.id.statisticsListView);
        // The statistics list becomes VISIBLE once loaded, and five rows are then expected.
        Ui.await(() -> rows.getVisibility() == View.VISIBLE);
        assertEquals(5, ((ListView) rows).getAdapter().getCount());

        // Volant in WINTEROPEN26 gives no teams, so the empty-state view shows and the list is
        // GONE.
        final ClubTeamsActivity none = open(ClubTeamsActivity.class, club("volant"), "WINTEROPEN26");
        Ui.await(() -> none.findViewById(R.id.noresults).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.teamListView).getVisibility());
    }

    @Test
    public void organisationSearchFindsByNameAndProvinceShowsEmptyResultsAndOpensTheLocation() throws Exception
    {
        // The organisation search screen is opened through the drawer item with id 603.
        SearchOrganizationClubActivity screen = Screens.drawer(603, SearchOrganizationClubActivity.class);
        // A search with the untouched form returns 8 clubs.
        assertEquals(8, search(screen, R.id.btnSearch).size());
        Spinner province = (Spinner) screen.findViewById(R.id.spinProvince);
        province.setSelection(12);
        // Idling lets the spinner's selection handling run before the next search reads it. The
        // province is reset to index 0 the same way.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Smash Rotterdam"), search(screen, R.id.btnSliderSearch));
        province.setSelection(0);
        ShadowLooper.idleMainLooper();

        EditText query = (EditText) screen.findViewById(R.id.txtSearchQuery);
        query.setText("zzz");
        // "zzz" matches nothing. The list is GONE and the no-results view is VISIBLE.
        assertTrue(search(screen, R.id.btnSearch).isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.searchResultsListView).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noresults).getVisibility());
        query.setText("amstel");
        assertEquals(Arrays.asList("BC Amstel"), search(screen, R.id.btnSearch));
        // A following search with hits hides the no-results view again, so the empty state does
        // not stick.
        assertEquals(View.GONE, screen.findViewById(R.id.noresults).getVisibility());
        Intent contact = pick(screen, (ListView) screen.findViewById(R.id.searchResultsListView), 0, LocationContactActivity.class);
        // A picked result opens the contact screen with a LocationInfo "location" extra.
        assertEquals("Amsterdam", ((LocationInfo) contact.getSerializableExtra("location")).getCity());
    }

    static SearchOrganizationClubActivity nearMe(boolean gpsEnabled)
    {
        // Null club and code give an intent with a null club extra and no tournament.
        SearchOrganizationClubActivity screen = open(SearchOrganizationClubActivity.class, null, null);
        // The provider state is set before the toggle is checked, so the screen reads the intended
        // GPS state when it reacts to the toggle.
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsEnabled);
        ((ToggleButton) screen.findViewById(R.id.tglSearchGPS)).setChecked(true);
        return screen;
    }

    static void inAmsterdam(SearchOrganizationClubActivity screen)
    {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.37);
        here.setLongitude(4.89);
        // The fix goes to the shadow location manager, which passes it to the screen's location
        // updates.
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @Test
    public void nearMeKeepsTheClubsWithinTheChosenDistanceInTheConfiguredUnit() throws Exception
    {
        SearchOrganizationClubActivity off = nearMe(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(((ToggleButton) off.findViewById(R.id.tglSearchGPS)).isChecked());
        assertTrue(off.findViewById(R.id.txtPostalCode).isEnabled());

        SearchOrganizationClubActivity metric = nearMe(true);
        assertFalse(metric.findViewById(R.id.txtPostalCode).isEnabled());
        // GPS on disables the postal-code field. Before any fix arrives, the search still returns
        // all 8 clubs.
        assertEquals(8, search(metric, R.id.btnSearch).size());
        inAmsterdam(metric);
        Spinner distance = (Spinner) metric.findViewById(R.id.spinDistance);
        assertEquals("25 km", ((TextView) distance.getSelectedView()).getText().toString());
        // With the fix set, index 5 keeps only Amstel, and index 6 also brings in Smash Rotterdam.
        distance.setSelection(5);
        assertEquals(Arrays.asList("BC Amstel"), search(metric, R.id.btnSearch));
        distance.setSelection(6);
        assertEquals(Arrays.asList("BC Amstel", "Smash Rotterdam"), search(metric, R.id.btnSearch));

        // The override is made before the imperial screen is built, so that screen labels its
        // distances in miles.
        Screens.config(R.bool.configUsesMetric, false);
        SearchOrganizationClubActivity imperial = nearMe(true);
        inAmsterdam(imperial);
        distance = (Spinner) imperial.findViewById(R.id.spinDistance);
        distance.setSelection(5);
        ShadowLooper.idleMainLooper();
        assertEquals("50 mi", ((TextView) distance.getSelectedView()).getText().toString());
        // The same index 5 reads "50 mi" here and already includes both clubs, unlike the metric
        // case. The unit therefore changes the search radius, not only the label.
        assertEquals(Arrays.asList("BC Amstel", "Smash Rotterdam"), search(imperial, R.id.btnSearch));
    }

    static ListView page(SearchClubAndLeagueActivity screen, int page)
    {
        // Fragments are taken by position in the fragment manager's list. Index 0 holds clubs and
        // index 1 holds leagues, as the casts in the test require.
        return (ListView) screen.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.ListView);
    }

    @Test
    public void clubAndLeagueSearchFillsBothPagesFromTheQueryAndOpensTheirResults() throws Exception
    {
        parentActivity home = Screens.home();
        // The arguments "a" and 256 are passed as given. The started intent is then used to build
        // a controller, which is kept so it can be recreated later.
        ApplicationController.getInstance().showLeagueSearch(home, "a", 256);
        ActivityController<SearchClubAndLeagueActivity> controller = Robolectric.buildActivity(SearchClubAndLeagueActivity.class, Ui.started(home, SearchClubAndLeagueActivity.class)).setup();
        final SearchClubAndLeagueActivity screen = controller.get();
        // Both pages load in the background, and the query "a" gives 7 clubs and 2 leagues.
        Ui.await(() -> page(screen, 0).getAdapter().getCount() == 7 && page(screen, 1).getAdapter().getCount() == 2);
        assertEquals("Antwerp Shuttle Club", ((Club) pick(screen, page(screen, 0), 0, ClubOverviewActivity.class).getSerializableExtra("club")).getName());
        Intent league = pick(screen, page(screen, 1), 0, TournamentOverviewActivity.class);
        assertEquals("NATLEAGUE26", ((Tournament) league.getSerializableExtra("tournament")).getCode());

        EditText query = (EditText) screen.findViewById(R.id.txtSearchQuery);
        query.setText("");
        // Clearing the text empties both pages at once, without a button press or a wait.
        assertEquals(0, page(screen, 0).getAdapter().getCount() + page(screen, 1).getAdapter().getCount());
        query.setText("le");
        screen.findViewById(R.id.btnSearch).performClick();
        Ui.await(() -> page(screen, 0).getAdapter().getCount() == 2 && page(screen, 1).getAdapter().getCount() == 1);

        // recreate rebuilds the screen. The field still holds "le", so a search on the new screen
        // gives the same 2 and 1 rows.
        final SearchClubAndLeagueActivity turned = controller.recreate().get();
        turned.findViewById(R.id.btnSearch).performClick();
        Ui.await(() -> page(turned, 0).getAdapter().getCount() == 2 && page(turned, 1).getAdapter().getCount() == 1);
    }
}
