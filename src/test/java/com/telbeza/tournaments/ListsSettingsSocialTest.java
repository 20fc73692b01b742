/*
 * Robolectric tests that build the tournament list, settings, about, Twitter, news and in-app web
 * view screens, drive them by clicks, and check what they show and which intents they start. Small
 * static helpers do the shared work: they build an activity, read its list rows as codes or
 * titles, click a row, and pull the next started intent off the activity. The tests chain these
 * helpers, so a row index always refers to the adapter order at that moment. Some tests change
 * shared state partway through: config values, stored settings, server handlers, the JVM-wide URL
 * stream handler factory and the default time zone. The time zone and the push handler are put
 * back afterwards.
 */
package com.telbeza.tournaments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.*;
import android.widget.*;

import app.core.messages.Notification;

import com.telbeza.*;
import com.telbeza.common.*;
import com.telbeza.myprofile.*;
import com.telbeza.news.*;
import com.telbeza.nbb.R;
import com.telbeza.settings.AppSettingsActivity;
import com.telbeza.social.*;
import com.telbeza.sportapp.*;
import com.telbeza.tournament.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import syncserver.SyncServer;

import java.io.*;
import java.net.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

/** Issue 6: the tournament lists, settings, about, twitter, news and in-app web view screens. */
@RunWith(RobolectricTestRunner.class)
public class ListsSettingsSocialTest
{
    /**
     * Served by serveFeed in place of a real RSS feed. The first title is escaped twice, so XML
     * parsing alone leaves "&amp;"; the test expects a plain "&", so the screen must unescape once
     * more. The second item's pubDate cannot be parsed as a date.
     */
    static final String FEED = "<rss><channel>\n<item><title>Draws &amp;amp; times</title><pubDate>Mon, 05 Jan 2015 10:30:00 +0000</pubDate>"
            + "</item>\n<item><title>Undated</title><pubDate>soon</pubDate></item></channel></rss>";

    /**
     * Runs before each test, so every test starts from StubServer.use() even when an earlier test
     * switched the address.
     */
    @Before
    public void server() throws Exception
    {
        StubServer.use();
    }

    /**
     * Builds the screen through its full lifecycle and returns it only after the condition is met
     * that its list view has an adapter, so callers can read rows straight away. A null intent
     * builds the screen with no extras.
     */
    static <T extends Activity> T loaded(Class<T> screen, Intent intent) throws Exception
    {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Ui.await(() -> list(activity).getAdapter() != null);
        return activity;
    }

    static ListView list(Activity activity)
    {
        return (ListView) activity.findViewById(R.id.listView);
    }

