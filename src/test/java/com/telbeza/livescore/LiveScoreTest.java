/*
 * Robolectric tests of the live-score screens: the courts list reached from a tournament's
 * livescore button, and the court view that shows one match. Helpers either open the screens from
 * real intents, or build a Match from hand-written XML and hand it straight to bindMatch on a
 * LivescoreFieldActivity. Each helper condenses view state into a short string, so one
 * assertEquals checks a whole row of views. Examples are scores joined by "|" and serving marks
 * such as "x---". Tournament download, text and drawable lookup come from the static helpers of
 * TeamMatchTest.
 */
package com.telbeza.livescore;

import static com.telbeza.match.TeamMatchTest.drawable;
import static com.telbeza.match.TeamMatchTest.text;
import static com.telbeza.match.TeamMatchTest.tournament;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.Screens;
import com.telbeza.StubServer;
import com.telbeza.Ui;
import com.telbeza.common.XmlParser;
import com.telbeza.match.Match;
import com.telbeza.match.MatchStatsView;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tournament.TournamentSingleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** Live score: the tournament's courts from the server, and the court view's scores, serving side and set tabs. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreTest
{
    /**
     * Both arrays are read in order by text(): SCORES alternates team 1 and team 2 per set, so
     * sets 21-18 and 11-9 read "21|18|11|9||" with the third set empty, and COURT lists the four
     * overview positions.
     */
    static final int[] SCORES = {R.id.t1s0, R.id.t2s0, R.id.t1s1, R.id.t2s1, R.id.t1s2, R.id.t2s2},
            COURT = {R.id.overviewpos1, R.id.overviewpos2, R.id.overviewpos3, R.id.overviewpos4};

    @Before
    public void server() throws Exception
    {
        StubServer.use();
    }

    /**
     * Depth-first search that checks the view itself before its children and stops at the first
     * VisualFontIconButton with an equal title; it returns null when no match exists anywhere in
     * the tree.
     */
    static View button(View v, String title)
    {
        View found = v instanceof VisualFontIconButton && title.equals(((VisualFontIconButton) v).getTitle()) ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
        {
            found = button(((ViewGroup) v).getChildAt(i), title);
        }
        return found;
    }

    static View livescoreButton(String code)
    {
        // The tournament is selected before the screen is built, because the button's presence
        // follows that choice: CITYCUP26 yields null and WINTEROPEN26 a button until the config
        // flag is set.
        ApplicationController.getInstance().setSelectedTournament(tournament(code));
        TournamentSingleActivity single = Robolectric.buildActivity(TournamentSingleActivity.class).setup().get();
        // The title is taken from the livescore string resource, so the search follows whatever
        // text that resource holds.
        return button(single.getWindow().getDecorView(), single.getString(R.string.livescore));
    }

    static boolean bold(LivescoreFieldActivity f, int id)
    {
        Typeface t = ((TextView) f.findViewById(id)).getTypeface();
        // A null typeface counts as not bold; the bit test also accepts BOLD_ITALIC.
        return t != null && (t.getStyle() & Typeface.BOLD) != 0;
    }

    static String serving(LivescoreFieldActivity f)
    {
        String s = "";
        // Slots are read in the order team 1 player 1, team 1 player 2, team 2 player 1, team 2
        // player 2.
        for (int id : new int[] {R.id.t1p1service, R.id.t1p2service, R.id.t2p1service, R.id.t2p2service})
        {
            Object d = ((ImageView) f.findViewById(id)).getDrawable();
            // "x" only when the drawable's bitmap is the very serveBitmap instance; any other
            // drawable, including none, gives "-", so "--x-" means team 2 player 1 serves.
            s += d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == f.serveBitmap ? "x" : "-";
        }
        return s;
    }

    static Match match(String body)
    {
        // Team 1 becomes Anna One and Bea Two, team 2 Cas One and Dirk Two, which are the names
        // the court positions are checked against.
        String side = "<Players><Player><FirstName>%s</FirstName><LastName>One</LastName></Player><Player><FirstName>%s</FirstName><LastName>Two</LastName></Player></Players>";
        return Match.fromNode(new XmlParser().parse("<Match><Status>1</Status><Team1>" + String.format(side, "Anna", "Bea") + "</Team1><Team2>"
                + String.format(side, "Cas", "Dirk") + "</Team2>" + body + "</Match>").getDocumentElement(), false);
    }

    static String sets(int... scores)
    {
        // Scores come as team 1, team 2 pairs per set: sets(21, 18, 15, 21) gives SetCount 2 and
        // Sets numbered 1 and 2.
        String s = "<SetCount>" + scores.length / 2 + "</SetCount><Scores>";
        for (int i = 0; i < scores.length; i += 2)
        {
            s += "<Set><SetNumber>" + (i / 2 + 1) + "</SetNumber><Team1Score>" + scores[i] + "</Team1Score><Team2Score>" + scores[i + 1] + "</Team2Score></Set>";
        }
        return s + "</Scores>";
    }

    static LivescoreFieldActivity field(String body)
    {
        // Only create() runs, and the match goes to bindMatch directly, unlike the first test,
        // which builds the activity from an intent with setup().
        LivescoreFieldActivity f = Robolectric.buildActivity(LivescoreFieldActivity.class).create().get();
        f.bindMatch(match(body));
        return f;
    }

    static String stats(LivescoreFieldActivity f, int row)
    {
        // Works only after the stats tab is shown, since the first child of scrollLayout is cast
        // to MatchStatsView.
        return ((MatchStatsView) f.scrollLayout.getChildAt(0)).getRowText(row);
    }

    static TextView tab(LivescoreFieldActivity f, int layout, int index)
    {
        // Only even children are taken as tabs: with three sets the stats bar has 8 children, so
        // tabs 0 to 3 sit at 0, 2, 4 and 6.
        return (TextView) ((ViewGroup) f.findViewById(layout)).getChildAt(index * 2);
    }

    @Test
    public void livescoreButtonOpensTheCourtsAndACourtShowsItsMatchFromTheServer() throws Exception
    {
        assertNull(livescoreButton("CITYCUP26"));
        View button = livescoreButton("WINTEROPEN26");
        button.performClick();
        // The courts screen is opened from the intent that the tournament screen started when the
        // button was clicked.
        LivescoreActivity courts = Ui.open(Ui.started((android.app.Activity) button.getContext(), LivescoreActivity.class), LivescoreActivity.class);
        final ListView list = (ListView) courts.findViewById(R.id.courtList);
        // The list fills after the screen is open, so the count is read only once it is non-zero.
        Ui.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(4, list.getAdapter().getCount());
        String rows = "";
        for (int i = 0; i < 2; i++)
        {
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            for (int j = 0; j < 3; j++)
            {
                rows += ((TextView) row.getChildAt(j)).getText() + "|";
            }
        }
        // A court with no match shows the noActiveMatch text and an empty third cell, hence the
        // closing "||".
        assertEquals("Court 1|Daan de Vries - Lucas Peeters|21-18 11-9|Court 2|" + courts.getString(R.string.noActiveMatch) + "||", rows);

        shadowOf(list).performItemClick(0);
        Intent intent = Ui.started(courts, LivescoreFieldActivity.class);
        // The intent comes from clicking row 0, and setup() runs the full lifecycle before the
        // view is awaited.
        ActivityController<LivescoreFieldActivity> c = Robolectric.buildActivity(LivescoreFieldActivity.class, intent).setup();
        final LivescoreFieldActivity f = c.get();
        Ui.await(() -> f.findViewById(R.id.teamLayout).getVisibility() == View.VISIBLE);
        assertEquals("Court 1|Daan de Vries|Lucas Peeters", text(f, R.id.courtname, R.id.t1p1name, R.id.t2p1name));
        assertEquals("21|18|11|9||", text(f, SCORES));
        assertTrue(text(f, R.id.plannedtime).endsWith(" - In progress"));
        assertEquals(R.drawable.nl, shadowOf(((ImageView) f.findViewById(R.id.t1p1flag)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, f.findViewById(R.id.t1p2).getVisibility());
        // The field shows a singles match, so team 1 player 2 is hidden and "x---" puts the serve
        // on team 1 player 1.
        assertEquals("x---", serving(f));
        assertEquals(R.drawable.ls_field_0, drawable(f.findViewById(R.id.overviewLayout)));
        // Only positions 2 and 4 are filled in singles; positions 1 and 3 stay empty.
        assertEquals("|Lucas Peeters||Daan de Vries", text(f, COURT));
        assertEquals(-45, f.currentRotation);
        // The first activity is torn down before the same intent is reused.
        c.pause().stop().destroy();

        // putExtra changes the same intent object; with CourtNumber 1 the court has no match, so
        // the no-match view appears and the tab bar stays gone.
        c = Robolectric.buildActivity(LivescoreFieldActivity.class, intent.putExtra("CourtNumber", 1)).setup();
        final View none = c.get().findViewById(R.id.noActiveMatch);
        Ui.await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, c.get().findViewById(R.id.tabLayout).getVisibility());
        c.pause().stop().destroy();
        // With configLiveScoreAlwaysShown set, the button appears even for the tournament that had
        // none.
        Screens.config(R.bool.configLiveScoreAlwaysShown, true);
        assertNotNull(livescoreButton("CITYCUP26"));
    }

    @Test
    public void setScoresOrGamesFillTheColumnsAndNameTheTabs() throws Exception
    {
        // Bold marks each set's winner: 23 beats 21 in set 1 (t2s0) and 11 beats 4 in set 2
        // (t1s1).
        LivescoreFieldActivity f = field(sets(21, 23, 11, 4));
        assertEquals("21|23|11|4||", text(f, SCORES));
        assertTrue(bold(f, R.id.t2s0) && bold(f, R.id.t1s1));
        f.findViewById(R.id.statsButton).performClick();
        // Tab 0 is the overall tab and tab 2 is set 2, since tab 1 is set 1.
        assertEquals(f.getString(R.string.overall) + f.getString(R.string.setshort) + " 2", "" + tab(f, R.id.statsSetButtonsLayout, 0).getText() + tab(f, R.id.statsSetButtonsLayout, 2).getText());

        // Set mode 0 switches the columns to the Game entries inside GameSummary instead of Set
        // entries.
        Screens.config(R.integer.configSetMode, 0);
        String games = "<SetCount>3</SetCount><Scores><GameSummary><Games><Game><SetNumber>1</SetNumber><Team1Score>3</Team1Score><Team2Score>6</Team2Score></Game>"
                + "<Game><SetNumber>2</SetNumber><Team1Score>6</Team1Score><Team2Score>4</Team2Score></Game></Games></GameSummary></Scores>";
        // The same checks run with and without a FinalResult, so the columns come out equal either
        // way.
        for (String finalResult : new String[] {"", "<FinalResult>3-6 6-4</FinalResult>"})
        {
            f = field(games + finalResult);
            assertEquals("3|6|6|4||", text(f, SCORES));
            assertTrue(bold(f, R.id.t2s0) && bold(f, R.id.t1s1));
            // In this mode the sixth column t1s5 is visible.
            assertEquals(View.VISIBLE, f.findViewById(R.id.t1s5).getVisibility());
            f.findViewById(R.id.statsButton).performClick();
            assertEquals(f.getString(R.string.gameshort) + " 1", tab(f, R.id.statsSetButtonsLayout, 1).getText().toString());
            assertEquals("Points: 3 - 6", stats(f, 0));
        }
    }

    @Test
    public void servingSideFollowsTheServingPlayerAndTheCourtSides()
    {
        // ServingPlayer 3 lands on the third slot, team 2 player 1, and with Team2Side 1 the court
        // reads team 1, then team 2 in reverse order.
        LivescoreFieldActivity f = field("<ServingPlayer>3</ServingPlayer><Team2Side>1</Team2Side>" + sets(5, 3));
        assertEquals("--x-", serving(f));
        assertEquals(View.VISIBLE, f.findViewById(R.id.t2p2).getVisibility());
        assertEquals("Anna One|Bea Two|Dirk Two|Cas One", text(f, COURT));
        assertEquals(-45, f.currentRotation);

        // Rebinding the same activity with CourtSide 1 puts team 2 in the first two positions and
        // moves the serve to team 1 player 2; the rotation stays -45 in both layouts.
        f.bindMatch(match("<ServingPlayer>2</ServingPlayer><CourtSide>1</CourtSide>" + sets(5, 3)));
        assertEquals("-x--", serving(f));
        assertEquals("Cas One|Dirk Two|Anna One|Bea Two", text(f, COURT));
        assertEquals(-45, f.currentRotation);

        // Once a winner is set, no serving mark is shown, even though ServingPlayer is given, and
        // the winning team's name is bold.
        f.bindMatch(match("<ServingPlayer>2</ServingPlayer><Winner>1</Winner>" + sets(21, 3)));
        assertEquals("----", serving(f));
        assertTrue(bold(f, R.id.t1p1name) && !bold(f, R.id.t2p1name));
    }

    @Test
    public void setTabsSelectTheSetOfTheStatsAndTheGraph()
    {
        LivescoreFieldActivity f = field(sets(21, 18, 15, 21, 21, 10));
        View statsButton = f.findViewById(R.id.statsButton);
        statsButton.performClick();
        assertEquals(R.drawable.tab_bg_selected, drawable(statsButton));
        assertEquals(R.drawable.tab_button, drawable(f.findViewById(R.id.overviewButton)));
        assertEquals(View.VISIBLE, f.findViewById(R.id.statsLayout).getVisibility());
        // Eight children means four tabs: overall plus three sets, with set 1 selected first.
        assertEquals(8, ((ViewGroup) f.findViewById(R.id.statsSetButtonsLayout)).getChildCount());
        assertEquals(R.drawable.tab_bg_selected, drawable(tab(f, R.id.statsSetButtonsLayout, 1)));
        assertEquals("Points: 21 - 18", stats(f, 0));
        tab(f, R.id.statsSetButtonsLayout, 0).performClick();
        assertEquals(R.drawable.tab_bg_selected, drawable(tab(f, R.id.statsSetButtonsLayout, 0)));
        // Overall sums the sets: sets won 2-1, points 21+15+21 = 57 against 18+21+10 = 49.
        assertEquals("Sets: 2 - 1|Points: 57 - 49", stats(f, 0) + "|" + stats(f, 1));
        tab(f, R.id.statsSetButtonsLayout, 3).performClick();
        assertEquals("Points: 21 - 10", stats(f, 0));

        f.findViewById(R.id.graphButton).performClick();
        assertEquals(View.VISIBLE, f.findViewById(R.id.graphLayout).getVisibility());
        // The graph bar has no overall tab, so its tab index equals the zero-based set, and the
        // last set (2) is selected first.
        assertEquals(6, ((ViewGroup) f.findViewById(R.id.graphSetButtonsLayout)).getChildCount());
        assertEquals(2, f.graphView.getSelectedSet());
        tab(f, R.id.graphSetButtonsLayout, 1).performClick();
        assertEquals(1, f.graphView.getSelectedSet());
        tab(f, R.id.graphSetButtonsLayout, 2).performClick();

        // Rebinding with fewer sets resets the graph to set 0 and rebuilds the tabs to two; the
        // stats go back to set 1.
        f.bindMatch(match(sets(21, 18, 15, 21)));
        assertEquals(0, f.graphView.getSelectedSet());
        assertEquals(4, ((ViewGroup) f.findViewById(R.id.graphSetButtonsLayout)).getChildCount());
        statsButton.performClick();
        assertEquals("Points: 21 - 18", stats(f, 0));
    }
}
