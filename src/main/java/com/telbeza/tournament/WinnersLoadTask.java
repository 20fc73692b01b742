/*
 * Runs one winners request off the UI thread and fills the winners activity's adapter.
 * onPreExecute shows the loading state and doInBackground builds the rows. Back on the UI thread,
 * onPostExecute replaces the adapter's contents and shows the no-results view when nothing came
 * back, which also covers a failed request.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.player.PlayerEntry;
import com.telbeza.sportapp.SectionHeader;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;

import base.net.service.request.RequestHelper;

/**
 * Loads the tournament's winners (TOURNAMENTWINNERS: TournamentCode; one &lt;Event&gt; with its
 * Name and Winners, each &lt;Winner&gt; with its Place and Players, in place order) into the
 * screen's list: a header per event followed by its winners. No winners shows the no-results view.
 */
class WinnersLoadTask extends AsyncTask<Tournament, Void, ArrayList<Object>>
{
    final TournamentWinnersActivity activity;

    WinnersLoadTask(TournamentWinnersActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<Object> doInBackground(Tournament... tournaments)
    {
        ArrayList<Object> rows = new ArrayList<Object>();
        ServiceRequest request = RequestHelper.createRequest("TOURNAMENTWINNERS");
        // Only the first tournament passed to execute is used.
        request.addParameter("TournamentCode", tournaments[0].getCode());
        // A result of 0 counts as success; any other value reports the error and leaves rows
        // empty.
        if (request.execute() == 0)
        {
            NodeList events = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < events.getLength(); i++)
            {
                Node event = events.item(i);
                NodeList winners = XmlUtils.getChildElements(XmlUtils.getChildNode(event, "Winners"));
                // Events without winners are skipped, so no header stands alone. For example,
                // event A with two winners and event B with none give three rows: A's header and
                // its two winners.
                if (winners.getLength() == 0)
                {
                    continue;
                }
                rows.add(new SectionHeader(XmlUtils.getChildText(event, "Name")));
                for (int j = 0; j < winners.getLength(); j++)
                {
                    rows.add(PlayerEntry.fromNode(winners.item(j)));
                }
            }
        }
        else
        {
            RequestHelper.reportError(activity, R.string.errorLoadingData, activity, "TournamentWinnersActivity",
                    "Failed to load the winners from sync");
        }
        // Reached after both branches.
        request.close();
        return rows;
    }

    @Override
    protected void onPostExecute(ArrayList<Object> rows)
    {
        activity.hideLoading();
        // Clearing first makes a repeated load replace the list instead of adding to it.
        activity.adapter.clear();
        for (Object row : rows)
        {
            activity.adapter.add(row);
        }
        activity.adapter.notifyDataSetChanged();
        if (rows.isEmpty())
        {
            activity.showNoResults();
        }
    }
}
