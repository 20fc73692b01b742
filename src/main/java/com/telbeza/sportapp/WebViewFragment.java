/*
 * Shows a web page inside a dialog fragment. onCreateView builds the WebView, gives it a client
 * bound to this fragment, and turns on JavaScript and cookies. onActivityCreated then loads the
 * url with identification headers. The url must be set before that point or restored from the
 * state that onSaveInstanceState wrote. promptExternalBrowser asks the user before passing a url
 * to ExternalBrowserListener.
 */
package com.telbeza.sportapp;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telbeza.common.TokenGenerator;
import com.telbeza.nbb.R;

import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends DialogFragment {

	protected WebView webView;
	/**
	 * Persisted under the "url" key so that a recreated fragment reloads the same page.
	 */
	protected String url;

	String pageTitle;
	String pageFooter;

	public WebViewFragment() {
	}
	
	/**
	 * Runs after onCreateView, so webView already exists here. A recreated fragment takes its url
	 * back from the saved state. A null or empty url leaves the page blank.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
        	url = savedInstanceState.getString("url");
        }

        if (!TextUtils.isEmpty(url)) {
        	
        	// Client identification headers sent along with the page request
        	Map<String, String> extraHeaders = new HashMap<String, String>();
    		// The token is computed from the same url that is being loaded.
    		extraHeaders.put("Token", new TokenGenerator().generateToken(url));
    		extraHeaders.put("MobileClientType", "3");
    		extraHeaders.put("AppVersionID", getString(R.string.versionID));
    		extraHeaders.put("LicenseID", getString(R.string.licenseID));

        	webView.loadUrl(url, extraHeaders);
        	
        }
        
	}
	
	
	/**
	 * Does nothing for a null or empty url. "Yes" hands the url to ExternalBrowserListener, and
	 * "no" just closes the alert.
	 */
	final void promptExternalBrowser(String url) {
    	if (!TextUtils.isEmpty(url)) {
    		new AlertDialog.Builder(getActivity())
    			.setMessage(getString(R.string.confirmOpenInExternalBrowser))
    			.setPositiveButton(getString(R.string.yes), new ExternalBrowserListener(this, url))
    			.setNegativeButton(getString(R.string.no), null).show();
    	}
    }
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This key must match the one read back in onActivityCreated.
		outState.putString("url", url);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_visualwebview, container,
				false);

		webView = (WebView) rootView.findViewById(R.id.wvWebview);
		webView.setWebViewClient(new WebViewClientHandler(this));

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);

		return rootView;
	}

}
