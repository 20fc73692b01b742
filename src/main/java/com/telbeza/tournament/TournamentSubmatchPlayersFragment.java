package com.telbeza.tournament;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.telbeza.nbb.R;

import com.telbeza.match.Match;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.SectionHeader;

import java.util.ArrayList;

import base.core.matches.MatchHolder;

/**
 * One page of the submatch pager: the players who play a submatch (arguments "tournament" and
 * "subMatch"), each side under its team's name, below a button that enters its result when the
 * team match can be edited; a player opens the tournament player.
 */
public class TournamentSubmatchPlayersFragment extends Fragment
{
    Context context;
    Tournament tournament;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = getActivity();
        tournament = (Tournament) getArguments().getSerializable("tournament");
        final MatchHolder subMatch = (MatchHolder) getArguments().getSerializable("subMatch");

        ArrayList<Object> rows = new ArrayList<Object>();
        Match match = subMatch == null ? null : subMatch.getMatch();
        if (subMatch != null)
        {
            // With home and away reversed, the Team1 columns hold team 2's players (as in MatchEditActivity)
            boolean reversed = match != null && match.isHomeAwayReversed();
            rows.add(new SectionHeader(reversed ? subMatch.getTeam2Name() : subMatch.getTeam1Name()));
            addPlayer(rows, subMatch.getTeam1Player1());
            addPlayer(rows, subMatch.getTeam1Player2());
            rows.add(new SectionHeader(reversed ? subMatch.getTeam1Name() : subMatch.getTeam2Name()));
            addPlayer(rows, subMatch.getTeam2Player1());
            addPlayer(rows, subMatch.getTeam2Player2());
        }
        ListView listView = new ListView(context);
        if (match != null && match.isEditable() && ApplicationController.getConfig().isMatchEditEnabled())
        {
            Button editButton = new Button(context);
            editButton.setText(R.string.enterResult);
            editButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ((TournamentSubmatchPlayersActivity) getActivity()).editSubMatch(subMatch);
                }
            });
            listView.addHeaderView(editButton);
        }
        listView.setAdapter(new EntryAdapter(context, 0, rows));
        listView.setOnItemClickListener(new TournamentSubmatchPlayerClickListener(this));
        return listView;
    }

    private static void addPlayer(ArrayList<Object> rows, Player player)
    {
        if (player != null)
        {
            rows.add(player);
        }
    }
}
