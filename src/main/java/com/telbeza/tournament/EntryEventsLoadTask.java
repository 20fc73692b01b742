/*
 * Loads an event's entries in the background and shows them: onPreExecute shows the loading
 * indicator, doInBackground sends the TOURNAMENTEVENTENTRIES request and parses each child element
 * of the result into a PlayerEntry, and onPostExecute hides the indicator and sets a new
 * EntryAdapter on the list. The result list is never null; a failure just leaves it empty.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.player.PlayerEntry;
import com.telbeza.sportapp.EntryAdapter;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

import base.net.service.request.RequestHelper;

/**
 * Loads the entries of the screen's event (TOURNAMENTEVENTENTRIES: TournamentCode, EventID; one
 * &lt;Entry&gt; with its Players per entry) and gives the list its adapter.
 */
class EntryEventsLoadTask extends AsyncTask<Integer, Void, ArrayList<PlayerEntry>>
{
    final TournamentEntryEventActivity activity;

    /**
     * The second argument is not stored or used.
     */
    EntryEventsLoadTask(TournamentEntryEventActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<PlayerEntry> doInBackground(Integer... params)
    {
        ArrayList<PlayerEntry> entries = new ArrayList<PlayerEntry>();
        // Without a tournament or event no request is sent and an empty list is returned, so the
        // list ends up with an empty adapter.
        if (activity.tournament == null || activity.event == null)
        {
            return entries;
        }
        ServiceRequest request = RequestHelper.createRequest("TOURNAMENTEVENTENTRIES");
        request.addParameter("TournamentCode", activity.tournament.getCode());
        request.addParameter("EventID", activity.event.getId());
        // A result of 0 is treated as success; any other value is reported through RequestHelper
        // and leaves the list empty.
        if (request.execute() == 0)
        {
            NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < nodes.getLength(); i++)
            {
                entries.add(PlayerEntry.fromNode(nodes.item(i)));
            }
        }
        else
        {
            RequestHelper.reportError(activity, R.string.errorLoadingData, activity, "TournamentEntryEventActivity",
                    "Failed to load the event's entries from sync");
        }
        // The request is closed on both the success and the failure path.
        request.close();
        return entries;
    }

    @Override
    protected void onPostExecute(ArrayList<PlayerEntry> entries)
    {
        activity.hideLoading();
        // A new adapter replaces any earlier one, so a repeated load does not add to the old rows.
        activity.listView.setAdapter(new EntryAdapter(activity, 0, entries));
    }
}
