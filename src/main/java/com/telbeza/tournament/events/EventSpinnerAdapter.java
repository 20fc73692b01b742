package com.telbeza.tournament.events;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.telbeza.tournament.structure.TournamentEvent;

import java.util.List;

/**
 * The events of a tournament for a spinner: one row per event, showing its name.
 */
public class EventSpinnerAdapter extends ArrayAdapter<TournamentEvent>
{
    public EventSpinnerAdapter(Context context, List<TournamentEvent> events)
    {
        super(context, android.R.layout.simple_spinner_item, events);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
