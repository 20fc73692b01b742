package com.telbeza.matchEdit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import base.core.matches.MatchHolder;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.nbb.R;
import com.telbeza.tournament.Tournament;

/**
 * Fragment of the add player activity for selecting a player
 */
public class SelectPlayerFragment extends Fragment {

    /** An encapsulated Activity instance. */
    AddPlayerActivity activity;

    /**
     * The encapsulated tournament for which this fragment is being shown.
     */
    Tournament tournament;

    /**
     * The club team for which this fragment is being shown.
     */
    ClubTeam clubTeam;

    /** A MatchHolder holding the sub match passed in the arguments. */
    MatchHolder subMatch;

    /** A spinner that is used to select a club. */
    Spinner clubSpinner;

    /** A progress bar that is shown while a club list is being loaded. */
    ProgressBar clubProgress;

    /** A check box to switch to the list of all clubs. */
    CheckBox allClubsCheck;

    /**
     * A list view that is used to show player search results.
     */
    ListView playersList;

    /** The view shown when the players list is empty. */
    TextView emptyText;

    /** A progress bar for the players list. */
    ProgressBar playersProgress;

    /**
     * Expects arguments holding "clubTeam", "tournament" and "subMatch", and a host that is an
     * AddPlayerActivity; missing arguments or another host fail here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get the fragment arguments
        Bundle args = getArguments();
        clubTeam = (ClubTeam)args.getSerializable("clubTeam");
        tournament = (Tournament)args.getSerializable("tournament");
        subMatch = (MatchHolder)args.getSerializable("subMatch");
        activity = (AddPlayerActivity)getActivity();

        // Create the view
        View view = inflater.inflate(R.layout.fragment_addplayer_selectplayer, container, false);

        // Get all the presentation controls
        // View control from the list of players
        playersList = (ListView)view.findViewById(R.id.lvPlayers);
        emptyText = (TextView)view.findViewById(android.R.id.empty);
        playersList.setEmptyView(emptyText);
        // Single choice, so one search result at a time stays checked.
        playersList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        playersList.setOnItemClickListener(new PlayerSearchItemClickListener(this));

        // Progress indicator
        playersProgress = (ProgressBar)view.findViewById(R.id.progPlayers);
        // These three controls must be assigned before the club task starts, because execute()
        // calls onPreExecute synchronously on this thread and it uses them.
        clubSpinner = (Spinner)view.findViewById(R.id.clubselect);
        clubProgress = (ProgressBar)view.findViewById(R.id.progClubSelect);
        ClubFilterCheckListener allClubsCheckBoxListener = new ClubFilterCheckListener(this);
        allClubsCheck = (CheckBox)view.findViewById(R.id.cbAllClubs);
        allClubsCheck.setOnCheckedChangeListener(allClubsCheckBoxListener);

        // Search text box
        EditText searchTb = (EditText)view.findViewById(R.id.txtSearchQuery);

        // Search button
        ImageButton searchButton = (ImageButton) view.findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(new SearchPlayerClickListener(this, searchTb));

        Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new FinishActivityClickListener(this));

        // Load the list of the tournament's participating clubs
        new ClubListLoadTask(this).execute();

        return view;
    }
}
