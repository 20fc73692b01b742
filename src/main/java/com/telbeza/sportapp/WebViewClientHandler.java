package com.telbeza.sportapp;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbeza.common.ActionLink;
import com.telbeza.tournament.WebLinkListener;

/**
 * The links of a WebViewFragment's page: app links (scheme "app", see ActionLink) go to the hosting
 * activity's onWebLinkSelected, links on the page's own host load in the web view, and any other link
 * is offered to the external browser.
 */
class WebViewClientHandler extends WebViewClient
{
    final WebViewFragment fragment;

    WebViewClientHandler(WebViewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Uri uri = Uri.parse(url);
        if (ActionLink.SCHEME.equalsIgnoreCase(uri.getScheme()))
        {
            if (fragment.getActivity() instanceof WebLinkListener)
            {
                ((WebLinkListener) fragment.getActivity()).onWebLinkSelected(ActionLink.fromUrl(url));
            }
            return true;
        }
        String host = fragment.url == null ? null : Uri.parse(fragment.url).getHost();
        if (host != null && host.equalsIgnoreCase(uri.getHost()))
        {
            return false;
        }
        fragment.promptExternalBrowser(url);
        return true;
    }
}
