package com.telbeza.match;

import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;

import java.io.Serializable;
import java.util.Date;

/**
 * A comment on a team match (element &lt;Comment&gt;: ID, MatchID, MatchCode, Text, Author, Date,
 * IsEditable). The text as the server has it stays as the original text, so an edit that fails
 * can be undone.
 */
public class Comment implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;
    private int matchId;
    private String matchCode = "";
    private String text = "";
    private String originalText = "";
    private String author = "";
    private Date date;
    private boolean editable;

    public static Comment fromNode(Node node)
    {
        Comment c = new Comment();
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return c;
        }
        c.id = XmlUtils.getInt(node, "ID");
        c.matchId = XmlUtils.getInt(node, "MatchID");
        c.matchCode = XmlUtils.getChildText(node, "MatchCode");
        c.text = XmlUtils.getChildText(node, "Text");
        c.originalText = c.text;
        c.author = XmlUtils.getChildText(node, "Author");
        c.date = XmlUtils.getDate(node, "Date");
        c.editable = XmlUtils.getChildBoolean(node, "IsEditable");
        return c;
    }

    @Override
    public String toString()
    {
        return text;
    }

    /** The comment's id, 0 for a comment not yet saved. */
    public int getId()
    {
        return id;
    }

    public int getMatchId()
    {
        return matchId;
    }

    public void setMatchId(int matchId)
    {
        this.matchId = matchId;
    }

    public String getMatchCode()
    {
        return matchCode;
    }

    public void setMatchCode(String matchCode)
    {
        this.matchCode = matchCode;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    /** The text as loaded from the server ("" for a new comment). */
    public String getOriginalText()
    {
        return originalText;
    }

    public String getAuthor()
    {
        return author;
    }

    public Date getDate()
    {
        return date;
    }

    /** Whether the member may change or delete this comment. */
    public boolean isEditable()
    {
        return editable;
    }
}
