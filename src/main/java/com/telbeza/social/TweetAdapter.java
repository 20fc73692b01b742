/*
 * Builds one list row per tweet, reusing recycled rows through a TweetViewHolder kept in the view
 * tag. Each row shows the title, the configured account name, the formatted publish date and an
 * elapsed-time label measured against the current clock.
 */
package com.telbeza.social;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for tweets
 */
public class TweetAdapter extends ArrayAdapter
{

    /**
     * The same list passed to the ArrayAdapter constructor; getView indexes it by position, so
     * positions must stay within its size.
     */
    private ArrayList items;
    private Activity context;

    public TweetAdapter(Activity context, int textViewResourceId, ArrayList items)
    {
        super(context, textViewResourceId, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Get the view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Retrieve the tweet
        Tweet tweet = (Tweet) items.get(position);
        View view = null;
        LayoutInflater vi;
        TweetViewHolder holder;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is reused only if its tag carries a holder; otherwise a new row is
        // inflated and its four TextViews are looked up once and cached in the holder.
        if (convertView != null && convertView.getTag() != null)
        {
            // reuse view
            view = convertView;
            holder = (TweetViewHolder) view.getTag();
        }
        else
        {
            // inflate view
            holder = new TweetViewHolder();
            view = vi.inflate(R.layout.list_tweet_item, null);
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            holder.textView = (TextView) view.findViewById(R.id.text);
            holder.accountNameView = (TextView) view.findViewById(R.id.accountname);
            holder.pubDateView = (TextView) view.findViewById(R.id.pubDate);
            holder.hoursView = (TextView) view.findViewById(R.id.hours);
            view.setTag(holder);
        }

        // Any "amp;" left in the title becomes "&": a feed text "&amp;amp;" loses its "&amp;" in
        // loadTweets before parsing, which leaves "amp;", and that shows here as "&".
        holder.textView.setText(tweet.title.replace("amp;", "&"));
        holder.accountNameView.setText( ApplicationController.getConfig().getTwitterAccount());
        holder.pubDateView.setText(DateFormatter.formatDate(tweet.pubDate));

        // time elapsed since the tweet in minutes, hours or days
        String hoursAgoString = "";
        Date dt = tweet.pubDate;
        if(dt != null)
        {
            Date now = new Date();
            // The difference is negative for past tweets, so its absolute value is used; seconds
            // are truncated to whole minutes, so 119 seconds gives "1 m".
            long diffseconds = TimeUnit.MILLISECONDS.toSeconds(dt.getTime() - now.getTime());
            int minutes = (int)Math.abs(diffseconds) / 60;
            if(minutes < 60)
            {
                hoursAgoString = "" + minutes + " m";
            }
            else
            {
                // Hours and days are truncated as well: 150 minutes gives "2 h", and 3000 minutes
                // gives 50 hours, which is "2 d".
                int hours = minutes/60;
                if(hours >= 24)
                {
                    hoursAgoString = "" + (hours / 24) + " d";
                }
                else
                {
                    hoursAgoString = "" + hours + " h";
                }
            }
        }
        holder.hoursView.setText(hoursAgoString);
        return view;
    }
}
