package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selection listener of the distance spinner. The chosen distance is read from the spinner when
 * the search runs, so a selection itself changes nothing.
 */
class DistanceSelectListener implements AdapterView.OnItemSelectedListener
{
    final SearchOrganizationClubActivity activity;

    DistanceSelectListener(SearchOrganizationClubActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
