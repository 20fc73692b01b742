package com.telbeza.tournament.structure;

import android.text.TextUtils;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tournament.Team;
import com.telbeza.tournament.Tournament;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A draw of a tournament: an event's bracket, pool or a league's division (element &lt;Draw&gt;).
 */
public class Draw implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;
    private String name = "";
    private int count;
    private int type;
    private String eventTitle = "";
    private Tournament tournament;

    // Filled by the loaders below (blocking: call them off the UI thread).
    private String header = "";
    private String details;
    private int latestKnownRound;
    private int matchCount;
    private String teamBKey = "";
    private ArrayList<Match> matchList = new ArrayList<Match>();
    private ArrayList<Integer> matchRounds = new ArrayList<Integer>();
    private ArrayList<Team> standings = new ArrayList<Team>();
    private ArrayList<PlayerStatistic> playerStatistics = new ArrayList<PlayerStatistic>();
    private boolean favourite;
    private boolean updates;

    public static Draw fromNode(Node node)
    {
        Draw d = new Draw();
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return d;
        }
        d.id = XmlUtils.getInt(node, "ID");
        d.name = XmlUtils.getChildText(node, "Name");
        d.count = XmlUtils.getInt(node, "Count");
        d.type = XmlUtils.getInt(node, "Type");
        d.eventTitle = XmlUtils.getChildText(node, "EventTitle");
        return d;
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

    /** The number of entries (players or teams) in the draw. */
    public int getCount()
    {
        return count;
    }

    /** 0 = elimination, 1 = round robin (pool), 2 = league division. */
    public int getType()
    {
        return type;
    }

    public String getEventTitle()
    {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle)
    {
        this.eventTitle = eventTitle;
    }

    public Tournament getTournament()
    {
        return tournament;
    }

    public void setTournament(Tournament tournament)
    {
        this.tournament = tournament;
    }

    /**
     * Loads the draw's matches (DOWNLOADTOURNAMENTDRAWMATCHES) with the header, latest known round,
     * match count and team B key; with full also the draw's details, the member's favourite and
     * updates state (DOWNLOADTOURNAMENTDRAWDETAILS) and the standings. Needs the tournament (its
     * code); blocking. Returns this draw, or null when the server could not answer.
     */
    public Draw getMatches(boolean full)
    {
        if (full && (!loadDetails() || !loadStandings()))
        {
            return null;
        }
        ServiceRequest request = createRequest("DOWNLOADTOURNAMENTDRAWMATCHES");
        if (request == null || request.execute() != 0)
        {
            return null;
        }
        Node info = request.getInfoNode();
        header = XmlUtils.getChildText(info, "Header");
        latestKnownRound = XmlUtils.getInt(info, "LatestKnownRound");
        matchCount = XmlUtils.getInt(info, "MatchCount");
        teamBKey = XmlUtils.getChildText(info, "TeamBKey");
        matchList.clear();
        matchRounds.clear();
        NodeList nodes = XmlUtils.getChildElements(XmlUtils.getChildNode(request.getResultNode(), "Matches"));
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Match match = Match.fromNode(nodes.item(i), tournament.isLeague());
            match.setTournamentCode(tournament.getCode());
            matchList.add(match);
            matchRounds.add(XmlUtils.getInt(nodes.item(i), "Round"));
        }
        request.close();
        return this;
    }

    /** Loads name, count, type, event title, details and the member's favourite/updates state. */
    boolean loadDetails()
    {
        ServiceRequest request = createRequest("DOWNLOADTOURNAMENTDRAWDETAILS");
        if (request == null || request.execute() != 0)
        {
            return false;
        }
        Node node = XmlUtils.getChildNode(request.getResultNode(), "Draw");
        name = XmlUtils.getChildText(node, "Name");
        count = XmlUtils.getInt(node, "Count");
        type = XmlUtils.getInt(node, "Type");
        eventTitle = XmlUtils.getChildText(node, "EventTitle");
        details = XmlUtils.getChildText(node, "Details");
        favourite = XmlUtils.getChildBoolean(node, "IsFavourite");
        updates = XmlUtils.getChildBoolean(node, "HasUpdates");
        request.close();
        return true;
    }

    /** Loads the standings (DOWNLOADTOURNAMENTDRAWSTANDINGS) in the server's order; blocking. */
    public boolean loadStandings()
    {
        ServiceRequest request = createRequest("DOWNLOADTOURNAMENTDRAWSTANDINGS");
        if (request == null || request.execute() != 0)
        {
            return false;
        }
        standings.clear();
        NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
        for (int i = 0; i < nodes.getLength(); i++)
        {
            standings.add(Team.fromNode(nodes.item(i)));
        }
        request.close();
        return true;
    }

    /**
     * Loads the players' statistics in this draw (DOWNLOADTOURNAMENTDRAWPLAYERSTATS); blocking.
     * Returns this draw, or null when the server could not answer or had none.
     */
    public Draw getPlayerStatistics()
    {
        ServiceRequest request = createRequest("DOWNLOADTOURNAMENTDRAWPLAYERSTATS");
        if (request == null || request.execute() != 0)
        {
            return null;
        }
        playerStatistics.clear();
        NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
        for (int i = 0; i < nodes.getLength(); i++)
        {
            playerStatistics.add(PlayerStatistic.fromNode(nodes.item(i), tournament));
        }
        request.close();
        return playerStatistics.isEmpty() ? null : this;
    }

    /** A request about this draw: TournamentCode, DrawID, LCID and, for a member, ProfileCode. */
    public ServiceRequest createRequest(String method)
    {
        if (tournament == null || TextUtils.isEmpty(tournament.getCode()))
        {
            return null;
        }
        ServiceRequest request = new ServiceRequest(method);
        request.initialize();
        request.addParameter("TournamentCode", tournament.getCode());
        request.addParameter("DrawID", id);
        request.addParameter("LCID", ApplicationController.getInstance().getString(R.string.LCID));
        if (ApplicationController.getInstance().isLoggedIn())
        {
            request.addParameter("ProfileCode", ApplicationController.getInstance().getProfile().getProfileCode());
        }
        return request;
    }

    /** Sends a change of the member's state of this draw on a background thread. */
    private void store(String method, String flag, boolean value)
    {
        final ServiceRequest request = createRequest(method);
        if (request == null || !ApplicationController.getInstance().isLoggedIn())
        {
            return;
        }
        request.addParameter(flag, value);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                request.execute();
                request.close();
            }
        }).start();
    }

    public String getHeader()
    {
        return header;
    }

    public void setHeader(String header)
    {
        this.header = header;
    }

    /** The draw's details as the server describes them, null until loaded. */
    public String getDetails()
    {
        return details;
    }

    /** The last round with a played match. */
    public int getLatestKnownRound()
    {
        return latestKnownRound;
    }

    public int getMatchCount()
    {
        return matchCount;
    }

    /** The key of the team shown as side B (the server's TeamBKey, "" for none). */
    public String getTeamBKey()
    {
        return teamBKey;
    }

    /** The matches loaded by getMatches, by round. */
    public ArrayList<Match> getMatchList()
    {
        return matchList;
    }

    /** The round of the match at the same index of getMatchList(). */
    public int getRound(int index)
    {
        return matchRounds.get(index);
    }

    public ArrayList<Team> getStandings()
    {
        return standings;
    }

    public ArrayList<PlayerStatistic> getPlayerStatisticList()
    {
        return playerStatistics;
    }

    /** Whether the logged-in member has this draw among the favourites on the server. */
    public boolean isFavourite()
    {
        return favourite;
    }

    /** Adds (true) or removes this draw as a member favourite on the server (SETDRAWFAVOURITE). */
    public void setFavourite(boolean favourite)
    {
        this.favourite = favourite;
        store("SETDRAWFAVOURITE", "IsFavourite", favourite);
    }

    /** Whether the logged-in member is subscribed to updates of this draw on the server. */
    public boolean hasUpdates()
    {
        return updates;
    }

    /** Subscribes (true) or unsubscribes the member to updates of this draw (SETDRAWSUBSCRIPTION). */
    public void setUpdates(boolean updates)
    {
        this.updates = updates;
        store("SETDRAWSUBSCRIPTION", "IsSubscribed", updates);
    }

    /** One player's results in the draw (element &lt;PlayerStatistic&gt;). */
    public static class PlayerStatistic implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private String name = "";
        private String teamName = "";
        private int played;
        private int won;
        private int lost;
        private Match lastMatch;

        static PlayerStatistic fromNode(Node node, Tournament tournament)
        {
            PlayerStatistic s = new PlayerStatistic();
            s.name = XmlUtils.getChildText(node, "Name");
            s.teamName = XmlUtils.getChildText(node, "TeamName");
            s.played = XmlUtils.getInt(node, "Played");
            s.won = XmlUtils.getInt(node, "Won");
            s.lost = XmlUtils.getInt(node, "Lost");
            Node match = XmlUtils.getChildNode(node, "Match");
            if (match != null)
            {
                s.lastMatch = Match.fromNode(match, tournament.isLeague());
                s.lastMatch.setTournamentCode(tournament.getCode());
            }
            return s;
        }

        public String getName()
        {
            return name;
        }

        public String getTeamName()
        {
            return teamName;
        }

        public int getPlayed()
        {
            return played;
        }

        public int getWon()
        {
            return won;
        }

        public int getLost()
        {
            return lost;
        }

        /** The player's latest played match in the draw, null when none. */
        public Match getLastMatch()
        {
            return lastMatch;
        }
    }

    @Override
    public String toString()
    {
        return name;
    }
}
