/*
 * Fetches a player's ranking history for one ranking and category, then shows it in both a list
 * and a RankingGraph. The request takes the ranking id, the category id and the member id of the
 * activity's player. The graph area is emptied on each result and refilled only when the history
 * has entries. Otherwise the no-information text is shown.
 */
package com.telbeza.player;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.ranking.Ranking;
import com.telbeza.ranking.RankingGraph;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * Loads the player's places in the ranking's category over time (PLAYERRANKINGHISTORY, newest
 * first), lists them and draws them in a RankingGraph. Without a ranking nothing is loaded.
 */
class RankingHistoryTask extends AsyncTask<Ranking, Void, ArrayList<Ranking>>
{
    private final PlayerRankingHistoryActivity activity;

    RankingHistoryTask(PlayerRankingHistoryActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<Ranking> doInBackground(Ranking... rankings)
    {
        ArrayList<Ranking> history = new ArrayList<Ranking>();
        Ranking ranking = rankings[0];
        // A null ranking returns the empty list without a request, and onPostExecute then shows
        // the no-results state.
        if (ranking == null)
        {
            return history;
        }
        ServiceRequest request = new ServiceRequest("PLAYERRANKINGHISTORY");
        request.initialize();
        request.addParameter("RankingID", ranking.getId());
        // A ranking without a category sends 0 as the category id.
        request.addParameter("CategoryID", ranking.getCategory() == null ? 0 : ranking.getCategory().getId());
        // The member id comes from the activity's player, not from the ranking passed in.
        request.addParameter("MemberID", activity.player.getMemberId());
        if (request.execute() == 0)
        {
            // Each child element of the result becomes one history entry, kept in answer order.
            NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < nodes.getLength(); i++)
            {
                history.add(Ranking.fromNode(nodes.item(i)));
            }
        }
        request.close();
        return history;
    }

    @Override
    protected void onPostExecute(ArrayList<Ranking> history)
    {
        activity.hideLoading();
        // A new adapter is bound on each load, replacing the previous rows.
        EntryAdapter adapter = new EntryAdapter(activity, 0, history);
        adapter.setStyle(AdapterStyle.RANKING_HISTORY);
        activity.historyListView.setAdapter(adapter);
        // The old graph is removed first, so the layout never holds more than one graph, even
        // after several loads.
        activity.graphLayout.removeAllViews();
        if (history.isEmpty())
        {
            activity.setNoResultsText(activity.getString(R.string.noinfoatthismoment));
            activity.showNoResults();
            // Returning here leaves the graph area empty when there is no history.
            return;
        }
        activity.hideNoResults();
        // The graph is kept on the activity as well as added to the layout.
        activity.rankingGraph = new RankingGraph(activity, history);
        activity.graphLayout.addView(activity.rankingGraph);
    }
}
