/*
 * Turns a tap on a news list row into NewsActivity.openNews for that row's item.
 */
package com.telbeza.news;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the news item of a row of the news list.
 */
class NewsClickListener implements AdapterView.OnItemClickListener
{
    final NewsActivity activity;

    NewsClickListener(NewsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // Rows whose item is not a NewsItem, including a null item, are ignored.
        if (item instanceof NewsItem)
        {
            activity.openNews((NewsItem) item);
        }
    }
}
