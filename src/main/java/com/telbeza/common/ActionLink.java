package com.telbeza.common;

import android.net.Uri;

import java.io.Serializable;

/**
 * A link from an in-app web page to the app, e.g. app://closeWebview?message=Saved&amp;url=...:
 * the command (the link's host), the page function that sent it, a message to show and a url to open.
 */
public class ActionLink implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The scheme of app links. */
    public static final String SCHEME = "app";

    public String command = "";
    public String function = "";
    public String message = "";
    public String url = "";

    /** Reads an app link: command from the host, the rest from the query parameters function, message, url. */
    public static ActionLink fromUrl(String link)
    {
        ActionLink action = new ActionLink();
        Uri uri = Uri.parse(link);
        action.command = value(uri.getHost());
        action.function = value(uri.getQueryParameter("function"));
        action.message = value(uri.getQueryParameter("message"));
        action.url = value(uri.getQueryParameter("url"));
        return action;
    }

    private static String value(String s)
    {
        return s == null ? "" : s;
    }
}
