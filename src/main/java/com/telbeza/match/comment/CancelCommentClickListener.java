/*
 * Closes the add-comment dialog without saving when its cancel button is clicked.
 */
package com.telbeza.match.comment;

import android.view.View;

class CancelCommentClickListener implements View.OnClickListener {

	final AddCommentDialogFragment fragment;

	CancelCommentClickListener(AddCommentDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismiss();

	}

}
