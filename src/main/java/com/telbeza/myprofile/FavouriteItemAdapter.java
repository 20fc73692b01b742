package com.telbeza.myprofile;

import android.content.Context;

import com.telbeza.sportapp.EntryAdapter;

import java.util.ArrayList;

/** The rows of a favourites tab (tournaments, teams, players, clubs or draws), drawn as EntryAdapter draws them. */
class FavouriteItemAdapter extends EntryAdapter
{
    FavouriteItemAdapter(Context context, ArrayList items)
    {
        super(context, 0, items);
    }
}
