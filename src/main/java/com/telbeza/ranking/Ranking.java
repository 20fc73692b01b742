package com.telbeza.ranking;

import com.telbeza.common.XmlUtils;
import com.telbeza.player.Player;

import org.w3c.dom.Node;

import java.io.Serializable;
import java.util.Date;

/**
 * A player's place in one ranking category on one publication date (element &lt;Ranking&gt;).
 */
public class Ranking implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;
    private String name = "";
    private RankingCategory category;
    private int rank;
    private int points;
    private Date date;
    private Player player;

    public static Ranking fromNode(Node node)
    {
        Ranking r = new Ranking();
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return r;
        }
        r.id = XmlUtils.getInt(node, "ID");
        r.name = XmlUtils.getChildText(node, "Name");
        Node category = XmlUtils.getChildNode(node, "Category");
        r.category = category == null ? null : RankingCategory.fromNode(category);
        r.rank = XmlUtils.getInt(node, "Rank");
        r.points = XmlUtils.getInt(node, "Points");
        r.date = XmlUtils.getDate(node, "Date");
        Node player = XmlUtils.getChildNode(node, "Player");
        r.player = player == null ? null : Player.fromNode(player);
        return r;
    }

    public int getId()
    {
        return id;
    }

    /** The ranking's name, such as the national ranking. */
    public String getName()
    {
        return name;
    }

    public RankingCategory getCategory()
    {
        return category;
    }

    /** The player's position. */
    public int getRank()
    {
        return rank;
    }

    public int getPoints()
    {
        return points;
    }

    /** The publication date. */
    public Date getDate()
    {
        return date;
    }

    /** The ranked player, in the list of a ranking's players; null elsewhere. */
    public Player getPlayer()
    {
        return player;
    }

    /** "3. Daan de Vries (5240)" for a ranked player, else "National Ranking - Men's Singles: 3". */
    @Override
    public String toString()
    {
        if (player != null)
        {
            return rank + ". " + player.getName() + " (" + points + ")";
        }
        return name + (category == null ? "" : " - " + category.getName()) + (rank > 0 ? ": " + rank : "");
    }
}
