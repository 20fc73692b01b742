/*
 * Fragment that shows one page of search results, page 0 for clubs and page 1 for leagues, both in
 * the same list layout. It reads its page from the "page" argument, fills in any adapter it lacks
 * from the hosting SearchClubAndLeagueActivity, and attaches a click listener for that page. It
 * also stores its loading spinner in the activity's clubProgress or leagueProgress field.
 */
package com.telbeza.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;

public class SearchResultsFragment extends Fragment {
    private EntryAdapter clubAdapter;
    private EntryAdapter leagueAdapter;

    /**
     * Both adapters come from the activity. A null one is taken from the activity again in
     * onCreateView.
     */
    public SearchResultsFragment(EntryAdapter paramEntryAdapter1, EntryAdapter paramEntryAdapter2) {
        clubAdapter = paramEntryAdapter1;
        leagueAdapter = paramEntryAdapter2;
    }

    /**
     * The system makes the pager's fragments again with this one when it restores the activity;
     * such a fragment takes the activity's adapters in onCreateView.
     */
    public SearchResultsFragment() {
    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The "page" argument must already be set, as SearchPagerAdapter does, because a fragment
        // without arguments fails here. The host must also be a SearchClubAndLeagueActivity, or
        // the cast on the next line fails.
        int i = getArguments().getInt("page");
        SearchClubAndLeagueActivity localSearchClubAndLeagueActivity = (SearchClubAndLeagueActivity) getActivity();
        if (clubAdapter == null)
            clubAdapter = localSearchClubAndLeagueActivity.clubAdapter;
        if (leagueAdapter == null)
            leagueAdapter = localSearchClubAndLeagueActivity.leagueAdapter;
        View view;
        ListView resultsList;
        switch (i) {
            default:
                // A page number other than 0 or 1 gets no view at all.
                return null;
            case 0:
                view = paramLayoutInflater.inflate(R.layout.activity_search_leagueclub_fragment, paramViewGroup, false);
                resultsList = (ListView) view.findViewById(R.id.ListView);
                resultsList.setOnItemClickListener(new ClubResultClickListener(this, localSearchClubAndLeagueActivity));
                // If there is no adapter, the list is left without one, so the empty view set
                // below is what shows.
                if (clubAdapter != null)
                    resultsList.setAdapter(clubAdapter);
                break;
            case 1:
                view = paramLayoutInflater.inflate(R.layout.activity_search_leagueclub_fragment, paramViewGroup, false);
                resultsList = (ListView) view.findViewById(R.id.ListView);
                resultsList.setOnItemClickListener(new LeagueResultClickListener(this, localSearchClubAndLeagueActivity));
                if (leagueAdapter != null)
                    resultsList.setAdapter(leagueAdapter);
                break;
        }
        resultsList.setEmptyView(view.findViewById(android.R.id.empty));
        ProgressBar loadingSpinner = (ProgressBar) view.findViewById(R.id.loadingSpinner);
        // Each new view replaces the spinner reference the activity holds for this page, so after
        // the view is made again the activity points at the current spinner.
        if (i == 0)
            localSearchClubAndLeagueActivity.clubProgress = loadingSpinner;
        else
            localSearchClubAndLeagueActivity.leagueProgress = loadingSpinner;
        return view;
    }

}
