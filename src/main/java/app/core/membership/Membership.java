package app.core.membership;

import com.telbeza.common.DateFormatter;
import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;

import java.io.Serializable;
import java.util.Date;

/**
 * One of the member's memberships (element &lt;Membership&gt; in the profile's member info): what
 * it is, the club it is held with and the period it runs.
 */
public class Membership implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String name = "";
    private String clubName = "";
    private Date startDate;
    private Date endDate;

    public static Membership fromNode(Node node)
    {
        Membership m = new Membership();
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return m;
        }
        m.name = XmlUtils.getChildText(node, "Name");
        m.clubName = XmlUtils.getChildText(node, "ClubName");
        m.startDate = XmlUtils.getDate(node, "StartDate");
        m.endDate = XmlUtils.getDate(node, "EndDate");
        return m;
    }

    public String getName()
    {
        return name;
    }

    public String getClubName()
    {
        return clubName;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    /** The row text: name, club and period, e.g. "Competition player, BC Amstel (1 Jan 2026 - 31 Dec 2026)". */
    @Override
    public String toString()
    {
        StringBuilder text = new StringBuilder(name);
        if (clubName.length() > 0)
        {
            text.append(text.length() > 0 ? ", " : "").append(clubName);
        }
        if (startDate != null || endDate != null)
        {
            text.append(" (").append(DateFormatter.formatDate(startDate)).append(" - ").append(DateFormatter.formatDate(endDate)).append(')');
        }
        return text.toString();
    }
}
