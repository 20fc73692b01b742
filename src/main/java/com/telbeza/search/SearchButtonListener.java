package com.telbeza.search;

import android.view.View;

/**
 * Search button of the organisation's club search: runs the search.
 */
class SearchButtonListener implements View.OnClickListener
{
    final SearchOrganizationClubActivity activity;

    SearchButtonListener(SearchOrganizationClubActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.btnSearch_Click(v);
    }
}
