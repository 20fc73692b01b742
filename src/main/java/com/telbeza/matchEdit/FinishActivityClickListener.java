/*
 * Closes the add-player activity on click without setting a result here.
 */
package com.telbeza.matchEdit;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {

	final SelectPlayerFragment fragment;

	FinishActivityClickListener(SelectPlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}

}
