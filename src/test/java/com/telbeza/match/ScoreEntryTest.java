/*
 * Robolectric tests of MatchEditActivity, opened on one submatch of a team match downloaded from
 * the stub server, and of AddPlayerActivity reached from its player spinners. Helpers pick spinner
 * players by id, and fill the eight set fields in column order. Other helpers submit and wait for
 * the progress dialog, read the Match sent back in the result intent, and turn field backgrounds
 * into "+", "-" or "?" marks. A typical check fills the form, submits, and then compares marks or
 * the saved submatch. Match download, text, drawable and dialog reading come from TeamMatchTest.
 */
package com.telbeza.match;

import static com.telbeza.match.TeamMatchTest.dialog;
import static com.telbeza.match.TeamMatchTest.drawable;
import static com.telbeza.match.TeamMatchTest.match;
import static com.telbeza.match.TeamMatchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import base.core.matches.MatchHolder;

import com.telbeza.StubServer;
import com.telbeza.Ui;
import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.PlayerChoice;
import com.telbeza.matchEdit.AddPlayerActivity;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.tournament.scoring.ScoreSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import sport.match.type.MatchTypes;

/** Score entry of a submatch (players, sets, winner, validation marks, autofill) and adding a player to a team. */
@RunWith(RobolectricTestRunner.class)
public class ScoreEntryTest
{
    @Before
    public void server() throws Exception
    {
        StubServer.use();
    }

    static MatchEditActivity edit(String code, int matchId, int sub)
    {
        Match m = match(code, matchId);
        // The submatch is picked by its index in getSubMatches, and activityName names the screen
        // the edit was started from.
        return Ui.open(new Intent(RuntimeEnvironment.getApplication(), MatchEditActivity.class).putExtra("subMatch", m.getSubMatches().get(sub))
                .putExtra("tournament", m.getTournament()).putExtra("activityName", "TeamMatchActivity"), MatchEditActivity.class);
    }

