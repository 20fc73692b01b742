/*
 * Robolectric tests of login, its links, the favourite-sync question, registration, logout and the
 * member profile screens, each run against StubServer. The static helpers submit, login, restart,
 * dialog and press drive the login form and alert dialogs, and FavouritesMessagesTest reuses
 * submit, login and press. restart swaps the application's in-memory user for a blank LoginProfile
 * and relaunches LaunchActivity, so the profile it returns shows what the launch restored.
 * Asynchronous results are waited for with Ui.await, and started screens are checked with
 * Ui.started.
 */
package com.telbeza.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.core.membership.Membership;

import com.telbeza.StubServer;
import com.telbeza.Ui;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.InfoRow;
import com.telbeza.sportapp.LaunchActivity;
import com.telbeza.sportapp.SectionHeader;
import com.telbeza.sportapp.SharedPreferencesAdapter;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.TournamentSingleListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Account: login, its links and favourite-sync question, registration, logout and the member's profile (issue 13). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest
{
    @Before
    public void server() throws Exception
    {
        // Runs before every test, so each login and screen below gets the stub's canned accounts
        // and data.
        StubServer.use();
    }

    /**
     * Fills both fields and clicks the login button but does not wait; callers then await
     * isFinishing or a toast. It returns the same activity so a call can be chained.
     */
    static LoginActivity submit(LoginActivity login, String name, String password)
    {
        ((EditText) login.findViewById(R.id.loginname)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginbutton).performClick();
        return login;
    }

    static LoginActivity login()
    {
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers are ready.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static LoginProfile restart()
    {
        // Setting the private "user" field by reflection drops the current login from memory, so
        // the LaunchActivity that follows must rebuild the profile itself.
        ReflectionHelpers.setField(ApplicationController.getInstance(), "user", new LoginProfile());
        Robolectric.buildActivity(LaunchActivity.class).setup();
        return Session.getProfile();
    }

    static AlertDialog dialog()
    {
        // Casts the most recent dialog, so this only works while the last dialog shown is an
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button)
    {
        dialog().getButton(button).performClick();
        // Idling the main looper runs whatever the click posted, such as starting or finishing an
        // activity, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginFromTheDrawerOpensHomeAndTheLatestLoginSurvivesARestart() throws Exception
    {
        // The login name has leading, trailing and inner spaces and still signs in; the password
        // is checked as typed further down.
        LoginActivity login = submit(Member.fromDrawer(199, LoginActivity.class), " da an ", "shuttle1");
        Ui.await(login::isFinishing);
        Ui.started(login, TournamentSingleListActivity.class);
        assertEquals("Daan de Vries", Session.getProfile().getDisplayName());
        // After the restart, the first account's profile code is still there.
        assertEquals("P-9001", restart().getProfileCode());

        // Marks the favourite sync as done, value first and key second, as this adapter takes
        // them, so the second login ends without stopping at the sync question.
        new SharedPreferencesAdapter(login, 101).putInt(1, LoginProfile.FAVOURITE_SYNC_DONE);
        LoginActivity again = submit(login(), "marie", "smash2");
        Ui.await(again::isFinishing);
        // The later login replaces the earlier one, so the restart restores the second account.
        LoginProfile restored = restart();
        assertTrue(restored.isLoggedIn());
        assertEquals("P-9002", restored.getProfileCode());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordStayLoggedOut() throws Exception
    {
        final LoginActivity login = login();
        final String empty = login.getString(R.string.loginnameandpasswordempty);
        // A name of only spaces counts as empty, just like the empty password two steps on.
        submit(login, "  ", "shuttle1");
        Ui.await(() -> ShadowToast.showedToast(empty));
        // Clears the recorded toasts so the next await proves that a new toast was shown.
        ShadowToast.reset();
        submit(login, "daan", "");
        Ui.await(() -> ShadowToast.showedToast(empty));

        // A wrong password gives the failure toast instead of the empty-field one.
        submit(login, "daan", "shuttle2");
        Ui.await(() -> ShadowToast.showedToast(login.getString(R.string.loginfailed)));
        assertFalse(Session.isLoggedIn());
        // The password goes as typed: a space in it is not dropped.
        ShadowToast.reset();
        submit(login, "daan", "shuttle 1");
        Ui.await(() -> ShadowToast.showedToast(login.getString(R.string.loginfailed)));
        assertFalse(Session.isLoggedIn());
        // A failed login leaves the screen open and stores no profile, so load returns null.
        assertFalse(login.isFinishing());
        assertNull(new SharedPreferencesAdapter(login, 201).load(new LoginProfile()));
    }

    @Test
    public void skipLostLoginAndRegisterLinksAndTheRegistrationPage() throws Exception
    {
        LoginActivity login = login();
        // The lost-login link asks first; the neutral button then opens the configured URL in a
        // browser.
        login.findViewById(R.id.txtLostLogin).performClick();
        press(DialogInterface.BUTTON_NEUTRAL);
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ApplicationController.getConfig().getLostLoginUrl(), browser.getDataString());

        // The register link also asks first; its neutral button starts RegisterActivity with the
        // registration URL in the "webviewlink" extra.
        login.findViewById(R.id.register).performClick();
        press(DialogInterface.BUTTON_NEUTRAL);
        Intent page = Ui.started(login, RegisterActivity.class);
        assertEquals(ApplicationController.getConfig().getRegistrationUrl(), page.getStringExtra("webviewlink"));

        RegisterActivity register = Ui.open(page, RegisterActivity.class);
        WebView web = (WebView) register.findViewById(R.id.wvWebview);
        assertEquals(page.getStringExtra("webviewlink"), shadowOf(web).getLastLoadedUrl());
        // The close link asks for confirmation: the negative button keeps the page open, and the
        // positive one finishes it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://closeWebview");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(register.isFinishing());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://closeWebview");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(register.isFinishing());

        RegisterActivity saved = Ui.open(page, RegisterActivity.class);
        web = (WebView) saved.findViewById(R.id.wvWebview);
        // The save link's URL-encoded message is shown decoded as a toast, then the page opens the
        // login screen and closes.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://vmCreateAccount_Save?message=Account%20saved");
        Ui.await(() -> ShadowToast.showedToast("Account saved"));
        Ui.started(saved, LoginActivity.class);
        assertTrue(saved.isFinishing());

        // Skipping goes home and finishes the login screen without logging in.
        login.findViewById(R.id.skip).performClick();
        Ui.started(login, TournamentSingleListActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(Session.isLoggedIn());
    }

    @Test
    public void withLocalFavouritesTheLoginAsksToSyncNotNowAsksAgainNeverStops() throws Exception
    {
        // A local favourite with no sync-done flag makes a login ask whether to sync.
        Tournament local = new Tournament();
        local.setCode("CITYCUP26");
        SharedPreferencesAdapter favourites = new SharedPreferencesAdapter(ApplicationController.getInstance(), 101);
        favourites.save(local);
        // One round per answer: negative is "not now" and neutral is "never".
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL})
        {
            // The controller is kept so the same activity can be recreated below.
            final ActivityController<LoginActivity> shown = Robolectric.buildActivity(LoginActivity.class).setup();
            submit(shown.get(), "daan", "shuttle1");
            Ui.await(() -> shown.get().getSupportFragmentManager().findFragmentByTag("FavSyncOnLogin") != null);
            // The device turns while the question shows: the dialog comes back in the new screen.
            final LoginActivity login = shown.recreate().get();
            assertEquals(login.getString(R.string.syncfavourites), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
            press(button);
            Ui.await(login::isFinishing);
            Ui.started(login, TournamentSingleListActivity.class);
            // Only "not now" leaves the profile still asking about the sync next time.
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE, Session.getProfile().shouldAskFavouriteSync());
        }
        // After both rounds the flag reads 1, and neither answer removed the local favourite.
        assertEquals(1, favourites.getInt(LoginProfile.FAVOURITE_SYNC_DONE, 0));
        assertTrue(local.isFavourite());
    }

    @Test
    public void logoutFromTheDrawerClearsTheStoredLogin()
    {
        Member.login("daan", "shuttle1");
        // Picking drawer entry 599 from the logged-in home screen logs out and restarts home with
        // FLAG_ACTIVITY_CLEAR_TASK.
        TournamentSingleListActivity home = Member.pick(599);
        Intent next = Ui.started(home, TournamentSingleListActivity.class);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(Session.isLoggedIn());
        assertNull(new SharedPreferencesAdapter(home, 201).load(new LoginProfile()));
        // The cleared login also stays gone after a restart.
        assertFalse(restart().isLoggedIn());
    }

    @Test
    public void logoutTakesOutTheFavouritesTheLoginAddedAndKeepsTheDevicesOwn() throws Exception
    {
        Tournament own = new Tournament();
        own.setCode("WINTEROPEN26");
        SharedPreferencesAdapter favourites = new SharedPreferencesAdapter(ApplicationController.getInstance(), 101);
        favourites.save(own);
        // With the sync already marked done, the login adds the account's favourites without
        // asking.
        favourites.putInt(1, LoginProfile.FAVOURITE_SYNC_DONE);
        LoginActivity login = submit(login(), "daan", "shuttle1");
        // The awaited count of 4 is the device's one favourite plus those the login added.
        Ui.await(() -> favourites.getAllObjects().size() == 4);
        ApplicationController.getInstance().logout(login);
        // Logout removes only what the login added, so the device's own tournament stays a
        // favourite.
        assertEquals(1, favourites.getAllObjects().size());
        assertTrue(own.isFavourite());
    }

    static ViewPager pager(MyInfoActivity_New profile)
    {
        return (ViewPager) profile.findViewById(R.id.pager);
    }

    static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myProfileShowsTheHeaderAndTabsAndAMemberSavesTheProfile() throws Exception
    {
        // The first account sees its name, club, member ID and levels in the header, three tabs
        // with the sport tab at index 2, and no save button.
        Member.login("daan", "shuttle1");
        MyInfoActivity_New profile = Member.fromDrawer(1, MyInfoActivity_New.class);
        assertEquals("Daan de Vries", text(profile, R.id.playerTitle));
        assertEquals("BC Amstel", text(profile, R.id.playerClub));
        assertEquals("NL10001", text(profile, R.id.playerMemberID));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.llPlayerLevels).getVisibility());
        assertEquals(3, pager(profile).getAdapter().getCount());
        assertEquals(profile.getString(R.string.sport), pager(profile).getAdapter().getPageTitle(2));
        assertEquals("Daan", ((InfoRow) profile.personalAdapter.getItem(0)).getValue());
        assertTrue(profile.findViewById(R.id.btnProfile).getVisibility() != View.VISIBLE);
        // A country code the app has no name for leaves the country out; each profile screen still opens.
        ReflectionHelpers.setField(Session.getProfile(), "countryCode", "pt");
        assertEquals(profile.addressRows.size() - 1, Robolectric.buildActivity(MyInfoActivity_New.class).setup().get().addressRows.size());
        // The older profile screen and the address screen still open; the address screen shows an
        // empty country.
        final MyInfoActivity pages = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        Ui.await(() -> pages.findViewById(R.id.city) != null);
        assertEquals("Amsterdam", text(pages, R.id.city));
        assertEquals("", text(Robolectric.buildActivity(ProfileAddressActivity.class).setup().get(), R.id.country));

        // The second account gets a fourth memberships tab, levels joined with " / ", and a
        // membership list that begins with a section header.
        final String session = Member.login("marie", "smash2").getSessionKey();
        final MyInfoActivity_New member = Robolectric.buildActivity(MyInfoActivity_New.class).setup().get();
        assertEquals("BE20002", text(member, R.id.playerMemberID));
        assertEquals("B1 / B2 / C1", text(member, R.id.txtPlayerLevel));
        assertEquals(member.getString(R.string.memberships), pager(member).getAdapter().getPageTitle(3));
        assertTrue(member.membershipAdapter.getItem(0) instanceof SectionHeader);
        assertEquals("Umpire", ((Membership) member.membershipAdapter.getItem(2)).getName());

        // Saving the profile shows a toast and keeps the same session key and display name; a
        // restart restores the same profile code.
        member.findViewById(R.id.btnProfile).performClick();
        Ui.await(() -> ShadowToast.showedToast(member.getString(R.string.profilesaved)));
        assertEquals("Marie Janssens", Session.getProfile().getDisplayName());
        assertEquals(session, Session.getProfile().getSessionKey());
        assertEquals("P-9002", restart().getProfileCode());
    }

    @Test
    public void memberScreensWithoutALoginOpenTheLogin()
    {
        // Each member-only screen is built as far as create() with nobody logged in.
        Class<?>[] screens = {MyInfoActivity_New.class, MyInfoActivity.class, MyMatchesActivity.class, MyTournamentsActivity.class,
            MySubscriptionsActivity.class, MyMessagesActivity.class, MyMessagesActivity_New.class};
        for (Class<?> screen : screens)
        {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).create().get();
            // The class name is the assertion message, so a failure shows which screen stayed
            // open; each screen must finish and start LoginActivity.
            assertTrue(screen.getName(), activity.isFinishing());
            Ui.started(activity, LoginActivity.class);
        }
    }
}
