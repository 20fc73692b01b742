/*
 * Exercises the draw and match screens end to end against the stub server, reusing
 * TournamentScreensTest's loading, picking and row helpers. Screens are opened with intents that
 * carry serialized tournaments, draws, dates or submatches, and each test follows clicks and web
 * links from one screen to the next started one. The static helpers chain: draw picks a row in the
 * draws list, forwarded follows the draw screen to the overview it starts, and screen opens any
 * draw sub-screen with the overview's tournament and draw. Every test begins with StubServer.use()
 * in the @Before method.
 */
package com.telbeza.tournament;

import static com.telbeza.Screens.list;
import static com.telbeza.tournament.TournamentScreensTest.buttons;
import static com.telbeza.tournament.TournamentScreensTest.load;
import static com.telbeza.tournament.TournamentScreensTest.open;
import static com.telbeza.tournament.TournamentScreensTest.pick;
import static com.telbeza.tournament.TournamentScreensTest.rows;
import static com.telbeza.tournament.TournamentScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import base.core.matches.MatchHolder;

import com.telbeza.StubServer;
import com.telbeza.Ui;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.common.TokenGenerator;
import com.telbeza.common.XmlParser;
import com.telbeza.match.Match;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.myprofile.LoginProfile;
import com.telbeza.myprofile.MyMessagesActivity;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.InfoRow;
import com.telbeza.tournament.structure.Draw;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/** Draws and matches (issue 5) through the app's classes against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DrawsTest
{
    /**
     * Parses the day strings passed as startDate and formats match dates in days; Locale.US keeps
     * the pattern independent of the default locale.
     */
    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Expected standings rows of the league draw, in list order and comma-joined as rows() builds
     * them; the overview and the standings screen must both match it.
     */
    static final String STANDINGS = "BC Amstel 1,Antwerp Shuttle Club 1,Gent Racket Club 1,Smash Rotterdam 1";

    @Before
    public void server() throws Exception
    {
        StubServer.use();
    }

    /**
     * Opens TournamentMatchesActivity on the given day of a freshly loaded tournament; the day
     * must fit DAY, otherwise parse throws ParseException. The await on the list becoming visible
     * runs before the return, so callers can read the adapter at once.
     */
    static TournamentMatchesActivity day(String code, String day) throws Exception
    {
        var m = Ui.open(new Intent(RuntimeEnvironment.getApplication(), TournamentMatchesActivity.class)
                .putExtra("tournament", load(code)).putExtra("startDate", DAY.parse(day)), TournamentMatchesActivity.class);
        Ui.await(() -> m.listView.getVisibility() == View.VISIBLE);
        return m;
    }

    /**
     * Joins each item's date as yyyy-MM-dd, so four matches on one day give
     * "2026-12-11,2026-12-11,2026-12-11,2026-12-11"; every item is cast to Match, so an item of
     * another type throws ClassCastException.
     */
    static String days(TournamentMatchesActivity m)
    {
        ArrayList<String> out = new ArrayList<String>();
        for (int i = 0; i < m.adapter.getCount(); i++)
            out.add(DAY.format(((Match) m.adapter.getItem(i)).getDate()));
        return String.join(",", out);
    }

    /**
     * Opens the tournament's draws list and picks the given row, returning the
     * TournamentDrawActivity_NEW that the pick starts.
     */
    static TournamentDrawActivity_NEW draw(String code, int row) throws Exception
    {
        var draws = open(TournamentDrawsActivity.class, load(code));
        return pick(draws, list(draws, R.id.ListView), row, TournamentDrawActivity_NEW.class);
    }

    /**
     * The draw screen used here finishes and starts TournamentDrawOverviewActivity; this waits for
     * the finish, opens the started overview and fetches its standings list before returning it.
     */
    static TournamentDrawOverviewActivity forwarded(TournamentDrawActivity_NEW d) throws Exception
    {
        Ui.await(d::isFinishing);
        var o = Ui.open(Ui.started(d, TournamentDrawOverviewActivity.class), TournamentDrawOverviewActivity.class);
        list(o, R.id.standingsListView);
        return o;
    }

    /**
     * Gives the sub-screen the same tournament and draw extras the overview holds, so it shows the
     * draw the overview showed.
     */
    static <T extends TournamentParentActivity> T screen(TournamentDrawOverviewActivity o, Class<T> screen)
    {
        return Ui.open(new Intent(o, screen).putExtra("tournament", o.tournament).putExtra("draw", o.draw), screen);
    }

    /**
     * Checks the last loaded URL and Token header; for example, code WINTEROPEN26 and draw 201
     * must give drawURL?id=WINTEROPEN26&draw=201&LCID=1033, with the token that TokenGenerator
     * makes from the code.
     */
    static void page(WebView web, String code, int draw)
    {
        assertEquals(web.getContext().getString(R.string.drawURL) + "?id=" + code + "&draw=" + draw + "&LCID=1033", shadowOf(web).getLastLoadedUrl());
        assertEquals(new TokenGenerator().generateToken(code), shadowOf(web).getLastAdditionalHttpHeaders().get("Token"));
    }

    @Test
    public void drawsListShowsTheTournamentsOrTheEventsDrawsAndOpensOne() throws Exception
    {
        var draws = open(TournamentDrawsActivity.class, load("WINTEROPEN26"));
        ListView list = list(draws, R.id.ListView);
        // With no event extra, every draw of the tournament is listed; row 1 is the women's draw,
        // and id 202 travels in the started intent.
        assertEquals("MS Main Draw,WS Main Draw,XD Main Draw", rows(list));
        shadowOf(list).performItemClick(1);
        assertEquals(202, ((Draw) Ui.started(draws, TournamentDrawActivity_NEW.class).getSerializableExtra("draw")).getId());

        // Reached through the events list, the draws screen shows only the picked event's draws:
        // for row 1 that is the single WS Main Draw.
        var events = open(TournamentEventsActivity.class, draws.tournament);
        assertEquals("WS Main Draw", rows(list(pick(events, (ListView) events.findViewById(R.id.ListView), 1, TournamentDrawsActivity.class), R.id.ListView)));

        // An unknown code gives no draws, so the no-results view must appear along with the
        // loading error toast.
        var none = open(TournamentDrawsActivity.class, TournamentScreensTest.parse("<Code>NOPE</Code>"));
        Ui.await(() -> none.findViewById(R.id.noresults).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast(none.getString(R.string.errorLoadingData)));
    }

    @Test
    public void matchesOfThePickedDayByTimeWithCourtAndScore() throws Exception
    {
        // 2026-12-11 is the middle one of three tournament days, so the day spinner starts at
        // position 1.
        var m = day("WINTEROPEN26", "2026-12-11");
        Spinner picker = (Spinner) m.findViewById(R.id.DaySpinner);
        assertEquals(3, picker.getCount());
        assertEquals(1, picker.getSelectedItemPosition());
        assertEquals("2026-12-11,2026-12-11,2026-12-11,2026-12-11", days(m));
        // Matches must be in time order: no date may be earlier than the one in the row above it.
        for (int i = 1; i < m.adapter.getCount(); i++)
            assertFalse(((Match) m.adapter.getItem(i)).getDate().before(((Match) m.adapter.getItem(i - 1)).getDate()));
        View row = m.adapter.getView(0, null, m.listView);
        // The detail view joins time, court and draw name with " | "; the score has its own view
        // and is appended here after a bare "|".
        assertEquals("10:00 AM | Court 1 | MS Main Draw|21-16  21-19", ((TextView) row.findViewById(R.id.entryDetail)).getText() + "|"
                + ((TextView) row.findViewById(R.id.entryScore)).getText());

        // Selecting position 2 reloads the list for the next day, which the await detects when
        // every date becomes 2026-12-12.
        picker.setSelection(2);
        Ui.await(() -> days(m).equals("2026-12-12,2026-12-12,2026-12-12"));
        // In a single tournament a match row opens the match players screen.
        shadowOf(m.listView).performItemClick(0);
        Ui.started(m, TournamentMatchPlayersActivity.class);
    }

    @Test
    public void leagueDaysArePagedUntilAPageIsEmpty() throws Exception
    {
        var league = day("NATLEAGUE26", "2026-12-12");
        assertEquals(2, league.adapter.getCount());
        var scroll = shadowOf(league.listView).getOnScrollListener();
        // Reporting the last of three items as visible requests the next page, so currentPage
        // becomes 2; that page is empty, so the footer hides and the count stays at 2.
        scroll.onScroll(league.listView, 0, 3, 3);
        assertEquals(2, league.currentPage);
        Ui.await(() -> league.footerView.getVisibility() == View.GONE);
        assertEquals(2, league.adapter.getCount());
        // Another scroll to the end does not go past the empty page, so currentPage stays at 2.
        scroll.onScroll(league.listView, 0, 3, 3);
        assertEquals(2, league.currentPage);
        // In a league a match row opens TeamMatchActivity instead of the players screen.
        shadowOf(league.listView).performItemClick(0);
        Ui.started(league, TeamMatchActivity.class);

        var single = day("WINTEROPEN26", "2026-12-10");
        // On the non-league day, scrolling to the end leaves currentPage at 1, so that list is not
        // paged.
        shadowOf(single.listView).getOnScrollListener().onScroll(single.listView, 0, 7, 7);
        assertEquals(1, single.currentPage);
    }

    @Test
    public void drawShowsItsMatchesAndItsPageWhoseLinksOpenPlayersMatchesAndTeams() throws Exception
    {
        // Row 0 of WINTEROPEN26's draws is draw 201, which the page check below expects.
        var d = draw("WINTEROPEN26", 0);
        ListView matches = list(d, R.id.matchesListView);
        assertEquals(7, matches.getCount());
        pick(d, matches, 0, TournamentMatchPlayersActivity.class);
        ViewPager pager = (ViewPager) d.findViewById(R.id.pager);
        // Page 1 holds the draw's web view; idling the main looper lets the page switch and the
        // load run before the URL is checked.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) d.findViewById(R.id.webView);
        page(web, "WINTEROPEN26", 201);

        // The page's web view client routes links by their query: ?p opens a player, ?M a match
        // day and ?t a club team, each taking the number as its id; the bare draw URL is not
        // intercepted.
        var links = shadowOf(web).getWebViewClient();
        String url = d.getString(R.string.drawURL);
        assertTrue(links.shouldOverrideUrlLoading(web, url + "?p3004"));
        assertEquals(3004, ((Player) Ui.started(d, TournamentPlayerActivity.class).getSerializableExtra("player")).getId());
        assertTrue(links.shouldOverrideUrlLoading(web, url + "?M5001"));
        // The match day screen receives the linked match 5001; its list must become visible before
        // the next link is tried.
        var day = Ui.open(Ui.started(d, TournamentMatchesActivity.class), TournamentMatchesActivity.class);
        assertEquals(5001, day.match.getId());
        Ui.await(() -> day.listView.getVisibility() == View.VISIBLE);
        assertTrue(links.shouldOverrideUrlLoading(web, url + "?t401"));
        assertEquals(401, ((ClubTeam) Ui.started(d, ClubTeamActivity.class).getSerializableExtra("clubTeam")).getId());
        assertFalse(links.shouldOverrideUrlLoading(web, url));
        // Nothing else was started, so each link above started only the activity its own assertion
        // consumed.
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void drawLinkLeadsToTheLeagueDrawOverviewWithStandingsAndMemberButtons() throws Exception
    {
        // A logged-in profile is installed before the messages screen is built.
        ApplicationController.getInstance().setProfile(LoginProfile.fromNode(new XmlParser().parse(
                "<Profile><IsLoggedIn>true</IsLoggedIn><ProfileCode>P-9001</ProfileCode></Profile>").getDocumentElement()));
        var messages = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        WebView web = (WebView) messages.findViewById(R.id.slidingLayerWebview);
        var links = shadowOf(web).getWebViewClient();
        // An id=1003&draw=221 link in the messages web view is intercepted and starts the draw
        // screen, which then forwards to the overview.
        assertTrue(links.shouldOverrideUrlLoading(web, messages.getString(R.string.drawURL) + "?id=1003&draw=221"));
        var o = forwarded(Ui.open(Ui.started(messages, TournamentDrawActivity_NEW.class), TournamentDrawActivity_NEW.class));

        assertEquals("Senior Competition - Division 1", text(o, R.id.txtHeader));
        ListView standings = (ListView) o.findViewById(R.id.standingsListView);
        assertEquals(STANDINGS, rows(standings));
        assertEquals(View.GONE, o.findViewById(R.id.loadingSpinner).getVisibility());
        // Clicking the first standings row opens club team 401.
        standings.performItemClick(standings.getAdapter().getView(0, null, standings), 0, 0);
        assertEquals(401, ((ClubTeam) Ui.started(o, ClubTeamActivity.class).getSerializableExtra("clubTeam")).getId());

        // A separate Draw with the same id and tournament reads the stored state, so its favourite
        // and update flags can be compared with what the buttons show.
        Draw stored = new Draw();
        stored.setId(221);
        stored.setTournament(o.tournament);
        // The flags are read before buttons() runs.
        boolean favourite = o.drawFavouriteButton.isChecked(), updates = o.updatesButton.isChecked();
        assertTrue(stored.getMatches(true) != null && stored.isFavourite() == favourite && stored.hasUpdates() == updates);
        assertEquals("Matches>DrawMatches,Draw>DrawDraw,Standings>DrawStandings|Statistics>DrawStatistics,Players>DrawPlayerStats,Favourite>-"
                + "|Updates>-", buttons(o, R.id.layout, R.id.layout2, R.id.layout3));
        // buttons() clicks every button, Favourite and Updates included, so the stored flags must
        // come to differ from those read above; clicking both again must restore them.
        Ui.await(() -> stored.getMatches(true) != null && stored.isFavourite() != favourite && stored.hasUpdates() != updates);
        o.drawFavouriteButton.performClick();
        o.updatesButton.performClick();
        Ui.await(() -> stored.getMatches(true) != null && stored.isFavourite() == favourite && stored.hasUpdates() == updates);
        // The draw page of the league's draw 221 must load with code NATLEAGUE26 and its token.
        page((WebView) screen(o, TournamentDrawDrawActivity.class).findViewById(R.id.webView), "NATLEAGUE26", 221);
        // Opened with a tournament but no draw extra, the overview shows its no-results view.
        assertEquals(View.VISIBLE, open(TournamentDrawOverviewActivity.class, o.tournament).findViewById(R.id.noresults).getVisibility());
    }

    @Test
    public void drawMatchesStandingsStatisticsAndPlayerStatistics() throws Exception
    {
        // The league's row 0 is forwarded to its overview, which supplies the tournament and draw
        // to each sub-screen below.
        var o = forwarded(draw("NATLEAGUE26", 0));
        var matches = screen(o, TournamentDrawMatchesActivity.class);
        ListView list = list(matches, R.id.matchesListView);
        // Round headers carry the # prefix, and the latest round is marked in its header text.
        assertEquals("#Round 1,BC Amstel 1 - Smash Rotterdam 1,Antwerp Shuttle Club 1 - Gent Racket Club 1,#Round 2 (latest results),"
                + "BC Amstel 1 - Antwerp Shuttle Club 1,Smash Rotterdam 1 - Gent Racket Club 1", rows(list));
        // Position 1 is the first match under the Round 1 header; it opens TeamMatchActivity.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Ui.started(matches, TeamMatchActivity.class);

        assertEquals(STANDINGS, rows(list(screen(o, TournamentDrawStandingsActivity.class), R.id.standingsListView)));

        var statistics = screen(o, TournamentDrawStatisticsActivity.class);
        list = list(statistics, R.id.statisticsListView);
        assertEquals(3, statistics.eventSpinner.getCount());
        StringBuilder values = new StringBuilder();
        // Spinner positions 0 and 2 are selected in turn, and the values of both lists are
        // concatenated in order, each followed by a space.
        for (int pick : new int[] {0, 2})
        {
            statistics.eventSpinner.setSelection(pick);
            // Idling lets the selection refill the list before its rows are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getCount(); i++)
                values.append(((InfoRow) list.getAdapter().getItem(i)).getValue()).append(' ');
        }
        assertEquals("4 3 9 22 851 4 2 1 3 8 309 2 ", values.toString());

        var players = screen(o, TournamentDrawPlayerStatsActivity.class);
        list = list(players, R.id.statisticsListView);
        // Twelve player rows are expected, beginning with the two named players.
        assertEquals(12, list.getCount());
        assertTrue(rows(list).startsWith("Sanne van der Berg,Daan de Vries,"));
        // A player statistics row opens TeamMatchActivity.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Ui.started(players, TeamMatchActivity.class);
    }

    @Test
    public void submatchPlayersPageThroughTheTeamMatchAndOpenAPlayer() throws Exception
    {
        // The first league match of the day holds submatches; entry 1 is linked to its parent
        // match before it goes into the subMatch extra.
        var day = day("NATLEAGUE26", "2026-12-12");
        Match match = (Match) day.adapter.getItem(0);
        MatchHolder sub = match.getSubMatches().get(1);
        sub.setMatch(match);
        var a = Ui.open(new Intent(day, TournamentSubmatchPlayersActivity.class).putExtra("tournament", day.tournament).putExtra("subMatch", sub),
                TournamentSubmatchPlayersActivity.class);
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
        // The pager shows three submatches and starts on the passed one, index 1, titled WS.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("WS", pager.getAdapter().getPageTitle(1));
        // instantiateItem returns the page's fragment, and that fragment's root view is the player
        // list.
        ListView list = (ListView) ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        assertEquals("#BC Amstel 1,Sanne van der Berg,#Smash Rotterdam 1,Eva Bakker", rows(list));
        shadowOf(list).performItemClick(2);
        assertEquals("Sanne van der Berg", ((Player) Ui.started(a, TournamentPlayerActivity.class).getSerializableExtra("player")).getName());
    }
}
