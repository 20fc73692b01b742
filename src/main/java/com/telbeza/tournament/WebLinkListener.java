package com.telbeza.tournament;

import com.telbeza.common.ActionLink;

/**
 * An activity hosting an in-app web page, told about the app links the page opens.
 */
public interface WebLinkListener
{
    /** Handles the link; true when it was handled completely. */
    boolean onWebLinkSelected(ActionLink link);
}
