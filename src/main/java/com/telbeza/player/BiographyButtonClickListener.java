/*
 * Builds and shows a dialog with the current player's biography when the biography button is
 * tapped.
 */
package com.telbeza.player;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.telbeza.nbb.R;

/**
 * Shows the player's biography from the profile in a dialog ("no information" without one).
 */
class BiographyButtonClickListener implements View.OnClickListener
{
    private final PlayerProfileActivity activity;

    BiographyButtonClickListener(PlayerProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The player is read at tap time, and TextUtils.isEmpty sends both null and empty
        // biographies to the no-information text.
        String biography = activity.player.getBiography();
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.biography) + ": " + activity.player.getName())
                .setMessage(TextUtils.isEmpty(biography) ? activity.getString(R.string.noinfoatthismoment) : biography)
                .setPositiveButton(activity.getString(R.string.ok), null)
                .show();
    }
}
