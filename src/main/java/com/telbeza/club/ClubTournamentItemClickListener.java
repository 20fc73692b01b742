/*
 * Opens the tapped tournament together with the activity's club.
 */
package com.telbeza.club;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.tournament.Tournament;

class ClubTournamentItemClickListener implements AdapterView.OnItemClickListener {

    final ClubTournamentsActivity activity;

    ClubTournamentItemClickListener(ClubTournamentsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long id){
        Object obj = av.getAdapter().getItem(pos);
        // An exact class match, so rows of other types do nothing.
        if(obj.getClass() == Tournament.class) {
            Tournament t = (Tournament)obj;

            // The club's opened flag is cleared before the club is passed to openTournamentClub.
            activity.club.setOpened(false);
            // Open the tournament, pass the club too
            activity.openTournamentClub(t, activity.club);
        }

    }
}
