/*
 * Fetches all ranking lists in the background with a RANKINGS request and parses each child
 * element of the result into a Ranking. On the UI thread, onPostExecute rebuilds the activity's
 * rankings list, inserts a SectionHeader wherever the category name changes, refreshes the adapter
 * and shows or hides the no-results text.
 */
package com.telbeza.ranking;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.SectionHeader;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * Loads the ranking lists (RANKINGS: the latest publication of each ranking and category, by
 * category) and fills the screen's list with a header before each category's rankings.
 */
class RankingsTask extends AsyncTask<Void, Void, ArrayList<Ranking>>
{
    private final RankingsActivity activity;

    RankingsTask(RankingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<Ranking> doInBackground(Void... params)
    {
        ArrayList<Ranking> rankings = new ArrayList<Ranking>();
        ServiceRequest request = new ServiceRequest("RANKINGS");
        request.initialize();
        // Any result other than 0 leaves the list empty, which later shows as no results.
        if (request.execute() == 0)
        {
            NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < nodes.getLength(); i++)
            {
                rankings.add(Ranking.fromNode(nodes.item(i)));
            }
        }
        request.close();
        return rankings;
    }

    @Override
    protected void onPostExecute(ArrayList<Ranking> rankings)
    {
        activity.hideLoading();
        activity.rankings.clear();
        // category starts as null, so the first ranking always opens a header. A header is added
        // only when the category differs from the previous row's, so rows must arrive grouped by
        // category. Categories A, A, B give header A, two rankings, header B, one ranking, while
        // A, B, A would show a second A header. A missing category goes under an empty name.
        String category = null;
        for (Ranking ranking : rankings)
        {
            String name = ranking.getCategory() == null ? "" : ranking.getCategory().getName();
            if (!name.equals(category))
            {
                activity.rankings.add(new SectionHeader(name));
                category = name;
            }
            activity.rankings.add(ranking);
        }
        activity.adapter.notifyDataSetChanged();
        // The check uses the parsed rankings, not the display list that also holds the headers.
        if (rankings.isEmpty())
        {
            activity.setNoResultsText(activity.getString(R.string.noinfoatthismoment));
            activity.showNoResults();
        }
        else
        {
            activity.hideNoResults();
        }
    }
}
