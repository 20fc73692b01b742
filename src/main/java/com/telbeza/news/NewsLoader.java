/*
 * Fetches news on a background thread and fills NewsActivity's list. onPreExecute shows loading,
 * and doInBackground sends DOWNLOADNEWS for the app's domain and turns each child element of the
 * result into a NewsItem. onPostExecute binds the items and shows either the list or the
 * no-results text.
 */
package com.telbeza.news;

import android.os.AsyncTask;
import android.view.View;

import base.net.service.request.RequestHelper;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * Loads the news items (DOWNLOADNEWS) into the news list; an empty answer or an error shows the
 * no-results text.
 */
class NewsLoader extends AsyncTask<Void, Void, ArrayList<NewsItem>>
{
    final NewsActivity activity;

    NewsLoader(NewsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<NewsItem> doInBackground(Void... params)
    {
        ArrayList<NewsItem> items = new ArrayList<NewsItem>();
        ServiceRequest request = RequestHelper.createRequest("DOWNLOADNEWS");
        request.addParameter("DomainID", activity.getString(R.string.domainID));
        // Only a result of 0 leads to parsing; any other result leaves the list empty, which
        // onPostExecute shows as no results.
        if (request.execute() == 0)
        {
            NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < nodes.getLength(); i++)
            {
                items.add(NewsItem.fromNode(nodes.item(i)));
            }
        }
        // The request is closed on both paths once its result has been read.
        request.close();
        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<NewsItem> items)
    {
        // The adapter is set even for an empty list, so rows from an earlier load are replaced.
        activity.listView.setAdapter(new EntryAdapter(activity, 0, items));
        if (items.size() > 0)
        {
            activity.listView.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        }
        else
        {
            activity.listView.setVisibility(View.GONE);
            activity.showNoResults();
        }
        activity.hideLoading();
    }
}
