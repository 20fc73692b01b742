/*
 * Fetches the tournament's locations off the UI thread and fills the locations screen's list.
 * onPreExecute shows the loading state. doInBackground sends the request with the tournament's
 * code and turns each child element of the result into a LocationInfo. onPostExecute hides
 * loading, replaces the adapter's contents and toggles the empty view. The task reads
 * activity.tournament and writes to activity.adapter and activity.emptyView, so these must be set
 * before execute is called.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.location.LocationInfo;
import com.telbeza.nbb.R;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

import base.net.service.request.RequestHelper;

/**
 * Loads the tournament's locations (TOURNAMENTLOCATIONS: TournamentCode; one &lt;Location&gt; each)
 * into the screen's list; none shows the screen's empty view.
 */
class LocationsLoadTask extends AsyncTask<Void, Void, ArrayList<LocationInfo>>
{
    final TournamentLocationsActivity activity;

    LocationsLoadTask(TournamentLocationsActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<LocationInfo> doInBackground(Void... params)
    {
        ArrayList<LocationInfo> locations = new ArrayList<LocationInfo>();
        ServiceRequest request = RequestHelper.createRequest("TOURNAMENTLOCATIONS");
        request.addParameter("TournamentCode", activity.tournament.getCode());
        // A result of 0 takes the parsing path; any other value reports the load error and leaves
        // the list empty, so the screen then shows its empty view.
        if (request.execute() == 0)
        {
            NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < nodes.getLength(); i++)
            {
                locations.add(LocationInfo.fromNode(nodes.item(i)));
            }
        }
        else
        {
            RequestHelper.reportError(activity, R.string.errorLoadingData, activity, "TournamentLocationsActivity",
                    "Failed to load the locations from sync");
        }
        request.close();
        return locations;
    }

    @Override
    protected void onPostExecute(ArrayList<LocationInfo> locations)
    {
        activity.hideLoading();
        activity.adapter.clear();
        for (LocationInfo location : locations)
        {
            activity.adapter.add(location);
        }
        activity.adapter.notifyDataSetChanged();
        if (activity.emptyView != null)
        {
            activity.emptyView.setVisibility(locations.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
