/*
 * Reads a <GameSummary> element into a list of GameScore objects, one for each child element of
 * its <Games> child, in document order. Match.fromNode builds one of these for each score element
 * named GameSummary.
 */
package com.telbeza.match;

import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The games of a match in game scoring (element &lt;GameSummary&gt; with &lt;Games&gt;&lt;Game&gt;..).
 */
public class GameSummary implements Serializable
{
    private static final long serialVersionUID = 1L;

    private ArrayList<GameScore> games = new ArrayList<GameScore>();

    public static GameSummary fromNode(Node node)
    {
        GameSummary s = new GameSummary();
        // A null or non-element node yields an empty summary rather than null, and the list field
        // is never reassigned, so getGames never returns null.
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return s;
        }
        NodeList games = XmlUtils.getChildElements(XmlUtils.getChildNode(node, "Games"));
        for (int i = 0; i < games.getLength(); i++)
        {
            s.games.add(GameScore.fromNode(games.item(i)));
        }
        return s;
    }

    public ArrayList<GameScore> getGames()
    {
        return games;
    }
}
