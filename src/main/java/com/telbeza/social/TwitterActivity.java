/*
 * Screen that lists recent tweets of the configured account. onCreate binds a TweetAdapter to the
 * list view. When an account name is set, it shows the loading indicator and starts TweetLoadTask;
 * otherwise it shows the no-results view. loadTweets runs on the task's background thread: it
 * downloads the feed, parses it as XML and turns each item element into a Tweet with a title and a
 * publish date. Visibility changes made from that thread go through runOnUiThread.
 */
package com.telbeza.social;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.common.DateFormatter;
import com.telbeza.common.XmlParser;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;

import base.core.drawer.LayoutBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class used for showing the most recent tweets
 */
@Deprecated
public class TwitterActivity extends parentActivity
{

    /**
     * Set to the latest created instance in onCreate and used there to fetch the title string.
     */
    public static TwitterActivity instance = null;
    /**
     * Replaced by a new list on each loadTweets call; TweetLoadTask reads it after loading to fill
     * the adapter.
     */
    ArrayList tweets = null;
    TextView noResultsView;
    TweetAdapter adapter;

    /**
     * Load the tweets
     */
    final void loadTweets()
    {
        tweets = new ArrayList();
        tweets.removeAll(tweets);
        String rssString = "";

        rssString = DateFormatter.downloadString(ApplicationController.getConfig().getTwitterFeedUrl());
        // A null download is treated as an empty document string.
        if(rssString != null)
        {
            rssString = rssString.replace(System.getProperty("line.separator"), "");
            // Each "&amp;" sequence is removed outright, not decoded, before parsing.
            rssString = rssString.replace("&amp;", "");
        }
        else
        {
            rssString = "";
        }
        XmlParser parser = new XmlParser();
        Document doc = parser.parse(rssString);

        // With no document the list stays empty and the no-results view is shown. With a document
        // but zero item elements the list is also empty, and TweetLoadTask shows the no-results
        // view afterwards.
        if(doc != null)
        {
            hideNoResults();
            NodeList nodes = doc.getElementsByTagName("item");
            // iterate the tweets
            for (int i = 0; i < nodes.getLength(); i++)
            {
                Element element = (Element) nodes.item(i);
                Tweet tweet = new Tweet();
                tweet.title = XmlParser.getElementValue(element, "title");

                String dateString = XmlParser.getElementValue(element, "pubDate");
                Date pubDate = null;
                // Locale.US lets English day and month names parse. The zone is read as well, so
                // "Mon, 05 Jan 2015 10:30:00 +0000" is 10:30 UTC whatever the device's time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
                // An unparseable date is printed and leaves pubDate null, so the tweet is still
                // added and its row shows no elapsed-time label.
                try
                {
                    pubDate = sdf.parse(dateString);
                }
                catch(ParseException ex)
                {
                    ex.printStackTrace();
                }

                tweet.pubDate = pubDate;
                tweets.add(tweet);
            }
        }
        else
        {
            showNoResults();
            Log.e(TwitterActivity.class.getSimpleName(), "Error loading tweets doc==null");
        }
    }

    /**
     * Hide the noresults view
     */
    @Override
    public void hideNoResults()
    {
        // how to set visibility from a thread with UI elements
        runOnUiThread(new HideNoResultsTask(this));
    }

    /**
     * Show the no results view
     */
    @Override
    public void showNoResults()
    {
        // how to set visibility from a thread with UI elements
        runOnUiThread(new ShowNoResultsTask(this));
    }

    /**
     * Takes the parent's builder and only swaps in this screen's content layout.
     */
    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        final LayoutBuilder b = super.createLayoutBuilder();
        b.setContentLayout(R.layout.twitteractivity);
        return b;
    }

    /**
     * On create implementation
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;

        noResultsView = (TextView) findViewById(R.id.noresults);

        String accountName;
        // A null account name becomes empty, so the title ends in ": " and no load is started.
        if(ApplicationController.getConfig().getTwitterAccount() != null)
        {
            accountName = ApplicationController.getConfig().getTwitterAccount();
        }
        else
        {
            accountName = "";
        }

        setActionBarTitle(instance.getString(R.string.twitter) + ": " + accountName);

        showBackButton();

        // The adapter is bound to this list, but loadTweets later assigns a new list to tweets, so
        // loaded rows reach the list view only through TweetLoadTask's adapter.add calls.
        tweets = new ArrayList();
        adapter = new TweetAdapter(this, R.layout.list_tweet_item, tweets);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);

        if(!TextUtils.isEmpty(accountName))
        {
            // Start loader task
            showLoading();
            // execute starts the task; its result is handled in onPostExecute on the UI thread,
            // which also hides the loading indicator.
            TweetLoadTask loadTask = new TweetLoadTask(this, null);
            loadTask.execute(new Void[0]);
        }
        else
        {
            showNoResults();
        }
    }
}
