/*
 * Tests the app shell: where LaunchActivity goes, how the drawer's items change with the login
 * state, how the back and menu keys open and close the drawer, a dialog shown on the first five
 * screens, and extras read by opened screens. The home helper goes from LaunchActivity to the home
 * list and waits for its server rows. The drawerIds helper gives item ids in drawer order, so
 * indexOf yields the position that selectDrawerItem takes. The member helper builds a logged-in
 * profile; once it is set, a newly built home shows the member's drawer.
 */
package com.telbeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import base.core.drawer.DrawerItem;

import com.telbeza.club.Club;
import com.telbeza.club.ClubOverviewActivity;
import com.telbeza.common.XmlParser;
import com.telbeza.myprofile.LoginProfile;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.LaunchActivity;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentSingleActivity;
import com.telbeza.tournament.TournamentSingleListActivity;
import com.telbeza.tournaments.PopularTournamentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's start, home list, drawer, options and extras. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest
{
    @Before
    public void server() throws Exception
    {
        StubServer.use();
    }

    static LoginProfile member()
    {
        // Built from inline XML with IsLoggedIn true, so the profile counts as logged in once it
        // is set on the ApplicationController.
        return LoginProfile.fromNode(new XmlParser().parse("<Profile><IsLoggedIn>true</IsLoggedIn><ProfileCode>P-9001</ProfileCode>"
                + "<DisplayName>Daan de Vries</DisplayName></Profile>").getDocumentElement());
    }

    static TournamentSingleListActivity home() throws Exception
    {
        // setup runs the launch screen's lifecycle, which starts the home screen by intent. That
        // intent is checked and then built.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        final TournamentSingleListActivity home = Ui.open(Ui.started(launch, TournamentSingleListActivity.class), TournamentSingleListActivity.class);
        final ListView list = (ListView) home.findViewById(R.id.listView);
        // The list fills from the stub server in the background, so the wait runs until rows exist
        // or Ui.await's limit fails with "timed out".
        Ui.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return home;
    }

    static List<Integer> drawerIds(parentActivity activity)
    {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++)
        {
            // The order is kept, so a position in this list is the drawer position for that id.
            ids.add(((DrawerItem) drawer.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    @Test
    public void startShowsTheHomeListFromTheServerAndAPickOpensItsHome() throws Exception
    {
        TournamentSingleListActivity home = home();
        ListView list = (ListView) home.findViewById(R.id.listView);
        // Row 0 is read before the click, so its code can be compared with what the controller
        // stores afterwards.
        Tournament first = (Tournament) list.getAdapter().getItem(0);
        assertFalse(first.isLeague());
        assertEquals("Home", home.getSupportActionBar().getTitle());

        // The item click both records the selected tournament and starts the single-tournament
        // screen. The next line checks the recorded code against row 0.
        shadowOf(list).performItemClick(0);
        TournamentSingleActivity single = Ui.open(Ui.started(home, TournamentSingleActivity.class), TournamentSingleActivity.class);
        assertEquals(first.getCode(), ApplicationController.getInstance().getSelectedTournament().getCode());
        assertTrue(((LinearLayout) single.findViewById(R.id.layout)).getChildCount() > 0);

        // The home button on the single screen starts LaunchActivity again rather than the list
        // screen.
        single.findViewById(R.id.go2home).performClick();
        Ui.started(single, LaunchActivity.class);
    }

    @Test
    public void startPageSettingIsHonoured()
    {
        // Stores 201 under the StartPage key. This is the same id as the drawer item that opens
        // PopularTournamentsActivity below. It is set before LaunchActivity is built, so launch
        // starts that screen instead of the home list.
        ApplicationController.getInstance().getSettings().putInt(201, "StartPage");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Ui.started(launch, PopularTournamentsActivity.class);
    }

    @Test
    public void drawerFollowsTheLoginStateAndItsItemsOpenTheirScreens() throws Exception
    {
        TournamentSingleListActivity home = home();
        List<Integer> ids = drawerIds(home);
        // Logged out, the drawer has item 199 and lacks 1, 101 and 599.
        assertTrue(ids.contains(199) && !ids.contains(1) && !ids.contains(101) && !ids.contains(599));

        // indexOf turns the item id 201 into its drawer position.
        home.selectDrawerItem(ids.indexOf(201));
        Ui.started(home, PopularTournamentsActivity.class);
        assertEquals(home.getString(R.string.popular), home.getSupportActionBar().getTitle());

        ApplicationController.getInstance().setProfile(member());
        // A new home is built after the profile is set, so its drawer is read with the member
        // logged in. Item 1 comes first, 101 to 105 and 599 appear, and 199 is gone.
        ids = drawerIds(home());
        assertEquals(1, (int) ids.get(0));
        assertTrue(ids.containsAll(java.util.Arrays.asList(101, 102, 103, 104, 105, 599)) && !ids.contains(199));
    }

    /** Lets the drawer's slide run: frames pass and the window is drawn. */
    static void settle(parentActivity activity)
    {
        // The bitmap is only a surface to draw on. Twenty rounds of 50 ms advance the main looper
        // by one second in total.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Drawing the decor view each round lets drawing-driven work, such as the drawer's
            // slide, move forward between looper steps.
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void backAtTheRootOpensTheDrawerAndTheMenuKeyTogglesIt() throws Exception
    {
        // Built directly without LaunchActivity. The test needs no server rows, so it does not
        // wait.
        TournamentSingleListActivity home = Robolectric.buildActivity(TournamentSingleListActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // At the root, back opens the drawer instead of closing the screen. The final isFinishing
        // check confirms that neither key press finished the activity.
        home.onBackPressed();
        settle(home);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        settle(home);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());
    }

    @Test
    public void playServicesAreCheckedOnTheFirstFiveScreensOnly()
    {
        // ShadowDialog.reset clears the latest dialog before each build, so every check sees only
        // the dialog of that build. Five builds each show one; the sixth shows none.
        for (int i = 0; i < 5; i++)
        {
            ShadowDialog.reset();
            Robolectric.buildActivity(TournamentSingleListActivity.class).setup();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        ShadowDialog.reset();
        Robolectric.buildActivity(TournamentSingleListActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void openedScreensReadTheirExtras() throws Exception
    {
        TournamentSingleListActivity home = Robolectric.buildActivity(TournamentSingleListActivity.class).setup().get();
        // The club is parsed from inline XML, so the test needs no server call.
        Club club = Club.fromNode(new XmlParser().parse("<Club><ID>11</ID><Name>BC Amstel</Name></Club>").getDocumentElement());
        home.openClub(club);
        Intent intent = Ui.started(home, ClubOverviewActivity.class);
        ClubOverviewActivity overview = Ui.open(intent, ClubOverviewActivity.class);
        // The opened screen's club field carries the name from the started intent, so the club
        // travelled as an extra.
        assertEquals("BC Amstel", overview.club.getName());
    }
}
