/*
 * Holds one set's number and the two sides' scores. fromNode fills them once from an XML element,
 * and the setters can change them afterwards. SubmitTask sends each set as parameter "Set" plus
 * the number, with the value team 1 score, a dash, then team 2 score.
 */
package com.telbeza.match;

import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;

import java.io.Serializable;

/**
 * The score of one set (element &lt;Set&gt;): its number (1..7) and each side's score.
 */
public class SetScore implements Serializable
{
    /**
     * Keep this fixed at 1 so that serialized instances still read back after compatible changes
     * to the fields.
     */
    private static final long serialVersionUID = 1L;

    private int setNumber;
    private int team1Score;
    private int team2Score;

    public static SetScore fromNode(Node node)
    {
        SetScore s = new SetScore();
        s.read(node);
        return s;
    }

    protected void read(Node node)
    {
        // A null or non-element node, such as text, leaves all three fields at their initial 0.
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return;
        }
        setNumber = XmlUtils.getInt(node, "SetNumber");
        team1Score = XmlUtils.getInt(node, "Team1Score");
        team2Score = XmlUtils.getInt(node, "Team2Score");
    }

    public int getSetNumber()
    {
        return setNumber;
    }

    public void setSetNumber(int setNumber)
    {
        this.setNumber = setNumber;
    }

    public int getTeam1Score()
    {
        return team1Score;
    }

    public void setTeam1Score(int team1Score)
    {
        this.team1Score = team1Score;
    }

    public int getTeam2Score()
    {
        return team2Score;
    }

    public void setTeam2Score(int team2Score)
    {
        this.team2Score = team2Score;
    }
}
