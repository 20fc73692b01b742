/*
 * Shows a tournament's matches one day at a time, using a day spinner and paged loading. onCreate
 * picks the starting day in the spinner from the startDate extra or from today. It attaches
 * DaySelectedListener and one shared footer view, and adds a ScrollListener for tournaments with a
 * date range. onResume copies the selected day's date into startDate and calls loadDay(1). loadDay
 * records the page, cancels the previous TournamentMatchesLoadTask and starts a new one for that
 * page.
 */
package com.telbeza.tournament;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Date;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.DayItem;
import com.telbeza.sportapp.EntryAdapter;

import base.core.drawer.LayoutBuilder;

/**
*	Activity for tournament matches
*/
public class TournamentMatchesActivity extends TournamentParentActivity {
	
    /** Instance of activity for quick access */
	public static TournamentMatchesActivity instance;

    // Widget reference fields
    ListView listView;
	
	private Spinner daySpinner;
	EntryAdapter adapter;
	
    /** Selected date */ 
	public Date startDate;									

	// Footer
    View footerView;
    // Infinite scroll
	boolean scrollLoadEnabled = true;
    /**
     * The last task started by loadDay, kept so the next call can cancel it.
     */
    private TournamentMatchesLoadTask loadTask;
    /**
     * The page number last requested. loadDay sets it before starting a task.
     */
    int currentPage = 1;

    // Creates the list footer once and returns it
    static View getFooterView(TournamentMatchesActivity activity, Context context) {
        // Reuses the footer made in onCreate, so only one footer view is built per activity.
        if(activity.footerView == null) {
            activity.footerView = EntryAdapter.createFooterView(context);
        }
        return activity.footerView;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		instance = this;
		
		readExtras();
				
		// Get extras
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			// Load parameters
            startDate = (Date)extras.getSerializable("startDate");
		} else {
			Log.w("MatchesActivity", "onCreate -> extras == null");
		}

		setActionBarTitle(getString(R.string.matches));
	
		// Initialise the schedule dates spinner		
		daySpinner = (Spinner)findViewById(R.id.DaySpinner);

        TournamentMatchDayAdapter dayAdapter = null;
        // A null days list is replaced by an empty list, so the spinner still gets an adapter.
        if(tournament.getDays() == null) {
            dayAdapter = new TournamentMatchDayAdapter(this, this, R.layout.spinner_item_day, new ArrayList());
        } else {
            dayAdapter = new TournamentMatchDayAdapter(this, this, R.layout.spinner_item_day, tournament.getDays());
        }

        daySpinner.setAdapter(dayAdapter);
        
        if(tournament.getDays() != null && tournament.getDays().size() > 0) {
        	
	        // The reference date is now, unless a startDate extra was given.
	        Date startingDate = new Date();
	        if(startDate != null)
	        	startingDate = startDate;
	        
        	// Select the first day on the starting date or after it
	        int i;
	        for(i=0;i<tournament.getDays().size();i++) {
	        	DayItem di = tournament.getDays().get(i);
	        	// A day matches when its formatted date equals that of the reference date,
	        	// ignoring case, or when it falls after the reference. For example, with days on
	        	// the 1st, 2nd and 3rd and a reference of the 2nd, index 1 is selected.
	        	if(DateFormatter.formatDate(di.getDate()).equalsIgnoreCase(DateFormatter.formatDate(startingDate)) ||
	        		 di.getDate().after(startingDate)) {	        		 
	        		 daySpinner.setSelection(i);
	        		 break;
	        	}
	        }
			// When there is no startDate extra and the first day or nothing is selected, i steps
			// back one from where the loop stopped, which is the day count if no day matched. That
			// day is selected if it lies before now. For example, three days all in the past leave
			// i at 3, which steps back to 2 and selects the last day.
			if(startDate == null && daySpinner.getSelectedItemPosition() <= 0) {
                i--; if(i < 0) i = 0;
			    DayItem di = tournament.getDays().get(i);
			    if(di.getDate().before(startingDate))
			        daySpinner.setSelection(i);
			}
        }
 
		daySpinner.setOnItemSelectedListener(new DaySelectedListener(this));
        
		adapter = new EntryAdapter(instance, 0, new ArrayList());
		listView = (ListView)findViewById(R.id.matchesListView);
		
		// Add Footer to the Listview
		if(footerView == null) {
            footerView = EntryAdapter.createFooterView(this);
        }
        // The footer is added before setAdapter, which older ListView versions require.
        listView.addFooterView(footerView);
        
        // Set Adapter to the Listview
        listView.setAdapter(adapter);            
        listView.setOnItemClickListener(new MatchClickListener(this));	       
        
        // Infinite scrolling is enabled only if the tournament runs on a range of dates
        if(tournament.hasDateRange()) {
        	listView.setOnScrollListener(new ScrollListener(this)); // check if end of listview is reached (for infinite scrolling)
        }
        
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams(); 
        lp.bottomMargin = peekSize;       
        listView.setLayoutParams(lp);
	}

	/**
	 * page 1 asks for the first page of the selected day. Higher pages are the next chunks for the
	 * same day.
	 */
	public void loadDay(int page) {
		
        currentPage = page;
        
        if(loadTask != null) {
			loadTask.cancel(true);
		}
		
		loadTask = new TournamentMatchesLoadTask(this, null);
        loadTask.execute(page);
	}

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder layoutBuilder = super.createLayoutBuilder();
		layoutBuilder.setContentLayout(R.layout.activity_tournament_matches);
		return layoutBuilder;
	}

    @Override
    public void onResume() {
        super.onResume();
        
		// Copies the spinner's current day into startDate before loading. With no days, startDate
		// keeps its earlier value.
		if(tournament != null && tournament.getDays() != null && tournament.getDays().size() > 0) {
			if(daySpinner != null && daySpinner.getSelectedItemPosition() >= 0) {
				DayItem di = tournament.getDays().get(daySpinner.getSelectedItemPosition());
	         	startDate = di.getDate();
	         }
		}        
		this.loadDay(1); // loadDay cancels a running load before starting a new one
    }
}
