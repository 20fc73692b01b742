/*
 * Robolectric tests of favourites and member messages, run against StubServer like AccountTest,
 * whose submit, login and press helpers the sync-after-login test reuses. favourites() reads the
 * "FavouritesFile" preferences directly, so the tests can check stored keys shaped type_key, such
 * as "club_11". node turns XML into the DOM elements that the fromNode factories take. row, tap,
 * status, inbox and actionMode drive the message lists, and status reads a fresh list from the
 * server on each call. Waits for asynchronous work go through Ui.await.
 */
package com.telbeza.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import app.core.messages.Message;
import app.core.messages.Notification;

import com.telbeza.StubServer;
import com.telbeza.Ui;
import com.telbeza.club.Club;
import com.telbeza.club.ClubOverviewActivity;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.XmlParser;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.FavouriteButton;
import com.telbeza.sportapp.SharedPreferencesAdapter;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentDrawActivity_NEW;
import com.telbeza.tournament.TournamentOverviewActivity;
import com.telbeza.tournament.TournamentSingleListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Favourites (marking, the favourites screen, sync after login) and the member's messages (issue 15). */
@RunWith(RobolectricTestRunner.class)
public class FavouritesMessagesTest
{
    @Before
    public void server() throws Exception
    {
        StubServer.use();
    }

    static SharedPreferences favourites()
    {
        // Mode 0 is MODE_PRIVATE; this is the same file the app writes favourites to, which the
        // key assertions depend on.
        return ApplicationController.getInstance().getSharedPreferences("FavouritesFile", 0);
    }

    static org.w3c.dom.Element node(String xml)
    {
        // Returns the root element, so node("<Club>...</Club>") yields the Club element itself.
        return new XmlParser().parse(xml).getDocumentElement();
    }

    static List<String> ids(List<?> items)
    {
        List<String> ids = new ArrayList<String>();
        for (Object item : items)
        {
            // Tournaments map to their code and anything else is cast to Club and mapped to its
            // ID, so a list holding another type throws ClassCastException.
            ids.add(item instanceof Tournament ? ((Tournament) item).getCode() : String.valueOf(((Club) item).getId()));
        }
        return ids;
    }

