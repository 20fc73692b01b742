/*
 * Looks up the tapped adapter item and opens it only when its exact class is Match. It uses the
 * activity's current tournament and the match's own draw; any other item is ignored.
 */
package com.telbeza.club;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.match.Match;

/**
 * Opens a tapped match of the club's matches.
 */
class ClubMatchItemClickListener implements AdapterView.OnItemClickListener
{
    final ClubMatchesActivity activity;

    ClubMatchItemClickListener(ClubMatchesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long id)
    {
        Object obj = av.getAdapter().getItem(pos);
        // An exact class comparison, so subclasses of Match are not opened.
        if (obj.getClass() == Match.class)
        {
            Match match = (Match) obj;
            activity.openMatch(activity.tournament, match, match.getDraw());
        }
    }
}
