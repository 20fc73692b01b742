/*
 * Opens the location contact screen for a tapped club row, putting the club and its location into
 * the intent as "club" and "location" extras; rows of other classes do nothing.
 */
package com.telbeza.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;
import com.telbeza.location.LocationContactActivity;

class ClubItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchOrganizationClubActivity activity;

  ClubItemClickListener(SearchOrganizationClubActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Object item = parent.getItemAtPosition(position);
    // The exact class is compared, so an item whose class is a subclass of Club is skipped too.
    if (item.getClass() == Club.class)
    {
      Club club = (Club)item;
      Intent intent = new Intent(activity.instance, LocationContactActivity.class);
      intent.putExtra("location", club.getLocation());
      intent.putExtra("club", club);
      activity.startActivity(intent);
    }
  }
}
