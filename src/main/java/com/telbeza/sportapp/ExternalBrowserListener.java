package com.telbeza.sportapp;

import android.content.DialogInterface;

/**
 * The "yes" of the web view's open-in-browser question: opens the link outside the app.
 */
class ExternalBrowserListener implements DialogInterface.OnClickListener
{
    final WebViewFragment fragment;
    final String url;

    ExternalBrowserListener(WebViewFragment fragment, String url)
    {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ((parentActivity) fragment.getActivity()).openLink(url);
    }
}
