package com.telbeza.club;

import android.view.View;

import com.telbeza.myprofile.LoginProfile;
import com.telbeza.sportapp.ApplicationController;

/**
 * Favourite button of the club overview: adds the club to the favourites store or removes it,
 * then shows the new state.
 */
class FavouriteButtonClickListener implements View.OnClickListener
{
    final ClubOverviewActivity activity;

    FavouriteButtonClickListener(ClubOverviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        LoginProfile user = ApplicationController.getInstance().getProfile();
        if (activity.club.isFavourite())
        {
            user.removeFavourite(activity.club);
        }
        else
        {
            user.addFavourite(activity.club);
        }
        activity.refreshFavourite();
    }
}