    /**
     * Turns each adapter row into a string, giving "[A, B]" as List.toString prints it. Any row
     * that is not a Tournament is cast to NewsItem, so other row types throw ClassCastException.
     */
    static String items(Activity activity)
    {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < list(activity).getAdapter().getCount(); i++)
        {
            Object item = list(activity).getAdapter().getItem(i);
            items.add(item instanceof Tournament ? ((Tournament) item).getCode() : ((NewsItem) item).getTitle());
        }
        return items.toString();
    }

    /**
     * Returns the intent that the row click started for the given screen class, which callers then
     * read extras from or open.
     */
    static Intent click(Activity activity, int row, Class<?> screen)
    {
        shadowOf(list(activity)).performItemClick(row);
        return Ui.started(activity, screen);
    }

    static String opened(Activity activity, int row)
    {
        // Reads the serialized Tournament that the row click put under the "tournament" extra and
        // returns its code.
        return ((Tournament) click(activity, row, TournamentOverviewActivity.class).getSerializableExtra("tournament")).getCode();
    }

    static String link(Activity activity)
    {
        // Idles the main looper first so that intents posted by a click are started before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the activity's queue, so each call sees the
        // next started intent. If nothing was started, the result is null and getAction throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    static String text(View view, int id)
    {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void popularListsLoadRefreshAndOpenATournament() throws Exception
    {
        PopularTournamentsActivity popular = loaded(PopularTournamentsActivity.class, null);
        assertEquals("[WINTEROPEN26, CITYCUP26]", items(popular));
        // Row 1 is CITYCUP26, following the order asserted on the line above.
        assertEquals("CITYCUP26", opened(popular, 1));

        ApplicationController.getInstance().showPopularLeagues(popular);
        PopularTournamentsActivity leagues = loaded(PopularTournamentsActivity.class, Ui.started(popular, PopularTournamentsActivity.class));
        // The adapter is cleared so the wait below can only pass once the refresh has set a new
        // adapter and the refresh layout has stopped.
        leagues.listView.setAdapter(null);
        leagues.onRefresh();
        Ui.await(() -> list(leagues).getAdapter() != null && !leagues.refreshLayout.isRefreshing());
        assertEquals("[NATLEAGUE26, CLUBLEAGUE26]", items(leagues));
    }

    @Test
    public void lastVisitedListsTheOpenedTournamentsNewestFirst() throws Exception
    {
        assertEquals(View.VISIBLE, loaded(LastVisitedTournamentsActivity.class, null).getNoResultsView().getVisibility());
        PopularTournamentsActivity popular = loaded(PopularTournamentsActivity.class, null);
        // Rows 0, 1 and 0 open WINTEROPEN26, CITYCUP26 and WINTEROPEN26 again. The list checked
        // below holds each tournament once, with the most recent visit first.
        for (int row : new int[] {0, 1, 0})
        {
            TournamentOverviewActivity overview = Ui.open(click(popular, row, TournamentOverviewActivity.class), TournamentOverviewActivity.class);
            String name = ((Tournament) list(popular).getAdapter().getItem(row)).getName();
            // The overview's title must show the tournament name before the visit is taken as
            // done.
            Ui.await(() -> name.equals(String.valueOf(overview.getSupportActionBar().getTitle())));
            // Moves the looper clock on by a second between visits, so visits are not all stamped
            // with the same time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        LastVisitedTournamentsActivity visited = loaded(LastVisitedTournamentsActivity.class, null);
        assertEquals("[WINTEROPEN26, CITYCUP26]", items(visited));
        assertEquals("CITYCUP26", opened(visited, 1));
    }

    @Test
    public void lastUpdatedAndLivescoreListsOpenTheirTournaments() throws Exception
    {
        TournamentsLastUpdatedActivity updated = loaded(TournamentsLastUpdatedActivity.class, null);
        assertEquals("[NATLEAGUE26, CLUBLEAGUE26, CITYCUP26, WINTEROPEN26]", items(updated));
        View row = list(updated).getAdapter().getView(0, null, list(updated));
        // Each row's detail text carries the localized "last updated" label followed by ": ".
        assertTrue(text(row, R.id.entryDetail).contains(updated.getString(R.string.lastupdated) + ": "));
        assertEquals("NATLEAGUE26", opened(updated, 0));

        assertEquals("WINTEROPEN26", opened(loaded(LivescoreTournamentsActivity.class, null), 0));
        // Loopback port 1 normally refuses connections. The livescore list should then show its
        // empty view with the no-livescore message and no rows.
        StubServer.useAddress("127.0.0.1:1");
        TextView empty = loaded(LivescoreTournamentsActivity.class, null).getNoResultsView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(updated.getString(R.string.noLivescoreTournaments), empty.getText().toString());
    }

    /**
     * Builds a settings screen and stores its start-page keys together with the selected position
     * in the spinner's tag. For example, keys [0, 101] with row 0 selected give "[0, 101]0".
     */
    static Spinner startPages()
    {
        Spinner spinner = (Spinner) Robolectric.buildActivity(AppSettingsActivity.class).setup().get().findViewById(R.id.spinnerStartPage);
        List<Object> keys = new ArrayList<Object>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
        {
            keys.add(((Map.Entry<?, ?>) spinner.getAdapter().getItem(i)).getKey());
        }
        spinner.setTag(keys.toString() + spinner.getSelectedItemPosition());
        return spinner;
    }

    @Test
    public void startPageChosenInSettingsOpensAtLaunchAndItsOptionsFollowTheConfig() throws Exception
    {
        Spinner spinner = startPages();
        assertEquals("[0, 101, 102, 103, 201, 202, 199]0", spinner.getTag());
        Class<?>[] opened = {LastVisitedTournamentsActivity.class, LoginActivity.class};
        for (int i = 0; i < 2; i++)
        {
            // Positions 5 and 6 hold keys 202 and 199, as the list asserted above shows. The
            // launch screen should then open the last-visited list and the login screen.
            spinner.setSelection(5 + i);
            // Idles the looper so the selection listener has stored the choice before the launch
            // screen reads it.
            shadowOf(Looper.getMainLooper()).idle();
            Ui.started(Robolectric.buildActivity(LaunchActivity.class).setup().get(), opened[i]);
        }
        // With popular, login and favourites switched off, keys 103, 201 and 199 drop out. The
        // stored start page 201 is no longer offered, and row 0 is selected.
        Screens.config(R.bool.configPopularEnabled, false, R.bool.configLoginEnabled, false, R.bool.configFavouritesEnabled, false);
        ApplicationController.getInstance().getSettings().putInt(201, "StartPage");
        assertEquals("[0, 101, 102, 202]0", startPages().getTag());
    }

    @Test
    public void internalUserClearsTheCacheAndUpdatesPush() throws Exception
    {
        ApplicationController app = ApplicationController.getInstance();
        // An internal, logged-in profile, which the settings screen needs before it offers cache
        // clearing and push updates.
        app.setProfile(LoginProfile.fromNode(new XmlParser().parse("<Profile><IsLoggedIn>true</IsLoggedIn><IsInternal>true</IsInternal>"
                + "<ProfileCode>P-9100</ProfileCode></Profile>").getDocumentElement()));
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        settings.findViewById(R.id.btnClearCache).performClick();
        // Clearing the cache should also reload the profile, which then carries the display name
        // the server returns.
        Ui.await(() -> ShadowToast.showedToast("Cache Cleared!") && app.getProfile().getDisplayName().equals("Eva Smit"));

        Notification.setRegistrationId(settings, "device-1");
        // The handler waits on this latch, which is only released after performClick returns. If
        // the tap ran the request on its own thread and waited for it, the handler would time out
        // and answer a fault.
        CountDownLatch clicked = new CountDownLatch(1);
        SyncServer.Handler push = SyncServer.HANDLERS.get("UPDATEPUSHREGISTRATION");
        SyncServer.HANDLERS.put("UPDATEPUSHREGISTRATION", (p, r) -> {
            if (!clicked.await(5, TimeUnit.SECONDS)) throw new SyncServer.Fault(9, "the tap waited for the server");
            push.handle(p, r);
        });
        settings.findViewById(R.id.btnUpdatePush).performClick();
        clicked.countDown();
        // Puts back the original handler so later requests and tests get the normal push answer.
        SyncServer.HANDLERS.put("UPDATEPUSHREGISTRATION", push);
        Ui.await(() -> ShadowToast.showedToast("Result = 0"));
        // An empty registration id should make the server answer a nonzero result.
        Notification.setRegistrationId(settings, "");
        settings.findViewById(R.id.btnUpdatePush).performClick();
        Ui.await(() -> ShadowToast.getTextOfLatestToast().matches("Result = [1-9]\\d*"));
    }

    @Test
    public void aboutUsShowsTheConfiguredTextLinksAndLogo() throws Exception
    {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        com.telbeza.sportapp.Config c = ApplicationController.getConfig();
        assertEquals(c.getAboutText(), text(about.getWindow().getDecorView(), R.id.aboutLongText));
        // Each id is paired with the link at the same index. Clicking it must start a view intent
        // for that link.
        int[] ids = {R.id.btnFacebook, R.id.btnTwitter, R.id.btnWebsite, R.id.imgProvidedBy};
        String[] links = {c.getFacebookUrl(), c.getTwitterUrl(), c.getWebsiteUrl(), about.getString(R.string.appmadebywww)};
        for (int i = 0; i < 4; i++)
        {
            about.findViewById(ids[i]).performClick();
            assertEquals(links[i], link(about));
        }
        ImageView logo = (ImageView) about.findViewById(R.id.imgProvidedBy);
        assertEquals(R.drawable.providedbytournamentsoftware, shadowOf(logo.getDrawable()).getCreatedFromResId());
        about.findViewById(R.id.btnEmail).performClick();
        // The mail intent is wrapped in EXTRA_INTENT of the intent that was started, as a chooser
        // intent is.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(c.getEmail(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void aboutButtonsAreEnabledOnlyForConfiguredValues() throws Exception
    {
        AboutAppActivity app = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // The Google+ button starts disabled, and the Twitter button opens the app's own Twitter
        // link.
        assertFalse(app.findViewById(R.id.btnGooglePlus).isEnabled());
        app.findViewById(R.id.btnTwitter).performClick();
        assertEquals(ApplicationController.getConfig().getAppTwitterUrl(), link(app));

        // Facebook and email are blanked so their buttons start disabled, while the website stays
        // configured.
        Screens.config(R.string.configFacebookUrl, "", R.string.configEmail, "");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String enabled = "";
        for (int id : new int[] {R.id.btnFacebook, R.id.btnEmail, R.id.btnWebsite})
        {
            enabled += about.findViewById(id).isEnabled() + " ";
            about.findViewById(id).performClick();
        }
        assertEquals("false false true ", enabled);
        assertEquals(ApplicationController.getConfig().getWebsiteUrl(), link(about));
        // After the website link, no further intent was started, so the clicks on the two disabled
        // buttons opened nothing.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void twitterShowsTheAccountsFeedPage() throws Exception
    {
        TwitterNewActivity twitter = Robolectric.buildActivity(TwitterNewActivity.class).setup().get();
        WebView web = (WebView) twitter.findViewById(R.id.webView);
        String account = ApplicationController.getConfig().getTwitterAccount();
        String url = shadowOf(web).getLastLoadedUrl();
        // The feed page URL ends with the account and the LCID string as query parameters, and the
        // Token header is built from the account.
        assertTrue(url.endsWith("?q=" + account + "&LCID=" + twitter.getString(R.string.LCID)));
        assertEquals(new TokenGenerator().generateToken(account), shadowOf(web).getLastAdditionalHttpHeaders().get("Token"));
        // A load error should hide the web view and show the empty view in its place.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, twitter.getNoResultsView().getVisibility());

        // With no account configured, no page is loaded and the empty view shows at once.
        Screens.config(R.string.configTwitterAccount, "");
        twitter = Robolectric.buildActivity(TwitterNewActivity.class).setup().get();
        assertNull(shadowOf((WebView) twitter.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, twitter.getNoResultsView().getVisibility());
    }

    static void serveFeed() throws Exception
    {
        // Built before the factory is set, so this URL keeps the default https handler.
        URL direct = new URL("https://feeds.example/");
        try
        {
            // A factory can be set only once per JVM, so a later call throws an Error, which is
            // caught below and the first factory stays. Returning null for other protocols leaves
            // their default handlers in use.
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler()
            {
                @Override
                protected URLConnection openConnection(URL url) throws IOException
                {
                    // Hosts other than feeds.example are resolved against the direct URL. The
                    // absolute spec has the same https protocol, so it reuses that URL's default
                    // handler and opens a real connection.
                    return !url.getHost().equals("feeds.example") ? new URL(direct, url.toString()).openConnection() : new URLConnection(url)
                    {
                        @Override
                        public void connect()
                        {
                        }

                        @Override
                        public InputStream getInputStream()
                        {
                            // Each read of feeds.example gets a fresh stream holding the UTF-8
                            // bytes of FEED.
                            return new ByteArrayInputStream(FEED.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                        }
                    };
                }
            });
        }
        catch (Error alreadySet)
        {
        }
    }

    @Test
    public void twitterFeedParsesDatesAndEscapedAmpersands() throws Exception
    {
        serveFeed();
        TimeZone zone = TimeZone.getDefault();
        // A GMT+14:00 zone moves local time well away from the feed's UTC times. The finally block
        // restores the default zone so other tests keep it.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
        try
        {
            TwitterActivity twitter = Robolectric.buildActivity(TwitterActivity.class).setup().get();
            // Both feed items must be parsed before rows are read.
            Ui.await(() -> list(twitter).getAdapter().getCount() == 2);
            View first = list(twitter).getAdapter().getView(0, null, list(twitter));
            assertEquals("Draws & times", text(first, R.id.text));
            assertEquals(DateFormatter.formatDate(new Date(1420453800000L)), text(first, R.id.pubDate));
            // The hours field of a dated item ends in " d".
            assertTrue(text(first, R.id.pubDate).contains("2015") && text(first, R.id.hours).endsWith(" d"));
            View undated = list(twitter).getAdapter().getView(1, null, list(twitter));
            // An item whose date cannot be parsed keeps its title and leaves both date fields
            // empty.
            assertEquals("Undated||", text(undated, R.id.text) + "|" + text(undated, R.id.pubDate) + "|" + text(undated, R.id.hours));
        }
        finally
        {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void newsListOpensItsItems() throws Exception
    {
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ApplicationController.getInstance().showNews(host);
        // The news list opens from the intent that showNews started on the host screen.
        NewsActivity news = loaded(NewsActivity.class, Ui.started(host, NewsActivity.class));
        assertEquals("[Team league: round 2 schedule, Winter Open draws published, New ranking published]", items(news));
        // Row 0 is the first news item, whose title, text, date and link are checked on the opened
        // screen.
        Activity item = Ui.open(click(news, 0, NewsItemNewActivity.class), NewsItemNewActivity.class);
        View v = item.getWindow().getDecorView();
        assertEquals("Team league: round 2 schedule|Round 2 of the National Team League is played on 19 December.",
                text(v, R.id.newsTitle) + "|" + text(v, R.id.newsText));
        assertTrue(text(v, R.id.newsDate).contains("2026"));
        v.findViewById(R.id.newsLink).performClick();
        assertEquals("https://www.federation.example.org/news/102", link(item));
    }

    @Test
    public void inAppWebViewSendsItsHeadersAndRoutesLinks() throws Exception
    {
        String url = "https://pages.example.org/signup";
        Activity page = Ui.open(new Intent(RuntimeEnvironment.getApplication(), VisualInAppWebviewActivity.class).putExtra("webviewlink", url),
                VisualInAppWebviewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) page.findViewById(R.id.wvWebview);
        Map<String, String> h = shadowOf(web).getLastAdditionalHttpHeaders();
        // The request carries the page URL, a token built from that URL, a client type, and the
        // app's version and license ids as headers.
        assertEquals(url + " " + new TokenGenerator().generateToken(url) + " 3 " + page.getString(R.string.versionID) + " " + page.getString(R.string.licenseID),
                shadowOf(web).getLastLoadedUrl() + " " + h.get("Token") + " " + h.get("MobileClientType") + " " + h.get("AppVersionID") + " " + h.get("LicenseID"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "app://openLink?url=https%3A%2F%2Fx.example.org%2Fa"));
        assertEquals("https://x.example.org/a", link(page));
        // Links on the page's own host load inside the web view.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://pages.example.org/terms"));
        // Links to another host are intercepted and show a dialog. The view intent only starts
        // once the positive button is tapped.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example.org/"));
        assertNull(shadowOf(page).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("https://elsewhere.example.org/", link(page));

        // After the activity is recreated, it loads the link from its intent again.
        Activity turned = Robolectric.buildActivity(VisualInAppWebviewActivity.class, page.getIntent()).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf((WebView) turned.findViewById(R.id.wvWebview)).getLastLoadedUrl());
    }
}
