/*
 * Opens ClubTeamActivity for a tapped ClubTeam row, passing the activity's tournament and the team
 * as the "tournament" and "clubTeam" extras.
 */
package com.telbeza.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;

class ClubTeamItemClickListener implements AdapterView.OnItemClickListener {

    final ClubTeamsActivity activity;

    ClubTeamItemClickListener(ClubTeamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long id){
        Object obj = av.getAdapter().getItem(pos);
        // An exact class match, so rows of any other class, including subclasses of ClubTeam, are
        // ignored.
        if(obj.getClass() == ClubTeam.class) {
            Intent i = new Intent(activity, ClubTeamActivity.class);
            i.putExtra("tournament", activity.tournament);
            i.putExtra("clubTeam", (ClubTeam) obj);
            activity.startActivity(i);
        }
    }

}
