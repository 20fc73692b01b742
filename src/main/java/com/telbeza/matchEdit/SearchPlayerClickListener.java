/*
 * Starts a player search when the search button is clicked. It hides the keyboard, takes the typed
 * query, and runs SearchPlayersTask with the club id and the query as strings.
 */
package com.telbeza.matchEdit;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telbeza.club.Club;

class SearchPlayerClickListener implements View.OnClickListener {

	final SelectPlayerFragment fragment;
	final EditText searchText;

	SearchPlayerClickListener(SelectPlayerFragment fragment,
			EditText searchText) {
		this.fragment = fragment;
		this.searchText = searchText;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) fragment.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		String q = this.searchText.getText().toString();

		// Club id "0" is sent when all clubs is checked or when the spinner's selection is not a
		// Club. Otherwise the selected club's id is sent.
		String clubID = "0";
		if (!fragment.allClubsCheck.isChecked()) {
			Object listItem = this.fragment.clubSpinner.getSelectedItem();
			if (listItem != null && listItem.getClass() == Club.class) {
				Club club = (Club) listItem;

				clubID = "" + club.getId();
			}

		}
		new SearchPlayersTask(fragment).execute(new String[] {clubID, q});
	}

}
