/*
 * Refills the activity's adapter from its players list, then hides the loading indicator and shows
 * the list when players has entries. Each header is kept only if the next item exists and is not
 * also a header. Each item that is not a header is always added.
 */
package com.telbeza.tournament;

import android.view.View;

import com.telbeza.sportapp.SectionHeader;

class PlayerListUpdater implements Runnable {
	final TournamentPlayersActivity activity;
	
	PlayerListUpdater(TournamentPlayersActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		
		activity.adapter.clear();
		
		if ((activity.players != null) && (activity.players.size() > 0)) {
			activity.adapter.notifyDataSetChanged();
			
			// section headers are only shown when an entry follows them
			for (int i=0; i<activity.players.size(); i++) {
				if(activity.players.get(i).getClass().equals(SectionHeader.class)){
					// For [H1, H2, P, H3], H1 is dropped because H2 follows it, H2 is kept for P,
					// and H3 is dropped because nothing comes after it.
					if(((i+1) < activity.players.size()) && (!activity.players.get(i+1).getClass().equals(SectionHeader.class))){
						activity.adapter.add(activity.players.get(i));
					}
				}else{
					activity.adapter.add(activity.players.get(i));
				}
			}
		}
		
		activity.hideLoading();
		
		if(activity.players.size()> 0){
		 	activity.listView.setVisibility(View.VISIBLE);
		}
		
		activity.adapter.notifyDataSetChanged();
	}
}
