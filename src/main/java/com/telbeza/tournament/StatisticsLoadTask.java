/*
 * Fetches the draw's statistics through a request the draw itself builds, and parses each child
 * element of the result into a TournamentEvent on a background thread. Back on the main thread, it
 * fills the activity's event spinner and shows the first event's rows through updateItems. The
 * loading view shows from onPreExecute until onPostExecute. The second constructor argument is
 * ignored.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.tournament.structure.TournamentEvent;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

import base.net.service.request.RequestHelper;

/**
 * Loads the draw's statistics (DOWNLOADTOURNAMENTDRAWSTATISTICS: an event with statistics rows per
 * event of the draw), fills and enables the event picker and shows the first event's rows.
 */
class StatisticsLoadTask extends AsyncTask<Void, Void, ArrayList<TournamentEvent>>
{
    final TournamentDrawStatisticsActivity activity;

    StatisticsLoadTask(TournamentDrawStatisticsActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<TournamentEvent> doInBackground(Void... params)
    {
        activity.draw.setTournament(activity.tournament);
        ServiceRequest request = activity.draw.createRequest("DOWNLOADTOURNAMENTDRAWSTATISTICS");
        // A null request or any non-zero execute result reports the load error and returns null,
        // which onPostExecute treats like an empty result.
        if (request == null || request.execute() != 0)
        {
            RequestHelper.reportError(activity, R.string.errorLoadingData, activity, "TournamentDrawStatisticsActivity",
                    "Failed to load DOWNLOADTOURNAMENTDRAWSTATISTICS from sync");
            return null;
        }
        ArrayList<TournamentEvent> events = new ArrayList<TournamentEvent>();
        NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
        for (int i = 0; i < nodes.getLength(); i++)
        {
            // Each event is linked to the activity's tournament as it is parsed.
            events.add(TournamentEvent.fromNode(nodes.item(i), activity.tournament));
        }
        request.close();
        return events;
    }

    @Override
    protected void onPostExecute(ArrayList<TournamentEvent> events)
    {
        activity.hideLoading();
        // Null (failed) and empty lists both show the no-results view, and the spinner is left
        // untouched.
        if (events == null || events.isEmpty())
        {
            activity.showNoResults();
            return;
        }
        ArrayAdapter<TournamentEvent> adapter = new ArrayAdapter<TournamentEvent>(activity, android.R.layout.simple_spinner_item, events);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.eventSpinner.setAdapter(adapter);
        // The spinner is enabled only once it has events, and the first event's rows are shown
        // without waiting for the user to pick one.
        activity.eventSpinner.setEnabled(true);
        activity.updateItems(events.get(0));
    }
}
