package com.telbeza.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;
import com.telbeza.location.LocationContactActivity;

/**
 * Opens the contact page for a tapped club, passing both the club and its location.
 */
class ClubItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchOrganizationClubActivity activity;

  ClubItemClickListener(SearchOrganizationClubActivity paramSearchOrganizationClubActivity)
  {
    activity = paramSearchOrganizationClubActivity;
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Object localObject = paramAdapterView.getItemAtPosition(paramInt);
    // Exact class match: rows that are not Club, subclasses included, are ignored.
    if (localObject.getClass() == Club.class)
    {
      Club localClub = (Club)localObject;
      Intent localIntent = new Intent(activity.instance, LocationContactActivity.class);
      localIntent.putExtra("location", localClub.getLocation());
      localIntent.putExtra("club", localClub);
      activity.startActivity(localIntent);
    }
  }
}
