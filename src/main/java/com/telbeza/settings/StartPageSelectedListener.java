package com.telbeza.settings;

import android.view.View;
import android.widget.AdapterView;

import java.util.AbstractMap;

/**
 * Saves the chosen start page key whenever the spinner selection changes.
 */
class StartPageSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final AppSettingsActivity activity;

  StartPageSelectedListener(AppSettingsActivity paramAppSettingsActivity)
  {
    activity = paramAppSettingsActivity;
  }

  public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Object localObject = paramAdapterView.getItemAtPosition(paramInt);
    // Exact class match; items of any other type are not saved.
    if (localObject.getClass() == AbstractMap.SimpleEntry.class)
    {
      AbstractMap.SimpleEntry localSimpleEntry = (AbstractMap.SimpleEntry)localObject;
      // A key that does not parse is saved as 0, the same value as the "-" entry.
      int i = 0;
      try
      {
        i = Integer.parseInt((String)localSimpleEntry.getKey());
      }
      catch (NumberFormatException localNumberFormatException)
      {
        localNumberFormatException.printStackTrace();
      }
      activity.saveStartPage(i);
    }
  }

  public void onNothingSelected(AdapterView paramAdapterView)
  {
  }
}
