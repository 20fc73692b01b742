package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;

import org.w3c.dom.Node;

import base.net.service.request.RequestHelper;

/**
 * Loads the whole tournament (DOWNLOADTOURNAMENT: by TournamentCode, or by TournamentID when only
 * the id is known) for a screen whose tournament is not loaded yet, then lets the screen show it
 * (updateContent). A tournament the server does not know keeps the screen's invalid-code text.
 */
class TournamentLoadTask extends AsyncTask<String, Void, Tournament>
{
    final TournamentParentActivity activity;

    TournamentLoadTask(TournamentParentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Tournament doInBackground(String... codes)
    {
        Tournament loaded = null;
        ServiceRequest request = RequestHelper.createRequest("DOWNLOADTOURNAMENT");
        String code = codes.length > 0 ? codes[0] : null;
        if (!TextUtils.isEmpty(code))
        {
            request.addParameter("TournamentCode", code);
        }
        else
        {
            request.addParameter("TournamentID", activity.tournament.getId());
        }
        if (request.execute() == 0)
        {
            Node node = XmlUtils.getChildNode(request.getResultNode(), "Tournament");
            if (node != null)
            {
                loaded = Tournament.fromNode(node);
            }
        }
        else
        {
            RequestHelper.reportError(activity, R.string.errorLoadingData, activity, "TournamentLoadTask",
                    "Failed to load the tournament from sync");
        }
        request.close();
        return loaded;
    }

    @Override
    protected void onPostExecute(Tournament loaded)
    {
        if (activity.isFinishing())
        {
            return;
        }
        if (loaded != null && !TextUtils.isEmpty(loaded.getCode()))
        {
            activity.tournament = loaded;
            activity.updateContent();
        }
        else
        {
            activity.buildButtons(null);
        }
    }
}
