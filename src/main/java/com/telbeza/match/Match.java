/*
 * Holds one match read from a <Match> element by fromNode. That method fills each scalar field
 * from a child element and builds the nested tournament, draw, event and team objects only when
 * their elements exist. It then collects the scores, submatches, extra info rows and comments from
 * their container elements. listFromNode applies fromNode to every child element of a parent with
 * one shared league flag. The event is parsed with the tournament read just before it, and each
 * submatch holder is linked back to this match. Side names for display come from sideName, which
 * falls back from a team's name to its players' names.
 */
package com.telbeza.match;

import base.core.matches.MatchHolder;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.XmlUtils;
import com.telbeza.player.Player;
import com.telbeza.sportapp.PlayersClickListener;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.structure.Draw;
import com.telbeza.tournament.structure.TournamentEvent;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A match (element &lt;Match&gt;): an individual match, or a league's team match with its
 * submatches; with its schedule, its status flags and, on a court, its live state and scores.
 * Team 1 is the home side, team 2 the away side.
 */
public class Match implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * String fields start as "" so a match built from a null or non-element node gives empty texts
     * rather than nulls; finalResult is the exception and starts as null.
     */
    private String matchCode = "";
    private String matchDay = "";
    private Date date;
    private Date previousTime;
    private String tournamentCode = "";
    private Tournament tournament;
    private Draw draw;
    private TournamentEvent event;
    private ClubTeam team1;
    private ClubTeam team2;
    private boolean league;
    private String location = "";
    private boolean moved;
    private boolean confirmed;
    private boolean homeAwayReversed;
    private int warningCount;
    private String warnings = "";
    private boolean editable;
    private boolean enabled;
    private int status;
    private String statusText = "";
    private String courtName = "";
    private int servingPlayer;
    private int winner;
    private int setCount;
    private int courtSide;
    private int team1Side;
    private int team2Side;
    private String finalResult;
    /**
     * Holds a mix of SetScore and GameSummary objects, which is why the element type is Object.
     */
    private ArrayList<Object> scores = new ArrayList<Object>();
    private ArrayList<MatchHolder> subMatches = new ArrayList<MatchHolder>();
    private ArrayList<PlayersClickListener> extraInfo = new ArrayList<PlayersClickListener>();
    private ArrayList<Comment> comments = new ArrayList<Comment>();

    /** The matches of the child elements of parent. */
    public static ArrayList<Match> listFromNode(Node parent, boolean isLeague)
    {
        // Keeps document order, and passes the same isLeague flag to every child, so a parent
        // cannot mix league and individual matches.
        ArrayList<Match> matches = new ArrayList<Match>();
        NodeList nodes = XmlUtils.getChildElements(parent);
        for (int i = 0; i < nodes.getLength(); i++)
        {
            matches.add(fromNode(nodes.item(i), isLeague));
        }
        return matches;
    }

    public static Match fromNode(Node node, boolean isLeague)
    {
        Match m = new Match();
        // league is set before the node check, so even an otherwise empty match from a null or
        // non-element node keeps the caller's flag; every other field keeps its default.
        m.league = isLeague;
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return m;
        }
        m.id = XmlUtils.getInt(node, "ID");
        m.matchCode = XmlUtils.getChildText(node, "MatchCode");
        m.matchDay = XmlUtils.getChildText(node, "MatchDay");
        m.date = XmlUtils.getDate(node, "Date");
        m.previousTime = XmlUtils.getDate(node, "PreviousTime");
        m.tournamentCode = XmlUtils.getChildText(node, "TournamentCode");
        // Each nested object is built only when its element is present, otherwise the field stays
        // null, so getTournament, getDraw, getEvent and the team getters can return null.
        Node child = XmlUtils.getChildNode(node, "Tournament");
        m.tournament = child == null ? null : Tournament.fromNode(child);
        child = XmlUtils.getChildNode(node, "Draw");
        m.draw = child == null ? null : Draw.fromNode(child);
        child = XmlUtils.getChildNode(node, "Event");
        // The event is parsed after the tournament because TournamentEvent.fromNode receives
        // m.tournament; moving this step earlier would hand it null.
        m.event = child == null ? null : TournamentEvent.fromNode(child, m.tournament);
        child = XmlUtils.getChildNode(node, "Team1");
        m.team1 = child == null ? null : ClubTeam.fromNode(child);
        child = XmlUtils.getChildNode(node, "Team2");
        m.team2 = child == null ? null : ClubTeam.fromNode(child);
        m.location = XmlUtils.getChildText(node, "Location");
        m.moved = XmlUtils.getChildBoolean(node, "IsMoved");
        m.confirmed = XmlUtils.getChildBoolean(node, "IsConfirmed");
        m.homeAwayReversed = XmlUtils.getChildBoolean(node, "IsHomeAwayReversed");
        m.warningCount = XmlUtils.getInt(node, "WarningCount");
        m.warnings = XmlUtils.getChildText(node, "Warnings");
        m.editable = XmlUtils.getChildBoolean(node, "IsEditable");
        m.status = XmlUtils.getInt(node, "Status");
        m.statusText = XmlUtils.getChildText(node, "StatusText");
        m.courtName = XmlUtils.getChildText(node, "CourtName");
        m.servingPlayer = XmlUtils.getInt(node, "ServingPlayer");
        m.winner = XmlUtils.getInt(node, "Winner");
        m.setCount = XmlUtils.getInt(node, "SetCount");
        m.courtSide = XmlUtils.getInt(node, "CourtSide");
        m.team1Side = XmlUtils.getInt(node, "Team1Side");
        m.team2Side = XmlUtils.getInt(node, "Team2Side");
        String finalResult = XmlUtils.getChildText(node, "FinalResult");
        // An empty FinalResult is stored as null, so "no result yet" is signalled by null and not
        // by an empty string.
        m.finalResult = finalResult.length() == 0 ? null : finalResult;
        NodeList list = XmlUtils.getChildElements(XmlUtils.getChildNode(node, "Scores"));
        for (int i = 0; i < list.getLength(); i++)
        {
            Node score = list.item(i);
            // An element named GameSummary (case ignored) becomes a GameSummary, any other name a
            // SetScore. For example, <Scores><Set/><Set/></Scores> gives two SetScore items, while
            // a game-scored match gives one GameSummary. Readers such as MatchStatsView.scoresOf
            // tell the two apart with instanceof.
            m.scores.add(score.getNodeName().equalsIgnoreCase("GameSummary") ? GameSummary.fromNode(score) : SetScore.fromNode(score));
        }
        list = XmlUtils.getChildElements(XmlUtils.getChildNode(node, "SubMatches"));
        for (int i = 0; i < list.getLength(); i++)
        {
            MatchHolder subMatch = MatchHolder.fromNode(list.item(i));
            // Each submatch holder is pointed back at this team match before it is added.
            subMatch.setMatch(m);
            m.subMatches.add(subMatch);
        }
        list = XmlUtils.getChildElements(XmlUtils.getChildNode(node, "ExtraInfo"));
        for (int i = 0; i < list.getLength(); i++)
        {
            // Each child of <ExtraInfo> becomes one PlayersClickListener built from its Name and
            // Value texts.
            m.extraInfo.add(new PlayersClickListener(XmlUtils.getChildText(list.item(i), "Name"), XmlUtils.getChildText(list.item(i), "Value")));
        }
        list = XmlUtils.getChildElements(XmlUtils.getChildNode(node, "Comments"));
        for (int i = 0; i < list.getLength(); i++)
        {
            m.comments.add(Comment.fromNode(list.item(i)));
        }
        return m;
    }

    /** A side's name: the team's name, or else its players' names joined by " / ". */
    private static String sideName(ClubTeam team)
    {
        if (team == null)
        {
            // A missing team gives an empty name, so getTeam1Name and getTeam2Name work on matches
            // without teams.
            return "";
        }
        if (team.getName().length() > 0)
        {
            return team.getName();
        }
        // Example: a team with an empty name and players A and B gives "A / B". The separator is
        // only added once the builder already holds text.
        StringBuilder b = new StringBuilder();
        for (Player p : team.getPlayers())
        {
            b.append(b.length() > 0 ? " / " : "").append(p.getName());
        }
        return b.toString();
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getMatchCode()
    {
        return matchCode;
    }

    /** The league round the match belongs to, as text. */
    public String getMatchDay()
    {
        return matchDay;
    }

    /** The planned date and time. */
    public Date getDate()
    {
        return date;
    }

    /** The date and time planned before the match was moved. */
    public Date getPreviousTime()
    {
        return previousTime;
    }

    public String getTournamentCode()
    {
        return tournamentCode;
    }

    public void setTournamentCode(String tournamentCode)
    {
        this.tournamentCode = tournamentCode;
    }

    public Tournament getTournament()
    {
        return tournament;
    }

    public void setTournament(Tournament tournament)
    {
        this.tournament = tournament;
    }

    public Draw getDraw()
    {
        return draw;
    }

    public TournamentEvent getEvent()
    {
        return event;
    }

    public ClubTeam getTeam1()
    {
        return team1;
    }

    public void setTeam1(ClubTeam team1)
    {
        this.team1 = team1;
    }

    public ClubTeam getTeam2()
    {
        return team2;
    }

    public void setTeam2(ClubTeam team2)
    {
        this.team2 = team2;
    }

    public String getTeam1Name()
    {
        return sideName(team1);
    }

    public String getTeam2Name()
    {
        return sideName(team2);
    }

    public boolean hasTeams()
    {
        // True only when both sides are present, which sideName-based names alone cannot tell,
        // since a missing team also gives "".
        return team1 != null && team2 != null;
    }

    public boolean isLeague()
    {
        return league;
    }

    /** A match between players, not a league's team match. */
    public boolean isIndividual()
    {
        return !league;
    }

    public String getLocation()
    {
        return location;
    }

    public boolean isMoved()
    {
        return moved;
    }

    public boolean isConfirmed()
    {
        return confirmed;
    }

    /** True when the away team plays at home: team 1's players then sit on team 2's side. */
    public Boolean isHomeAwayReversed()
    {
        // Boxed from the primitive field, so the result is never null.
        return Boolean.valueOf(homeAwayReversed);
    }

    public int getWarningCount()
    {
        return warningCount;
    }

    public String getWarnings()
    {
        return warnings;
    }

    public boolean isEditable()
    {
        return editable;
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        // enabled is not read by fromNode; it stays false until this setter is called.
        this.enabled = enabled;
    }

    /** 0 = not on court, above 0 = being played or played. */
    public int getStatus()
    {
        return status;
    }

    public String getStatusText()
    {
        return statusText;
    }

    public String getCourtName()
    {
        return courtName;
    }

    /** 1, 2 = team 1's first or second player, 3, 4 = team 2's; 0 = none. */
    public int getServingPlayer()
    {
        return servingPlayer;
    }

    /** 0 = none yet, 1 = team 1, 2 = team 2, 3 = both (a draw). */
    public int getWinner()
    {
        return winner;
    }

    public int getSetCount()
    {
        return setCount;
    }

    public int getCourtSide()
    {
        return courtSide;
    }

    public int getTeam1Side()
    {
        return team1Side;
    }

    public int getTeam2Side()
    {
        return team2Side;
    }

    /** The final result as text, null while the match has none. */
    public String getFinalResult()
    {
        return finalResult;
    }

    /** SetScore items (&lt;Set&gt;), or in game scoring a GameSummary (&lt;GameSummary&gt;) at index 0. */
    public ArrayList<Object> getScores()
    {
        // Returns the list itself, not a copy, so changes by a caller change this match.
        return scores;
    }

    public ArrayList<MatchHolder> getSubMatches()
    {
        return subMatches;
    }

    /** Further label and value rows (&lt;ExtraInfo&gt;&lt;Info&gt; with Name and Value). */
    public ArrayList<PlayersClickListener> getExtraInfo()
    {
        return extraInfo;
    }

    /** The comments (&lt;Comments&gt;&lt;Comment&gt;..). */
    public ArrayList<Comment> getComments()
    {
        return comments;
    }
}
