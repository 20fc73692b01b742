/*
 * Holds one parsed news article: fromNode reads it from an XML element, and the getters feed the
 * news list and the detail screen.
 */
package com.telbeza.news;

import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;

import java.io.Serializable;
import java.util.Date;

/**
 * A news article (element &lt;NewsItem&gt;): title, date, text and a link to the full article.
 */
public class NewsItem implements Serializable
{
    /**
     * Being Serializable lets an item travel in an Intent extra, and the fixed version id keeps
     * its serialized form stable.
     */
    private static final long serialVersionUID = 1L;

    private String title = "";
    private Date date;
    private String text = "";
    private String link = "";

    public static NewsItem fromNode(Node node)
    {
        NewsItem n = new NewsItem();
        // A null or non-element node yields an empty item with a blank title, text and link and a
        // null date.
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return n;
        }
        n.title = XmlUtils.getChildText(node, "Title");
        n.date = XmlUtils.getDate(node, "Date");
        n.text = XmlUtils.getChildText(node, "Text");
        n.link = XmlUtils.getChildText(node, "Link");
        return n;
    }

    public String getTitle()
    {
        return title;
    }

    public Date getDate()
    {
        return date;
    }

    public String getText()
    {
        return text;
    }

    public String getLink()
    {
        return link;
    }

    /**
     * Returns the title, which is what a list that shows items by their string form displays.
     */
    @Override
    public String toString()
    {
        return title;
    }
}
