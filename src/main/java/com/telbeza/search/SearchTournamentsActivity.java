package com.telbeza.search;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import app.ui.items.TournamentItem;

import base.core.drawer.LayoutBuilder;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.SharedPreferencesAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tournament.Tournament;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tournament search (drawer 601 and the search menu item). The search panel slides up from the
 * bottom: the query, the from and to dates, the filters (leagues, online entry, live score,
 * winners) and the tournament code toggle, which searches the query as a code and sets the dates
 * and filters aside. The results list opens the tapped tournament. The last search is stored and
 * run again when the screen opens; a "query" extra replaces its query.
 */
public class SearchTournamentsActivity extends parentActivity
{
    SlidingLayer searchSlider;
    ImageView handleIcon;
    EditText queryInput;
    Button fromDateButton;
    Button toDateButton;
    Button filterButton;
    ToggleButton advancedToggle;
    View filterPanel;
    CheckBox leagueFilter;
    CheckBox onlineEntryFilter;
    CheckBox liveScoreFilter;
    CheckBox winnersFilter;
    ListView resultsList;
    TournamentList tournamentList;
    SearchPanel searchPanel;
    Date fromDate;
    Date toDate;

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_search_tournaments);
        return builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.searchtournament));

        // The panel peeks 40 dp above the bottom; the results keep the same room free.
        int peek = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        searchSlider = (SlidingLayer) findViewById(R.id.searchSlider);
        handleIcon = (ImageView) findViewById(R.id.searchHandleIcon);
        searchSlider.setStickTo(SlidingLayer.STICK_TO_BOTTOM);
        searchSlider.setOffsetDistance(peek);
        searchSlider.setOnInteractListener(new SlidingPanelListener(this));
        searchPanel = new SearchPanel();

        resultsList = (ListView) findViewById(R.id.tournamentListView);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) resultsList.getLayoutParams();
        lp.bottomMargin = peek;
        resultsList.setLayoutParams(lp);
        tournamentList = new TournamentList();
        final TournamentSelectListener selectListener = new TournamentSelectListener(this);
        resultsList.setOnItemSelectedListener(selectListener);
        // A tap selects the row as the keyboard would.
        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                selectListener.onItemSelected(parent, view, position, id);
            }
        });

        queryInput = (EditText) findViewById(R.id.txtSearchQuery);
        queryInput.setOnFocusChangeListener(new SearchFocusListener(this));
        queryInput.setImeActionLabel(getString(R.string.search), KeyEvent.KEYCODE_ENTER);
        queryInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                performSearch();
            }
        });

        fromDateButton = (Button) findViewById(R.id.btnFromDate);
        fromDateButton.setOnClickListener(new DatePickerFromListener(this));
        toDateButton = (Button) findViewById(R.id.btnToDate);
        toDateButton.setOnClickListener(new DatePickerToListener(this));
        findViewById(R.id.btnHelp).setOnClickListener(new HelpClickListener(this));

        filterButton = (Button) findViewById(R.id.btnFilter);
        filterButton.setOnClickListener(new FilterClickListener(this));
        filterPanel = findViewById(R.id.filterPanel);
        leagueFilter = (CheckBox) findViewById(R.id.chkLeagues);
        onlineEntryFilter = (CheckBox) findViewById(R.id.chkOnlineEntry);
        liveScoreFilter = (CheckBox) findViewById(R.id.chkLiveScore);
        winnersFilter = (CheckBox) findViewById(R.id.chkWinners);

        advancedToggle = (ToggleButton) findViewById(R.id.tglCodeSearch);
        advancedToggle.setOnCheckedChangeListener(new AnimatedToggleListener(this));

        findViewById(R.id.btnReset).setOnClickListener(new ResetClickListener(this));
        findViewById(R.id.btnRefresh).setOnClickListener(new RefreshClickListener(this));

        TournamentSearchParams last = (TournamentSearchParams) new SharedPreferencesAdapter(this, 501).load(new TournamentSearchParams());
        String query = getIntent().getStringExtra("query");
        if (last != null)
        {
            showSearchFields(last);
        }
        showDates();
        if (!TextUtils.isEmpty(query))
        {
            queryInput.setText(query);
        }
        if (last != null || !TextUtils.isEmpty(query))
        {
            performSearch();
        }
        else
        {
            searchPanel.setActive(true);
        }
    }

    /** Puts a stored search into the fields. */
    private void showSearchFields(TournamentSearchParams search)
    {
        advancedToggle.setChecked(search.codeSearch);
        queryInput.setText(search.query);
        fromDate = search.fromDate;
        toDate = search.toDate;
        leagueFilter.setChecked(search.leagues);
        onlineEntryFilter.setChecked(search.onlineEntry);
        liveScoreFilter.setChecked(search.liveScore);
        winnersFilter.setChecked(search.winners);
    }

    /** The search the fields describe. */
    TournamentSearchParams readSearchFields()
    {
        TournamentSearchParams search = new TournamentSearchParams();
        search.query = queryInput.getText().toString().trim();
        search.codeSearch = tournamentList.isSearchMode();
        search.fromDate = fromDate;
        search.toDate = toDate;
        search.leagues = leagueFilter.isChecked();
        search.onlineEntry = onlineEntryFilter.isChecked();
        search.liveScore = liveScoreFilter.isChecked();
        search.winners = winnersFilter.isChecked();
        return search;
    }

    /** Stores the search of the fields as the last one, closes the panel and runs it. */
    public void performSearch()
    {
        TournamentSearchParams search = readSearchFields();
        new SharedPreferencesAdapter(this, 501).save(search);
        searchPanel.setActive(false);
        new TournamentSearchTask(this).execute(search);
    }

    /** Shows the tournaments found; a code that finds none asks whether to keep searching by code. */
    void showResults(List<Tournament> tournaments, TournamentSearchParams search)
    {
        tournamentList.show(tournaments);
        if (!tournaments.isEmpty())
        {
            hideNoResults();
        }
        else if (search.codeSearch)
        {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.invalidTournamentCode))
                    .setPositiveButton(getString(R.string.ok), null)
                    .setNegativeButton(getString(R.string.cancel), new DialogCancelListener(this))
                    .show();
        }
        else
        {
            setNoResultsText(getString(R.string.nosearchresults));
            showNoResults();
        }
    }

    /** Reset and refresh: empties the fields, the filters, the results and the stored search. */
    public void btnClear_Click(View view)
    {
        advancedToggle.setChecked(false);
        queryInput.setText("");
        clearDateFields();
        leagueFilter.setChecked(false);
        onlineEntryFilter.setChecked(false);
        liveScoreFilter.setChecked(false);
        winnersFilter.setChecked(false);
        tournamentList.clear();
        hideNoResults();
        new SharedPreferencesAdapter(this, 501).clearAll();
    }

    /** Shows or hides the filters. */
    public void btnFilter_Click(View view)
    {
        filterPanel.setVisibility(filterPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** The filters cannot be changed while the query is searched as a code. */
    void lockSearchFields()
    {
        setFiltersEnabled(false);
    }

    void unlockSearchFields()
    {
        setFiltersEnabled(true);
    }

    private void setFiltersEnabled(boolean enabled)
    {
        leagueFilter.setEnabled(enabled);
        onlineEntryFilter.setEnabled(enabled);
        liveScoreFilter.setEnabled(enabled);
        winnersFilter.setEnabled(enabled);
    }

    void clearDateFields()
    {
        fromDate = null;
        toDate = null;
        showDates();
    }

    /** Set by the from date picker. */
    void setFromDate(Date date)
    {
        fromDate = date;
        showDates();
    }

    /** Set by the to date picker. */
    void setToDate(Date date)
    {
        toDate = date;
        showDates();
    }

    private void showDates()
    {
        fromDateButton.setText(fromDate == null ? getString(R.string.from) : DateFormatter.formatDate(fromDate));
        toDateButton.setText(toDate == null ? getString(R.string.to) : DateFormatter.formatDate(toDate));
    }

    /**
     * The results list. In search mode the query is searched as a tournament code. Selecting a
     * tournament opens it.
     */
    class TournamentList
    {
        private final ArrayList<Object> items = new ArrayList<Object>();
        private final EntryAdapter adapter;
        private boolean searchMode;

        TournamentList()
        {
            adapter = new EntryAdapter(SearchTournamentsActivity.this, 0, items);
            resultsList.setAdapter(adapter);
        }

        void setSearchMode(boolean searchMode)
        {
            this.searchMode = searchMode;
        }

        boolean isSearchMode()
        {
            return searchMode;
        }

        void show(List<Tournament> tournaments)
        {
            items.clear();
            for (Tournament t : tournaments)
            {
                items.add(new TournamentItem(t));
            }
            adapter.notifyDataSetChanged();
        }

        void clear()
        {
            items.clear();
            adapter.notifyDataSetChanged();
        }

        void selectTournament(Tournament tournament)
        {
            openTournament(tournament);
        }
    }

    /** The sliding search panel: active means open. */
    class SearchPanel
    {
        void setActive(boolean active)
        {
            if (active)
            {
                searchSlider.openLayer(true);
            }
            else
            {
                searchSlider.closeLayer(true);
            }
        }
    }
}
