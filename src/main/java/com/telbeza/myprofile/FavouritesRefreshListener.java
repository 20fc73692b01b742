/*
 * Pull-to-refresh handler for a favourites tab; a refresh in any tab reloads all favourites
 * through the host activity, passing true.
 */
package com.telbeza.myprofile;

import android.support.v4.widget.SwipeRefreshLayout;

class FavouritesRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	final FavouritesFragment fragment;
	
	@Override
	public void onRefresh() {
        ((MyFavouritesActivity)fragment.getActivity()).loadFavourites(true);
	}
	
	FavouritesRefreshListener(FavouritesFragment p_fragment)
	{
		this.fragment = p_fragment;
	}
}
