/*
 * Serves as the event picker of two screens; the constructor used decides which one. On the draw
 * statistics screen the picked event is handed to updateItems; on the teams screen the picked
 * event's teams are fetched with DOWNLOADTOURNAMENTEVENTTEAMS on a new thread, and the teams
 * adapter and no-results text are then updated on the UI thread.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.tournament.structure.TournamentEvent;

import org.w3c.dom.NodeList;

import java.util.ArrayList;

import base.net.service.request.RequestHelper;

/**
 * The event picker of two screens: on the teams screen it loads the picked event's teams
 * (DOWNLOADTOURNAMENTEVENTTEAMS), on the draw statistics screen it shows the picked event's rows.
 */
class EventSelectedListener implements AdapterView.OnItemSelectedListener
{
    /**
     * Exactly one of these two fields is set, by the matching constructor; the other is null.
     */
    final TournamentTeamsActivity teamsActivity;
    final TournamentDrawStatisticsActivity statisticsActivity;

    EventSelectedListener(TournamentTeamsActivity activity)
    {
        teamsActivity = activity;
        statisticsActivity = null;
    }

    EventSelectedListener(TournamentDrawStatisticsActivity activity)
    {
        teamsActivity = null;
        statisticsActivity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The spinner position is used as an index into the tournament's event list, so the picker
        // must list the events in that same order; a position beyond the list, such as 5 with 3
        // events, and a null tournament load nothing.
        if (statisticsActivity != null)
        {
            statisticsActivity.updateItems((TournamentEvent) parent.getItemAtPosition(position));
        }
        else if (teamsActivity.tournament != null && position < teamsActivity.tournament.getEvents().size())
        {
            loadTeams(teamsActivity.tournament.getEvents().get(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

    /** Loads the event's teams on a background thread and shows them in the teams list. */
    private void loadTeams(final TournamentEvent event)
    {
        // showLoading runs on the calling thread before the worker starts; hideLoading is called
        // only from the UI-thread runnable at the end.
        final TournamentTeamsActivity activity = teamsActivity;
        activity.showLoading();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Filled only on the worker thread, then read on the UI thread after runOnUiThread
                // hands it over.
                final ArrayList<ClubTeam> teams = new ArrayList<ClubTeam>();
                ServiceRequest request = RequestHelper.createRequest("DOWNLOADTOURNAMENTEVENTTEAMS");
                request.addParameter("TournamentCode", activity.tournament.getCode());
                request.addParameter("EventID", event.getId());
                // A result of 0 counts as success and each child element of the result becomes one
                // ClubTeam.
                if (request.execute() == 0)
                {
                    NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
                    for (int i = 0; i < nodes.getLength(); i++)
                    {
                        teams.add(ClubTeam.fromNode(nodes.item(i)));
                    }
                }
                else
                {
                    // On failure the error is reported and the teams list stays empty, so the UI
                    // step then shows the no-results text.
                    RequestHelper.reportError(activity, R.string.errorLoadingData, activity, "TournamentTeamsActivity",
                            "Failed to load DOWNLOADTOURNAMENTEVENTTEAMS from sync");
                }
                // The request is closed on both paths before the UI is touched.
                request.close();
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The adapter is cleared and refilled here, on the UI thread, so teams of
                        // an earlier pick do not remain.
                        activity.adapter.clear();
                        for (ClubTeam team : teams)
                        {
                            activity.adapter.add(team);
                        }
                        activity.hideLoading();
                        // An empty list, from a failed request or an event with no teams, shows
                        // the no-results text; otherwise it is hidden.
                        if (teams.isEmpty())
                        {
                            activity.showNoResults();
                        }
                        else
                        {
                            activity.hideNoResults();
                        }
                    }
                });
            }
        }).start();
    }
}
