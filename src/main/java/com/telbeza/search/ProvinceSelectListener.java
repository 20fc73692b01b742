package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selection listener of the province spinner: keeps the chosen province for the next search; the
 * first entry (all provinces) means no province filter.
 */
class ProvinceSelectListener implements AdapterView.OnItemSelectedListener
{
    final SearchOrganizationClubActivity activity;

    ProvinceSelectListener(SearchOrganizationClubActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        activity.province = position == 0 ? "" : String.valueOf(parent.getItemAtPosition(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        activity.province = "";
    }
}
