/*
 * Holds one standings row parsed from XML. fromNode is the only code that sets the fields, and the
 * getters only read them.
 */
package com.telbeza.tournament;

import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;

import java.io.Serializable;

/**
 * A team's line in a draw's standings (element &lt;Team&gt;): position, matches played, won, drawn
 * and lost, and points.
 */
public class Team implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * Empty rather than null for a Team built from a missing or non-element node.
     */
    private String name = "";
    private int position;
    private int played;
    private int won;
    private int drawn;
    private int lost;
    private int points;

    public static Team fromNode(Node node)
    {
        Team t = new Team();
        // A null or non-element node yields a Team with every count 0 and an empty name, never
        // null.
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return t;
        }
        // ID is read as an int here, unlike Tournament, which keeps its ID as text.
        t.id = XmlUtils.getInt(node, "ID");
        t.name = XmlUtils.getChildText(node, "Name");
        t.position = XmlUtils.getInt(node, "Position");
        t.played = XmlUtils.getInt(node, "Played");
        t.won = XmlUtils.getInt(node, "Won");
        t.drawn = XmlUtils.getInt(node, "Drawn");
        t.lost = XmlUtils.getInt(node, "Lost");
        t.points = XmlUtils.getInt(node, "Points");
        return t;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getPosition()
    {
        return position;
    }

    public int getPlayed()
    {
        return played;
    }

    public int getWon()
    {
        return won;
    }

    public int getDrawn()
    {
        return drawn;
    }

    public int getLost()
    {
        return lost;
    }

    public int getPoints()
    {
        return points;
    }
}
