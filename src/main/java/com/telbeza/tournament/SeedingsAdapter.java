/*
 * Fills Android's two-line list row for each TournamentEvent: the event name goes on the first
 * line, and the seedings label with the event's seeding count goes on the second. Rows are reused
 * when the list recycles them, and the label text comes from the choice activity's resources.
 */
package com.telbeza.tournament;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.nbb.R;
import com.telbeza.tournament.structure.TournamentEvent;

import java.util.List;

/**
 * The events to choose from on the seedings choice: per row the event's name and its number of
 * seedings.
 */
class SeedingsAdapter extends ArrayAdapter<TournamentEvent>
{
    final TournamentSeedingsChoiceActivity activity;

    SeedingsAdapter(Context context, TournamentSeedingsChoiceActivity activity, List<TournamentEvent> events)
    {
        super(context, android.R.layout.simple_list_item_2, events);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (view == null)
        {
            view = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // With a count of 4, the second line reads the seedings string followed by ": 4".
        TournamentEvent event = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(event.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(activity.getString(R.string.seedings) + ": " + event.getSeedingCount());
        return view;
    }
}
