/*
 * Supplies spinner rows for a list of match days, each showing its DayItem's date as formatted by
 * DateFormatter. getView and getDropDownView do the same work: they inflate spinner_item_day when
 * no row is recycled, keep its startDay TextView in a DayViewHolder stored as the row's tag, and
 * fill it from the item at that position.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.DayItem;

import java.util.ArrayList;

class TournamentMatchDayAdapter extends ArrayAdapter
{
    /**
     * Held apart from the ArrayAdapter's own list and read by both view methods; never null, since
     * a null list is replaced by an empty one.
     */
    private ArrayList days;
    /**
     * Set from the context argument; used to get the layout inflater.
     */
    private Activity activity;



    public TournamentMatchDayAdapter(TournamentMatchesActivity activity, Activity context, int textViewResourceId,
                           ArrayList objects)
    {
        super(context, textViewResourceId, objects);
        this.activity  = context;
        this.days = objects == null? new ArrayList() : objects;

    }

    @Override
    public View getDropDownView (int position, View convertView, ViewGroup parent)
    {
        DayViewHolder holder;
        // A recycled row already carries its holder in its tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_item_day, null);

            holder = new DayViewHolder(this);
            holder.startDay = (TextView) convertView.findViewById(R.id.startDay);

            convertView.setTag(holder);
        }
        else
        {
            holder = (DayViewHolder) convertView.getTag();

        }
        DayItem dayItem  = (DayItem) days.get(position);
        // A null entry sets no text.
        if (dayItem != null)
        {
            holder.startDay.setText(DateFormatter.formatDate(dayItem.getDate()));
        }
        return convertView;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent)
    {
        DayViewHolder holder;
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_item_day, null);

            holder = new DayViewHolder(this);
            holder.startDay = (TextView) convertView.findViewById(R.id.startDay);

            convertView.setTag(holder);
        }
        else
        {
            holder = (DayViewHolder) convertView.getTag();

        }

        // Rows use the same layout and formatting as the drop-down list.
        DayItem dayItem  = (DayItem) days.get(position);
        if (dayItem != null)
        {
            holder.startDay.setText(DateFormatter.formatDate(dayItem.getDate()));
        }
        return convertView;
    }

}
