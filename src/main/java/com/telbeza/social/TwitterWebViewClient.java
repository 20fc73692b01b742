/*
 * Hides the loading indicator when a page finishes or fails. It shows the web view only after a
 * load with no reported error, and hands every clicked link to an outside viewer.
 */
package com.telbeza.social;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TwitterWebViewClient extends WebViewClient {
    
	final TwitterNewActivity activity;

    TwitterWebViewClient(TwitterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideLoading();

        // After an error the flag keeps the web view hidden; it is then reset so the next load can
        // show the view again.
        if(!activity.loadFailed)
        {
        	activity.hideNoResults();
        	activity.webView.setVisibility(View.VISIBLE);
        }
        activity.loadFailed = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.loadFailed = true;
        activity.hideLoading();
        activity.webView.setVisibility(View.GONE);
        activity.showNoResults();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
        // Returning true stops the WebView from loading the link itself.
        return true;
    }
}
