/*
 * Keeps the sliding search panel's handle icon in step with its state. A collapse icon shows once
 * the panel is opened and an expand icon once it is closed. Opening also hides the keyboard if the
 * query box exists. The other four callbacks do nothing.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.telbeza.nbb.R;
import com.wunderlist.slidinglayer.SlidingLayer;

class SlidingPanelListener implements SlidingLayer.OnInteractListener {
	
	final SearchTournamentsActivity activity;
	
	SlidingPanelListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpen() {}

	@Override
	public void onOpened() {
		activity.handleIcon.setImageResource(R.drawable.ic_action_collapse);

		// Guards against a missing query box, which would otherwise give a null window token.
		if(activity.queryInput != null) {
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.queryInput.getWindowToken(), 0);
		}
	}

	@Override
	public void onShowPreview() {}

	@Override
	public void onClosed() {
		// Closing does not bring the keyboard back.
		activity.handleIcon.setImageResource(R.drawable.ic_action_expand);
	}
	
	@Override
	public void onPreviewShowed() {}
	
	@Override
	public void onClose() {}
}
