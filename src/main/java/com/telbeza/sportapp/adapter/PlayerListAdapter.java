package com.telbeza.sportapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.telbeza.common.ChoiceList;
import com.telbeza.common.PlayerChoice;

/** Spinner adapter over a team's player choices (the resource argument is unused). */
public class PlayerListAdapter extends ArrayAdapter<PlayerChoice>
{
    public PlayerListAdapter(Context context, int resource, ChoiceList choices)
    {
        super(context, android.R.layout.simple_spinner_item, choices);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