    /**
     * Depth-first search of the view tree for the first FavouriteButton; it returns null when
     * there is none.
     */
    static FavouriteButton favouriteButton(View view)
    {
        if (view instanceof FavouriteButton)
        {
            return (FavouriteButton) view;
        }
        // The instanceof check in the loop condition makes a leaf view end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            FavouriteButton found = favouriteButton(((ViewGroup) view).getChildAt(i));
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theClubsFavouriteButtonMarksAndUnmarksLocallyAndOnTheServer() throws Exception
    {
        final LoginProfile marie = Member.login("marie", "smash2");
        Club club = Club.fromNode(node("<Club><ID>11</ID><Name>BC Amstel</Name><IsVisible>true</IsVisible></Club>"));
        ClubOverviewActivity screen = Ui.open(new Intent(ApplicationController.getInstance(), ClubOverviewActivity.class).putExtra("club", club), ClubOverviewActivity.class);
        FavouriteButton button = favouriteButton(screen.getWindow().getDecorView());
        assertFalse(button.isChecked());
        // A click toggles the button and the local key at once, while the server change is awaited
        // through the profile's club list.
        button.performClick();
        assertTrue(button.isChecked() && favourites().contains("club_11"));
        Ui.await(() -> ids(marie.getClubFavourites(false)).contains("11"));
        button.performClick();
        assertFalse(button.isChecked() || favourites().contains("club_11"));
        Ui.await(() -> !ids(marie.getClubFavourites(false)).contains("11"));
    }

    @Test
    public void favouritesAreKeptByTypeAndKey()
    {
        LoginProfile user = Session.getProfile();
        Tournament tournament = Tournament.fromNode(node("<Tournament><Code>CITYCUP26</Code></Tournament>"));
        Player player = Player.fromNode(node("<Player><ID>3004</ID></Player>"));
        Club club = Club.fromNode(node("<Club><ID>13</ID></Club>"));
        // Tournaments, players and clubs are all accepted and stored under keys of the form
        // "tournament_CITYCUP26", "player_3004" and "club_13".
        assertTrue(user.addFavourite(tournament) && user.addFavourite(player) && user.addFavourite(club));
        assertTrue(favourites().contains("tournament_CITYCUP26") && favourites().contains("player_3004") && favourites().contains("club_13"));
        assertTrue(tournament.isFavourite() && player.isFavourite() && club.isFavourite());
        // An empty ClubTeam is refused with false and stores nothing, so the count stays at 3.
        assertFalse(user.addFavourite(new ClubTeam()));
        assertEquals(3, favourites().getAll().size());
        // Removing one favourite clears its flag and key and leaves the other two.
        user.removeFavourite(player);
        assertFalse(player.isFavourite() || favourites().contains("player_3004"));
        assertTrue(tournament.isFavourite() && club.isFavourite());
    }

    @Test
    public void myFavouritesFromTheDrawerShowATabPerTypeAndOpenTheRows() throws Exception
    {
        Member.login("daan", "shuttle1");
        final MyFavouritesActivity screen = Member.fromDrawer(103, MyFavouritesActivity.class);
        // The screen fills its tabs asynchronously, so the test waits for the adapter and the
        // tournament rows.
        Ui.await(() -> screen.fragmentAdapter != null && !screen.tournamentItems.isEmpty());
        int[] titles = {R.string.tournaments, R.string.teams, R.string.players, R.string.clubs, R.string.matches};
        Class<?>[] rows = {Tournament.class, ClubTeam.class, Player.class, Club.class, Match.class};
        // Matched as substrings of the started Intent's toString; a club row opens an ACTION_VIEW
        // intent, and a match row starts nothing, so String.valueOf(null) gives "null".
        String[] opens = {"TournamentOverviewActivity", "ClubTeamActivity", "PlayerProfileActivity", "action.VIEW", "null"};
        assertEquals(titles.length, screen.fragmentAdapter.getCount());
        for (int i = 0; i < titles.length; i++)
        {
            assertEquals(screen.getString(titles[i]), screen.fragmentAdapter.getPageTitle(i));
            screen.viewPager.setCurrentItem(i);
            // Idling lets the pager attach the selected fragment before its list is read.
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = ((FavouritesFragment) screen.fragmentAdapter.getItem(i)).getListView();
            assertEquals(rows[i], list.getAdapter().getItem(0).getClass());
            shadowOf(list).performItemClick(0);
            assertTrue(String.valueOf(shadowOf(screen).getNextStartedActivity()).contains(opens[i]));
        }
        final FavouritesFragment matches = (FavouritesFragment) screen.fragmentAdapter.getItem(4);
        // Pulling to refresh the matches tab must end its spinner and leave upcoming items loaded.
        Member.pull(matches.getRefreshLayout());
        Ui.await(() -> !matches.getRefreshLayout().isRefreshing());
        assertFalse(screen.upcomingItems.isEmpty());
    }

    @Test
    public void okToSyncAfterLoginMergesTheLocalAndTheServersFavourites() throws Exception
    {
        // A local favourite and no sync-done flag make the second account's login raise the sync
        // question.
        Tournament local = Tournament.fromNode(node("<Tournament><Code>WINTEROPEN26</Code></Tournament>"));
        new SharedPreferencesAdapter(ApplicationController.getInstance(), 101).save(local);
        final LoginActivity login = AccountTest.submit(AccountTest.login(), "marie", "smash2");
        Ui.await(() -> login.getSupportFragmentManager().findFragmentByTag("FavSyncOnLogin") != null);
        // Answering OK merges both sets: the profile holds the server's tournament and the local
        // one, both are stored locally, and the question is not asked again.
        AccountTest.press(DialogInterface.BUTTON_POSITIVE);
        Ui.await(login::isFinishing);
        Ui.started(login, TournamentSingleListActivity.class);
        assertTrue(ids(Session.getProfile().getTournamentFavourites(false)).containsAll(java.util.Arrays.asList("CITYCUP26", "WINTEROPEN26")));
        Ui.await(() -> favourites().contains("tournament_CITYCUP26") && favourites().contains("tournament_WINTEROPEN26"));
        assertFalse(Session.getProfile().shouldAskFavouriteSync());
    }

    static int row(ListView list, String id)
    {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            Message m = (Message) list.getAdapter().getItem(i);
            // A null id returns the first row of type 1, which the tests use as the conversation
            // row; otherwise it returns the row with that message ID. Either way it returns -1
            // when there is no match.
            if (id == null ? m.getType() == 1 : m.getMessageId().equals(id))
            {
                return i;
            }
        }
        return -1;
    }

