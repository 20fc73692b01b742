// Stand-in for the app's data server: the club Methods (club and league search, a club's tournaments, teams and divisions, a club in a tournament).
package syncserver;

import static syncserver.SyncServer.*;
import static syncserver.TournamentMethods.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.w3c.dom.Element;

/**
 * The club Methods. Clubs are shared by all tournaments; a club takes part in a tournament through its teams and
 * players (ClubID); teams belong to a division (DrawID), players of a league to a team (TeamID).
 */
final class ClubMethods
{
    private ClubMethods()
    {
    }

    static void register(Map<String, Handler> handlers)
    {
        handlers.put("FINDCLUBS", ClubMethods::findClubs);
        handlers.put("FINDLEAGUES", (p, r) -> addAll(r, r.result, sort(like(where(items("Tournament"), "IsLeague", "true"), "Name", p.get("Query")), "Name")));
        handlers.put("CLUBTOURNAMENTS", ClubMethods::clubTournaments);
        handlers.put("CLUBTEAMS", ClubMethods::clubLeagueTeams);
        handlers.put("CLUBDIVISIONS", ClubMethods::clubDivisions);
        handlers.put("TOURNAMENTCLUBPLAYERS", ClubMethods::clubPlayers);
        handlers.put("TOURNAMENTCLUBMATCHES", ClubMethods::clubMatches);
    }

    /** The club named by the ClubID parameter. */
    static Element club(Map<String, String> p)
    {
        return find(items("Club"), "ID", param(p, "ClubID"), "Club");
    }

