/*
 * Checks the member's own screens against the stub server: upcoming matches and results,
 * tournament entries, and update subscriptions. The screens are reached through the drawer helpers
 * in Member or built directly with Robolectric. Each test first logs in a stub member and then
 * waits until the screen has filled its adapters. matches and tournaments return only once the
 * data is loaded. addFirstToAgenda, rows and unsubscribe share the context menu, list reading and
 * confirmation dialog steps between tests.
 */
package com.telbeza.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.StubServer;
import com.telbeza.Ui;
import com.telbeza.common.DateFormatter;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.SectionHeader;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentOverviewActivity;
import com.telbeza.tournament.structure.Draw;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The member's matches, tournaments and update subscriptions (issue 14). */
@RunWith(RobolectricTestRunner.class)
public class MemberListsTest
{
    @Before
    public void server() throws Exception
    {
        StubServer.use();
    }

    static MyMatchesActivity matches() throws Exception
    {
        final MyMatchesActivity screen = Robolectric.buildActivity(MyMatchesActivity.class).setup().get();
        // Loading is asynchronous, so the screen is returned only once its pager adapter is set;
        // callers can then read pages without racing the load.
        Ui.await(() -> screen.pagerAdapter != null);
        return screen;
    }

    static MyTournamentsActivity tournaments() throws Exception
    {
        final MyTournamentsActivity screen = Robolectric.buildActivity(MyTournamentsActivity.class).setup().get();
        // The tournament screen signals a finished load by assigning tournamentAdapter, so that
        // field is what the wait polls.
        Ui.await(() -> screen.tournamentAdapter != null);
        return screen;
    }