    static void tap(ListView list, int row)
    {
        // Builds the row view through the adapter so the list's click listener gets a real view;
        // the item id passed is always 0.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
    }

    static int status(LoginProfile member, String id)
    {
        // Fetches the member's messages on every call, so waiting on it sees server-side changes.
        for (Message m : Message.getMessages(member, true))
        {
            if (m.getMessageId().equals(id))
            {
                return m.getStatus();
            }
        }
        // 3 means the ID is no longer in the fetched list, which is how a deleted message shows
        // up.
        return 3;
    }

    static MyMessagesActivity_New inbox(MyMessagesActivity_New screen) throws Exception
    {
        // A message screen counts as ready once its list has an adapter and the first refresh has
        // ended.
        Ui.await(() -> screen.messageList.getAdapter() != null && !screen.swipeLayout.isRefreshing());
        return screen;
    }

    @Test
    public void messagesFromTheDrawerOpenTheMessagePageAndMarkItRead() throws Exception
    {
        final LoginProfile daan = Member.login("daan", "shuttle1");
        final MyMessagesActivity_New screen = inbox(Member.fromDrawer(104, MyMessagesActivity_New.class));
        // Tapping message 7005 opens the side layer and loads its page with PCode and SessionKey
        // headers, then the message becomes read (status 2).
        tap(screen.messageList, row(screen.messageList, "7005"));
        assertTrue(screen.rightLayer.isOpened());
        WebView web = screen.webView;
        assertEquals(screen.messageUrl + "MSG7005", shadowOf(web).getLastLoadedUrl());
        assertEquals("P-9001", shadowOf(web).getLastAdditionalHttpHeaders().get("PCode"));
        assertEquals(daan.getSessionKey(), shadowOf(web).getLastAdditionalHttpHeaders().get("SessionKey"));
        Ui.await(() -> status(daan, "7005") == 2);

        // Links under messageUrl stay in the WebView (false); any other link is handed to an
        // outside activity (true).
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, screen.messageUrl + "MSG7004"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page"));
        assertEquals("https://elsewhere.example/page", shadowOf(screen).getNextStartedActivity().getDataString());

        Member.pull(screen.swipeLayout);
        Ui.await(() -> !screen.swipeLayout.isRefreshing());
    }

    @Test
    public void aNotificationOpensItsMessage() throws Exception
    {
        Member.login("daan", "shuttle1");
        TournamentSingleListActivity home = Robolectric.buildActivity(TournamentSingleListActivity.class).setup().get();
        // A notification for 7005 starts the new message screen, which loads that message's page.
        ApplicationController.getInstance().showMessages(home, new Notification("7005", "msg7005"));
        final MyMessagesActivity_New screen = Ui.open(Ui.started(home, MyMessagesActivity_New.class), MyMessagesActivity_New.class);
        Ui.await(() -> (screen.messageUrl + "MSG7005").equals(shadowOf(screen.webView).getLastLoadedUrl()));
    }

    static ActionMode actionMode(ListView list, int... rows)
    {
        for (int row : rows)
        {
            list.setItemChecked(row, true);
        }
        // Checking rows starts the list's contextual action mode; it is read from the framework's
        // private mChoiceActionMode field so its menu can be driven.
        return (ActionMode) ReflectionHelpers.getField(list, "mChoiceActionMode");
    }

    @Test
    public void markAsReadAndDeleteChangeTheStatusOfAllButConversations() throws Exception
    {
        final LoginProfile daan = Member.login("daan", "shuttle1");
        final MyMessagesActivity_New screen = inbox(Robolectric.buildActivity(MyMessagesActivity_New.class).setup().get());
        ListView list = screen.messageList;
        Message talk = (Message) list.getAdapter().getItem(row(list, null));
        int talkStatus = talk.getStatus();
        assertEquals(1, status(daan, "7004"));

        // Marking read moves 7004 from 1 to 2 but leaves the conversation row's status as it was.
        actionMode(list, row(list, "7004"), row(list, null)).getMenu().performIdentifierAction(R.id.markasread_message, 0);
        Ui.await(() -> status(daan, "7004") == 2);
        assertEquals(talkStatus, talk.getStatus());

        // Delete drops 7004 from the list and then from the server (status 3), while the
        // conversation row stays in both.
        actionMode(list, row(list, "7004"), row(list, null)).getMenu().performIdentifierAction(R.id.delete_message, 0);
        assertEquals(-1, row(list, "7004"));
        assertTrue(row(list, null) >= 0);
        Ui.await(() -> status(daan, "7004") == 3);
        assertTrue(status(daan, talk.getMessageId()) < 3);
    }

