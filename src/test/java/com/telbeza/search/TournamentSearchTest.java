/*
 * Tests the tournament search screen against the stub server: free text, date bounds, filter
 * checkboxes, code search, the help dialog, reset and the stored last search. open builds the
 * screen directly, search presses the search button and results waits for the spinner to go before
 * reading the tournament codes in list order. pickDate drives the date dialog for a day in
 * December 2026. The stored-search test depends on a search being saved when it runs and restored
 * when the screen opens again, until reset removes it.
 */
package com.telbeza.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.items.TournamentItem;

import com.telbeza.Screens;
import com.telbeza.StubServer;
import com.telbeza.Ui;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SharedPreferencesAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentOverviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 12: the tournament search with its query, dates, filters, code search, reset and stored last search. */
@RunWith(RobolectricTestRunner.class)
public class TournamentSearchTest
{
    /**
     * The order an empty query returns all stub tournaments in, compared as a whole list, so a
     * change in result order fails the test.
     */
    static final List<String> ALL = Arrays.asList("WINTEROPEN26", "NATLEAGUE26", "CITYCUP26", "CLUBLEAGUE26");

    @Before
    public void server() throws Exception
    {
        StubServer.use();
    }

    static SearchTournamentsActivity open()
    {
        return Ui.open(new Intent(RuntimeEnvironment.getApplication(), SearchTournamentsActivity.class), SearchTournamentsActivity.class);
    }

