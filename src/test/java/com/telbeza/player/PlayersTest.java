/*
 * Tests player search, opening a player, the player profile with the screens its buttons lead to,
 * rankings and head-to-head against the stub server. player and tournament build model objects
 * from small XML fragments through the same fromNode parsing the app uses. profile opens
 * PlayerProfileActivity for a member id and waits for its spinner to go. titles, button and click
 * find the profile's action buttons by title across the three button rows. Screens and Ui open
 * activities and read the intents they start.
 */
package com.telbeza.player;

import static com.telbeza.Screens.list;
import static com.telbeza.Screens.pick;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.Screens;
import com.telbeza.StubServer;
import com.telbeza.Ui;
import com.telbeza.common.XmlParser;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.nbb.R;
import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankingGraph;
import com.telbeza.ranking.RankingPlayersActivity;
import com.telbeza.ranking.RankingsActivity;
import com.telbeza.search.SearchPlayerActivity;
import com.telbeza.sportapp.FavouriteButton;
import com.telbeza.sportapp.SectionHeader;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentMatchPlayersActivity;
import com.telbeza.tournament.TournamentOverviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 11: the player search, openPlayer, the profile and its screens, rankings, head-to-head. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest
{
    @Before
    public void server() throws Exception
    {
        StubServer.use();
    }

    static Player player(String xml)
    {
        // The fragment is wrapped in a Player root element so fromNode sees a whole player node;
        // for example "<MemberID>NL10001</MemberID>" gives a player with only a member id.
        return Player.fromNode(new XmlParser().parse("<Player>" + xml + "</Player>").getDocumentElement());
    }

    static Tournament tournament(String code, int profileMode)
    {
        // Only the code and PlayerProfileMode are set; openPlayer is tested with mode 1 and mode 0
        // to show how the mode decides what opens.
        return Tournament.fromNode(new XmlParser().parse("<Tournament><Code>" + code + "</Code><PlayerProfileMode>" + profileMode
                + "</PlayerProfileMode></Tournament>").getDocumentElement());
    }

    static PlayerProfileActivity profile(String memberId) throws Exception
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerProfileActivity.class);
        final PlayerProfileActivity profile = Ui.open(intent.putExtra("player", player("<MemberID>" + memberId + "</MemberID>")), PlayerProfileActivity.class);
        // The profile loads its data asynchronously, and the hidden spinner marks the buttons and
        // data as ready to read.
        Ui.await(() -> profile.findViewById(R.id.loadingSpinner).getVisibility() != View.VISIBLE);
        return profile;
    }

    static List<String> titles(Activity activity, int row)
    {
        List<String> titles = new ArrayList<String>();
        LinearLayout layout = (LinearLayout) activity.findViewById(row);
        for (int i = 0; i < layout.getChildCount(); i++)
        {
            // Every child of a button row is cast to VisualFontIconButton, so a row holding any
            // other view type makes this throw.
            titles.add(((VisualFontIconButton) layout.getChildAt(i)).getTitle());
        }
        return titles;
    }

    static View button(Activity activity, String title)
    {
        // The three rows are searched in order and the first row holding the title wins; a title
        // found in none of them fails the test with the title as the message.
        for (int row : new int[] {R.id.layout, R.id.layout2, R.id.layout3})
        {
            int i = titles(activity, row).indexOf(title);
            if (i >= 0)
            {
                return ((LinearLayout) activity.findViewById(row)).getChildAt(i);
            }
        }
        throw new AssertionError(title);
    }

    static <T extends Activity> T click(Activity from, String title, Class<T> screen)
    {
        return Screens.click(from, button(from, title), screen);
    }

    @Test
    public void playerSearchFindsByNameOpensThePlayerAndAnswersAnEmptyQueryWithNoResults() throws Exception
    {
        // Drawer id 602 is the entry expected to open SearchPlayerActivity.
        SearchPlayerActivity search = Screens.drawer(602, SearchPlayerActivity.class);
        EditText query = (EditText) search.findViewById(R.id.txtSearchQuery);
        query.setText("de");
        search.findViewById(R.id.btnSearch).performClick();
        ListView results = list(search, R.id.playerListView);
        assertEquals(Arrays.asList("Sanne van der Berg", "Daan de Vries"),
                Arrays.asList(((Player) results.getAdapter().getItem(0)).getName(), ((Player) results.getAdapter().getItem(1)).getName()));
        // Row 1 is Daan de Vries, and the intent pick returns must carry him as the player extra
        // with member id NL10001.
        assertEquals("NL10001", ((Player) pick(search, results, 1, PlayerProfileActivity.class).getSerializableExtra("player")).getMemberId());

        // A query of only spaces must behave as an empty one: no results, the list hidden, a toast
        // and the noresults view shown.
        query.setText("  ");
        search.findViewById(R.id.btnSearch).performClick();
        Ui.await(() -> results.getVisibility() == View.GONE);
        // The toast is posted to the main looper, so it is idled before showedToast is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, results.getAdapter().getCount());
        assertTrue(ShadowToast.showedToast(search.getString(R.string.nosearchresults)));
        assertEquals(View.VISIBLE, search.findViewById(R.id.noresults).getVisibility());
    }

    @Test
    public void openPlayerShowsTheProfileTheTournamentsOrNoInfo() throws Exception
    {
        parentActivity home = Screens.home();
        Player member = player("<MemberID>NL10001</MemberID>");
        Player nobody = player("<Name>Guest</Name>");
        String noInfo = home.getString(R.string.noinfoatthismoment);
        home.openPlayer(member);
        Ui.started(home, PlayerProfileActivity.class);
        // A player without a member id still opens a profile when the tournament's profile mode is
        // 1, but with mode 0 nothing starts and the no-info toast is shown.
        home.openPlayer(nobody, tournament("WINTEROPEN26", 1), null);
        Ui.started(home, PlayerProfileActivity.class);
        home.openPlayer(nobody, tournament("CITYCUP26", 0), null);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast(noInfo));

        // With the player profile switched off, a member goes to the tournaments list instead; the
        // toast record is reset first so the check below proves a new toast.
        Screens.config(R.bool.configPlayerProfileEnabled, false);
        ShadowToast.reset();
        home.openPlayer(member);
        Ui.started(home, PlayerProfileTournamentsActivity.class);
        // A player carrying only a ProfileID reaches no screen when profiles are off and gets the
        // no-info toast.
        home.openPlayer(player("<ProfileID>P-9001</ProfileID>"));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast(noInfo));
    }

    @Test
    public void profileShowsTheButtonsThePlayersDataAndTheConfigAllow() throws Exception
    {
        PlayerProfileActivity full = profile("NL10001");
        // Loading the profile fills in the ProfileID the member id maps to on the server.
        assertEquals("P-9001", full.player.getProfileId());
        assertEquals(Arrays.asList("Biography", "Rankings", "Matches"), titles(full, R.id.layout2));
        assertEquals(Arrays.asList("Head to head", "Tournaments", "Favourite"), titles(full, R.id.layout3));

        // DK60001 only gets a Tournaments button, which lands in the first row with the second row
        // left empty.
        PlayerProfileActivity globalOnly = profile("DK60001");
        assertEquals(Arrays.asList("Tournaments"), titles(globalOnly, R.id.layout));
        assertTrue(titles(globalOnly, R.id.layout2).isEmpty());

        // An unknown member shows noresults and no buttons at all.
        PlayerProfileActivity unknown = profile("FR40001");
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.noresults).getVisibility());
        assertTrue(titles(unknown, R.id.layout).isEmpty() && titles(unknown, R.id.layout2).isEmpty());

        // With biography and head-to-head switched off, the four remaining buttons fill the rows
        // again in order: three in layout2 and Favourite in layout3.
        Screens.config(R.bool.configBiographyEnabled, false);
        Screens.config(R.bool.configHead2HeadEnabled, false);
        PlayerProfileActivity reduced = profile("NL10001");
        assertEquals(Arrays.asList("Rankings", "Matches", "Tournaments"), titles(reduced, R.id.layout2));
        assertEquals(Arrays.asList("Favourite"), titles(reduced, R.id.layout3));
    }

    @Test
    public void profileButtonsShowTheBiographyTournamentsMatchesAndFavourite() throws Exception
    {
        PlayerProfileActivity profile = profile("NL10001");
        button(profile, "Biography").performClick();
        // The biography dialog is shown through the main looper, so it is idled before the latest
        // dialog is read.
        ShadowLooper.idleMainLooper();
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Daan started playing at BC Amstel"));

        PlayerProfileTournamentsActivity tournaments = click(profile, "Tournaments", PlayerProfileTournamentsActivity.class);
        ListView tournamentList = list(tournaments, R.id.tournamentListView);
        assertEquals(2, tournamentList.getAdapter().getCount());
        pick(tournaments, tournamentList, 0, TournamentOverviewActivity.class);

        PlayerProfileMatchesActivity matches = click(profile, "Matches", PlayerProfileMatchesActivity.class);
        ListView matchList = list(matches, R.id.matchListView);
        assertTrue(matchList.getAdapter().getCount() >= 5);
        pick(matches, matchList, 0, TeamMatchActivity.class);

        // Each click flips the favourite state on both the player model and the button, so two
        // clicks return to unchecked.
        FavouriteButton favourite = (FavouriteButton) button(profile, "Favourite");
        favourite.performClick();
        assertTrue(profile.player.isFavourite() && favourite.isChecked());
        favourite.performClick();
        assertFalse(profile.player.isFavourite() || favourite.isChecked());
    }

    @Test
    public void rankingsLeadToTheHistoryNewestFirstWithItsGraphOldestFirst() throws Exception
    {
        PlayerProfileActivity profile = profile("NL10001");
        PlayerProfileMultipleRankActivity rankings = click(profile, "Rankings", PlayerProfileMultipleRankActivity.class);
        ListView rankList = (ListView) rankings.findViewById(R.id.rankListView);
        assertEquals(2, rankList.getAdapter().getCount());
        Intent bare = new Intent().putExtra("player", profile.player);
        // An intent holding only the player extra gives an empty rankings list, so the two rows
        // above come from what the profile's Rankings button puts in its intent.
        assertEquals(0, ((ListView) Ui.open(bare, PlayerProfileMultipleRankActivity.class).findViewById(R.id.rankListView)).getAdapter().getCount());
        Intent intent = pick(rankings, rankList, 0, PlayerRankingHistoryActivity.class);
        final PlayerRankingHistoryActivity history = Ui.open(intent, PlayerRankingHistoryActivity.class);
        ListView rows = list(history, R.id.historyListView);
        List<Integer> listed = new ArrayList<Integer>();
        List<Integer> drawn = new ArrayList<Integer>();
        // Each list row is paired with the graph history entry at the same index, so the graph
        // must hold at least as many entries as the list.
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
        {
            listed.add(((Ranking) rows.getAdapter().getItem(i)).getRank());
            drawn.add(((RankingGraph) ((LinearLayout) history.findViewById(R.id.historygraph)).getChildAt(0)).getHistory().get(i).getRank());
        }
        assertEquals(Arrays.asList(1, 2, 3), listed);
        // The list shows ranks 1, 2, 3 while the graph holds 3, 2, 1: the same history in reverse
        // order.
        assertEquals(Arrays.asList(3, 2, 1), drawn);
        pick(history, rows, 0, RankingPlayersActivity.class);

        PlayerProfileActivity single = profile("BE20002");
        button(single, "Rankings").performClick();
        // BE20002 has exactly one ranking, so the Rankings button skips the list screen and starts
        // the history directly with that ranking as its extra.
        Intent direct = Ui.started(single, PlayerRankingHistoryActivity.class);
        assertEquals(1, single.player.getRankings().size());
        assertEquals(single.player.getRankings().get(0).getName(), ((Ranking) direct.getSerializableExtra("ranking")).getName());
    }

    @Test
    public void rankingHistoryRowsAndTheListTheyOpenSayTheirDate() throws Exception
    {
        PlayerProfileActivity profile = profile("BE20002");
        button(profile, "Rankings").performClick();
        PlayerRankingHistoryActivity history = Ui.open(Ui.started(profile, PlayerRankingHistoryActivity.class), PlayerRankingHistoryActivity.class);
        ListView rows = list(history, R.id.historyListView);
        // getView with a null convertView builds a fresh row, whose entryDetail must show the
        // ranking's date in the medium US form.
        assertEquals("Dec 1, 2026", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.entryDetail)).getText().toString());
        RankingPlayersActivity list = Ui.open(pick(history, rows, 0, RankingPlayersActivity.class), RankingPlayersActivity.class);
        // The players list opened from a history row puts that row's date in parentheses after the
        // ranking name in its title.
        assertEquals("National Ranking - Women's Singles (Dec 1, 2026)", String.valueOf(list.getSupportActionBar().getTitle()));
    }

    @Test
    public void rankingsScreenListsTheRankingsByCategoryAndOpensTheirPlayers() throws Exception
    {
        // Drawer id 203 is expected to open RankingsActivity.
        RankingsActivity rankings = Screens.drawer(203, RankingsActivity.class);
        ListView list = list(rankings, R.id.rankingListView);
        assertTrue(list.getAdapter().getItem(0) instanceof SectionHeader);
        // Row 0 is a section header, so row 1 is the first ranking that can be opened.
        RankingPlayersActivity players = Ui.open(pick(rankings, list, 1, RankingPlayersActivity.class), RankingPlayersActivity.class);
        ListView places = list(players, R.id.playerListView);
        assertEquals(5, places.getAdapter().getCount());
        assertEquals("NL10001", ((Player) pick(players, places, 0, PlayerProfileActivity.class).getSerializableExtra("player")).getMemberId());
    }

    @Test
    public void headToHeadFindsTheOpponentAndShowsBothSidesTheScoreAndTheMatches() throws Exception
    {
        final PlayerProfileActivity profile = profile("NL10001");
        button(profile, "Head to head").performClick();
        final AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ask.findViewById(R.id.custom)).getChildAt(0)).setText("Mads");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Searching replaces the question with a new dialog listing matching opponents, and its
        // first entry is then picked.
        Ui.await(() -> ShadowDialog.getLatestDialog() != ask);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Choosing an opponent starts the details screen asynchronously, so the test waits until
        // an intent has been queued.
        Ui.await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        PlayerHead2HeadDetailsActivity details = Ui.open(Ui.started(profile, PlayerHead2HeadDetailsActivity.class), PlayerHead2HeadDetailsActivity.class);
        assertEquals("DK60001", ((Player) details.getIntent().getSerializableExtra("player2")).getMemberId());

        // The details show the head-to-head score, a photo for player2 and no visible
        // player3Photo, then list the single match between the two.
        assertEquals("1-0", ((TextView) details.findViewById(R.id.score)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.player2Photo).getVisibility());
        assertTrue(details.findViewById(R.id.player3Photo).getVisibility() != View.VISIBLE);
        ListView matches = list(details, R.id.matchListView);
        assertEquals(1, matches.getAdapter().getCount());
        pick(details, matches, 0, TournamentMatchPlayersActivity.class);
    }

    @Test
    public void playersMatchesInATournamentAreListedAndOpenTheMatch() throws Exception
    {
        // The player carries both an internal ID and a member id, and the tournament uses profile
        // mode 1, so the screen can ask for this player's matches in that tournament.
        Player player = player("<ID>3001</ID><MemberID>NL10001</MemberID>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerMatchesActivity.class)
                .putExtra("player", player).putExtra("tournament", tournament("WINTEROPEN26", 1));
        PlayerMatchesActivity matches = Ui.open(intent, PlayerMatchesActivity.class);
        ListView list = list(matches, R.id.matchesListView);
        assertTrue(list.getAdapter().getCount() >= 5);
        pick(matches, list, 0, TournamentMatchPlayersActivity.class);
    }
}
