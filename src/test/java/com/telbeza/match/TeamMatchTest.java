/*
 * Robolectric tests of TeamMatchActivity: its info rows and comments, the submatch list and edit
 * paths, and the statistics page and screen. The class also holds the static helpers the other
 * tests import. request() runs a named ServiceRequest with name/value pairs and asserts result
 * code 0. tournament() and match() build model objects from that request, and text(), drawable()
 * and dialog() read views. Screens are opened through Ui, and settle() waits for an AsyncTask
 * round trip before rows are read. Each test then reads rows as encoded strings and follows the
 * for-result intents between screens.
 */
package com.telbeza.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import base.core.matches.MatchHolder;

import com.telbeza.StubServer;
import com.telbeza.Ui;
import com.telbeza.common.ActionItem;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.InfoRow;
import com.telbeza.sportapp.SectionHeader;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentSubmatchPlayersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Node;

/** The team match of a league: info, submatches and statistics pages, comments, the statistics screen and the edit result. */
@RunWith(RobolectricTestRunner.class)
public class TeamMatchTest
{
    @Before
    public void server() throws Exception
    {
        StubServer.use();
    }

    public static Node request(String method, Object... parameters)
    {
        ServiceRequest r = new ServiceRequest(method);
        // Parameters alternate name and value; values go through String.valueOf, so ints can be
        // passed as they are.
        for (int i = 0; i < parameters.length; i += 2)
        {
            r.addParameter((String) parameters[i], String.valueOf(parameters[i + 1]));
        }
        // A non-zero result fails the calling test at once.
        assertEquals(0, r.execute());
        return r.getResultNode();
    }

    public static Tournament tournament(String code)
    {
        return Tournament.fromNode(XmlUtils.getChildNode(request("DOWNLOADTOURNAMENT", "TournamentCode", code), "Tournament"));
    }

    public static Match match(String code, int id)
    {
        // The tournament is attached because later steps read m.getTournament() for intent extras.
        Match m = Match.fromNode(XmlUtils.getChildNode(request("DOWNLOADTEAMMATCH", "TournamentCode", code, "MatchID", id), "Match"), true);
        m.setTournament(tournament(code));
        return m;
    }

    public static void settle() throws Exception
    {
        // A one-element array lets the anonymous task set a flag that the lambda reads.
        final boolean[] done = {false};
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                return null;
            }

