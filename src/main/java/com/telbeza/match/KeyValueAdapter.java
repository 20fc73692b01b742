/*
 * Shows lists of key/value pairs as rows with two text fields, both in the closed spinner and in
 * its drop-down. getView and getDropDownView run the same steps. Each reuses the recycled row when
 * its tag is a KeyValueHolder, and otherwise inflates a new row and stores its two TextViews in a
 * holder set as the tag. The items field and the ArrayAdapter superclass hold the same list
 * object, so a position means the same item to both.
 */
package com.telbeza.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.PlayersClickListener;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;

public class KeyValueAdapter extends ArrayAdapter
{
	/**
	 * Same list reference passed to super; items are read from it by position.
	 */
	private ArrayList			items;
	private LayoutInflater		inflater;

	public KeyValueAdapter(Context context, ArrayList items)
	{
		super(context, 0, items);

		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getDropDownView(int position, View v, ViewGroup parent)
	{
		Object item = items.get(position);

		// Exact class comparison, so subclasses of SimpleEntry do not match; for any non-matching
		// or null item the passed view v is returned as is.
		if (item != null
				&& (item.getClass() == SimpleEntry.class || item
						.getClass() == PlayersClickListener.class))
		{
			KeyValueHolder holder;

			SimpleEntry entry = (SimpleEntry) item;

			// A recycled view is reused only if it carries a KeyValueHolder tag; any other tag
			// leads to a fresh inflate.
			if (v != null && v.getTag() != null && v.getTag().getClass() == KeyValueHolder.class)
			{
				holder = (KeyValueHolder) v.getTag();
				// Both fields are blanked before the new key and value are written over them.
				holder.keyView.setText("");

				holder.valueView.setText("");
			}
			else
			{
				holder = new KeyValueHolder();
				// The row is inflated with a null parent, so the root view keeps no layout params
				// from the parent.
				v = inflater.inflate(R.layout.spinner_item_keyvalue, null);

				holder.keyView = (TextView) v.findViewById(R.id.keyField);
				holder.valueView = (TextView) v.findViewById(R.id.valueField);
				v.setTag(holder);
			}

			// Key and value are cast to CharSequence; an entry holding, for example, an Integer
			// key throws ClassCastException here.
			holder.keyView.setText((CharSequence) entry.getKey());
			holder.valueView.setText((CharSequence) entry.getValue());
		}

		return v;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent)
	{
		Object item = items.get(position);

		// Same rendering as getDropDownView, so a change to the row layout or the holder must go
		// into both methods.
		if (item != null
				&& (item.getClass() == SimpleEntry.class || item
						.getClass() == PlayersClickListener.class))
		{
			KeyValueHolder holder;

			SimpleEntry entry = (SimpleEntry) item;

			if (v != null && v.getTag() != null && v.getTag().getClass() == KeyValueHolder.class)
			{
				holder = (KeyValueHolder) v.getTag();
				holder.keyView.setText("");

				holder.valueView.setText("");
			}
			else
			{
				holder = new KeyValueHolder();
				v = inflater.inflate(R.layout.spinner_item_keyvalue, null);

				holder.keyView = (TextView) v.findViewById(R.id.keyField);
				holder.valueView = (TextView) v.findViewById(R.id.valueField);
				v.setTag(holder);
			}

			holder.keyView.setText((CharSequence) entry.getKey());
			holder.valueView.setText((CharSequence) entry.getValue());
		}

		return v;
	}

	@Override
	public String toString()
	{
		// Returns the fixed text "VALUE" whatever the list holds.
		return "VALUE";
	}
}