    static List<String> results(final SearchTournamentsActivity screen) throws Exception
    {
        // The spinner going out of view marks the search as finished, so the list is read only
        // after that.
        Ui.await(() -> screen.findViewById(R.id.loadingSpinner).getVisibility() != View.VISIBLE);
        ListView list = (ListView) screen.findViewById(R.id.tournamentListView);
        List<String> codes = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            codes.add(((TournamentItem) list.getAdapter().getItem(i)).getTournament().getCode());
        }
        return codes;
    }

    static List<String> search(SearchTournamentsActivity screen) throws Exception
    {
        screen.findViewById(R.id.btnSearch).performClick();
        return results(screen);
    }

    static void pickDate(SearchTournamentsActivity screen, int button, int day)
    {
        screen.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 11 is December and the date set is December
        // of 2026.
        picker.updateDate(2026, 11, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the dialog's date callback update the screen
        // before the next search.
        ShadowLooper.idleMainLooper();
    }

    static int icon(SearchTournamentsActivity screen)
    {
        // Robolectric's drawable shadow gives the resource id the icon was created from, which
        // tells the expand and collapse icons apart.
        return shadowOf(((ImageView) screen.findViewById(R.id.searchHandleIcon)).getDrawable()).getCreatedFromResId();
    }

    static String text(SearchTournamentsActivity screen, int id)
    {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void searchFromTheMenuFindsAllForAnEmptyQueryByNameFromTheKeyboardAndOpensTheTournament() throws Exception
    {
        parentActivity home = Screens.home();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.search));
        SearchTournamentsActivity screen = Ui.open(Ui.started(home, SearchTournamentsActivity.class), SearchTournamentsActivity.class);
        // Opened from the menu with no stored search, the screen starts with the search panel open
        // and an empty list.
        assertTrue(screen.searchSlider.isOpened());
        assertEquals(0, ((ListView) screen.findViewById(R.id.tournamentListView)).getAdapter().getCount());

        assertEquals(ALL, search(screen));
        // After a search the panel closes and the handle switches to the expand icon.
        assertFalse(screen.searchSlider.isOpened());
        assertEquals(R.drawable.ic_action_expand, icon(screen));
        EditText query = (EditText) screen.findViewById(R.id.txtSearchQuery);
        // Focus is moved away first so that focusing the query is a real focus change, which
        // reopens the panel and shows the collapse icon.
        screen.findViewById(R.id.btnHelp).requestFocus();
        query.requestFocus();
        assertTrue(screen.searchSlider.isOpened());
        assertEquals(R.drawable.ic_action_collapse, icon(screen));
        query.setText("city");
        // The keyboard's search action runs the same search as the button; "city" matches only
        // CITYCUP26.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("CITYCUP26"), results(screen));

        shadowOf((ListView) screen.findViewById(R.id.tournamentListView)).performItemClick(0);
        Tournament opened = (Tournament) Ui.started(screen, TournamentOverviewActivity.class).getSerializableExtra("tournament");
        assertEquals("CITYCUP26", opened.getCode());

        screen.findViewById(R.id.btnHelp).performClick();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.strictDateSearchHelp), ((TextView) help.findViewById(android.R.id.message)).getText().toString());
        // The help dialog's neutral button dismisses it once the main looper has run.
        help.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(help.isShowing());

        // Passing a query to showTournamentSearch starts a search screen that runs the query by
        // itself, so only WINTEROPEN26 comes back.
        ApplicationController.getInstance().showTournamentSearch(home, "winter");
        SearchTournamentsActivity withQuery = Ui.open(Ui.started(home, SearchTournamentsActivity.class), SearchTournamentsActivity.class);
        assertEquals(Arrays.asList("WINTEROPEN26"), results(withQuery));
    }

    @Test
    public void eachFilterNarrowsTheResultsAndTogetherTheyCanLeaveNone() throws Exception
    {
        SearchTournamentsActivity screen = Screens.drawer(601, SearchTournamentsActivity.class);
        View panel = screen.findViewById(R.id.filterPanel);
        int shown = panel.getVisibility();
        screen.findViewById(R.id.btnFilter).performClick();
        // The button must change the panel's visibility, and one of the two states must be
        // VISIBLE, so the check holds whether the panel starts shown or hidden.
        assertTrue(panel.getVisibility() != shown && (panel.getVisibility() == View.VISIBLE || shown == View.VISIBLE));

        List<String> winter = Arrays.asList("WINTEROPEN26");
        int[] filters = {R.id.chkLeagues, R.id.chkOnlineEntry, R.id.chkLiveScore, R.id.chkWinners};
        // expected[i] belongs to filters[i]: leagues keep the two league codes, while each of the
        // other three keeps only WINTEROPEN26.
        List<?>[] expected = {Arrays.asList("NATLEAGUE26", "CLUBLEAGUE26"), winter, winter, winter};
        for (int i = 0; i < filters.length; i++)
        {
            CheckBox filter = (CheckBox) screen.findViewById(filters[i]);
            filter.setChecked(true);
            assertEquals(expected[i], search(screen));
            // Each filter is unchecked again before the next, so every search checks one filter
            // alone.
            filter.setChecked(false);
        }
        ((CheckBox) screen.findViewById(R.id.chkLeagues)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.chkWinners)).setChecked(true);
        // Leagues and winners share no tournament, so together they leave nothing and the
        // noresults text is shown.
        assertTrue(search(screen).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noresults).getVisibility());
        assertEquals(screen.getString(R.string.nosearchresults), text(screen, R.id.noresults));
    }

    @Test
    public void datesBoundTheRangeToBeforeFromFindsNothingAndACodeSearchSetsThemAside() throws Exception
    {
        SearchTournamentsActivity screen = open();
        pickDate(screen, R.id.btnFromDate, 12);
        // A from date of December 12 drops WINTEROPEN26; a to date of December 15 then leaves only
        // CITYCUP26.
        assertEquals(Arrays.asList("NATLEAGUE26", "CITYCUP26", "CLUBLEAGUE26"), search(screen));
        pickDate(screen, R.id.btnToDate, 15);
        assertEquals(Arrays.asList("CITYCUP26"), search(screen));
        pickDate(screen, R.id.btnFromDate, 16);
        assertEquals("Dec 16, 2026", text(screen, R.id.btnFromDate));
        // A from date of December 16 lies after the to date of December 15, so the range is empty
        // and the search finds nothing.
        assertTrue(search(screen).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noresults).getVisibility());

        // Switching to code search clears the from date back to its label and disables the to date
        // and the filters.
        screen.findViewById(R.id.tglCodeSearch).performClick();
        assertEquals(screen.getString(R.string.from), text(screen, R.id.btnFromDate));
        assertFalse(screen.findViewById(R.id.btnToDate).isEnabled() || screen.findViewById(R.id.chkLeagues).isEnabled());
        ((EditText) screen.findViewById(R.id.txtSearchQuery)).setText("citycup26");
        // The lower-case "citycup26" still finds CITYCUP26.
        assertEquals(Arrays.asList("CITYCUP26"), search(screen));
        ((EditText) screen.findViewById(R.id.txtSearchQuery)).setText("NOPE");
        assertTrue(search(screen).isEmpty());
        AlertDialog invalid = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.invalidTournamentCode), ((TextView) invalid.findViewById(android.R.id.message)).getText().toString());
        // The negative button on the invalid-code dialog leaves code search, enabling the dates
        // and filters again while keeping the typed code.
        invalid.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.findViewById(R.id.btnFromDate).isEnabled() && screen.findViewById(R.id.chkLeagues).isEnabled());
        assertEquals("NOPE", text(screen, R.id.txtSearchQuery));
    }

    @Test
    public void theLastSearchIsStoredAndRunAgainUntilResetClearsIt() throws Exception
    {
        SearchTournamentsActivity screen = open();
        ((EditText) screen.findViewById(R.id.txtSearchQuery)).setText("a");
        ((CheckBox) screen.findViewById(R.id.chkLeagues)).setChecked(true);
        pickDate(screen, R.id.btnFromDate, 14);
        // The query "a", the leagues filter and a from date of December 14 together leave only
        // CLUBLEAGUE26.
        assertEquals(Arrays.asList("CLUBLEAGUE26"), search(screen));

        SearchTournamentsActivity again = open();
        // A new screen restores the query, checkbox and date from the stored search and runs it
        // again without a button press.
        assertEquals(Arrays.asList("CLUBLEAGUE26"), results(again));
        assertEquals("a", text(again, R.id.txtSearchQuery));
        assertTrue(((CheckBox) again.findViewById(R.id.chkLeagues)).isChecked());
        assertEquals("Dec 14, 2026", text(again, R.id.btnFromDate));

        again.findViewById(R.id.btnReset).performClick();
        assertEquals("", text(again, R.id.txtSearchQuery));
        assertEquals(again.getString(R.string.from), text(again, R.id.btnFromDate));
        assertFalse(((CheckBox) again.findViewById(R.id.chkLeagues)).isChecked());
        assertEquals(0, ((ListView) again.findViewById(R.id.tournamentListView)).getAdapter().getCount());
        // After reset the fields, list and stored parameters are all cleared, so loading them
        // gives null.
        assertNull(new SharedPreferencesAdapter(again, 501).load(new TournamentSearchParams()));

        SearchTournamentsActivity fresh = open();
        // With nothing stored, a new screen opens as on first use: panel open and list empty.
        assertTrue(fresh.searchSlider.isOpened());
        assertEquals(0, ((ListView) fresh.findViewById(R.id.tournamentListView)).getAdapter().getCount());
    }
}
