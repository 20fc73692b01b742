/*
 * onCreateView picks a layout from the "page" argument; missing arguments or a missing key mean
 * page 1. Page 2 is filled once from activity.match through bindStats. Page 1 puts its ListView in
 * the static TeamMatchActivity.listView and asks the activity to show the submatches.
 * onDestroyView clears that field only while it still holds this fragment's list. Both pages
 * reserve bottom space equal to the activity's peek size.
 */
package com.telbeza.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tournament.TournamentSubmatchPlayersActivity;

import base.core.matches.MatchHolder;

/**
 * Page 1 ("page" argument) of the team match: the submatches with their scores (the list is
 * TeamMatchActivity.listView; a row opens the score entry where editing is allowed, else the
 * submatch's players). Page 2: the team statistics of both teams.
 */
public class TeamMatchPageFragment extends Fragment
{
    /**
     * Set only for page 1. On page 2 it stays null, so onDestroyView leaves the static field
     * alone.
     */
    private ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final TeamMatchActivity activity = (TeamMatchActivity) getActivity();
        int page = getArguments() == null ? 1 : getArguments().getInt("page", 1);
        if (page == 2)
        {
            View v = inflater.inflate(R.layout.fragment_teammatchpage_stats, container, false);
            // Only the bottom padding is replaced, with the peek size; the other three sides keep
            // the layout's values.
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), activity.getPeekSize());
            bindStats(v, activity.match);
            return v;
        }

        View v = inflater.inflate(R.layout.fragment_teammatchpage_matches, container, false);
        list = (ListView) v.findViewById(R.id.subMatchList);
        // The cast requires the list's parent to give it margin layout params; any other kind
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) list.getLayoutParams();
        lp.bottomMargin = activity.getPeekSize();
        list.setLayoutParams(lp);
        // The activity reaches this page's list only through this static field.
        TeamMatchActivity.listView = list;
        activity.showSubMatches();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Object item = parent.getItemAtPosition(position);
                Match match = activity.match;
                // Editing takes priority. When the match is editable and the config allows it, any
                // tapped row calls editMatchClick with the row view. Otherwise only MatchHolder
                // rows open the players screen, and other rows do nothing.
                if (match != null && match.isEditable() && ApplicationController.getConfig().isMatchEditEnabled())
                {
                    activity.editMatchClick(view);
                }
                else if (item instanceof MatchHolder)
                {
                    MatchHolder subMatch = (MatchHolder) item;
                    // The submatch is linked to the team match before it goes into the intent.
                    subMatch.setMatch(match);
                    Intent intent = new Intent(activity, TournamentSubmatchPlayersActivity.class);
                    intent.putExtra("tournament", activity.tournament);
                    intent.putExtra("subMatch", subMatch);
                    startActivity(intent);
                }
            }
        });
        return v;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The identity check keeps a list set by a newer page 1 from being cleared when an older
        // one is destroyed.
        if (list != null && TeamMatchActivity.listView == list)
        {
            TeamMatchActivity.listView = null;
        }
    }

    /**
     * Fills the statistics table: per team match points, submatches won, drawn, lost and played,
     * games, sets and submatch points. With a score type above 0 the games row reads sets and
     * shows the sets won.
     */
    static void bindStats(View v, Match match)
    {
        // With a null match both teams are null. Each side then shows the values of a new
        // ClubTeam, and the names keep the layout's text.
        ClubTeam[] teams = {match == null ? null : match.getTeam1(), match == null ? null : match.getTeam2()};
        // Each row holds eight ids in the same order as the values array built below, so index i
        // in both names one cell.
        int[][] ids = {
                {R.id.team1MatchPoints, R.id.team1Won, R.id.team1Draw, R.id.team1Lost, R.id.team1Matches, R.id.team1Games, R.id.team1Sets, R.id.team1Points},
                {R.id.team2MatchPoints, R.id.team2Won, R.id.team2Draw, R.id.team2Lost, R.id.team2Matches, R.id.team2Games, R.id.team2Sets, R.id.team2Points}};
        // For example, with score type 1 the games cell of each team shows getSetsFor.
        boolean sets = ApplicationController.getConfig().getScoreType() > 0;
        for (int side = 0; side < 2; side++)
        {
            ClubTeam t = teams[side] == null ? new ClubTeam() : teams[side];
            int[] values = {t.getMatchPoints(), t.getMatchesWon(), t.getMatchesDraw(), t.getMatchesLost(), t.getMatches(),
                    sets ? t.getSetsFor() : t.getGamesFor(), t.getSetsFor(), t.getSubMatchPointsFor()};
            for (int i = 0; i < values.length; i++)
            {
                ((TextView) v.findViewById(ids[side][i])).setText("" + values[i]);
            }
        }
        // The games label reads sets, and the sets row is hidden, since it would repeat the same
        // number.
        if (sets)
        {
            ((TextView) v.findViewById(R.id.gamesText)).setText(R.string.sets);
            v.findViewById(R.id.setsRow).setVisibility(View.GONE);
        }
        // Team names are set only when there is a match.
        if (match != null)
        {
            ((TextView) v.findViewById(R.id.team1Name)).setText(match.getTeam1Name());
            ((TextView) v.findViewById(R.id.team2Name)).setText(match.getTeam2Name());
        }
    }
}
