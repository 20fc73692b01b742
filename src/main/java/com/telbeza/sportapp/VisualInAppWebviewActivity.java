/*
 * Shows a web page inside the app. onCreate reads the "webviewlink" extra and, on a fresh start
 * only, puts a WebViewFragment for that URL into content_frame as an embedded, frameless fragment.
 * Links selected in it are passed to openLink.
 */
package com.telbeza.sportapp;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import base.core.drawer.LayoutBuilder;

import com.telbeza.common.ActionLink;
import com.telbeza.nbb.R;
import com.telbeza.tournament.WebLinkListener;

public class VisualInAppWebviewActivity extends parentActivity implements
		WebLinkListener {
	protected String webviewLink;
	public parentActivity hostActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = this;
		applicationController = (ApplicationController) getApplicationContext();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			webviewLink = bundle.getString("webviewlink");
		}

		// After recreation the fragment manager restores the existing fragment, so adding another
		// here would stack two.
		if (savedInstanceState == null) {
			WebViewFragment wvf = new WebViewFragment();
			wvf.url = webviewLink;
			wvf.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
			wvf.setShowsDialog(false);
			// This second setStyle replaces STYLE_NO_TITLE; setShowsDialog(false) embeds the
			// fragment in the layout instead of showing a dialog.
			wvf.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
			android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.content_frame, wvf);
			ft.commit();
		}
	}

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder layout = super.createLayoutBuilder();
		layout.setContentLayout(R.layout.activity_sportapp_visualwebviewactivity);
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onWebLinkSelected(ActionLink link) {
		if (link != null && !TextUtils.isEmpty(link.url)) {
			openLink(link.url);
		}
		// Returns false even when a link was opened.
		return false;
	}
}
