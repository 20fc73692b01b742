package com.telbeza.myprofile;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.BaseListFragment;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.tournament.Tournament;

/**
 * List page of the tournaments pager. The "num" argument selects the list: 0 shows the activity's
 * online entries and 1 shows the played tournaments.
 */
public class TournamentsFragment extends BaseListFragment {

    int pageNumber;
    
	/**
	 * The host activity must be a MyTournamentsActivity, or the cast below throws.
	 */
	@Override
    public void onItemClick(ListView l, View v, int position, long id) {
        // get the selected entry from the adapter
        Object selectedEntry = l.getAdapter().getItem(position);
        
        // This is an exact class match, so Tournament subclasses and other entry types do nothing
        // on click.
        if(selectedEntry.getClass() == Tournament.class) {
            // the user selected a tournament to display.
            ((MyTournamentsActivity)getActivity()).openTournament((Tournament) selectedEntry);
        }
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments the page falls back to 1, the played tournaments list.
        super.onCreate(savedInstanceState);
        // fetch the current page number from the bundle that was passed to this fragment
        pageNumber = getArguments() != null ? getArguments().getInt("num"):1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
        
    	// A page number other than 0 or 1 leaves no list adapter set.
    	EntryAdapter adapter = null;
        // depending on the page number we set the adapter which is filled with the correct information
    	switch(pageNumber) {
            case 0:
                adapter = new EntryAdapter(getActivity(), R.id.text, ((MyTournamentsActivity)getActivity()).tournaments);
                setListAdapter(adapter);
                break;
            case 1:
                adapter = new EntryAdapter(getActivity(), 0, ((MyTournamentsActivity)getActivity()).tournamentItems);
                setListAdapter(adapter);
                break;
        }
    	
        // initialize pull-to-refresh
        // On refresh we need to refresh the specific fragment list
        setOnRefreshListener(new TournamentsRefreshListener(this));

    	// Four colours cycle in the pull-to-refresh spinner.
    	setColorSchemeResources(
        		R.color.swipeRefresh_1, R.color.swipeRefresh_2, 
    				R.color.swipeRefresh_3, R.color.swipeRefresh_4);
    }
}
