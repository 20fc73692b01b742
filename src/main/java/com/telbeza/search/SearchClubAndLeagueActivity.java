/*
 * Screen for searching clubs, with a pager holding the result tabs. onCreate wires the query box,
 * the search button and a page-change listener. When the launching intent carries a non-empty
 * "query" extra, it fills the box and starts a search at once. loadClubSearch reads the box,
 * starts a ClubSearchTask and hides the keyboard.
 */
package com.telbeza.search;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.parentActivity;

import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

public class SearchClubAndLeagueActivity extends parentActivity {

	/**
	 * Set to the current screen in onCreate; nothing in this class clears it.
	 */
	public static SearchClubAndLeagueActivity instance;
	
	int tabIndex = 0;
    ProgressBar clubProgress, leagueProgress;
    EditText searchInput;
    ImageButton searchButton;
    SearchPagerAdapter pagerAdapter;
    ViewPager pager;
    EntryAdapter clubAdapter;
    /**
     * Raw list that backs clubAdapter; the adapter is created over this same list object.
     */
    ArrayList clubResults;
    EntryAdapter leagueAdapter;
    /**
     * Backs leagueAdapter. Unlike the club adapter, no style is set on it.
     */
    ArrayList leagueResults;
    private TextWatcher searchWatcher = new SearchTextWatcher(this);
    
    @Override
    protected LayoutBuilder createLayoutBuilder() {
    	LayoutBuilder builder = super.createLayoutBuilder();
    	builder.setContentLayout(R.layout.activity_search_club_leaguesearch);
        return builder;
    }
    
    public void loadClubSearch(View view) {
    	// Reads the text box directly, so the view argument only lets the method serve as a click
    	// handler.
    	String query = searchInput.getText().toString();
    	// The null second argument is passed as it stands to ClubSearchTask.
    	new ClubSearchTask(this, null).execute(query);
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        instance = this;
        setActionBarTitle(instance.getString(R.string.searchclub));

        searchInput = (EditText)findViewById(R.id.txtSearchQuery);
        searchButton = (ImageButton)findViewById(R.id.btnSearch);

        // Both result lists start empty, so the adapters show nothing until a search fills them.
        clubResults = new ArrayList();
        clubAdapter = new EntryAdapter(this, 0, clubResults);
        clubAdapter.setStyle(AdapterStyle.CLUB);
        leagueResults = new ArrayList();
        leagueAdapter = new EntryAdapter(this, 0, leagueResults);

        // The pager and its listener are set up before the intent query is handled. A search
        // started from the intent therefore finds the pager in place.
        pagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager()); 
        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new PageChangeListener(this));

        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setOnEditorActionListener(new EditorActionListener(this));

        // A query passed in the intent starts a search right away
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	String query = extras.getString("query");
        	// TextUtils.isEmpty is true for both null and "", so a missing or blank extra starts
        	// no search.
        	if (!TextUtils.isEmpty(query)) {
        		searchInput.setText(query);
        		loadClubSearch(searchInput);
        	}
        }
        
        // This listener is attached after any automatic search, so it does not affect that first
        // run.
        searchButton.setOnClickListener(new SearchClickListener(this));
    }

    @Override
    public void onResume() {
    	super.onResume();
    }
}
