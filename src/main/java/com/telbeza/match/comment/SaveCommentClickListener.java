/*
 * Passes three things to the hosting TeamMatchActivity: the typed text, the comment being edited
 * (null for a new one) and its match. It then closes the dialog.
 */
package com.telbeza.match.comment;

import android.view.View;
import android.widget.EditText;

import com.telbeza.match.TeamMatchActivity;

class SaveCommentClickListener implements View.OnClickListener {

	final AddCommentDialogFragment fragment;
	final EditText commentText;

	SaveCommentClickListener(AddCommentDialogFragment fragment,
			EditText commentText) {
		this.fragment = fragment;
		this.commentText = commentText;
	}

	@Override
	public void onClick(View v) {
		// This cast requires the dialog to be hosted by a TeamMatchActivity.
		TeamMatchActivity activity = (TeamMatchActivity) fragment.getActivity();
		activity.sendComment(commentText.getText().toString(),
				fragment.comment, fragment.match);

		fragment.dismiss();

	}

}
