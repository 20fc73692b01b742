package com.telbeza.sportapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.telbeza.club.Club;

import java.util.ArrayList;

/** Spinner adapter over clubs, showing their names (the resource argument is unused). */
public class ClubListAdapter extends ArrayAdapter<Club>
{
    public ClubListAdapter(Context context, int resource, ArrayList<Club> clubs)
    {
        super(context, android.R.layout.simple_spinner_item, clubs);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
