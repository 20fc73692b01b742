/*
 * Looks up the tapped row's item through the adapter and opens it only when it is a Player.
 */
package com.telbeza.search;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;

/**
 * Opens the tapped player of the search results (parentActivity.openPlayer decides the screen).
 */
class PlayerItemClickListener implements AdapterView.OnItemClickListener
{
    private final SearchPlayerActivity activity;

    PlayerItemClickListener(SearchPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getItemAtPosition(position);
        // The class is compared with == rather than instanceof, so null items and subclasses of
        // Player are ignored and the tap does nothing.
        if (item != null && item.getClass() == Player.class)
        {
            activity.openPlayer((Player) item);
        }
    }
}
