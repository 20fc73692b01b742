package com.telbeza.club;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.location.LocationInfo;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SharedPreferencesAdapter;
import com.telbeza.tournament.Tournament;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A club (element &lt;Club&gt;) with its hall and the organisation that owns its pages.
 */
public class Club implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;
    private String name = "";
    private String website = "";
    private boolean visible;
    private LocationInfo location;
    private Owner owner;
    private Date lastViewed;
    private boolean opened;
    private Tournament tournament;

    /** Reads a &lt;Club&gt; element's own children; from any other element (a player's or team's) its ClubID and ClubName. */
    public static Club fromNode(Node node)
    {
        Club c = new Club();
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return c;
        }
        if (!node.getNodeName().equalsIgnoreCase("Club"))
        {
            c.id = XmlUtils.getInt(node, "ClubID");
            c.name = XmlUtils.getChildText(node, "ClubName");
            return c;
        }
        c.id = XmlUtils.getInt(node, "ID");
        c.name = XmlUtils.getChildText(node, "Name");
        c.website = XmlUtils.getChildText(node, "Website");
        c.visible = XmlUtils.getChildBoolean(node, "IsVisible");
        Node location = XmlUtils.getChildNode(node, "Location");
        if (location != null)
        {
            c.location = LocationInfo.fromNode(location);
        }
        Node owner = XmlUtils.getChildNode(node, "Owner");
        if (owner != null)
        {
            c.owner = new Owner(XmlUtils.getChildText(owner, "Name"), XmlUtils.getChildText(owner, "Url"));
        }
        return c;
    }

    /** The key of this club in the favourites store. */
    public String getKey()
    {
        return "club_" + id;
    }

    public boolean isFavourite()
    {
        return new SharedPreferencesAdapter(ApplicationController.getInstance(), 101).containsObject(this);
    }

    @Override
    public String toString()
    {
        return name;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getWebsite()
    {
        return website;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public LocationInfo getLocation()
    {
        return location;
    }

    public Owner getOwner()
    {
        return owner;
    }

    public Date getLastViewed()
    {
        return lastViewed;
    }

    public void setLastViewed(Date lastViewed)
    {
        this.lastViewed = lastViewed;
    }

    public boolean isOpened()
    {
        return opened;
    }

    public void setOpened(boolean opened)
    {
        this.opened = opened;
    }

    public Tournament getTournament()
    {
        return tournament;
    }

    public void setTournament(Tournament tournament)
    {
        this.tournament = tournament;
    }

    /**
     * Searches the clubs (FINDCLUBS): by name (Query), postal code, province, and, given a position,
     * within params.distance km of it, nearest first. Blocking: call it off the UI thread. Empty
     * when the search fails.
     */
    public static ArrayList<Club> findClubs(ClubSearchParams params)
    {
        ArrayList<Club> clubs = new ArrayList<Club>();
        ServiceRequest request = new ServiceRequest("FINDCLUBS");
        request.initialize();
        request.addParameter("Query", params.query);
        request.addParameter("PostalCode", params.postalCode);
        request.addParameter("Province", params.province);
        request.addParameter("Distance", params.distance);
        if (params.latitude != 0 || params.longitude != 0)
        {
            request.addParameter("Latitude", String.valueOf(params.latitude));
            request.addParameter("Longitude", String.valueOf(params.longitude));
        }
        if (request.execute() == 0)
        {
            NodeList list = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < list.getLength(); i++)
            {
                clubs.add(fromNode(list.item(i)));
            }
        }
        request.close();
        return clubs;
    }

    /**
     * The tournaments the club takes part in (CLUBTOURNAMENTS), newest first. Blocking: call it off
     * the UI thread. Empty when the request fails.
     */
    public ArrayList<Tournament> getTournaments()
    {
        ArrayList<Tournament> tournaments = new ArrayList<Tournament>();
        ServiceRequest request = new ServiceRequest("CLUBTOURNAMENTS");
        request.initialize();
        request.addParameter("ClubID", id);
        if (request.execute() == 0)
        {
            NodeList list = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < list.getLength(); i++)
            {
                tournaments.add(Tournament.fromNode(list.item(i)));
            }
        }
        request.close();
        return tournaments;
    }

    /** The organisation whose site shows the club (element &lt;Owner&gt; with Name and Url). */
    public static class Owner implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private final String name;
        private final String url;

        public Owner(String name, String url)
        {
            this.name = name;
            this.url = url;
        }

        public String getName()
        {
            return name;
        }

        public String getUrl()
        {
            return url;
        }
    }
}
