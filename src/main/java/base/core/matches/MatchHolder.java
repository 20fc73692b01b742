/*
 * Holds one submatch read from XML plus the state a score entry changes: chosen players, set
 * scores, winner and a validation switch. fromNode fills everything but the team match, which is
 * attached afterwards with setMatch; until then the player lists are empty and the team names
 * empty strings. Per-column player lists come from that team match and swap sides when it reports
 * home and away reversed. copyOf copies through Java serialization, so every referenced object
 * must be Serializable.
 */
package base.core.matches;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.XmlUtils;
import com.telbeza.match.Match;
import com.telbeza.match.SetScore;
import com.telbeza.player.Player;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;

/**
 * A submatch of a team match (element &lt;SubMatch&gt;): the players picked per side, the set
 * scores and the winner. getMatch() is the team match it belongs to.
 */
public class MatchHolder implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;
    private String name = "";
    private int matchType;
    private int setCount;
    private int homeScore;
    private int winnerCode;
    private String winnerText = "";
    private boolean scoreValidationDisabled;
    /**
     * Filled in document order from Sets; getSets returns this live list, so callers edit it in
     * place.
     */
    private ArrayList<SetScore> sets = new ArrayList<SetScore>();
    private Player team1Player1;
    private Player team1Player2;
    private Player team2Player1;
    private Player team2Player2;
    /**
     * Null when the XML has no ResultOptions element; an empty list when the element has no
     * children.
     */
    private ArrayList<AbstractMap.SimpleEntry<String, String>> resultOptions;
    private Match match;

    /**
     * A null or non-element node yields a holder with empty strings, zeros, no sets, no players
     * and null result options, never null.
     */
    public static MatchHolder fromNode(Node node)
    {
        MatchHolder h = new MatchHolder();
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return h;
        }
        h.id = XmlUtils.getInt(node, "ID");
        h.name = XmlUtils.getChildText(node, "Name");
        h.matchType = XmlUtils.getInt(node, "MatchType");
        h.setCount = XmlUtils.getInt(node, "SetCount");
        h.homeScore = XmlUtils.getInt(node, "HomeScore");
        h.winnerCode = XmlUtils.getInt(node, "WinnerCode");
        h.winnerText = XmlUtils.getChildText(node, "WinnerText");
        NodeList list = XmlUtils.getChildElements(XmlUtils.getChildNode(node, "Sets"));
        for (int i = 0; i < list.getLength(); i++)
        {
            h.sets.add(SetScore.fromNode(list.item(i)));
        }
        h.team1Player1 = player(node, "Team1Player1");
        h.team1Player2 = player(node, "Team1Player2");
        h.team2Player1 = player(node, "Team2Player1");
        h.team2Player2 = player(node, "Team2Player2");
        Node options = XmlUtils.getChildNode(node, "ResultOptions");
        if (options != null)
        {
            h.resultOptions = new ArrayList<AbstractMap.SimpleEntry<String, String>>();
            list = XmlUtils.getChildElements(options);
            for (int i = 0; i < list.getLength(); i++)
            {
                // An option with Code 1 and Text Home becomes the entry 1=Home; options keep
                // document order.
                h.resultOptions.add(new AbstractMap.SimpleEntry<String, String>(XmlUtils.getChildText(list.item(i), "Code"), XmlUtils.getChildText(list.item(i), "Text")));
            }
        }
        return h;
    }

    /**
     * Returns null for an absent child element, so an unpicked position stays null.
     */
    private static Player player(Node node, String name)
    {
        Node child = XmlUtils.getChildNode(node, name);
        return child == null ? null : Player.fromNode(child);
    }

    /** A deep copy (through serialization), team match included. */
    public static MatchHolder copyOf(MatchHolder holder) throws IOException, ClassNotFoundException
    {
        // Writes the holder into an in-memory byte array and reads it back, giving a new object
        // graph; a non-serializable field value makes writeObject throw.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(holder);
        out.close();
        return (MatchHolder) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    /** Clears what an edit fills in: players, sets, winner and the validation switch. */
    public void reset()
    {
        // Id, name, type, set count, home score, result options and the team match are kept, so
        // the holder still describes the same submatch.
        team1Player1 = null;
        team1Player2 = null;
        team2Player1 = null;
        team2Player2 = null;
        sets.clear();
        winnerCode = 0;
        winnerText = "";
        scoreValidationDisabled = false;
    }

    /** The players of the team match's team shown in the given column (exchanged when home and away are reversed). */
    private ArrayList<Player> columnPlayers(boolean second)
    {
        ArrayList<Player> players = new ArrayList<Player>();
        // Team2 is chosen when exactly one of second and isHomeAwayReversed is true: column 1
        // unreversed gives Team1, column 1 reversed Team2, column 2 reversed Team1. No team match
        // or a null team gives an empty list.
        ClubTeam team = match == null ? null : second != match.isHomeAwayReversed() ? match.getTeam2() : match.getTeam1();
        if (team != null)
        {
            // A new list each call, so adding to or removing from it leaves the team's own list
            // unchanged.
            players.addAll(team.getPlayers());
        }
        return players;
    }

    public ArrayList<Player> getTeam1Players()
    {
        return columnPlayers(false);
    }

    public ArrayList<Player> getTeam2Players()
    {
        return columnPlayers(true);
    }

    /**
     * Unlike the player lists, the names come straight from Team1 and Team2 without the home/away
     * swap.
     */
    public String getTeam1Name()
    {
        return match == null ? "" : match.getTeam1Name();
    }

    public String getTeam2Name()
    {
        return match == null ? "" : match.getTeam2Name();
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getMatchType()
    {
        return matchType;
    }

    /** The number of sets that can be played. */
    public int getSetCount()
    {
        return setCount;
    }

    public int getHomeScore()
    {
        return homeScore;
    }

    public int getWinnerCode()
    {
        return winnerCode;
    }

    public void setWinnerCode(int winnerCode)
    {
        this.winnerCode = winnerCode;
    }

    public String getWinnerText()
    {
        return winnerText;
    }

    public void setWinnerText(String winnerText)
    {
        this.winnerText = winnerText;
    }

    public boolean isScoreValidationDisabled()
    {
        return scoreValidationDisabled;
    }

    public void setScoreValidationDisabled(boolean scoreValidationDisabled)
    {
        this.scoreValidationDisabled = scoreValidationDisabled;
    }

    public ArrayList<SetScore> getSets()
    {
        return sets;
    }

    public Player getTeam1Player1()
    {
        return team1Player1;
    }

    public void setTeam1Player1(Player team1Player1)
    {
        this.team1Player1 = team1Player1;
    }

    public Player getTeam1Player2()
    {
        return team1Player2;
    }

    public void setTeam1Player2(Player team1Player2)
    {
        this.team1Player2 = team1Player2;
    }

    public Player getTeam2Player1()
    {
        return team2Player1;
    }

    public void setTeam2Player1(Player team2Player1)
    {
        this.team2Player1 = team2Player1;
    }

    public Player getTeam2Player2()
    {
        return team2Player2;
    }

    public void setTeam2Player2(Player team2Player2)
    {
        this.team2Player2 = team2Player2;
    }

    /** The winner choices (key = winner code, value = text); null when the submatch offers none (&lt;ResultOptions&gt;&lt;Option&gt; with Code and Text). */
    public ArrayList<AbstractMap.SimpleEntry<String, String>> getResultOptions()
    {
        return resultOptions;
    }

    /** The team match this submatch belongs to. */
    public Match getMatch()
    {
        return match;
    }

    public void setMatch(Match match)
    {
        this.match = match;
    }
}