            @Override
            protected void onPostExecute(Void v)
            {
                done[0] = true;
            }
        }.execute();
        // Returns only after onPostExecute ran, giving queued work on the main thread a turn
        // first.
        Ui.await(() -> done[0]);
    }

    public static String text(Activity a, int... ids)
    {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            texts[i] = ((TextView) a.findViewById(ids[i])).getText().toString();
        }
        // Joined with "|", e.g. "Gent Racket Club 1|Smash Rotterdam 1" for two labels.
        return String.join("|", texts);
    }

    public static int drawable(View v)
    {
        // The resource id Robolectric recorded for the background drawable.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    public static AlertDialog dialog()
    {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static TeamMatchActivity open(String code, int id) throws Exception
    {
        Match m = match(code, id);
        // The screen is opened from ApplicationController's match intent with tournament, match
        // and draw, then settled.
        TeamMatchActivity a = Ui.open(ApplicationController.getMatchIntent(RuntimeEnvironment.getApplication(), m.getTournament(), m, m.getDraw()), TeamMatchActivity.class);
        settle();
        return a;
    }

    static ListView info(Activity a)
    {
        return (ListView) a.findViewById(android.R.id.list);
    }

    static String rows(Activity a)
    {
        String rows = "";
        for (int i = 0; i < info(a).getAdapter().getCount(); i++)
        {
            Object o = info(a).getAdapter().getItem(i);
            // InfoRow becomes "label=value", SectionHeader "#title", ActionItem "+title", anything
            // else "c:" plus its text; each ends with a newline so a contains check can match a
            // whole comment.
            rows += (o instanceof InfoRow ? ((InfoRow) o).getLabel() + "=" + ((InfoRow) o).getValue() : o instanceof SectionHeader ? "#" + ((SectionHeader) o).getTitle()
                    : o instanceof ActionItem ? "+" + ((ActionItem) o).getTitle() : "c:" + o) + "\n";
        }
        return rows;
    }

    static int position(Activity a, String row)
    {
        for (int i = 0; i < info(a).getAdapter().getCount(); i++)
        {
            // Matched by toString, so comments and the add-comment action are found by their
            // displayed text.
            if (info(a).getAdapter().getItem(i).toString().equals(row))
            {
                return i;
            }
        }
        throw new AssertionError("no row " + row);
    }

    static EditText tap(final TeamMatchActivity a, String row) throws Exception
    {
        info(a).performItemClick(null, position(a, row), 0);
        // Waits for the AddCommentFragment dialog to be attached, then returns its comment field.
        Ui.await(() -> a.getSupportFragmentManager().findFragmentByTag("AddCommentFragment") != null);
        return (EditText) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AddCommentFragment")).getView().findViewById(R.id.txtComment);
    }

    static void save(EditText comment, String text) throws Exception
    {
        comment.setText(text);
        // btnSave is found through the comment field's root view, the dialog's own hierarchy.
        comment.getRootView().findViewById(R.id.btnSave).performClick();
        settle();
        settle();
    }

    static boolean longPress(TeamMatchActivity a, String row)
    {
        // Calls the long-click listener directly; the return value says whether it handled the
        // press, which is false for read-only comments.
        return info(a).getOnItemLongClickListener().onItemLongClick(info(a), null, position(a, row), 0);
    }

    static IntentForResult edit(Activity a, Class<?> screen)
    {
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Class name and request code are compared in one string, so both must match
        // REQUEST_CODE_EDIT.
        assertEquals(screen.getName() + TeamMatchActivity.REQUEST_CODE_EDIT, started.intent.getComponent().getClassName() + started.requestCode);
        return started;
    }

    /** The submatch page that the screen of the intent opens on. */
    static ListView page(Intent intent)
    {
        TournamentSubmatchPlayersActivity s = Ui.open(intent, TournamentSubmatchPlayersActivity.class);
        ViewPager pager = (ViewPager) s.findViewById(R.id.viewPager);
        // instantiateItem returns the fragment already on the current page, whose root view is the
        // page's list.
        return (ListView) ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    static void delete() throws Exception
    {
        // Confirms with the positive button of the latest dialog, then settles.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.await(() -> true);
        settle();
    }

    @Test
    public void teamMatchOfALeagueShowsItsInfoSubmatchesAndPages() throws Exception
    {
        TeamMatchActivity a = open("NATLEAGUE26", 5204);
        // Page 2 of the pager is statistics.
        assertEquals(a.getString(R.string.statistics), ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getPageTitle(2));
        assertTrue(((ParentMatchHeader) a.findViewById(R.id.window_parentmatch_header)).getTeamsText().toString().contains("Gent Racket Club 1"));
        String rows = rows(a);
        // Some rows are checked only by a prefix such as "(" plus the previously planned text.
        for (String row : new String[] {"League=National Team League 2026-2027", "Draw=Division 1", "(" + a.getString(R.string.previouslyPlanned),
                "Location=Sporthal Kralingen", a.getString(R.string.reverseHomeAway), a.getString(R.string.matchMoved),
                "Warnings=The team list of Gent Racket Club 1 is not complete.", "Referee=Jan de Wit", "#" + a.getString(R.string.comments)})
        {
            assertTrue(row + " in " + rows, rows.contains(row));
        }
        assertFalse(rows.contains(a.getString(R.string.matchConfirmed)));
        // The add-comment action comes before the existing comments.
        assertTrue(rows.indexOf("+" + a.getString(R.string.addComment)) < rows.indexOf("c:The hall opens at 19:00."));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnEditSubMatch).getVisibility());
        assertEquals(3, TeamMatchActivity.listView.getAdapter().getCount());
        a.findViewById(R.id.btnEditSubMatch).performClick();
        // The edit button opens the submatch players screen, whose page has a header for team 1 at
        // position 1.
        assertEquals("Gent Racket Club 1", ((SectionHeader) page(edit(a, TournamentSubmatchPlayersActivity.class).intent).getAdapter().getItem(1)).getTitle());

        a = open("CLUBLEAGUE26", 5303);
        // This club league match shows no sections or actions and hides the edit button.
        assertFalse(rows(a).contains("#") || rows(a).contains("+"));
        assertEquals(View.GONE, a.findViewById(R.id.btnEditSubMatch).getVisibility());
        TeamMatchActivity.listView.performItemClick(null, 0, 0);
        // A submatch click there opens a page without header views.
        assertEquals(0, page(Ui.started(a, TournamentSubmatchPlayersActivity.class)).getHeaderViewsCount());
    }

    @Test
    public void statisticsComeFromTheSubmatchScores() throws Exception
    {
        final TeamMatchActivity a = open("NATLEAGUE26", 5201);
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        Ui.await(() -> a.findViewById(R.id.team1MatchPoints) != null);
        assertEquals("BC Amstel 1|2|2|0|1|3|141|4|2", text(a, R.id.team1Name, R.id.team1MatchPoints, R.id.team1Won, R.id.team1Draw, R.id.team1Lost,
                R.id.team1Matches, R.id.team1Games, R.id.team1Sets, R.id.team1Points));
        assertEquals("0|1|0|2|3|133|3|1", text(a, R.id.team2MatchPoints, R.id.team2Won, R.id.team2Draw, R.id.team2Lost, R.id.team2Matches,
                R.id.team2Games, R.id.team2Sets, R.id.team2Points));

        Match drawn = match("NATLEAGUE26", 5205);
        // The stats screen gets the tournament and match as extras and fills its table after
        // loading.
        final TeamMatchStatsActivity s = Ui.open(new Intent(a, TeamMatchStatsActivity.class).putExtra("tournament", drawn.getTournament())
                .putExtra("match", drawn), TeamMatchStatsActivity.class);
        Ui.await(() -> s.findViewById(R.id.tableLayout).getVisibility() == View.VISIBLE);
        // In this drawn match each team has 1 match point and team 1 one draw.
        assertEquals("1|1|1|0|1|1|98|95|1|1", text(s, R.id.team1MatchPoints, R.id.team2MatchPoints, R.id.team1Won, R.id.team1Draw, R.id.team1Lost,
                R.id.team2Won, R.id.team1Games, R.id.team2Games, R.id.team1Points, R.id.team2Points));
    }

    @Test
    public void commentsAreAddedAsTypedEditedAndDeleted() throws Exception
    {
        TeamMatchActivity a = open("NATLEAGUE26", 5204);
        EditText comment = tap(a, a.getString(R.string.addComment));
        assertEquals("", comment.getText().toString());
        // The text holds &, %, + and angle brackets, and tapping the saved row must show it back
        // unchanged.
        String typed = "Bar open 18:30 & 50% off + <free>";
        save(comment, typed);
        comment = tap(a, typed);
        assertEquals(typed, comment.getText().toString());
        save(comment, "Edited note");
        assertTrue(rows(a).contains("c:Edited note\n") && !rows(a).contains(typed));

        assertTrue(longPress(a, "Edited note"));
        delete();
        // Deleting finishes the screen and starts TeamMatchActivity again.
        assertTrue(a.isFinishing());
        Ui.started(a, TeamMatchActivity.class);
        // The downloaded match no longer holds the deleted comment.
        for (Comment c : match("NATLEAGUE26", 5204).getComments())
        {
            assertFalse(c.getText().equals("Edited note"));
        }
    }

    @Test
    public void changesToACommentThatIsGoneFailAndReadOnlyCommentsStayShut() throws Exception
    {
        // The comment is created through the service, and once shown it is deleted behind the
        // screen.
        request("SAVEMATCHCOMMENT", "TournamentCode", "NATLEAGUE26", "MatchID", 5204, "Text", "Gone soon");
        TeamMatchActivity a = open("NATLEAGUE26", 5204);
        Comment gone = (Comment) info(a).getAdapter().getItem(position(a, "Gone soon"));
        request("DELETEMATCHCOMMENT", "TournamentCode", "NATLEAGUE26", "MatchID", 5204, "CommentID", gone.getId());
        save(tap(a, "Gone soon"), "Changed");
        // The failed save leaves the local comment text as it was and shows the failed toast.
        assertEquals("Gone soon", gone.getText());
        assertTrue(ShadowToast.showedToast(a.getString(R.string.failed)));
        ShadowToast.reset();
        assertTrue(longPress(a, "Gone soon"));
        delete();
        assertTrue(ShadowToast.showedToast(a.getString(R.string.failed)));
        // A failed delete keeps the screen open.
        assertFalse(a.isFinishing());

        a = open("NATLEAGUE26", 5201);
        String readOnly = "Great atmosphere, thanks to the home team.";
        info(a).performItemClick(null, position(a, readOnly), 0);
        Ui.await(() -> true);
        // A read-only comment opens no dialog and its long press is not handled.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("AddCommentFragment"));
        assertFalse(longPress(a, readOnly));
    }

    @Test
    public void editOfASubmatchChecksTheVersionAndReturnsItsResultToTheMatch() throws Exception
    {
        TeamMatchActivity a = open("NATLEAGUE26", 5201);
        ListView subs = TeamMatchActivity.listView;
        // Measure and layout give the list real child views, so getChildAt(0) can be clicked.
        subs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        subs.layout(0, 0, 480, 800);
        // With version 0.9 the edit is refused with a toast naming 1.0 and nothing is started.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionName = "0.9";
        subs.performItemClick(subs.getChildAt(0), 0, 0);
        Ui.await(() -> true);
        assertTrue(ShadowToast.showedToast(String.format(a.getString(R.string.minVersionRequiredForEdit), "1.0")));
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionName = "1.0";
        subs.performItemClick(subs.getChildAt(0), 0, 0);
        IntentForResult edit = edit(a, MatchEditActivity.class);
        MatchEditActivity e = Ui.open(edit.intent, MatchEditActivity.class);
        ScoreEntryTest.select(e.team1Player1Spinner, 3201);
        ScoreEntryTest.select(e.team2Player1Spinner, 3204);
        ScoreEntryTest.sets(e, 21, 18, 21, 15);
        assertTrue(ScoreEntryTest.submit(e) && e.isFinishing());

        Match edited = (Match) shadowOf(e).getResultIntent().getSerializableExtra("match");
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(e).getResultIntent());
        // The returned Match replaces a.match as the same instance, and list item 0 is its first
        // submatch.
        assertTrue(a.match == edited && TeamMatchActivity.listView.getAdapter().getItem(0) == edited.getSubMatches().get(0));
        MatchHolder ms = edited.getSubMatches().get(0);
        // Two sets won by team 1 give winner code 1.
        assertEquals("6001|2|1|3201", ms.getId() + "|" + ms.getSets().size() + "|" + ms.getWinnerCode() + "|" + ms.getTeam1Player1().getId());
    }

    @Test
    public void enterResultOnASubmatchPageSavesItAndReturnsThroughThePageToTheMatch() throws Exception
    {
        TeamMatchActivity a = open("NATLEAGUE26", 5201);
        a.findViewById(R.id.btnEditSubMatch).performClick();
        IntentForResult page = edit(a, TournamentSubmatchPlayersActivity.class);
        TournamentSubmatchPlayersActivity s = Ui.open(page.intent, TournamentSubmatchPlayersActivity.class);
        ViewPager pager = (ViewPager) s.findViewById(R.id.viewPager);
        ListView players = (ListView) ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        // Item 2 of the page is player 3201, and a click on row 0 starts the edit from this page.
        assertEquals(3201, ((Player) players.getAdapter().getItem(2)).getId());
        players.getAdapter().getView(0, null, players).performClick();

        IntentForResult edit = edit(s, MatchEditActivity.class);
        MatchEditActivity e = Ui.open(edit.intent, MatchEditActivity.class);
        ScoreEntryTest.select(e.team1Player1Spinner, 3201);
        ScoreEntryTest.select(e.team2Player1Spinner, 3204);
        ScoreEntryTest.sets(e, 21, 10, 21, 12);
        assertTrue(ScoreEntryTest.submit(e));
        // The result goes first to the page screen, whose current fragment now holds the updated
        // submatch.
        shadowOf(s).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(e).getResultIntent());
        MatchHolder shown = (MatchHolder) ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getArguments().getSerializable("subMatch");
        assertEquals("6001|10", shown.getId() + "|" + shown.getSets().get(0).getTeam2Score());

        // Passing the page's result on updates the team match, so set 2 of submatch 0 reads 12 for
        // team 2.
        shadowOf(a).receiveResult(page.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertEquals(12, a.match.getSubMatches().get(0).getSets().get(1).getTeam2Score());
    }
}
