/*
 * Binds each Draw.PlayerStatistic of a draw to a list_playerstats_item row, reusing recycled row
 * views. Every row is tagged with the player's last match, so code holding the view can reach that
 * match.
 */
package com.telbeza.tournament;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.nbb.R;
import com.telbeza.tournament.structure.Draw;

/**
 * The players' statistics of a draw: name and team, matches played - won - lost. Each row view
 * carries the player's latest match under R.string.tag_match.
 */
class PlayerStatisticsAdapter extends ArrayAdapter<Draw.PlayerStatistic>
{
    PlayerStatisticsAdapter(Context context, Draw draw)
    {
        super(context, R.layout.list_playerstats_item, draw.getPlayerStatisticList());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_playerstats_item, parent, false);
        // The counts are joined as played - won - lost: 6 played, 4 won and 2 lost shows "6 - 4 -
        // 2".
        Draw.PlayerStatistic statistic = getItem(position);
        ((TextView) view.findViewById(R.id.txtName)).setText(statistic.getName());
        ((TextView) view.findViewById(R.id.txtTeam)).setText(statistic.getTeamName());
        ((TextView) view.findViewById(R.id.txtMatches)).setText(statistic.getPlayed() + " - " + statistic.getWon() + " - " + statistic.getLost());
        // The tag is set on every bind, including reused views, so a recycled row never keeps the
        // previous player's match.
        view.setTag(R.string.tag_match, statistic.getLastMatch());
        return view;
    }
}
