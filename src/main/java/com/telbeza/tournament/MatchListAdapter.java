package com.telbeza.tournament;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.SectionHeader;
import com.telbeza.tournament.structure.Draw;

import java.util.ArrayList;

/**
 * A draw's matches by round: a header per round (the latest round with results marked as such)
 * and a match row per match, each row view carrying its Match under R.string.tag_match.
 */
class MatchListAdapter extends EntryAdapter
{
    /**
     * matchCount sizes the row list; teamBKey is the server's key of side B, which the match rows
     * do not need.
     */
    MatchListAdapter(Context context, int latestKnownRound, int matchCount, String teamBKey, Draw draw)
    {
        super(context, 0, rows(context, latestKnownRound, matchCount, draw));
        setStyle(AdapterStyle.DRAW_MATCHES);
    }

    private static ArrayList<Object> rows(Context context, int latestKnownRound, int matchCount, Draw draw)
    {
        ArrayList<Object> rows = new ArrayList<Object>(Math.max(matchCount, 0) * 2);
        int round = Integer.MIN_VALUE;
        for (int i = 0; i < draw.getMatchList().size(); i++)
        {
            if (draw.getRound(i) != round)
            {
                round = draw.getRound(i);
                rows.add(new SectionHeader(context.getString(round == latestKnownRound ? R.string.latestRound : R.string.round, round)));
            }
            rows.add(draw.getMatchList().get(i));
        }
        return rows;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = super.getView(position, convertView, parent);
        Object item = getItem(position);
        view.setTag(R.string.tag_match, item instanceof Match ? item : null);
        return view;
    }
}
