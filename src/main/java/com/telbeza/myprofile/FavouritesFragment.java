package com.telbeza.myprofile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.BaseListFragment;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.structure.Draw;

/**
 * One favourites tab. The "num" argument is a page type taken from
 * MyFavouritesActivity.favouriteTypes, not the pager position.
 */
public class FavouritesFragment extends BaseListFragment {

    int pageNumber;

    /* Makes sure that all tabs have the correct titles */
    public static String getTitleForPage(int page) {
        // Titles by page type: 0 tournaments (with leagues in league mode), 1 teams, 2 players,
        // 3 draws, 4 clubs, 5 matches. Other types give a 1-based number, e.g. type 6 gives "7".
        switch (page) {
            case 2: return ApplicationController.getInstance().getString(R.string.players);
            case 0:
                if(ApplicationController.getConfig().isLeagueMode()) {
                    return ApplicationController.getInstance().getString(R.string.tournaments) + " / " + ApplicationController.getInstance().getString(R.string.leagues);
                }
                else {
                    return ApplicationController.getInstance().getString(R.string.tournaments);
                }
            case 4: return ApplicationController.getInstance().getString(R.string.clubs);
            case 3: return ApplicationController.getInstance().getString(R.string.draws);
            case 1: return ApplicationController.getInstance().getString(R.string.teams);
            case 5: return ApplicationController.getInstance().getString(R.string.matches);
            default: return "" + (page + 1);
        }
    }

    /**
     * The host must be MyFavouritesActivity. A club opens its owner's page when the owner has a
     * non-empty URL. Club teams open with their draw and its tournament, and draws open with their
     * tournament.
     */
    @Override
    public void onItemClick(ListView l, View v, int position, long id) {
        // get the selected entry from the adapter
        Object selectedEntry = l.getAdapter().getItem(position);

        // This is an exact class match, so subclasses and unlisted types do nothing on click.
        if(selectedEntry.getClass() == Tournament.class) {
            // the user selected a tournament to display.
            ((MyFavouritesActivity)getActivity()).openTournament((Tournament)selectedEntry);
        }
        else if(selectedEntry.getClass() == Club.class) {
            // the user selected a club to display.
        	Club club = (Club)selectedEntry;
        	// if the club has an owner with a url, open the club through that owner
        	if(club.getOwner() != null && !TextUtils.isEmpty(club.getOwner().getUrl())) {
        		((MyFavouritesActivity)getActivity()).openLink(club.getOwner().getUrl());
        	}
        	else {
        		((MyFavouritesActivity)getActivity()).openClub(club);
        	}
        }
        else if(selectedEntry.getClass() == ClubTeam.class) {
            // the user selected a clubTeam to display.
            ClubTeam ct = (ClubTeam)selectedEntry;
            ((MyFavouritesActivity)getActivity()).openClubTeam(ct.getDraw().getTournament(), ct, ct.getDraw());
        }
        else if(selectedEntry.getClass() == Draw.class) {
            // the user selected a club team draw.
            Draw draw = (Draw)selectedEntry;
            ((MyFavouritesActivity)getActivity()).openDraw(draw.getTournament(), draw);
        }
        else if(selectedEntry.getClass() == Player.class) {
            // the user selected a player to display.
            ((MyFavouritesActivity)getActivity()).openPlayer((Player)selectedEntry);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments the page type falls back to 1.
        super.onCreate(savedInstanceState);
        // fetch the current page number from the bundle that was passed to this fragment
        pageNumber = getArguments() != null ? getArguments().getInt("num"):1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Adds nothing beyond the base list view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A page type outside 0 to 5 leaves no list adapter set.
        ArrayAdapter adapter = null;

        // depending on the page number we set the adapter which is filled with the correct information
        switch(pageNumber) {
            case 0:
                // These adapters belong to the activity, so LoadFavouritesTask refreshes this list
                // by notifying them.
                adapter = ((MyFavouritesActivity)getActivity()).tournamentAdapter;
                setListAdapter(adapter);
                break;
            case 1:
                adapter = ((MyFavouritesActivity)getActivity()).teamAdapter;
                setListAdapter(adapter);
                break;
            case 2:
                adapter = ((MyFavouritesActivity)getActivity()).playerAdapter;
                setListAdapter(adapter);
                break;
            case 3:
                adapter = ((MyFavouritesActivity)getActivity()).otherAdapter;
                setListAdapter(adapter);
                break;
            case 4:
                adapter = ((MyFavouritesActivity)getActivity()).clubAdapter;
                setListAdapter(adapter);
                break;
            case 5:
                adapter = ((MyFavouritesActivity)getActivity()).upcomingAdapter;
                setListAdapter(adapter);
                break;
        }

        // initialize pull-to-refresh
        // On refresh we need to refresh the specific fragment list
        setOnRefreshListener(new FavouritesRefreshListener(this));

        // Four colours cycle in the pull-to-refresh spinner.
        setColorSchemeResources(
                R.color.swipeRefresh_1, R.color.swipeRefresh_2,
                R.color.swipeRefresh_3, R.color.swipeRefresh_4);
    }
}