    @Test
    public void myMatchesFromTheDrawerListTheUpcomingOnesAndOpenAMatch() throws Exception
    {
        Member.login("daan", "shuttle1");
        // Drawer id 101 is the entry expected to lead to MyMatchesActivity for this member.
        final MyMatchesActivity screen = Member.fromDrawer(101, MyMatchesActivity.class);
        Ui.await(() -> screen.pagerAdapter != null);
        assertEquals(0, screen.viewPager.getCurrentItem());
        final MyMatchesFragment upcoming = (MyMatchesFragment) screen.pagerAdapter.getItem(0);
        ListView list = upcoming.getListView();
        assertTrue(list.getAdapter().getCount() > 0);
        Match first = (Match) list.getAdapter().getItem(0);
        // Only the first and last rows are compared, so this shows the list is ordered oldest date
        // first at its ends, not row by row.
        assertFalse(first.getDate().after(((Match) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getDate()));
        shadowOf(list).performItemClick(0);
        Intent match = shadowOf(screen).getNextStartedActivity();
        assertEquals(first.getMatchCode(), ((Match) match.getSerializableExtra("match")).getMatchCode());

        // After a pull the spinner must stop and the first row must be the same match, so a reload
        // keeps the order.
        Member.pull(upcoming.getRefreshLayout());
        Ui.await(() -> !upcoming.getRefreshLayout().isRefreshing());
        assertEquals(first.getMatchCode(), ((Match) list.getAdapter().getItem(0)).getMatchCode());
    }

    /** Long-press on the page's first row, add to agenda: the calendar insert it starts. */
    static Intent addFirstToAgenda(MyMatchesActivity screen, final MyMatchesFragment page)
    {
        // The activity reads the long-pressed row from the item's menu info, so this anonymous
        // item supplies an AdapterContextMenuInfo for position 0 of the given page's list (id 0).
        RoboMenuItem item = new RoboMenuItem(R.id.add_to_agenda)
        {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo()
            {
                return new AdapterView.AdapterContextMenuInfo(page.getListView(), 0, 0);
            }
        };
        // With FEATURE_CONTEXT_MENU, Activity.onMenuItemSelected passes the item on to
        // onContextItemSelected, and true means the screen handled add_to_agenda.
        assertTrue(screen.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, item));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void addToAgendaFillsTheCalendarInsertWithTheMatch() throws Exception
    {
        Member.login("daan", "shuttle1");
        MyMatchesActivity screen = matches();
        final MyMatchesFragment upcoming = (MyMatchesFragment) screen.pagerAdapter.getItem(0);
        Match m = (Match) upcoming.getListView().getAdapter().getItem(0);
        Intent agenda = addFirstToAgenda(screen, upcoming);
        assertEquals(Intent.ACTION_INSERT, agenda.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, agenda.getData());
        long begin = m.getDate().getTime();
        assertEquals(begin, agenda.getLongExtra("beginTime", 0));
        // 3600000 ms is one hour, so a match at 19:00 must give an event ending at 20:00.
        assertEquals(begin + 3600000, agenda.getLongExtra("endTime", 0));
        String heading = m.getTournament().getName() + " " + m.getEvent().getName();
        assertEquals(heading + " " + DateFormatter.formatDateTime(m.getDate()), agenda.getStringExtra("title"));
        // The description is built with the platform's own line separator, so the expected text
        // matches on any JVM.
        String sep = System.getProperty("line.separator");
        assertEquals(heading + sep + " " + m.getTeam1Name() + " - " + m.getTeam2Name() + sep, agenda.getStringExtra("description"));

        // On the results page its own row goes to the agenda; one without a date goes without times.
        screen.viewPager.setCurrentItem(1);
        MyMatchesFragment results = (MyMatchesFragment) screen.pagerAdapter.getItem(1);
        Match played = (Match) results.getListView().getAdapter().getItem(0);
        // The date is cleared on the very object the results adapter holds, so the next agenda
        // insert sees a match without a date.
        ReflectionHelpers.setField(played, "date", null);
        Intent undated = addFirstToAgenda(screen, results);
        assertEquals(played.getTournament().getName() + " " + played.getEvent().getName(), undated.getStringExtra("title"));
        // getLongExtra returns the default -1 only when no beginTime extra was put, so this proves
        // an undated match carries no times.
        assertEquals(-1, undated.getLongExtra("beginTime", -1));
    }

    @Test
    public void myTournamentsFromTheDrawerShowTheOnlineEntriesAndOpenOne() throws Exception
    {
        Member.login("daan", "shuttle1");
        // With checkActivities on, Robolectric throws when an intent names an activity the
        // manifest does not declare, so opening the tournament also proves its screen is
        // registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        final MyTournamentsActivity screen = Member.fromDrawer(102, MyTournamentsActivity.class);
        Ui.await(() -> screen.tournamentAdapter != null);
        assertEquals(0, screen.viewPager.getCurrentItem());
        assertEquals("CITYCUP26", ((Tournament) screen.tournaments.get(0)).getCode());
        assertFalse(screen.tournamentItems.isEmpty());
        TournamentsFragment entries = (TournamentsFragment) screen.getSupportFragmentManager().getFragments().get(0);
        shadowOf(entries.getListView()).performItemClick(0);
        Intent opened = Ui.started(screen, TournamentOverviewActivity.class);
        assertEquals("CITYCUP26", ((Tournament) opened.getSerializableExtra("tournament")).getCode());

        // The adapter object is kept so the wait below can tell when the refresh has replaced it;
        // after the reload the list holds exactly one tournament.
        final Object before = screen.tournamentAdapter;
        Member.pull(entries.getRefreshLayout());
        Ui.await(() -> screen.tournamentAdapter != before);
        assertEquals(1, screen.tournaments.size());
    }

    @Test
    public void aMemberWithoutUpcomingMatchesOrEntriesSeesThePlayedTab() throws Exception
    {
        Member.login("marie", "smash2");
        MyMatchesActivity matches = matches();
        // This member has results but no upcoming matches and no open entries, so both screens
        // must open on page 1 instead of page 0.
        assertTrue(matches.matchRows.isEmpty() && !matches.resultRows.isEmpty());
        assertEquals(1, matches.viewPager.getCurrentItem());
        MyTournamentsActivity tournaments = tournaments();
        assertTrue(tournaments.tournaments.isEmpty() && !tournaments.tournamentItems.isEmpty());
        assertEquals(1, tournaments.viewPager.getCurrentItem());
    }

    static List<String> rows(ListView list)
    {
        List<String> rows = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        // A list without an adapter yet yields an empty list rather than failing, which lets the
        // await on the subscriptions screen poll until data arrives.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
        {
            Object row = adapter.getItem(i);
            // Rows that are neither Draw nor Player, such as section headers, become empty
            // strings, so list positions equal adapter positions and indexOf(draw) can be compared
            // with row 1.
            rows.add(row instanceof Draw ? ((Draw) row).getName() : row instanceof Player ? ((Player) row).getName() : "");
        }
        return rows;
    }

    static void unsubscribe(MySubscriptionsActivity screen, int row, String name, int button)
    {
        shadowOf(screen.subscriptionList).performItemClick(row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.confirmUnsubscribeUpdate, name), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work the button click posted, so the list state is
        // settled before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updatesListTheSubscriptionsUnderHeadersAndYesUnsubscribes() throws Exception
    {
        Member.login("daan", "shuttle1");
        final MySubscriptionsActivity screen = Member.fromDrawer(105, MySubscriptionsActivity.class);
        Ui.await(() -> !rows(screen.subscriptionList).isEmpty());
        ListAdapter adapter = screen.subscriptionList.getAdapter();
        int last = adapter.getCount() - 1;
        // The expected layout is a section header first, a draw right after it and a player in the
        // last row.
        assertTrue(adapter.getItem(0) instanceof SectionHeader && adapter.getItem(1) instanceof Draw && adapter.getItem(last) instanceof Player);
        final String draw = ((Draw) adapter.getItem(1)).getName();
        final String player = ((Player) adapter.getItem(last)).getName();
        List<String> before = rows(screen.subscriptionList);

        // Cancelling with the negative button must leave every row in place; the same row is then
        // confirmed with the positive button.
        unsubscribe(screen, last, player, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(before, rows(screen.subscriptionList));
        unsubscribe(screen, last, player, DialogInterface.BUTTON_POSITIVE);
        Ui.await(() -> !rows(screen.subscriptionList).contains(player));
        unsubscribe(screen, 1, draw, DialogInterface.BUTTON_POSITIVE);
        // Removing the draw at row 1 either drops it (indexOf gives -1) or moves another row into
        // that place, and either way the draw no longer sits at index 1.
        Ui.await(() -> rows(screen.subscriptionList).indexOf(draw) != 1);

        // A new screen loads the subscriptions again from the server, so its rows matching the old
        // screen show the removals were sent and not only hidden locally.
        final MySubscriptionsActivity again = Robolectric.buildActivity(MySubscriptionsActivity.class).setup().get();
        Ui.await(() -> !again.swipeLayout.isRefreshing());
        assertEquals(rows(screen.subscriptionList), rows(again.subscriptionList));
        // Two rows were removed, so the new count must be at most two fewer; with 6 rows before,
        // at most 4 may remain.
        assertTrue(rows(again.subscriptionList).size() < before.size() - 1);
    }
}
