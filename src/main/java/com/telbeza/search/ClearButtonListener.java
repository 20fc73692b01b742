package com.telbeza.search;

import android.view.View;

/**
 * Clear button in the filter panel of the organisation's club search: clears the GPS toggle and
 * the postal code.
 */
class ClearButtonListener implements View.OnClickListener
{
    final SearchOrganizationClubActivity activity;

    ClearButtonListener(SearchOrganizationClubActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.btnClear_Click(v);
    }
}
