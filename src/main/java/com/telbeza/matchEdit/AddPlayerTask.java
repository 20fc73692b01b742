/*
 * Adds a chosen player to the club team for a sub match by calling ClubTeam.addPlayer in the
 * background, with a progress dialog shown meanwhile. On success the player is appended to the
 * matching team of the sub match's match. The activity then finishes with RESULT_OK and an intent
 * carrying the sub match, tournament, added player and team id. On failure an error is shown and
 * the activity stays open.
 */
package com.telbeza.matchEdit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.match.AddPlayerResult;
import com.telbeza.nbb.R;

class AddPlayerTask extends AsyncTask<String, Integer, Object> {

	/**
	 * Filled from the string params in doInBackground and read again in onPostExecute to choose
	 * the team.
	 */
	private int playerId;
	private int teamId;
	private String refId;
	private ProgressDialog progressDialog;

	final SelectPlayerFragment fragment;

	AddPlayerTask(SelectPlayerFragment fragment) {
		super();
		playerId = 0;
		teamId = 0;
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(String... params) {
		// Fewer than three params returns null, which onPostExecute reports as "player is null".
		if (params.length < 3) {
			return null;
		}
		try {
			// If parsing fails, any id not yet assigned keeps its constructor value 0, and the
			// server call still runs. Example: "12", ref, "x" leaves playerId at 12 and teamId at
			// 0.
			playerId = Integer.parseInt(params[0]);
			teamId = Integer.parseInt(params[2]);
		} catch(NumberFormatException ex) { ex.printStackTrace(); }
		refId = params[1];

		// This runs off the main thread and reads the fragment's tournament code and the sub
		// match's match id, so neither may be null here.
		return ClubTeam.addPlayer(
				fragment.tournament.getCode(),
				fragment.subMatch.getMatch().getId(),
				playerId, refId, teamId);
	}

	@Override
	protected void onPostExecute(Object result) {
		// The dialog was created in onPreExecute, which runs before this method.
		progressDialog.dismiss();
		boolean doFinish = false;
		if (result != null) {
			// A result of any other class falls through without a message and without finishing.
			if (result.getClass() == AddPlayerResult.class) {
				AddPlayerResult resultData = (AddPlayerResult) result;
				if (!resultData.success) {
					fragment.activity.showError(TextUtils.join(", ", resultData.errors));
				} else if (fragment.subMatch != null && fragment.subMatch.getMatch() != null && fragment.tournament != null)
				{
					boolean cont = false;
						com.telbeza.player.Player player = resultData.player;
						// Marked as newly added and appended to the list of the team whose id equals
						// teamId; a reversal only exchanges the columns that show the teams.
						player.setNewlyAdded(true);
						// Example: a teamId of 7 that equals team2's id appends the player to
						// team2's players. An id that matches neither team shows an invalid-team
						// error.
						if (teamId == fragment.subMatch.getMatch().getTeam1().getId())
				    	{
				    		 fragment.subMatch.getMatch().getTeam1().getPlayers().add(player);
				    		 cont = true;
				    	} else if (teamId == fragment.subMatch.getMatch().getTeam2().getId())
				    	{
				    		 fragment.subMatch.getMatch().getTeam2().getPlayers().add(player);
				    		 cont = true;
				    	}
								
					
					    if (cont) {
					        Intent intent = new Intent();
					    	intent.putExtra("subMatch", fragment.subMatch);
					        intent.putExtra("tournament",  fragment.tournament);
					        intent.putExtra("addedPlayer",  player);
					        intent.putExtra("teamID",  teamId);
					        // The result is set before finish so the calling activity receives it.
					        fragment.activity.setResult(Activity.RESULT_OK, intent);
					        doFinish = true;
					    } else {
					    	fragment.activity.showError("failed to add player to team, invalid teamID");
						}
				} else {
					fragment.activity.showError(fragment.activity.getString(R.string.generalError));
				}
			}
		} else {
			fragment.activity.showError("failed to add, player is null");
		}
		if (doFinish) {
			fragment.activity.finish();
		}
	}

	@Override
	protected void onPreExecute() {
		// The activity is the dialog's context. The title is the pleasewait string and the message
		// is empty.
		this.progressDialog = ProgressDialog.show(fragment.activity,
				fragment.activity.getString(R.string.pleasewait), "");
	}
}
