/*
 * Shows one news item: onCreate sets the title, fills three text views from news, and either hides
 * the link view or makes it open the link through openLink.
 */
package com.telbeza.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import base.core.drawer.LayoutBuilder;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

/**
 * One news item (extra "news", see parentActivity.openNews): its title, date and text, and its link,
 * which opens in the browser (hidden when the item has none).
 */
public class NewsItemNewActivity extends parentActivity
{
    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder layoutBuilder = super.createLayoutBuilder();
        layoutBuilder.setContentLayout(R.layout.activity_news_item);
        return layoutBuilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.news));
        showBackButton();
        ((TextView) findViewById(R.id.newsTitle)).setText(news.getTitle());
        ((TextView) findViewById(R.id.newsDate)).setText(DateFormatter.formatDateTime(news.getDate()));
        ((TextView) findViewById(R.id.newsText)).setText(news.getText());
        TextView linkView = (TextView) findViewById(R.id.newsLink);
        // TextUtils.isEmpty treats both null and an empty string as no link, so either case hides
        // the view, and GONE also frees its space in the layout.
        if (TextUtils.isEmpty(news.getLink()))
        {
            linkView.setVisibility(View.GONE);
        }
        else
        {
            linkView.setText(news.getLink());
            linkView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The link is read from news again at tap time and opened by the inherited
                    // openLink.
                    openLink(news.getLink());
                }
            });
        }
    }
}
