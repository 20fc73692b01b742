package com.telbeza.myprofile;

import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;

import java.io.Serializable;
import java.util.Date;

/**
 * The app's user: logged out until a login succeeds, then the member's profile as the server sends
 * it (element &lt;Profile&gt;) with the session's codes. Stored in the login store so that a
 * restart keeps the login.
 */
public class LoginProfile implements Serializable
{
    private static final long serialVersionUID = 1L;

    private boolean loggedIn;
    private boolean internal;
    private boolean settings = true;
    private String profileCode = "";
    private String sessionKey = "";
    private String displayName = "";
    private String clubName = "";

    public static LoginProfile fromNode(Node node)
    {
        LoginProfile p = new LoginProfile();
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return p;
        }
        p.loggedIn = XmlUtils.getChildBoolean(node, "IsLoggedIn");
        p.internal = XmlUtils.getChildBoolean(node, "IsInternal");
        p.profileCode = XmlUtils.getChildText(node, "ProfileCode");
        p.sessionKey = XmlUtils.getChildText(node, "SessionKey");
        p.displayName = XmlUtils.getChildText(node, "DisplayName");
        p.clubName = XmlUtils.getChildText(node, "ClubName");
        return p;
    }

    public boolean isLoggedIn()
    {
        return loggedIn;
    }

    /** Staff of the organisation, who get the internal tools on the settings screen. */
    public boolean isInternal()
    {
        return internal;
    }

    /** Whether the settings entry is offered to this user (also when logged out). */
    public boolean hasSettings()
    {
        return settings;
    }

    public String getProfileCode()
    {
        return profileCode;
    }

    public String getSessionKey()
    {
        return sessionKey;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getClubName()
    {
        return clubName;
    }
}
