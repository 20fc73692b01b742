/*
 * Disables the club spinner while the all-clubs box is checked and re-enables it when unchecked,
 * so the spinner's choice counts only for a single-club search.
 */
package com.telbeza.matchEdit;

import android.widget.CompoundButton;

class ClubFilterCheckListener implements CompoundButton.OnCheckedChangeListener {

	final SelectPlayerFragment fragment;

	ClubFilterCheckListener(SelectPlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		fragment.clubSpinner.setEnabled(!isChecked);

	}

}
