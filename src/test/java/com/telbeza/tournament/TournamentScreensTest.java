/*
 * Drives the tournament overview and its sub-screens against the stub server, and supplies the
 * shared helpers that DrawsTest imports. Tournaments are either downloaded with a ServiceRequest
 * or built from XML fragments, then opened in a screen through a tournament extra. Tests follow
 * button clicks or list picks to the next started screen. rows and buttons turn a list or a button
 * layout into one joined string, so most assertions compare a single string per screen.
 */
package com.telbeza.tournament;

import static com.telbeza.Screens.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.telbeza.Screens;
import com.telbeza.StubServer;
import com.telbeza.Ui;
import com.telbeza.club.ClubTeamsActivity;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlParser;
import com.telbeza.common.XmlUtils;
import com.telbeza.location.TournamentLocationOverviewActivity;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionHeader;
import com.telbeza.sportapp.TournamentDataSource;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tournament.structure.TournamentEvent;
import com.wunderlist.slidinglayer.SlidingLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Tournament screens (issue 4) through the app's classes against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TournamentScreensTest
{
    /**
     * The overview's three button rows, in the order buttons() reads them.
     */
    static final int[] ROWS = {R.id.tournament_rootview_layout, R.id.tournament_rootview_layout2, R.id.tournament_rootview_layout3};

    @Before
    public void server() throws Exception
    {
        StubServer.use();
    }

    /**
     * Runs DOWNLOADTOURNAMENT for the code; any result other than 0 fails the test before parsing,
     * and the result's Tournament child becomes the returned tournament.
     */
    static Tournament load(String code)
    {
        ServiceRequest r = new ServiceRequest("DOWNLOADTOURNAMENT");
        r.addParameter("TournamentCode", code);
        assertEquals(0, r.execute());
        return Tournament.fromNode(XmlUtils.getChildNode(r.getResultNode(), "Tournament"));
    }

    /**
     * Wraps bare child elements such as "<Code>NOPE</Code>" in a Tournament element and builds the
     * tournament from them.
     */
    static Tournament parse(String fields)
    {
        return Tournament.fromNode(new XmlParser().parse("<Tournament>" + fields + "</Tournament>").getDocumentElement());
    }

    /**
     * Starts the screen from the application context, with the tournament as its only extra.
     */
    static <T extends Activity> T open(Class<T> screen, Tournament t)
    {
        return Ui.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("tournament", t), screen);
    }

    static TournamentOverviewActivity overview(String code)
    {
        return open(TournamentOverviewActivity.class, load(code));
    }

    static String text(Activity a, int id)
    {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search for the first VisualFontIconButton with the given title; the loop stops
     * once a child subtree finds a match, and null comes back if none does.
     */
    static View button(View v, String title)
    {
        View found = v instanceof VisualFontIconButton && title.equals(((VisualFontIconButton) v).getTitle()) ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            found = button(((ViewGroup) v).getChildAt(i), title);
        return found;
    }

    /**
     * Clicks the titled button and opens the screen it started; with no such button, button
     * returns null and performClick throws NullPointerException.
     */
    static <T extends Activity> T go(Activity from, String title, Class<T> screen)
    {
        button(from.getWindow().getDecorView(), title).performClick();
        return Ui.open(Ui.started(from, screen), screen);
    }

    /**
     * Works like go, but clicks a list row by position.
     */
    static <T extends Activity> T pick(Activity from, ListView list, int row, Class<T> screen)
    {
        shadowOf(list).performItemClick(row);
        return Ui.open(Ui.started(from, screen), screen);
    }

    /**
     * Joins row titles with commas and prefixes SectionHeader items with #; for example a header B
     * followed by a player row gives "#B,Eva Bakker".
     */
    static String rows(ListView list)
    {
        ArrayList<String> out = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
        {
            // Null items are skipped, so positions in the joined string need not match list
            // positions.
            if (adapter.getItem(i) == null)
                continue;
            View row = adapter.getView(i, null, list);
            TextView title = null;
            // The first non-null match among entryTitle, text1 and txtName is kept, so a later id
            // never replaces an earlier one.
            for (int id : new int[] {R.id.entryTitle, android.R.id.text1, R.id.txtName})
                title = title != null ? title : (TextView) row.findViewById(id);
            out.add((adapter.getItem(i) instanceof SectionHeader ? "#" : "") + title.getText());
        }
        return String.join(",", out);
    }

    /**
     * Clicks every button in each given row and records its title, adding ">Screen" when the
     * started activity's stripped name differs from it; for example, Seedings starting
     * TournamentSeedingsChoiceActivity gives "Seedings>SeedingsChoice", while Matches starting
     * TournamentMatchesActivity gives just "Matches". A button that starts nothing gives "-".
     * Titles are joined with commas and rows with "|".
     */
    static String buttons(Activity a, int... rows)
    {
        ArrayList<String> out = new ArrayList<String>();
        for (int id : rows)
        {
            ViewGroup row = (ViewGroup) a.findViewById(id);
            ArrayList<String> titles = new ArrayList<String>();
            for (int i = 0; i < row.getChildCount(); i++)
            {
                // The click has side effects: toggle buttons such as Favourite change state, and
                // callers must allow for that.
                row.getChildAt(i).performClick();
                // getNextStartedActivity removes the intent from the queue, so each button is
                // paired only with what its own click started.
                Intent next = shadowOf(a).getNextStartedActivity();
                String title = ((VisualFontIconButton) row.getChildAt(i)).getTitle(), screen = next == null || next.getComponent() == null ? "-"
                        : next.getComponent().getShortClassName().replaceAll(".*\\.(Tournament)?|Activity$", "");
                titles.add(title.equals(screen) ? title : title + ">" + screen);
            }
            out.add(String.join(",", titles));
        }
        return String.join("|", out);
    }

    /**
     * Reads the last-visited tournament codes in the order getLastVisited returns them, opening
     * the data source before the read and closing it after.
     */
    static ArrayList<String> visited(Activity a)
    {
        TournamentDataSource source = new TournamentDataSource(a);
        source.open();
        ArrayList<String> out = new ArrayList<String>();
        for (Tournament t : Tournament.fromCursor(source.getLastVisited()))
            out.add(t.getCode());
        source.close();
        return out;
    }

    @Test
    public void openedTournamentIsLoadedShownAndRecordedAsVisited() throws Exception
    {
        var home = Screens.home();
        // The home screen passes a tournament holding only its code, so the overview must load the
        // rest; the await checks both the loaded flag and the hidden spinner.
        home.openTournament(parse("<Code>WINTEROPEN26</Code>"));
        var a = Ui.open(Ui.started(home, TournamentOverviewActivity.class), TournamentOverviewActivity.class);
        Ui.await(() -> a.tournament.isLoaded() && a.findViewById(R.id.tournamentRootSpinner).getVisibility() == View.GONE);
        assertEquals("Amsterdam Winter Open 2026", a.getSupportActionBar().getTitle());
        assertEquals("Amsterdam Winter Open 2026|BC Amstel, |Amsterdam (Netherlands)", text(a, R.id.TournamentBarTitle) + "|"
                + text(a, R.id.TournamentBarClub) + "|" + text(a, R.id.TournamentBarCity));
        // The club line must carry a left compound drawable, which is index 0 of
        // getCompoundDrawables.
        assertTrue(((TextView) a.findViewById(R.id.TournamentBarClub)).getCompoundDrawables()[0] != null);
        assertTrue(text(a, R.id.TournamentBarDate).contains(" to "));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnOnlineEntry).getVisibility());
        assertTrue(((SlidingLayer) a.findViewById(R.id.tournamentSliderSlider)).isOpened());
        assertEquals("WINTEROPEN26", visited(a).get(0));
        // Clicking Favourite must mark the tournament and check the button immediately.
        button(a.getWindow().getDecorView(), "Favourite").performClick();
        assertTrue(a.tournament.isFavourite() && a.favouriteButton.isChecked());
    }

    @Test
    public void buttonSetsFollowTheTournamentTypeAndOpenTheirScreens() throws Exception
    {
        // Each tournament kind gives its own three rows. A type-7 league with regulations has no
        // Matches, Teams or Players, so its third row is empty and the string ends in "|".
        assertEquals("Matches,Seedings>SeedingsChoice,Events>EntryEvents,Live score>Livescore|Draws,Players,Contact|Winners,Favourite>-,"
                + "Regulations>-", buttons(overview("WINTEROPEN26"), ROWS));
        assertEquals("Matches,Clubs,Divisions>Events|Teams,Players,Contact|Search,Favourite>-,Regulations>-", buttons(overview("NATLEAGUE26"), ROWS));
        assertEquals("Matches,Clubs,Divisions>Events,Regulations>-|Teams,Players,Contact|Locations,Search,Favourite>-", buttons(overview("CLUBLEAGUE26"), ROWS));
        Tournament seven = parse("<Code>T7</Code><Name>Cup</Name><Type>7</Type><IsLeague>true</IsLeague><Regulations>r</Regulations>");
        assertEquals("Clubs,Divisions>Events,Contact|Search,Favourite>-,Regulations>-|",
                buttons(open(TournamentOverviewActivity.class, seven), ROWS));
    }

    @Test
    public void typeFilterAndUnknownCodeKeepATournamentOut() throws Exception
    {
        // With the type filter set to 1, the single tournament is refused: the screen finishes
        // with the invalid-type toast. The league passes and is the only tournament recorded as
        // visited.
        Screens.config(R.integer.configTournamentTypeFilter, 1);
        var refused = open(TournamentOverviewActivity.class, parse("<Code>WINTEROPEN26</Code>"));
        Ui.await(refused::isFinishing);
        assertTrue(ShadowToast.showedToast(refused.getString(R.string.invalidTournamentType)));
        var league = open(TournamentOverviewActivity.class, parse("<Code>NATLEAGUE26</Code>"));
        Ui.await(() -> league.tournament.isLoaded());
        assertFalse(league.isFinishing());
        assertEquals(Arrays.asList("NATLEAGUE26"), visited(league));

        // For an unknown code, the second button row receives a text view with the invalid-code
        // message as its first child.
        var row = (ViewGroup) open(TournamentOverviewActivity.class, parse("<Code>NOPE</Code>")).findViewById(R.id.tournament_rootview_layout2);
        Ui.await(() -> row.getChildCount() > 0);
        assertEquals(league.getString(R.string.invalidTournamentCode), ((TextView) row.getChildAt(0)).getText().toString());
    }

    @Test
    public void singleTournamentHomeButtonsOpenTheirScreens() throws Exception
    {
        // TournamentSingleActivity reads its tournament from ApplicationController's selected
        // tournament rather than from an intent. Only two rows are checked, and with nothing
        // selected the no-tournament layout shows.
        ApplicationController.getInstance().setSelectedTournament(load("WINTEROPEN26"));
        assertEquals("Matches,Seedings>SeedingsChoice,Events>EntryEvents,Winners,Live score>Livescore|Draws,Players,Contact,Regulations>-",
                buttons(Robolectric.buildActivity(TournamentSingleActivity.class).setup().get(), R.id.layout, R.id.layout2));
        ApplicationController.getInstance().setSelectedTournament(load("NATLEAGUE26"));
        assertEquals("Matches,Clubs,Divisions>Events,Search|Teams,Contact,Locations,Regulations>-",
                buttons(Robolectric.buildActivity(TournamentSingleActivity.class).setup().get(), R.id.layout, R.id.layout2));
        ApplicationController.getInstance().setSelectedTournament(null);
        assertEquals(View.VISIBLE, Robolectric.buildActivity(TournamentSingleActivity.class).setup().get()
                .findViewById(R.id.noTournamentLayout).getVisibility());
    }

    @Test
    public void eventsListTheirEntriesAndLeagueEventsTheirDraws() throws Exception
    {
        var events = go(overview("WINTEROPEN26"), "Events", TournamentEntryEventsActivity.class);
        ListView list = list(events, R.id.ListView);
        // Row 0 is Men's Singles, and its entries are expected in surname order; the first row
        // opens that player.
        assertEquals("Men's Singles,Women's Singles,Mixed Doubles", rows(list));
        var entries = pick(events, list, 0, TournamentEntryEventActivity.class);
        list = list(entries, R.id.ListView);
        assertEquals("Lars Jansen,Hugo Martin,Jonas Müller,Mads Nielsen,Lucas Peeters,Bram Visser,Daan de Vries,Victor Wouters", rows(list));
        assertEquals("Lars Jansen", pick(entries, list, 0, TournamentPlayerActivity.class).player.getName());

        // In a league the Divisions button opens the events screen, and its first row starts the
        // draws screen for event 121.
        var divisions = go(overview("NATLEAGUE26"), "Divisions", TournamentEventsActivity.class);
        shadowOf((ListView) divisions.findViewById(R.id.ListView)).performItemClick(0);
        assertEquals(121, ((TournamentEvent) Ui.started(divisions, TournamentDrawsActivity.class).getSerializableExtra("event")).getId());
    }

    @Test
    public void teamsOfTheEventLeadToTheClubTeam() throws Exception
    {
        var teams = go(overview("NATLEAGUE26"), "Teams", TournamentTeamsActivity.class);
        // The league's spinner holds a single event, and its teams are expected in alphabetical
        // order.
        assertEquals(1, ((Spinner) teams.findViewById(R.id.EventSpinner)).getAdapter().getCount());
        ListView list = list(teams, R.id.teamListView);
        assertEquals("Antwerp Shuttle Club 1,Antwerp Shuttle Club 2,BC Amstel 1,BC Amstel 2,Gent Racket Club 1,Smash Rotterdam 1", rows(list));
        var team = pick(teams, list, 0, ClubTeamActivity.class);
        list = list(team, R.id.clubTeamListView);
        Ui.await(() -> "Antwerp Shuttle Club 1".equals(team.getSupportActionBar().getTitle()));
        // The club team screen must show a Players section and a Matches section with exactly two
        // match rows, whose titles the pattern leaves open.
        assertTrue(rows(list).matches("#Players,Marie Janssens,Lucas Peeters,Victor Wouters,#Matches,[^#,]+,[^#,]+"));
    }

    @Test
    public void clubsLeadToTheClubInTheTournament() throws Exception
    {
        var clubs = go(overview("CLUBLEAGUE26"), "Clubs", TournamentClubsActivity.class);
        ListView list = list(clubs, R.id.ListView);
        assertEquals("Fjerbold København,Leeds Racquets,SV Köln-Süd", rows(list));
        var club = pick(clubs, list, 1, TournamentClubActivity.class);
        assertEquals("Leeds Racquets", text(club, R.id.tournamentClubName));
        // The Teams button title comes from a string resource, and the club teams screen must
        // receive the same club.
        assertEquals("Leeds Racquets", go(club, club.getString(R.string.teams), ClubTeamsActivity.class).club.getName());
    }

    @Test
    public void playersUnderLetterHeadersLeadToThePlayerAndHisMatchPlayers() throws Exception
    {
        var players = go(overview("WINTEROPEN26"), "Players", TournamentPlayersActivity.class);
        ListView list = list(players, R.id.ListView);
        // Players sit under # headers by surname initial, for example Sanne van der Berg under B
        // and Daan de Vries under V.
        assertEquals("#B,Eva Bakker,Sanne van der Berg,#J,Lars Jansen,Marie Janssens,#M,Hugo Martin,Jonas Müller,#N,Mads Nielsen,#P,"
                + "Lucas Peeters,#S,Lena Schmidt,#V,Bram Visser,Daan de Vries,#W,Victor Wouters", rows(list));
        // Row 1 is Eva Bakker, the first player after the #B header.
        var player = pick(players, list, 1, TournamentPlayerActivity.class);
        assertEquals("Eva Bakker", player.getSupportActionBar().getTitle());
        ListView matches = list(player, R.id.matchesListView);
        Match match = (Match) matches.getAdapter().getItem(0);
        var m = pick(player, matches, 0, TournamentMatchPlayersActivity.class);
        matches = (ListView) m.findViewById(R.id.matchPlayersListView);
        // The pattern fixes one header and two player rows, so position 2 is the second player.
        assertTrue(rows(matches).matches("#Players,[^#,]+,[^#,]+"));
        pick(m, matches, 2, TournamentPlayerActivity.class);
        m.findViewById(R.id.btnGo2Day).performClick();
        // The go-to-day button must pass the match's own date as startDate.
        assertEquals(match.getDate(), Ui.started(m, TournamentMatchesActivity.class).getSerializableExtra("startDate"));
        assertEquals("WS Main Draw", ((VisualFontIconButton) m.findViewById(R.id.btnGo2Draw)).getTitle());
        m.findViewById(R.id.btnGo2Draw).performClick();
        Ui.started(m, TournamentDrawActivity_NEW.class);

        // PlayerListUpdater receives headers with and without players; only B, which is followed
        // by a player, remains, so empty headers A and C are dropped.
        players.players = new ArrayList(Arrays.asList(new SectionHeader("A"), new SectionHeader("B"), list.getAdapter().getItem(1), new SectionHeader("C")));
        new PlayerListUpdater(players).run();
        assertEquals("#B,Eva Bakker", rows(list));
    }

    @Test
    public void seedingsOfAnEventAndTheWinners() throws Exception
    {
        var a = overview("WINTEROPEN26");
        var choice = go(a, "Seedings", TournamentSeedingsChoiceActivity.class);
        ListView list = list(choice, R.id.ListView);
        assertEquals("Men's Singles,Women's Singles", rows(list));
        var seeding = pick(choice, list, 0, TournamentSeedingActivity.class);
        assertEquals("Seedings: Men's Singles", seeding.getSupportActionBar().getTitle());
        // Each seed number is a header followed by its player.
        assertEquals("#1,Daan de Vries,#2,Lucas Peeters", rows(list(seeding, R.id.seedingsListView)));
        // Winners are grouped under their event's header.
        assertEquals("#Women's Singles,Sanne van der Berg,Marie Janssens", rows(list(go(a, "Winners", TournamentWinnersActivity.class), R.id.ListView)));
    }

    @Test
    public void locationsLeadToTheirMatchesAndContactWithMap() throws Exception
    {
        var locations = go(overview("CLUBLEAGUE26"), "Locations", TournamentLocationsActivity.class);
        // Location row 1 is the Köln hall, which has one match.
        var location = pick(locations, list(locations, R.id.ListView), 1, TournamentLocationOverviewActivity.class);
        assertEquals("Sporthalle Köln-Süd", location.getSupportActionBar().getTitle());
        assertEquals(1, list(location, R.id.locationMatchesListView).getCount());
        var contact = go(location, location.getString(R.string.contact), TournamentContactActivity.class);
        assertEquals("Sporthalle Köln-Süd|50969 Köln|+49 221 555 0600", text(contact, R.id.cont_club_title) + "|"
                + text(contact, R.id.cont_club_postalcity) + "|" + text(contact, R.id.cont_club_phone));
        contact.findViewById(R.id.txtIconShare).performClick();
        // Share starts a chooser whose wrapped intent holds name, street, postal city and phone,
        // one per line.
        Intent share = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sporthalle Köln-Süd\nVorgebirgstraße 80\n50969 Köln\n+49 221 555 0600", share.getStringExtra(Intent.EXTRA_TEXT));
        contact.findViewById(R.id.btnMail).performClick();
        // The mail button also goes through a chooser, wrapping a plain-text intent.
        assertEquals("text/plain", ((Intent) shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // A one-element array lets the map callback store the map, because a lambda can only
        // capture effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) contact.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        Ui.await(() -> map[0] != null);
        assertEquals("Sporthalle Köln-Süd", map[0].getMarkers().get(0).getTitle());

        // A tournament with only a code and a name has no contact data, so the contact screen
        // shows its no-results view.
        var none = go(open(TournamentOverviewActivity.class, parse("<Code>X1</Code><Name>X</Name>")), "Contact", TournamentContactActivity.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.noresults).getVisibility());
    }

    @Test
    public void locationMatchesShowTheirDateAndTime() throws Exception
    {
        var locations = go(overview("CLUBLEAGUE26"), "Locations", TournamentLocationsActivity.class);
        ListView matches = list(pick(locations, list(locations, R.id.ListView), 1, TournamentLocationOverviewActivity.class), R.id.locationMatchesListView);
        // The location's single match shows its date and time in the detail line of its row.
        assertEquals("Dec 18, 2026 7:00 PM", ((TextView) matches.getAdapter().getView(0, null, matches).findViewById(R.id.entryDetail)).getText().toString());
    }

    @Test
    public void searchShowsClubTeamAndPlayerGroupsWithEmptyRows() throws Exception
    {
        var search = go(overview("NATLEAGUE26"), "Search", TournamentSearchActivity.class);
        TextView query = (TextView) search.findViewById(R.id.searchText);
        // Searching Amstel with the button finds one club, two teams and no players, so the
        // Players group shows an empty-result row instead of disappearing.
        query.setText("Amstel");
        search.findViewById(R.id.btnSearch).performClick();
        ListView list = list(search, R.id.searchListView);
        assertEquals("#Clubs,BC Amstel,#Teams,BC Amstel 1,BC Amstel 2,#Players,No Players found", rows(list));
        // Positions count headers: 1 is the club under #Clubs, and 3 is the first team after
        // #Teams.
        assertEquals("BC Amstel", pick(search, list, 1, TournamentClubActivity.class).club.getName());
        assertEquals("BC Amstel 1", pick(search, list, 3, ClubTeamActivity.class).clubTeam.getName());

        query.setText("Janssens");
        // The keyboard search action runs the same search, and the new rows are awaited; position
        // 5 is then Marie Janssens under #Players.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.await(() -> rows(list).equals("#Clubs,No Clubs found,#Teams,No Teams found,#Players,Marie Janssens"));
        assertEquals("Marie Janssens", pick(search, list, 5, TournamentPlayerActivity.class).player.getName());
    }
}
