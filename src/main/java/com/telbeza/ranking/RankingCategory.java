/*
 * Holds one ranking category's id and name, which fromNode reads from an XML element. The class is
 * Serializable so that a Ranking holding it can be put into an intent extra.
 */
package com.telbeza.ranking;

import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;

import java.io.Serializable;

/**
 * A category of a ranking, such as men's singles (element &lt;RankingCategory&gt;, or &lt;Category&gt; in a ranking).
 */
public class RankingCategory implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;
    private String name = "";

    public static RankingCategory fromNode(Node node)
    {
        RankingCategory c = new RankingCategory();
        // A null or non-element node gives an empty category with id 0 and name "", not null.
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return c;
        }
        c.id = XmlUtils.getInt(node, "ID");
        c.name = XmlUtils.getChildText(node, "Name");
        return c;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
