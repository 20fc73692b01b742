/*
 * Runs when the user confirms adding a searched player. A player with a non-zero id or a non-empty
 * ref id is passed to AddPlayerTask as strings in this order: player id, ref id, club team id.
 * AddPlayerTask reads them in the same order. Any other player shows a general error and is
 * logged.
 */
package com.telbeza.matchEdit;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.nbb.R;

class AddPlayerConfirmListener implements DialogInterface.OnClickListener {

	final PlayerSearchItemClickListener itemListener;
	final com.telbeza.player.Player player;

	AddPlayerConfirmListener(PlayerSearchItemClickListener itemListener, com.telbeza.player.Player player) {
		this.itemListener = itemListener;
		this.player = player;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (player.getId() != 0 || !TextUtils.isEmpty(player.getRefId())) {
			String playerID = "" + player.getId();
			String playerRefID = player.getRefId();
			String teamID = "" + this.itemListener.fragment.clubTeam.getId();
			new AddPlayerTask(itemListener.fragment).execute(new String[] {playerID, playerRefID, teamID});

		} else {
			// error
			itemListener.fragment.activity.showError(itemListener.fragment.activity.getString(R.string.generalError));
			Log.e(AddPlayerActivity.TAG, "no or invalid player selected");
		}
	}

}
