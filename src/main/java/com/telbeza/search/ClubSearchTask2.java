package com.telbeza.search;

import android.os.AsyncTask;

import com.telbeza.club.Club;
import com.telbeza.club.ClubSearchParams;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;

import java.util.ArrayList;

/**
 * Runs one club search off the main thread and shows the results in the activity's list.
 */
class ClubSearchTask2
  extends AsyncTask<ClubSearchParams, Integer, ArrayList>
{
  final SearchOrganizationClubActivity activity;

  ClubSearchTask2(SearchOrganizationClubActivity paramSearchOrganizationClubActivity, ClubSlidingPanelListener paramSlidingPanelListener2)
  {
    super();
    activity = paramSearchOrganizationClubActivity;
  }

  protected ArrayList doInBackground(ClubSearchParams[] paramArrayOfClubSearchParams)
  {
    // Only the first params object is read, so execute must be given at least one.
    return Club.findClubs(paramArrayOfClubSearchParams[0]);
  }

  protected void onPostExecute(ArrayList paramArrayList)
  {
    EntryAdapter localEntryAdapter = new EntryAdapter(activity.instance, 0, paramArrayList);
    localEntryAdapter.setStyle(AdapterStyle.CLUB);
    activity.resultsList.setAdapter(localEntryAdapter);
    // 0 is VISIBLE and 8 is GONE. An empty result hides the list and shows the no-results text
    // instead.
    if (paramArrayList.size() > 0)
    {
      activity.resultsList.setVisibility(0);
      activity.hideNoResults();
    }
    else
    {
      activity.resultsList.setVisibility(8);
      activity.showNoResults();
    }
    activity.hideLoading();
  }

  protected void onPreExecute()
  {
    activity.showLoading();
    // 4 is INVISIBLE, so the list keeps its space while the search runs.
    activity.resultsList.setVisibility(4);
  }
}
