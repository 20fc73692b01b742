package com.telbeza.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the club and league search field: when it is emptied, the results of the last search
 * are cleared from both pages.
 */
class SearchTextWatcher implements TextWatcher
{
    final SearchClubAndLeagueActivity activity;

    SearchTextWatcher(SearchClubAndLeagueActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        if (s.length() == 0 && activity.clubResults != null)
        {
            activity.clubResults.clear();
            activity.clubAdapter.notifyDataSetChanged();
            activity.leagueResults.clear();
            activity.leagueAdapter.notifyDataSetChanged();
        }
    }
}
