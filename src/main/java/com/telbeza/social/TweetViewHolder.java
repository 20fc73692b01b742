package com.telbeza.social;

import android.widget.TextView;

/**
 * The views of a list_tweet_item row, kept as the row's tag.
 */
class TweetViewHolder
{
    TextView textView;
    TextView accountNameView;
    TextView pubDateView;
    TextView hoursView;
}
