/*
 * Shows the news list screen: createLayoutBuilder supplies its content layout, and onCreate wires
 * row taps to NewsClickListener and starts NewsLoader, which fills listView later on the UI
 * thread.
 */
package com.telbeza.news;

import android.os.Bundle;
import android.widget.ListView;

import base.core.drawer.LayoutBuilder;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

/**
 * The news list (drawer 302): the server's news items, newest first; a row opens the item.
 */
public class NewsActivity extends parentActivity
{
    /**
     * Package-visible so NewsLoader can set its adapter and visibility.
     */
    ListView listView;

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder layoutBuilder = super.createLayoutBuilder();
        layoutBuilder.setContentLayout(R.layout.activity_news);
        return layoutBuilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.news));
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new NewsClickListener(this));
        // listView must already be assigned here, because the loader's onPostExecute reads it.
        new NewsLoader(this).execute();
    }
}
