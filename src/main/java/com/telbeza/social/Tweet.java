package com.telbeza.social;

import java.util.Date;

/**
 * One item of the account's feed: its text and publication date (null when the date did not parse).
 */
class Tweet
{
    String title;
    Date pubDate;
}
