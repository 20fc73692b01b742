/*
 * Reads the Player elements under a node's Players child into a list, one Player per element in
 * document order.
 */
package com.telbeza.player;

import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One side of a match or one entry of a draw: its players (&lt;Players&gt;&lt;Player&gt;..).
 */
public class PlayerEntry implements Serializable
{
    private static final long serialVersionUID = 1L;

    private ArrayList<Player> players = new ArrayList<Player>();

    public static PlayerEntry fromNode(Node node)
    {
        PlayerEntry e = new PlayerEntry();
        e.readPlayers(node);
        return e;
    }

    /**
     * Appends to the existing list, so a second call on the same entry adds the players again.
     */
    protected void readPlayers(Node node)
    {
        NodeList list = XmlUtils.getChildElements(XmlUtils.getChildNode(node, "Players"));
        for (int i = 0; i < list.getLength(); i++)
        {
            players.add(Player.fromNode(list.item(i)));
        }
    }

    public List<Player> getPlayers()
    {
        // Returns the internal list itself, not a copy.
        return players;
    }
}
