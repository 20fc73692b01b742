/*
 * Opens the player-editing screen for a sub match of a team match, after checking that this app
 * version allows editing. It reads the match, tournament and activity from the
 * TeamMatchInfoFragment that created it, so that fragment must still be attached when the button
 * is clicked. The first sub match with no positive home score is opened. If the loop opens
 * nothing, the first sub match in the list is used instead.
 */
package com.telbeza.match.comment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telbeza.nbb.R;
import com.telbeza.match.TeamMatchActivity;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tournament.TournamentSubmatchPlayersActivity;

import base.core.matches.MatchHolder;

import java.io.Serializable;
import java.util.Iterator;

class EditSubMatchClickListener implements View.OnClickListener {

	final TeamMatchInfoFragment fragment;

	EditSubMatchClickListener(TeamMatchInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ApplicationController appCtrl = ApplicationController
				.getInstance();
		// When editing is not supported, a long message naming the minimum edit version is shown
		// and nothing is opened.
		if (!appCtrl.isEditVersionSupported()) {
			String minVersionMsg = fragment.activity.getString(R.string.minVersionRequiredForEdit);
			minVersionMsg = String.format(minVersionMsg,
					"" + ApplicationController.getConfig().getMinEditVersion());
			((parentActivity) fragment.activity).showMessage(minVersionMsg, Toast.LENGTH_LONG);
			return;
		}

		MatchHolder subMatch = null;
		// Sub matches are scanned in list order. The first one whose home score is zero or less is
		// sent when a tournament is present, and the method then returns.
		for (Iterator<MatchHolder> iter = fragment.match.getSubMatches().iterator(); iter
				.hasNext();) {
			MatchHolder mh = iter.next();
			if (mh.getHomeScore() <= 0) {
				// no home score yet means the sub match is not played
				subMatch = mh;
				// Links the sub match back to its parent match so the editing screen can reach the
				// match through getMatch.
				if (subMatch.getMatch() == null) {
					subMatch.setMatch(this.fragment.match);
				}

				if (fragment.tournament != null) {
					Intent intent = new Intent(fragment.activity,
							TournamentSubmatchPlayersActivity.class);
					intent.putExtra("tournament", fragment.tournament);
					intent.putExtra("subMatch", subMatch);

					fragment.activity.startActivityForResult(intent, TeamMatchActivity.REQUEST_CODE_EDIT);
					return;
				} else {
					// With no tournament the loop keeps going, so each unplayed sub match logs
					// this error and control reaches the fallback below.
					Log.e("TeamMatchInfoFragment",
							"TeamMatchInfoFragment :: Cannot go 2 matchedit, tournament is null");
				}
			}

		}
		// Reached when the loop opened nothing. An empty list opens nothing. Example: three sub
		// matches that each have home score 2 open the first one.
		if (fragment.match.getSubMatches().size() > 0) {
			// use first anyway
			if (fragment.match.getSubMatches().get(0).getMatch() == null) {
				fragment.match.getSubMatches().get(0).setMatch(this.fragment.match);
			}
			Intent intent = new Intent(fragment.activity,
					TournamentSubmatchPlayersActivity.class);
			intent.putExtra("tournament", fragment.tournament);
			intent.putExtra("subMatch", (Serializable) fragment.match.getSubMatches().get(0));

			fragment.activity.startActivityForResult(intent, TeamMatchActivity.REQUEST_CODE_EDIT);

		}
	}

}
