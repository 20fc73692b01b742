/*
 * Reads per-field validity flags from the server's validation XML into a boolean array indexed
 * like FIELDS, and answers per field or for the whole result. A field is invalid only when its
 * child named field plus Valid reads false, in any letter case.
 */
package base.core.model;

import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;

/** The server's marks on a submitted submatch result (&lt;ValidationResult&gt; with a false &lt;XValid&gt; per invalid field). */
public class ValidationResult
{
    /**
     * The order fixes the index each getter reads: players 0 to 3, winner 4, team selection 5,
     * sets 1 to 7 at 6 to 12; a new field must keep these indices in step.
     */
    private static final String[] FIELDS = {"Team1Player1", "Team1Player2", "Team2Player1", "Team2Player2", "Winner", "TeamSelection",
            "Set1", "Set2", "Set3", "Set4", "Set5", "Set6", "Set7"};
    private final boolean[] valid = new boolean[FIELDS.length];

    public static ValidationResult fromNode(Node node)
    {
        ValidationResult r = new ValidationResult();
        for (int i = 0; i < FIELDS.length; i++)
        {
            // A Set3Valid text of FALSE marks index 8 invalid, while true, an empty text or any
            // other text leaves it valid.
            r.valid[i] = !"false".equalsIgnoreCase(XmlUtils.getChildText(node, FIELDS[i] + "Valid"));
        }
        return r;
    }

    public boolean isValid()
    {
        for (boolean v : valid)
        {
            if (!v)
            {
                return false;
            }
        }
        return true;
    }

    public boolean isTeam1Player1Valid()
    {
        return valid[0];
    }

    public boolean isTeam1Player2Valid()
    {
        return valid[1];
    }

    public boolean isTeam2Player1Valid()
    {
        return valid[2];
    }

    public boolean isTeam2Player2Valid()
    {
        return valid[3];
    }

    public boolean isWinnerValid()
    {
        return valid[4];
    }

    public boolean isTeamSelectionValid()
    {
        return valid[5];
    }

    public boolean isSet1Valid()
    {
        return valid[6];
    }

    public boolean isSet2Valid()
    {
        return valid[7];
    }

    public boolean isSet3Valid()
    {
        return valid[8];
    }

    public boolean isSet4Valid()
    {
        return valid[9];
    }

    public boolean isSet5Valid()
    {
        return valid[10];
    }

    public boolean isSet6Valid()
    {
        return valid[11];
    }

    public boolean isSet7Valid()
    {
        return valid[12];
    }
}
