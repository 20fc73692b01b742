/*
 * Watches a player spinner on the match edit screen. When the chosen PlayerChoice has id 1001 or
 * 1002, it asks the activity to add a player to team 1 or team 2; any other choice does nothing.
 */
package com.telbeza.match;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.common.PlayerChoice;

/** A player spinner: its "add player" entry (1001 team 1, 1002 team 2) opens the add-player screen. */
class PlayerSpinnerListener implements AdapterView.OnItemSelectedListener
{
    private final MatchEditActivity activity;

    PlayerSpinnerListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Every spinner item must be a PlayerChoice, or this cast throws.
        int choice = ((PlayerChoice) parent.getItemAtPosition(position)).getChoiceId();
        if (choice == 1001)
        {
            activity.addPlayerToTeam1();
        }
        else if (choice == 1002)
        {
            activity.addPlayerToTeam2();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
