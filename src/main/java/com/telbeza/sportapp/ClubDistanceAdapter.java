/*
 * Lists whole-number distances in a spinner, writing each one through a unit string so the number
 * gets a km or miles label. The closed spinner and its dropdown rows both pass through label,
 * which formats the item at that position; the metric flag is fixed at construction.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.nbb.R;

import java.util.List;

/**
 * The distance choices of the club search (whole numbers), shown in kilometres or in miles.
 */
public class ClubDistanceAdapter extends ArrayAdapter<Integer>
{
    private final boolean metric;

    public ClubDistanceAdapter(Context context, List<Integer> distances, boolean metric)
    {
        super(context, android.R.layout.simple_spinner_item, distances);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.metric = metric;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return label(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return label(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * With metric true and an item of 25, the text is R.string.distanceKm formatted with 25.
     */
    private View label(int position, View view)
    {
        ((TextView) view).setText(getContext().getString(metric ? R.string.distanceKm : R.string.distanceMiles, getItem(position)));
        return view;
    }
}
