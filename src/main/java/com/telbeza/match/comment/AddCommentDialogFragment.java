/*
 * Shows a dialog without a title where the user writes a match comment, filled in with the text of
 * an existing comment when one is passed. onCreate reads the comment and the match from the
 * fragment arguments before onCreateView builds the view. The save and cancel listeners read those
 * fields back from the fragment, and each of them closes the dialog.
 */
package com.telbeza.match.comment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.telbeza.match.Match;
import com.telbeza.match.Comment;
import com.telbeza.nbb.R;

public class AddCommentDialogFragment extends DialogFragment {

	/**
	 * These fields are package-visible so SaveCommentClickListener can pass them on. The comment
	 * is null when a new comment is being written.
	 */
	Match match;
	Comment comment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);

		// The arguments must be set before the dialog is shown, as TeamMatchInfoFragment does. If
		// getArguments returns null, this line throws a NullPointerException.
		comment = (Comment) getArguments()
				.getSerializable("comment");
		match = (Match) getArguments().getSerializable("match");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the dialog layout
		View v = inflater.inflate(R.layout.fragment_match_addcomment,
				container, false);

		final EditText commentText = (EditText) v
				.findViewById(R.id.txtComment);
		if (comment != null) {
			commentText.setText(comment.getText());
		}

		Button cancelButton = (Button) v.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new CancelCommentClickListener(this));

		Button saveButton = (Button) v.findViewById(R.id.btnSave);
		saveButton
				.setOnClickListener(new SaveCommentClickListener(this, commentText));

		return v;
	}

}
