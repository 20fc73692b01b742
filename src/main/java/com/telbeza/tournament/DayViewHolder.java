package com.telbeza.tournament;

import android.widget.TextView;

/**
 * The views of one row of the day picker.
 */
class DayViewHolder
{
    final TournamentMatchDayAdapter adapter;
    TextView startDay;

    DayViewHolder(TournamentMatchDayAdapter adapter)
    {
        this.adapter = adapter;
    }
}
