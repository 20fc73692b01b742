/*
 * Fetches the players of one ranking list in the background and fills the activity's players list.
 * onPreExecute shows the loading state. doInBackground sends a RANKINGPLAYERS request and parses
 * each child element of the result into a Ranking. onPostExecute, back on the UI thread, replaces
 * the list, refreshes the adapter and shows or hides the no-results text.
 */
package com.telbeza.ranking;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * Loads the players of a ranking list (RANKINGPLAYERS by ranking, category and date, by place),
 * each a Ranking with its Player, into the screen's list.
 */
class RankingPlayersTask extends AsyncTask<Ranking, Void, ArrayList<Ranking>>
{
    private final RankingPlayersActivity activity;

    RankingPlayersTask(RankingPlayersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<Ranking> doInBackground(Ranking... params)
    {
        ArrayList<Ranking> places = new ArrayList<Ranking>();
        Ranking ranking = params[0];
        ServiceRequest request = new ServiceRequest("RANKINGPLAYERS");
        request.initialize();
        request.addParameter("RankingID", ranking.getId());
        // A ranking without a category is sent with CategoryID 0.
        request.addParameter("CategoryID", ranking.getCategory() == null ? 0 : ranking.getCategory().getId());
        request.addParameter("Date", ranking.getDate());
        // The result is read only when execute returns 0; any other value leaves the list empty,
        // which shows as no results.
        if (request.execute() == 0)
        {
            NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < nodes.getLength(); i++)
            {
                places.add(Ranking.fromNode(nodes.item(i)));
            }
        }
        // close is reached whether or not the request returned 0, after any parsing has finished.
        request.close();
        return places;
    }

    @Override
    protected void onPostExecute(ArrayList<Ranking> places)
    {
        activity.hideLoading();
        activity.players.clear();
        activity.players.addAll(places);
        activity.adapter.notifyDataSetChanged();
        if (places.isEmpty())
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
