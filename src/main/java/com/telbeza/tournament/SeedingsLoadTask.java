/*
 * Fetches the seeded entries of one event and builds the seedings list. doInBackground sends the
 * tournament code and the event's id, then walks the result's child elements in order. It inserts
 * a SectionHeader whenever an element's Seed text differs from the previous element's.
 * onPostExecute installs a new EntryAdapter over those rows and marks the screen as loaded.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.player.PlayerEntry;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.SectionHeader;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;

import base.net.service.request.RequestHelper;

/**
 * Loads the seedings of the screen's event (TOURNAMENTSEEDINGS: TournamentCode, EventID; one
 * &lt;Seeding&gt; with its Seed and Players per seeded entry, by seed) and gives the list its
 * adapter: a header per seed ("1", "2", "3/4") followed by the entries with that seed.
 */
class SeedingsLoadTask extends AsyncTask<Void, Void, ArrayList<Object>>
{
    final TournamentSeedingActivity activity;

    SeedingsLoadTask(TournamentSeedingActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.showLoading();
    }

    @Override
    protected ArrayList<Object> doInBackground(Void... params)
    {
        ArrayList<Object> rows = new ArrayList<Object>();
        ServiceRequest request = RequestHelper.createRequest("TOURNAMENTSEEDINGS");
        request.addParameter("TournamentCode", activity.tournament.getCode());
        request.addParameter("EventID", activity.event.getId());
        if (request.execute() == 0)
        {
            NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
            // Starts as null so the first element always gets a header. For example, seeds 1, 2,
            // 3/4, 3/4 give the rows: header 1, entry, header 2, entry, header 3/4, entry, entry.
            // A seed that comes back after another seed gets a second header.
            String seed = null;
            for (int i = 0; i < nodes.getLength(); i++)
            {
                Node node = nodes.item(i);
                String nodeSeed = XmlUtils.getChildText(node, "Seed");
                if (!nodeSeed.equals(seed))
                {
                    rows.add(new SectionHeader(nodeSeed));
                    seed = nodeSeed;
                }
                rows.add(PlayerEntry.fromNode(node));
            }
        }
        else
        {
            RequestHelper.reportError(activity, R.string.errorLoadingData, activity, "TournamentSeedingActivity",
                    "Failed to load the seedings from sync");
        }
        request.close();
        return rows;
    }

    @Override
    protected void onPostExecute(ArrayList<Object> rows)
    {
        activity.hideLoading();
        activity.listView.setAdapter(new EntryAdapter(activity, 0, rows));
        // loaded is set whether the request worked or not; a failure yields no rows and so shows
        // the no-results view.
        activity.loaded = true;
        if (rows.isEmpty())
        {
            activity.showNoResults();
        }
    }
}
