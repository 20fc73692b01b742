package com.telbeza.search;

import android.view.View;

/**
 * Search button in the filter panel of the organisation's club search: runs the search (which
 * closes the panel).
 */
class SliderSearchListener implements View.OnClickListener
{
    final SearchOrganizationClubActivity activity;

    SliderSearchListener(SearchOrganizationClubActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.btnSearch_Click(v);
    }
}