    static MyMessagesActivity oldInbox() throws Exception
    {
        final MyMessagesActivity screen = Ui.open(new Intent(ApplicationController.getInstance(), MyMessagesActivity.class), MyMessagesActivity.class);
        Ui.await(() -> screen.messageList.getAdapter() != null && !screen.swipeLayout.isRefreshing());
        return screen;
    }

    @Test
    public void aReplyJoinsItsConversationAndReachesTheOtherMember() throws Exception
    {
        Member.login("daan", "shuttle1");
        final MyMessagesActivity screen = oldInbox();
        // Opening the conversation row in the older inbox loads its thread.
        tap(screen.messageList, row(screen.messageList, null));
        String thread = screen.selectedMessage.getConversationId();
        Ui.await(() -> screen.conversationList.getAdapter() != null);
        final int before = screen.conversationList.getAdapter().getCount();
        // The text includes the thread's current length, so each run sends a different reply.
        String reply = "See you at 19:00, reply " + before;
        ((EditText) screen.findViewById(R.id.txtMessage)).setText(reply);
        screen.findViewById(R.id.bntSendMessage).performClick();
        // The thread grows by one, the field is cleared and a toast confirms; every row keeps the
        // thread ID, and the last row is the reply, sent under the member's display name.
        Ui.await(() -> screen.conversationList.getAdapter().getCount() == before + 1);
        assertTrue(ShadowToast.showedToast("Message Sent"));
        assertEquals("", screen.replyTxt.getText().toString());
        for (int i = 0; i <= before; i++)
        {
            assertEquals(thread, ((Message) screen.conversationList.getAdapter().getItem(i)).getConversationId());
        }
        assertEquals(reply, ((Message) screen.conversationList.getAdapter().getItem(before)).getBody());
        assertEquals("Daan de Vries", ((Message) screen.conversationList.getAdapter().getItem(before)).getSenderName());

        // Reading the same thread for the other account's profile code shows that the reply
        // reached them.
        List<Message> atMarie = Message.getConversation("P-9002", thread);
        assertEquals(reply, atMarie.get(atMarie.size() - 1).getBody());
    }

    @Test
    public void aTournamentMessageShowsItsBodyOpensItsTournamentAndItsDrawLinks() throws Exception
    {
        Member.login("daan", "shuttle1");
        final MyMessagesActivity screen = oldInbox();
        tap(screen.messageList, row(screen.messageList, "7005"));
        // A tournament message shows its body through loadDataWithBaseURL, has the tournament's
        // name as its header and hides the reply box.
        assertTrue(shadowOf(screen.webView).getLastLoadDataWithBaseURL().data.contains("The mixed doubles final starts at 15:00 on court 1."));
        assertEquals("Amsterdam Winter Open 2026", screen.headerTitle.getText().toString());
        assertEquals(View.GONE, screen.replyBox.getVisibility());
        screen.headerLayout.performClick();
        assertEquals("WINTEROPEN26", ((Tournament) Ui.started(screen, TournamentOverviewActivity.class).getSerializableExtra("tournament")).getCode());

        WebView web = screen.webView;
        // A draw link carrying both id and draw is taken over and opens the draw screen for draw
        // 201.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example/draw?id=WINTEROPEN26&draw=201"));
        Intent draw = Ui.started(screen, TournamentDrawActivity_NEW.class);
        assertEquals(201, ((com.telbeza.tournament.structure.Draw) draw.getSerializableExtra("draw")).getId());
        // Without a draw parameter, the link gives the general error toast and starts nothing.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example/draw?id=WINTEROPEN26");
        Ui.await(() -> ShadowToast.showedToast(screen.getString(R.string.generalError)));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
