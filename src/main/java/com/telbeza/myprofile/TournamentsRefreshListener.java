package com.telbeza.myprofile;

class TournamentsRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener 
{
	//Referencia al fragment de la cual somos parte
	final TournamentsFragment fragment;

	@Override
	public void onRefresh()
	{
		//Recargar los torneos
		MyTournamentsActivity activity = (MyTournamentsActivity) fragment.getActivity();
		// Always forces a reload. The fragment must be hosted by MyTournamentsActivity, or this
		// cast throws.
		activity.loadTournaments(true);
	}
	
	
	TournamentsRefreshListener(TournamentsFragment fragment)
	{
		this.fragment = fragment;
	}	
}
