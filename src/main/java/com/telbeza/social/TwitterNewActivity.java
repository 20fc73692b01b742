/*
 * Shows the account's tweets as a web page. onCreate loads the feed URL into a WebView, with the
 * account name and the LCID string as query parameters and a Token header generated from the
 * account. A TwitterWebViewClient handles page completion, errors and link clicks. With no account
 * configured nothing is loaded: the web view is hidden and the no-results view is shown.
 */
package com.telbeza.social;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import base.core.drawer.LayoutBuilder;
import com.telbeza.common.TokenGenerator;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class TwitterNewActivity extends parentActivity {

	private static String feedUrl = "https://mobile.feeds.example/mobile/twitter.aspx";
	private static String TAG = "TwitterNewActivity";

	WebView webView;
	/**
	 * Set when no page can be shown; TwitterWebViewClient reads it when a page finishes, to keep
	 * the web view hidden, and then resets it.
	 */
	boolean loadFailed = false;

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		final LayoutBuilder b = super.createLayoutBuilder();
		b.setContentLayout(R.layout.activity_twitter);
		return b;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
		
		setActionBarTitle(getString(R.string.twitter));
		webView = (WebView)findViewById(R.id.webView);
	
	    // Load token
		String token = "";
		if(TextUtils.isEmpty(ApplicationController.getConfig().getTwitterAccount()))
		{
			Log.e(TAG, "NO twitter account found");
			loadFailed = true;
			hideLoading();
			webView.setVisibility(View.GONE);
			showNoResults();
		}
		else
		{
			Map<String, String> headers = new HashMap<String, String>();
			TokenGenerator tg = new TokenGenerator();
			Log.w("TwitterNewActivity", "TwitterAccount=" + ApplicationController.getConfig().getTwitterAccount());
			token = tg.generateToken(ApplicationController.getConfig().getTwitterAccount());
			headers.put("Token", token);

			// create and attach the WebViewClient
			webView.setWebViewClient(new TwitterWebViewClient(this));
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			// load the tweets url
			String feed = feedUrl + "?q=" + ApplicationController.getConfig().getTwitterAccount() + "&LCID=" + getString(R.string.LCID);
			// For example, account "club" and LCID "1043" request feedUrl?q=club&LCID=1043, with
			// the Token header sent alongside.
			webView.loadUrl(feed, headers);
		}
	}
}