    /** The distance in km between two points (haversine, earth radius 6371 km). */
    static double km(double lat1, double lon1, double lat2, double lon2)
    {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double number(Map<String, String> p, String name)
    {
        try
        {
            return Double.parseDouble(p.get(name).trim());
        }
        catch (NumberFormatException e)
        {
            throw new Fault(2, "Bad parameter " + name + ": " + p.get(name));
        }
    }

    /**
     * Clubs whose Name contains Query; with PostalCode, those whose location's postal code starts with it (spaces
     * and case ignored); with Province, those in it. With Latitude and Longitude: the clubs with a location within
     * Distance km of that point (any distance when Distance is 0), nearest first; otherwise by name.
     */
    static void findClubs(Map<String, String> p, Reply r)
    {
        List<Element> list = sort(like(items("Club"), "Name", p.get("Query")), "Name");
        String postal = p.getOrDefault("PostalCode", "").replace(" ", "").toLowerCase();
        if (!postal.isEmpty())
            list = filter(list, c -> text(child(c, "Location"), "PostalCode").replace(" ", "").toLowerCase().startsWith(postal));
        if (!p.getOrDefault("Province", "").trim().isEmpty())
            list = where(list, "Province", p.get("Province"));
        if (!p.getOrDefault("Latitude", "").trim().isEmpty() && !p.getOrDefault("Longitude", "").trim().isEmpty())
        {
            double lat = number(p, "Latitude"), lon = number(p, "Longitude");
            int distance = intParam(p, "Distance", 0);
            Map<Element, Double> away = new HashMap<>();
            for (Element c : list)
            {
                Element l = child(c, "Location");
                if (!text(l, "Latitude").isEmpty() && !text(l, "Longitude").isEmpty())
                    away.put(c, km(lat, lon, Double.parseDouble(text(l, "Latitude")), Double.parseDouble(text(l, "Longitude"))));
            }
            list = filter(list, c -> away.containsKey(c) && (distance <= 0 || away.get(c) <= distance));
            list.sort(Comparator.comparing(away::get));
        }
        addAll(r, r.result, list);
    }

    /** The codes of the tournaments in which the club has teams or players. */
    static Set<String> tournamentCodes(String clubId)
    {
        Set<String> codes = new LinkedHashSet<>();
        for (String tag : new String[] {"Team", "Player"})
            for (Element e : where(items(tag), "ClubID", clubId))
                codes.add(text(e, "TournamentCode"));
        return codes;
    }

    /** The tournaments the club takes part in, newest first (by StartDate). */
    static void clubTournaments(Map<String, String> p, Reply r)
    {
        Set<String> codes = tournamentCodes(text(club(p), "ID"));
        List<Element> list = sort(filter(items("Tournament"), t -> codes.contains(text(t, "Code"))), "StartDate");
        Collections.reverse(list);
        addAll(r, r.result, list);
    }

    /** A copy of the team's division (Draw) with its Tournament inside. */
    static Element addDivision(Reply r, Element parent, Element draw)
    {
        Element copy = r.add(parent, draw);
        r.add(copy, find(items("Tournament"), "Code", text(draw, "TournamentCode"), "Tournament"));
        return copy;
    }

    /** The division of a team, null when it has none. */
    static Element division(Element team)
    {
        List<Element> draws = where(where(items("Draw"), "TournamentCode", text(team, "TournamentCode")), "ID", text(team, "DrawID"));
        return draws.isEmpty() ? null : draws.get(0);
    }

    /** The club's teams in all tournaments, by name, each with its division (Draw, holding its Tournament). */
    static void clubLeagueTeams(Map<String, String> p, Reply r)
    {
        for (Element team : sort(where(items("Team"), "ClubID", text(club(p), "ID")), "Name"))
        {
            Element copy = r.add(team);
            Element draw = division(team);
            if (draw != null)
                addDivision(r, copy, draw);
        }
    }

    /** The divisions (Draws, each holding its Tournament) in which the club has teams, by tournament and name. */
    static void clubDivisions(Map<String, String> p, Reply r)
    {
        List<Element> draws = new ArrayList<>();
        for (Element team : where(items("Team"), "ClubID", text(club(p), "ID")))
        {
            Element draw = division(team);
            if (draw != null && !draws.contains(draw))
                draws.add(draw);
        }
        draws.sort(Comparator.comparing((Element d) -> text(d, "TournamentCode")).thenComparing(d -> text(d, "Name")));
        for (Element draw : draws)
            addDivision(r, r.result, draw);
    }

    /**
     * The club's players in the tournament grouped per team (Team with ID, Name, ClubID, ClubName and Players), teams
     * by name, players by last name; the club's players in no team of the club come last in a Team with ID 0 and no
     * name. Groups without players are left out.
     */
    static void clubPlayers(Map<String, String> p, Reply r)
    {
        Element club = club(p);
        String id = text(club, "ID");
        List<Element> players = sort(where(of("Player", p), "ClubID", id), "LastName");
        List<Element> teams = sort(where(of("Team", p), "ClubID", id), "Name");
        Set<Element> placed = new LinkedHashSet<>();
        for (Element team : teams)
        {
            List<Element> members = where(players, "TeamID", text(team, "ID"));
            if (!members.isEmpty())
                group(r, text(team, "ID"), text(team, "Name"), club, members);
            placed.addAll(members);
        }
        List<Element> rest = filter(players, e -> !placed.contains(e));
        if (!rest.isEmpty())
            group(r, "0", "", club, rest);
    }

    static void group(Reply r, String id, String name, Element club, List<Element> players)
    {
        Element team = r.put("Team", null);
        r.put(team, "ID", id);
        r.put(team, "Name", name);
        r.put(team, "ClubID", text(club, "ID"));
        r.put(team, "ClubName", text(club, "Name"));
        addAll(r, r.put(team, "Players", null), players);
    }

    /** The tournament's matches, by date, in which a team of the club or one of its players plays. */
    static void clubMatches(Map<String, String> p, Reply r)
    {
        String id = text(club(p), "ID");
        Set<String> ours = new LinkedHashSet<>();
        for (Element player : where(of("Player", p), "ClubID", id))
            ours.add(text(player, "ID"));
        for (Element m : sort(of("Match", p), "Date"))
        {
            boolean plays = text(child(m, "Team1"), "ClubID").equals(id) || text(child(m, "Team2"), "ClubID").equals(id);
            for (Element game : games(m))
                for (int side = 1; side <= 2 && !plays; side++)
                    plays = !Collections.disjoint(sidePlayers(game, side), ours);
            if (plays)
                addMatch(r, r.result, m);
        }
    }
}
