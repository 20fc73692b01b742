package com.telbeza.tournament.structure;

import com.telbeza.common.XmlUtils;
import com.telbeza.sportapp.InfoRow;
import com.telbeza.tournament.Tournament;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An event of a tournament, such as men's singles or a league's division group (element &lt;Event&gt;).
 * Its statistics rows come with the club and draw statistics requests.
 */
public class TournamentEvent implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;
    private String name = "";
    private int seedingCount;
    private String tournamentCode = "";
    private ArrayList<InfoRow> statistics = new ArrayList<InfoRow>();

    public static TournamentEvent fromNode(Node node, Tournament tournament)
    {
        TournamentEvent e = new TournamentEvent();
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return e;
        }
        e.id = XmlUtils.getInt(node, "ID");
        e.name = XmlUtils.getChildText(node, "Name");
        e.seedingCount = XmlUtils.getInt(node, "SeedingCount");
        e.tournamentCode = tournament == null ? "" : tournament.getCode();
        NodeList rows = XmlUtils.getChildElements(XmlUtils.getChildNode(node, "Statistics"));
        for (int i = 0; i < rows.getLength(); i++)
        {
            e.statistics.add(new InfoRow(XmlUtils.getChildText(rows.item(i), "Name"), XmlUtils.getChildText(rows.item(i), "Value")));
        }
        return e;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getSeedingCount()
    {
        return seedingCount;
    }

    public String getTournamentCode()
    {
        return tournamentCode;
    }

    /** The statistics rows (label and value), empty when the answer had none. */
    public ArrayList<InfoRow> getStatistics()
    {
        return statistics;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
