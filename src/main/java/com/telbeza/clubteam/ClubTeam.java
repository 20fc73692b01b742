/*
 * Parses a team element into its id, name, optional club, players and per-match counters, and
 * exposes them through getters and setters. The division is never read from XML here, so callers
 * must set it, as ClubLeagueTeamsLoader does. The inherited readPlayers reads the players.
 * addPlayer is a separate blocking service call that returns either the added Player or the
 * server's message.
 */
package com.telbeza.clubteam;

import com.telbeza.club.Club;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.match.AddPlayerResult;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerEntry;
import com.telbeza.tournament.structure.Draw;

import org.w3c.dom.Node;

/**
 * A club's team (element &lt;Team&gt;, or &lt;Team1&gt;/&lt;Team2&gt; in a match) with its players,
 * its club (ClubID, ClubName), its division and the statistics of a team match.
 */
public class ClubTeam extends PlayerEntry
{
    private static final long serialVersionUID = 1L;

    private int id;
    private String name = "";
    private Club club;
    /**
     * Not parsed by fromNode; it stays null until setDraw is called.
     */
    private Draw draw;
    private int matchPoints;
    private int matchesWon;
    private int matchesDraw;
    private int matchesLost;
    private int gamesFor;
    private int setsFor;
    private int subMatchPointsFor;

    public static ClubTeam fromNode(Node node)
    {
        ClubTeam t = new ClubTeam();
        // A null or non-element node gives an empty team: id 0, name "", no club.
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return t;
        }
        t.id = XmlUtils.getInt(node, "ID");
        t.name = XmlUtils.getChildText(node, "Name");
        // A club is built only when a ClubID child exists. Club.fromNode on a non-<Club> element
        // reads just ClubID and ClubName from it. Without the child, club stays null and getClubId
        // gives 0.
        if (XmlUtils.getChildNode(node, "ClubID") != null)
        {
            t.club = Club.fromNode(node);
        }
        // Players come from the same element, read by the inherited PlayerEntry method.
        t.readPlayers(node);
        t.matchPoints = XmlUtils.getInt(node, "MatchPoints");
        t.matchesWon = XmlUtils.getInt(node, "MatchesWon");
        t.matchesDraw = XmlUtils.getInt(node, "MatchesDraw");
        t.matchesLost = XmlUtils.getInt(node, "MatchesLost");
        t.gamesFor = XmlUtils.getInt(node, "GamesFor");
        t.setsFor = XmlUtils.getInt(node, "SetsFor");
        t.subMatchPointsFor = XmlUtils.getInt(node, "SubMatchPointsFor");
        return t;
    }

    @Override
    public String toString()
    {
        return name;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public Club getClub()
    {
        return club;
    }

    public void setClub(Club club)
    {
        this.club = club;
    }

    /** The id of the team's club, 0 without one. */
    public int getClubId()
    {
        return club == null ? 0 : club.getId();
    }

    public Draw getDraw()
    {
        return draw;
    }

    public void setDraw(Draw draw)
    {
        this.draw = draw;
    }

    public int getMatchPoints()
    {
        return matchPoints;
    }

    public void setMatchPoints(int matchPoints)
    {
        this.matchPoints = matchPoints;
    }

    public int getMatchesWon()
    {
        return matchesWon;
    }

    public void setMatchesWon(int matchesWon)
    {
        this.matchesWon = matchesWon;
    }

    public int getMatchesDraw()
    {
        return matchesDraw;
    }

    public void setMatchesDraw(int matchesDraw)
    {
        this.matchesDraw = matchesDraw;
    }

    public int getMatchesLost()
    {
        return matchesLost;
    }

    public void setMatchesLost(int matchesLost)
    {
        this.matchesLost = matchesLost;
    }

    /** The submatches played: won, drawn and lost together. */
    public int getMatches()
    {
        // Example: 3 won, 1 drawn and 2 lost give 6.
        return matchesWon + matchesDraw + matchesLost;
    }

    public int getGamesFor()
    {
        return gamesFor;
    }

    public void setGamesFor(int gamesFor)
    {
        this.gamesFor = gamesFor;
    }

    public int getSetsFor()
    {
        return setsFor;
    }

    public void setSetsFor(int setsFor)
    {
        this.setsFor = setsFor;
    }

    public int getSubMatchPointsFor()
    {
        return subMatchPointsFor;
    }

    public void setSubMatchPointsFor(int subMatchPointsFor)
    {
        this.subMatchPointsFor = subMatchPointsFor;
    }

    /** Adds the tournament player (by id, else by reference id) to the team of the match (ADDTEAMPLAYER); runs on the calling thread. */
    public static AddPlayerResult addPlayer(String tournamentCode, int matchId, int playerId, String refId, int teamId)
    {
        AddPlayerResult result = new AddPlayerResult();
        ServiceRequest request = new ServiceRequest("ADDTEAMPLAYER");
        // initialize is called before any parameter is added, the same order Club's requests use.
        request.initialize();
        request.addParameter("TournamentCode", tournamentCode);
        request.addParameter("MatchID", matchId);
        request.addParameter("PlayerID", playerId);
        request.addParameter("RefID", refId);
        request.addParameter("TeamID", teamId);
        // execute returns 0 on success; any other value counts as failure.
        result.success = request.execute() == 0;
        if (result.success)
        {
            // findNode searches the result node for a "Player" element, and the added player is
            // parsed from it.
            result.player = Player.fromNode(XmlUtils.findNode(request.getResultNode(), "Player"));
        }
        else
        {
            // On failure the server's message is the only error recorded, and player stays unset.
            result.errors.add(request.getMessage());
        }
        // Closed on both paths, after the result has been read.
        request.close();
        return result;
    }
}
