package com.telbeza.tournament;

import android.view.View;

import com.telbeza.myprofile.LoginProfile;
import com.telbeza.sportapp.ApplicationController;

/**
 * Adds the tournament to the favourites, or removes it when it is one already, and shows the new
 * state on the favourite button.
 */
class FavouriteClickListener implements View.OnClickListener
{
    final TournamentParentActivity activity;

    FavouriteClickListener(TournamentParentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        LoginProfile user = ApplicationController.getInstance().getProfile();
        if (activity.tournament.isFavourite())
        {
            user.removeFavourite(activity.tournament);
        }
        else
        {
            user.addFavourite(activity.tournament);
        }
        if (activity.favouriteButton != null)
        {
            activity.favouriteButton.setChecked(activity.tournament.isFavourite());
        }
    }
}
