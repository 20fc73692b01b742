/*
 * Saves the start-page code of whichever entry the settings spinner selects, parsing the entry's
 * string key into an int.
 */
package com.telbeza.settings;

import android.view.View;
import android.widget.AdapterView;

import java.util.AbstractMap;

class StartPageSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final AppSettingsActivity activity;

  StartPageSelectedListener(AppSettingsActivity activity)
  {
    this.activity = activity;
  }

  public void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    Object item = parent.getItemAtPosition(position);
    // Only items whose class is exactly AbstractMap.SimpleEntry are saved; any other item is
    // ignored.
    if (item.getClass() == AbstractMap.SimpleEntry.class)
    {
      AbstractMap.SimpleEntry entry = (AbstractMap.SimpleEntry)item;
      // A key that is not a number prints the stack trace and saves 0, the code of the "-" entry.
      int startPage = 0;
      try
      {
        startPage = Integer.parseInt((String)entry.getKey());
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
      activity.saveStartPage(startPage);
    }
  }

  public void onNothingSelected(AdapterView parent)
  {
  }
}
