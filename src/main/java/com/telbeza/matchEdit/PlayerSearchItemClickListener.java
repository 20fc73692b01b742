/*
 * Handles taps on player search results. A row whose class is exactly Player opens a dialog. If
 * the player is already in the club team's side of the sub match, the dialog only says so.
 * Otherwise it asks for confirmation, and a yes makes AddPlayerConfirmListener start the add. Any
 * other row, such as the refine-search hint string, is ignored.
 */
package com.telbeza.matchEdit;

import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.annotation.TargetApi;

import com.telbeza.nbb.R;

class PlayerSearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final SelectPlayerFragment fragment;
	
	PlayerSearchItemClickListener(SelectPlayerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onItemClick(final AdapterView<?> parent, View view,
			final int position, long id) {
		Object listItem = parent.getItemAtPosition(position);
		if (listItem != null
				&& listItem.getClass() == com.telbeza.player.Player.class) {
			com.telbeza.player.Player player = (com.telbeza.player.Player) listItem;
			AlertDialog.Builder confirmAddDialog = new AlertDialog.Builder(fragment.activity);

			// The membership check needs a sub match, its match and a tournament. Without them,
			// the player is treated as not being in the team.
			boolean existsInTeam = fragment.subMatch != null
					&& fragment.subMatch.getMatch() != null && this.fragment.tournament != null;
			if (existsInTeam) {
				// The club team's players are looked up in its own team, as AddPlayerTask adds them;
				// a reversal only exchanges the columns that show the teams.
				if (fragment.clubTeam.getId() == fragment.subMatch.getMatch().getTeam1()
						.getId()) {
					// contains relies on Player's equals. A club team whose id matches neither
					// team gives false, so the add dialog is offered.
					existsInTeam = fragment.subMatch.getMatch().getTeam1()
								.getPlayers().contains(player);
				} else if (fragment.clubTeam.getId() == fragment.subMatch.getMatch().getTeam2()
						.getId()) {
					existsInTeam = fragment.subMatch.getMatch().getTeam2()
								.getPlayers().contains(player);
				} else {
					existsInTeam = false;
				}

			}

			// This dialog has only an OK button, which closes it.
			if (existsInTeam) {
				confirmAddDialog
					    .setTitle(fragment.activity.getString(R.string.add))
					    .setMessage( String.format(fragment.activity.getString(R.string.addXalreadyInTeamX), player.getName(), fragment.clubTeam.getName()))
					    .setNegativeButton(fragment.activity.getString(R.string.ok), null)
					    .show();
				
				
			} else {
				confirmAddDialog
			    .setTitle(fragment.activity.getString(R.string.add))
			    .setMessage( String.format(fragment.activity.getString(R.string.addXtoX), player.getName(), fragment.clubTeam.getName()))
			    .setPositiveButton(fragment.activity.getString(R.string.yes), new AddPlayerConfirmListener(PlayerSearchItemClickListener.this, player))
			    .setNegativeButton(fragment.activity.getString(R.string.no), null)
			    .show();
			}
		}
	}
}