    static int position(AdapterView<?> list, int playerId)
    {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            Object o = list.getAdapter().getItem(i);
            // Adapter items are either a PlayerChoice wrapping the player or the Player itself, so
            // both are unwrapped before the id compare.
            o = o instanceof PlayerChoice ? ((PlayerChoice) o).getValue() : o;
            if (o instanceof Player && ((Player) o).getId() == playerId)
            {
                return i;
            }
        }
        // A missing player fails the test with its id instead of selecting a wrong row.
        throw new AssertionError("no player " + playerId);
    }

    static void select(Spinner s, int playerId)
    {
        s.setSelection(position(s, playerId));
    }

    static int selected(Spinner s)
    {
        // Assumes the selected item is a PlayerChoice holding a Player, as in the player spinners.
        return ((Player) ((PlayerChoice) s.getSelectedItem()).getValue()).getId();
    }

    static void sets(MatchEditActivity e, Object... scores)
    {
        // Column order: set 1 team 1, set 1 team 2, then the same for sets 2 to 4.
        EditText[] fields = {e.team1Set1, e.team2Set1, e.team1Set2, e.team2Set2, e.team1Set3, e.team2Set3, e.team1Set4, e.team2Set4};
        for (int i = 0; i < fields.length; i++)
        {
            // Fields past the given values are cleared, so sets(e) empties all eight; values may
            // be strings such as "" or "x".
            fields[i].setText(i < scores.length ? "" + scores[i] : "");
        }
    }

    static boolean submit(final MatchEditActivity e) throws Exception
    {
        // Clearing the field first means a dialog found afterwards was created by this click.
        e.progressDialog = null;
        e.submitButton.performClick();
        if (e.progressDialog != null)
        {
            // Waits for the request to finish before marks or the result are read.
            Ui.await(() -> !e.progressDialog.isShowing());
        }
        // True only when this click opened a progress dialog; a submit stopped before that returns
        // false.
        return e.progressDialog != null;
    }

    static MatchHolder saved(MatchEditActivity e, int sub)
    {
        // The result intent carries the whole Match, so the submatch is picked by index again.
        return ((Match) shadowOf(e).getResultIntent().getSerializableExtra("match")).getSubMatches().get(sub);
    }

    static String marks(View... views)
    {
        String marks = "";
        for (View v : views)
        {
            int d = drawable(v);
            // "+" for the normal set or spinner background, "-" for the error one, "?" for any
            // other, so three views can read "+--".
            marks += d == R.drawable.set_bg || d == R.drawable.spinner_background_bordered ? "+"
                    : d == R.drawable.set_bg_error || d == R.drawable.spinner_background_bordered_error ? "-" : "?";
        }
        return marks;
    }

    static String message()
    {
        // Message text of the latest dialog shown.
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void doublesResultIsSavedWithTheWinnerFromTheSetsOrAResultOption() throws Exception
    {
        for (int type : new int[] {1, 2, 3, 4, 5, 6, 13, 14, 102})
        {
            // By this loop, types above 2 are doubles except 6, so 1, 2 and 6 are not.
            assertEquals(type > 2 && type != 6, MatchTypes.isDoubles(type));
        }
        MatchEditActivity e = edit("NATLEAGUE26", 5204, 2);
        assertEquals("Gent Racket Club 1|Smash Rotterdam 1", text(e, R.id.team1Label, R.id.team2Label));
        assertEquals(View.VISIBLE, e.team2Player2Spinner.getVisibility());
        assertEquals("3=Walkover", e.matchResultSpinner.getAdapter().getItem(3).toString());
        // Result option 0 is chosen, both team 1 spinners get the same player, and team 2 player 2
        // is left empty.
        e.matchResultSpinner.setSelection(0);
        select(e.team1Player1Spinner, 3210);
        select(e.team1Player2Spinner, 3210);
        select(e.team2Player1Spinner, 3204);
        e.team2Player2Spinner.setSelection(0);
        sets(e, 21, 15, 22, 20);
        // The submit reaches the progress dialog but the activity stays open; only the duplicate
        // and the empty spinner are marked.
        assertTrue(submit(e));
        assertFalse(e.isFinishing());
        assertEquals("+--", marks(e.team1Player1Spinner, e.team1Player2Spinner, e.team2Player2Spinner));

        select(e.team1Player2Spinner, 3211);
        select(e.team2Player2Spinner, 3205);
        // With distinct players the submit saves and finishes.
        assertTrue(submit(e) && e.isFinishing());
        MatchHolder saved = saved(e, 2);
        // Team 1 won 21-15 and 22-20, so the winner code is 1 with empty winner text.
        assertEquals("1||22|3211", saved.getWinnerCode() + "|" + saved.getWinnerText() + "|" + saved.getSets().get(1).getTeam1Score() + "|" + saved.getTeam1Player2().getId());

        // Reopening from the stub shows the saved data: result option 1, set 2 team 1 at 22, and
        // player 3205.
        e = edit("NATLEAGUE26", 5204, 2);
        assertEquals(1, e.matchResultSpinner.getSelectedItemPosition());
        assertEquals("22", e.team1Set2.getText().toString());
        assertEquals(3205, selected(e.team2Player2Spinner));
        // Walkover with no set scores is saved as code 3, text Walkover and zero sets.
        e.matchResultSpinner.setSelection(3);
        sets(e);
        assertTrue(submit(e) && e.isFinishing());
        saved = saved(e, 2);
        assertEquals("3|Walkover|0", saved.getWinnerCode() + "|" + saved.getWinnerText() + "|" + saved.getSets().size());
    }

    @Test
    public void partialSetsAreMarkedUnsentAndTheServerMarksEachInvalidField() throws Exception
    {
        // Submatch 0 is singles: no second players, three set columns, and the fourth hidden.
        MatchEditActivity e = edit("NATLEAGUE26", 5204, 0);
        assertEquals(View.GONE, e.team1Player2Spinner.getVisibility());
        assertEquals(View.VISIBLE, e.team1Set3.getVisibility());
        assertEquals(View.GONE, e.team1Set4.getVisibility());
        e.viewPager.setCurrentItem(1);
        // Set 1 has one side empty and set 3 has "x", so no progress dialog opens and only the
        // empty and the "x" field are marked.
        sets(e, 21, "", "", "", 21, "x");
        assertFalse(submit(e));
        assertEquals("+-+-", marks(e.team1Set1, e.team2Set1, e.team1Set3, e.team2Set3));

        // Set 4 is filled although hidden and both players are cleared; this submit opens the
        // dialog and the pager moves back to page 0 where the player marks are.
        sets(e, 21, 15, "", "", "", "", 10, 21);
        e.team1Player1Spinner.setSelection(0);
        e.team2Player1Spinner.setSelection(0);
        assertTrue(submit(e));
        assertEquals(0, e.viewPager.getCurrentItem());
        assertEquals("--+-", marks(e.team1Player1Spinner, e.team2Player1Spinner, e.team1Player2Spinner, e.matchResultSpinner));
        assertEquals("+-+-", marks(e.team1Set1, e.team2Set2, e.team1Set3, e.team2Set4));

        select(e.team1Player1Spinner, 3210);
        select(e.team2Player1Spinner, 3204);
        e.viewPager.setCurrentItem(1);
        // With valid players and 25-15 in set 1, the submit stays on page 1 and only team1Set1 is
        // marked.
        sets(e, 25, 15, 21, 10);
        assertTrue(submit(e));
        assertFalse(e.isFinishing());
        assertEquals(1, e.viewPager.getCurrentItem());
        assertEquals("++-+", marks(e.team1Player1Spinner, e.matchResultSpinner, e.team1Set1, e.team1Set2));

        // For this club league submatch the submit fails and shows a toast starting with the
        // failed text.
        e = edit("CLUBLEAGUE26", 5303, 0);
        sets(e, 21, 15, 21, 15);
        assertTrue(submit(e));
        assertFalse(e.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(e.getString(R.string.failed) + ": "));
    }

    @Test
    public void autoFillScoreFillsTheOtherFieldByTheSetAndTheScoreSettings() throws Exception
    {
        MatchEditActivity e = edit("NATLEAGUE26", 5204, 0);
        EditText[][] set = {{e.team1Set1, e.team2Set1}, {e.team1Set2, e.team2Set2}, {e.team1Set3, e.team2Set3}, {e.team1Set4, e.team2Set4}};
        // Each row is set index, typed score, and the score expected in the other field; both
        // sides are tried as the typed one.
        for (int[] c : new int[][] {{0, 15, 21}, {0, 20, 30}, {1, 21, 30}, {1, 20, 21}, {2, 19, 21}, {2, 25, 27}, {3, 10, 21}})
        {
            for (int side = 0; side < 2; side++)
            {
                EditText typed = set[c[0]][side], other = set[c[0]][1 - side];
                typed.setText("" + c[1]);
                other.setText("");
                // Gaining focus leaves the other field untouched; the fill happens only when focus
                // is lost.
                typed.getOnFocusChangeListener().onFocusChange(typed, true);
                assertEquals("", other.getText().toString());
                typed.getOnFocusChangeListener().onFocusChange(typed, false);
                assertEquals("set " + (c[0] + 1) + ": " + c[1], "" + c[2], other.getText().toString());
            }
        }
        // A value already in the other field is kept.
        sets(e, 15, 17);
        e.team1Set1.getOnFocusChangeListener().onFocusChange(e.team1Set1, false);
        assertEquals("17", e.team2Set1.getText().toString());
        // An empty typed field fills nothing.
        sets(e, "", "");
        e.team1Set1.getOnFocusChangeListener().onFocusChange(e.team1Set1, false);
        assertEquals("", e.team2Set1.getText().toString());

        // With these settings and no cap, 21 typed gives 23 on the other side.
        ScoreSettings uncapped = new ScoreSettings();
        uncapped.winningScore = 21;
        uncapped.minDifference = 2;
        uncapped.extensionThreshold = 20;
        sets(e, 21, "");
        e.autoFillScore(e.team1Set1, e.team2Set1, 0, uncapped);
        assertEquals("23", e.team2Set1.getText().toString());
        sets(e, 15, "");
        // Without score settings the other field gets 0.
        e.autoFillScore(e.team1Set1, e.team2Set1, 0, null);
        assertEquals("0", e.team2Set1.getText().toString());
    }

    @Test
    public void aPlayerIsAddedToTheTeamOfItsColumnAndComesBackSelected() throws Exception
    {
        // Opened with an empty intent, AddPlayerActivity finishes during create.
        assertTrue(Robolectric.buildActivity(AddPlayerActivity.class, new Intent()).create().get().isFinishing());
        MatchEditActivity e = edit("NATLEAGUE26", 5204, 0);
        e.team2Player1Spinner.setSelection(1);
        // The main looper is idled so the start caused by the spinner selection can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult add = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(1, add.requestCode);
        // Choosing position 1 in a team 2 spinner starts the add screen with request code 1 and
        // club team 402.
        assertEquals(402, ((ClubTeam) add.intent.getSerializableExtra("clubTeam")).getId());
        shadowOf(e).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result puts the spinner back to position 0.
        assertEquals(0, e.team2Player1Spinner.getSelectedItemPosition());

        AddPlayerActivity a = Ui.open(add.intent, AddPlayerActivity.class);
        final Spinner clubs = (Spinner) a.findViewById(R.id.clubselect);
        Ui.await(() -> clubs.getAdapter() != null);
        assertTrue(clubs.getAdapter().getCount() > 1 && clubs.isEnabled());
        assertEquals(12, ((Club) clubs.getSelectedItem()).getId());
        CheckBox allClubs = (CheckBox) a.findViewById(R.id.cbAllClubs);
        assertEquals(View.VISIBLE, allClubs.getVisibility());
        allClubs.setChecked(true);
        // The all-clubs box disables the club choice.
        assertFalse(clubs.isEnabled());
        final ListView found = (ListView) a.findViewById(R.id.lvPlayers);
        a.findViewById(R.id.btnSearch).performClick();
        Ui.await(() -> found.getAdapter() != null);
        assertEquals(4, found.getAdapter().getCount());
        found.performItemClick(null, position(found, 3204), 0);
        // A player already in the team gets a dialog whose positive button is hidden.
        assertEquals(String.format(a.getString(R.string.addXalreadyInTeamX), "Lars Jansen", "Smash Rotterdam 1"), message());
        assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());

        found.performItemClick(null, position(found, 3227), 0);
        assertEquals(String.format(a.getString(R.string.addXtoX), "Sem Dekker", "Smash Rotterdam 1"), message());
        // Confirming the add finishes the screen with teamID 402 in its result.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.await(a::isFinishing);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(402, result.getIntExtra("teamID", 0));
        shadowOf(e).receiveResult(add.intent, Activity.RESULT_OK, result);
        // Passing that result back selects the new player in the spinner that asked for it.
        assertEquals(3227, selected(e.team2Player1Spinner));
        found.performItemClick(null, position(found, 3227), 0);
        // The added player is now reported as already in the team.
        assertEquals(String.format(a.getString(R.string.addXalreadyInTeamX), "Sem Dekker", "Smash Rotterdam 1"), message());
        assertTrue(match("NATLEAGUE26", 5204).getTeam1().getPlayers().contains(result.getSerializableExtra("addedPlayer")));

        Match club = match("CLUBLEAGUE26", 5303);
        a = Ui.open(new Intent(a, AddPlayerActivity.class).putExtra("tournament", club.getTournament()).putExtra("clubTeam", club.getTeam1())
                .putExtra("subMatch", club.getSubMatches().get(0)), AddPlayerActivity.class);
        final Spinner one = (Spinner) a.findViewById(R.id.clubselect);
        Ui.await(() -> one.getAdapter() != null);
        // In the club league only one club is offered, its spinner is disabled, and the all-clubs
        // box is hidden.
        assertEquals(1, one.getAdapter().getCount());
        assertFalse(one.isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.cbAllClubs).getVisibility());
    }
}
