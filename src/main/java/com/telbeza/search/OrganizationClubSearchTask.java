/*
 * Searches clubs in the background with the first ClubSearchParams given to execute, then on the
 * UI thread shows them in the activity's results list with the club style. Before the search it
 * shows the loading indicator and hides the list; afterwards it shows either the list or the
 * no-results text, then hides the loading indicator.
 */
package com.telbeza.search;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.club.Club;
import com.telbeza.club.ClubSearchParams;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;

import java.util.ArrayList;

class OrganizationClubSearchTask
  extends AsyncTask<ClubSearchParams, Integer, ArrayList>
{
  final SearchOrganizationClubActivity activity;

  /**
   * The second argument is not kept.
   */
  OrganizationClubSearchTask(SearchOrganizationClubActivity activity, ClubSlidingPanelListener unused)
  {
    super();
    this.activity = activity;
  }

  protected ArrayList doInBackground(ClubSearchParams[] params)
  {
    // Only the first element is read, so execute must be given at least one params object.
    return Club.findClubs(params[0]);
  }

  protected void onPostExecute(ArrayList clubs)
  {
    // Each search sets a new adapter, which replaces the previous search's results.
    EntryAdapter adapter = new EntryAdapter(activity.instance, 0, clubs);
    adapter.setStyle(AdapterStyle.CLUB);
    activity.resultsList.setAdapter(adapter);
    // An empty result hides the list and shows the no-results text
    // instead.
    if (clubs.size() > 0)
    {
      activity.resultsList.setVisibility(View.VISIBLE);
      activity.hideNoResults();
    }
    else
    {
      activity.resultsList.setVisibility(View.GONE);
      activity.showNoResults();
    }
    activity.hideLoading();
  }

  protected void onPreExecute()
  {
    activity.showLoading();
    // INVISIBLE, so the list keeps its space while the search runs.
    activity.resultsList.setVisibility(View.INVISIBLE);
  }
}
