// Stand-in for the app's data server: the tournament Methods (tournament lists, day matches, draws, search, players, clubs, teams, statistics).
package syncserver;

import static syncserver.SyncServer.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.w3c.dom.Element;

/**
 * The tournament Methods. A Tournament item holds its Location and Events; the other items of a tournament
 * carry a TournamentCode child: Draws (EventID), Teams (DrawID, ClubID), Players (ClubID, TeamID in leagues)
 * and Matches (DrawID, EventID, Round; individual matches have Team1/Team2 Players and Scores, team matches
 * Team1/Team2 teams and SubMatches with Sets and TeamXPlayerY). Clubs are shared by all tournaments.
 */
final class TournamentMethods
{
    private TournamentMethods()
    {
    }

    static void register(Map<String, Handler> handlers)
    {
        handlers.put("DOWNLOADTOURNAMENTS", TournamentMethods::tournaments);
        handlers.put("DOWNLOADTOURNAMENTDAYMATCHES_NEW", TournamentMethods::dayMatches);
        handlers.put("DOWNLOADTOURNAMENTDRAWS", TournamentMethods::draws);
        handlers.put("DOWNLOADTOURNAMENTDRAWSTANDINGS", TournamentMethods::standings);
        handlers.put("TOURNAMENTFIND", TournamentMethods::search);
        handlers.put("DOWNLOADTOURNAMENTPLAYERSOVERVIEW", (p, r) -> addAll(r, r.result, players(p, "")));
        handlers.put("TOURNAMENTCLUBTEAMS", TournamentMethods::clubTeams);
        handlers.put("TOURNAMENTCLUBSTATS", TournamentMethods::clubStats);
        handlers.put("TOURNAMENTFINDPLAYERS", TournamentMethods::findPlayers);
        handlers.put("TOURNAMENTCLUBLIST", (p, r) -> addAll(r, r.result, clubs(p)));
        handlers.put("TOURNAMENTCLUB", (p, r) -> r.add(find(clubs(p), "ID", param(p, "ClubID"), "Club")));
        handlers.put("CALCULATETEAMMATCHSTATS", TournamentMethods::teamMatchStats);
        handlers.put("PLAYERTOURNAMENTMATCHES", TournamentMethods::playerMatches);
    }

    /** The tournament named by the TournamentCode parameter. */
    static Element tournament(Map<String, String> p)
    {
        return find(items("Tournament"), "Code", param(p, "TournamentCode"), "Tournament");
    }

    /** The items of a kind that belong to the tournament named by the TournamentCode parameter. */
    static List<Element> of(String tag, Map<String, String> p)
    {
        return where(items(tag), "TournamentCode", text(tournament(p), "Code"));
    }

    static List<Element> events(Map<String, String> p)
    {
        return children(child(tournament(p), "Events"), "Event");
    }

    static void addAll(Reply r, Element parent, List<Element> list)
    {
        for (Element e : list)
            r.add(parent, e);
    }

    /** Copies a match with its Tournament (ID, Code, Name, Type, IsLeague), Draw and Event, which Match.fromNode reads. */
    static Element addMatch(Reply r, Element parent, Element match)
    {
        Element copy = r.add(parent, match);
        Element t = find(items("Tournament"), "Code", text(match, "TournamentCode"), "Tournament");
        Element summary = r.put(copy, "Tournament", null);
        for (String f : new String[] {"ID", "Code", "Name", "Type", "IsLeague"})
            r.add(summary, child(t, f));
        for (Element d : where(where(items("Draw"), "TournamentCode", text(t, "Code")), "ID", text(match, "DrawID")))
            r.add(copy, d);
        for (Element e : where(children(child(t, "Events"), "Event"), "ID", text(match, "EventID")))
            r.add(copy, e);
        return copy;
    }

    /** ChoiceCode: mostPopulair (individual), mostPopulairleagues, lastUpdate (newest first), livescore; DomainID, SportID. */
    static void tournaments(Map<String, String> p, Reply r)
    {
        List<Element> list = items("Tournament");
        for (String id : new String[] {"DomainID", "SportID"})
            if (!p.getOrDefault(id, "").isEmpty())
                list = filter(list, t -> text(t, id).isEmpty() || text(t, id).equals(p.get(id)));
        String choice = param(p, "ChoiceCode").toLowerCase();
        if (choice.equals("mostpopulair"))
            list = where(list, "IsLeague", "false");
        else if (choice.equals("mostpopulairleagues"))
            list = where(list, "IsLeague", "true");
        else if (choice.equals("livescore"))
            list = where(list, "HasLiveScore", "true");
        else if (choice.equals("lastupdate"))
            Collections.reverse(sort(list, "LastUpdate"));
        else
            throw new Fault(2, "Unknown ChoiceCode " + choice);
        addAll(r, r.put("Tournaments", null), list);
    }

    /** The matches of the StartDate's day ordered by time; with IsLeague=1 page PageNo (from 1) of 10. */
    static void dayMatches(Map<String, String> p, Reply r)
    {
        String day = param(p, "StartDate");
        date(day);
        List<Element> list = sort(filter(of("Match", p), m -> text(m, "Date").startsWith(day.substring(0, 10))), "Date");
        if (intParam(p, "IsLeague", 0) == 1)
        {
            int from = Math.max(0, intParam(p, "PageNo", 1) - 1) * 10;
            list = list.subList(Math.min(from, list.size()), Math.min(from + 10, list.size()));
        }
        Element box = r.put("Matches", null);
        for (Element m : list)
            addMatch(r, box, m);
    }

    /** The tournament's draws, those of the event when EventID is given. */
    static void draws(Map<String, String> p, Reply r)
    {
        List<Element> list = of("Draw", p);
        if (intParam(p, "EventID", 0) != 0)
            list = where(list, "EventID", p.get("EventID"));
        addAll(r, r.result, list);
    }

    /** The clubs with players or teams in the tournament, by name. */
    static List<Element> clubs(Map<String, String> p)
    {
        Set<String> ids = new LinkedHashSet<>();
        for (Element e : of("Player", p))
            ids.add(text(e, "ClubID"));
        for (Element e : of("Team", p))
            ids.add(text(e, "ClubID"));
        return sort(filter(items("Club"), c -> ids.contains(text(c, "ID"))), "Name");
    }

    /** Groups clubs, teams and players whose name contains the Query (teams and players carry ClubID and ClubName). */
    static void search(Map<String, String> p, Reply r)
    {
        String q = p.getOrDefault("Query", "");
        List<List<Element>> found = List.of(like(clubs(p), "Name", q), sort(like(of("Team", p), "Name", q), "Name"), players(p, q));
        String[] ids = {"clubs", "teams", "players"};
        for (int i = 0; i < 3; i++)
        {
            Element group = r.put("group", null);
            group.setAttribute("ID", ids[i]);
            addAll(r, group, found.get(i));
        }
    }

    /** The tournament's players whose full name contains the query, by last and first name. */
    static List<Element> players(Map<String, String> p, String query)
    {
        String q = query == null ? "" : query.trim().toLowerCase();
        List<Element> list = filter(of("Player", p), e -> fullName(e).toLowerCase().contains(q));
        list.sort(Comparator.comparing(e -> (text(e, "LastName") + " " + text(e, "FirstName")).toLowerCase()));
        return list;
    }

    static String fullName(Element player)
    {
        return (text(player, "FirstName") + " " + text(player, "MiddleName") + " " + text(player, "LastName")).replaceAll(" +", " ");
    }

    /** The club's teams in the tournament, each with its division as a Draw child. */
    static void clubTeams(Map<String, String> p, Reply r)
    {
        List<Element> draws = of("Draw", p);
        for (Element team : sort(where(of("Team", p), "ClubID", param(p, "ClubID")), "Name"))
            addAll(r, r.add(team), where(draws, "ID", text(team, "DrawID")));
    }

    /** ClubID (0 = all clubs), Query, TopX: at most TopX players in Players, and Result/HasMoreResults. */
    static void findPlayers(Map<String, String> p, Reply r)
    {
        List<Element> list = players(p, p.get("Query"));
        int club = intParam(p, "ClubID", 0), top = intParam(p, "TopX", 15);
        if (club != 0)
            list = where(list, "ClubID", String.valueOf(club));
        addAll(r, r.put("Players", null), list.subList(0, Math.min(top, list.size())));
        r.put(r.put("Result", null), "HasMoreResults", list.size() > top);
    }

    // ---- scores ----

    /**
     * The set scores of a match (Scores) or submatch (Sets) as {team 1, team 2} pairs. A submatch of a
     * home/away reversed match keeps its scores by column (team 2 first), as the app enters them.
     */
    static List<int[]> sets(Element match)
    {
        List<int[]> sets = new ArrayList<>();
        boolean swap = match.getTagName().equals("SubMatch") && ScoreMethods.is((Element) match.getParentNode().getParentNode(), "IsHomeAwayReversed");
        for (Element set : children(child(match, child(match, "Sets") != null ? "Sets" : "Scores"), null))
            sets.add(swap ? new int[] {num(set, "Team2Score"), num(set, "Team1Score")} : new int[] {num(set, "Team1Score"), num(set, "Team2Score")});
        return sets;
    }

    /** Sets won by side 1 and side 2. */
    static int[] setsWon(Element match)
    {
        int[] won = new int[2];
        for (int[] s : sets(match))
            if (s[0] != s[1])
                won[s[0] > s[1] ? 0 : 1]++;
        return won;
    }

    /** The side (1 or 2) that won more sets, 0 for a tie, an unplayed match or one not finished (Status other than 2). */
    static int winner(Element match)
    {
        int[] s = setsWon(match);
        if (child(match, "Status") != null && num(match, "Status") != 2)
            return 0;
        return s[0] == s[1] ? 0 : s[0] > s[1] ? 1 : 2;
    }

    /** The games (individual matches) or submatches (team matches) of a match: the units that are won or lost. */
    static List<Element> games(Element match)
    {
        List<Element> subs = children(child(match, "SubMatches"), "SubMatch");
        return subs.isEmpty() ? List.of(match) : subs;
    }

    /** The IDs of the players on a side (1 or 2) of a game. */
    static Set<String> sidePlayers(Element game, int side)
    {
        Set<String> ids = new LinkedHashSet<>();
        List<Element> players = new ArrayList<>(children(child(child(game, "Team" + side), "Players"), "Player"));
        players.addAll(children(game, "Team" + side + "Player1"));
        players.addAll(children(game, "Team" + side + "Player2"));
        for (Element player : players)
            ids.add(text(player, "ID"));
        return ids;
    }

    /**
     * Team match statistics, first for team 1, then team 2. Rule: a submatch is won by the side that won more
     * sets (a played submatch with as many sets each is drawn); MatchesWon/Draw/Lost count submatches;
     * SubMatchPointsFor/Against = submatches won/lost; SetsFor = sets won; GamesFor = the side's set scores
     * added up; MatchPoints = 2 for the team that won more submatches, 1 each on a played draw, else 0.
     */
    static void teamMatchStats(Map<String, String> p, Reply r)
    {
        Element match = find(of("Match", p), "ID", param(p, "MatchID"), "Match");
        int[][] s = new int[2][5];  // won, draw, lost, sets, games
        for (Element sub : children(child(match, "SubMatches"), "SubMatch"))
        {
            int[] won = setsWon(sub);
            if (sets(sub).isEmpty())
                continue;
            int w = winner(sub);
            for (int side = 0; side < 2; side++)
            {
                s[side][w == 0 ? 1 : w == side + 1 ? 0 : 2]++;
                s[side][3] += won[side];
                for (int[] set : sets(sub))
                    s[side][4] += set[side];
            }
        }
        for (int side = 0; side < 2; side++)
        {
            int[] m = s[side], o = s[1 - side];
            Element team = r.put("Team", null);
            r.put(team, "ID", text(child(match, "Team" + (side + 1)), "ID"));
            r.put(team, "MatchPoints", m[0] > o[0] ? 2 : m[0] == o[0] && m[0] + m[1] > 0 ? 1 : 0);
            r.put(team, "MatchesWon", m[0]);
            r.put(team, "MatchesDraw", m[1]);
            r.put(team, "MatchesLost", m[2]);
            r.put(team, "GamesFor", m[4]);
            r.put(team, "SetsFor", m[3]);
            r.put(team, "SubMatchPointsFor", m[0]);
            r.put(team, "SubMatchPointsAgainst", m[2]);
        }
    }

    /**
     * Standings of a draw (TournamentCode, DrawID) from its played matches: a match is won by the side that won
     * more games (see games()); 2 points a win, 1 a draw; ordered by points, then wins, then name. The entries
     * are the draw's teams, or in a draw of individual matches the sides met in its matches.
     */
    static void standings(Map<String, String> p, Reply r)
    {
        String drawId = param(p, "DrawID");
        Map<String, String> names = new LinkedHashMap<>();
        Map<String, int[]> rows = new LinkedHashMap<>();  // played, won, drawn, lost, points
        for (Element team : where(of("Team", p), "DrawID", drawId))
            names.put(text(team, "ID"), text(team, "Name"));
        for (Element m : where(of("Match", p), "DrawID", drawId))
        {
            int[] won = new int[2];
            for (Element game : games(m))
                if (winner(game) != 0)
                    won[winner(game) - 1]++;
            for (int side = 0; side < 2; side++)
            {
                Element team = child(m, "Team" + (side + 1));
                String id = text(team, "ID"), name = text(team, "Name");
                if (id.isEmpty())
                {
                    List<String> ps = new ArrayList<>();
                    for (Element player : children(child(team, "Players"), "Player"))
                        ps.add(fullName(player));
                    id = String.join("/", sidePlayers(m, side + 1));
                    name = String.join(" / ", ps);
                }
                names.putIfAbsent(id, name);
                int[] row = rows.computeIfAbsent(id, k -> new int[5]);
                if (won[0] + won[1] > 0)
                {
                    int result = won[side] > won[1 - side] ? 1 : won[side] == won[1 - side] ? 2 : 3;
                    row[0]++;
                    row[result]++;
                    row[4] += result == 1 ? 2 : result == 2 ? 1 : 0;
                }
            }
        }
        List<String> order = new ArrayList<>(names.keySet());
        order.sort(Comparator.comparing((String id) -> -rows.getOrDefault(id, new int[5])[4])
                .thenComparing(id -> -rows.getOrDefault(id, new int[5])[1]).thenComparing(names::get));
        for (int i = 0; i < order.size(); i++)
        {
            int[] row = rows.getOrDefault(order.get(i), new int[5]);
            Element team = r.put("Team", null);
            r.put(team, "ID", order.get(i));
            r.put(team, "Name", names.get(order.get(i)));
            r.put(team, "Position", i + 1);
            String[] fields = {"Played", "Won", "Drawn", "Lost", "Points"};
            for (int f = 0; f < fields.length; f++)
                r.put(team, fields[f], row[f]);
        }
    }

    /** Per event of the tournament: the club's players seen in the event's matches, games played, won and lost. */
    static void clubStats(Map<String, String> p, Reply r)
    {
        Set<String> ours = new LinkedHashSet<>();
        for (Element player : where(of("Player", p), "ClubID", param(p, "ClubID")))
            ours.add(text(player, "ID"));
        List<Element> matches = of("Match", p);
        for (Element event : events(p))
        {
            Set<String> seen = new LinkedHashSet<>();
            int played = 0, won = 0, lost = 0;
            for (Element m : where(matches, "EventID", text(event, "ID")))
                for (Element game : games(m))
                    for (int side = 1; side <= 2; side++)
                    {
                        Set<String> ids = sidePlayers(game, side);
                        ids.retainAll(ours);
                        seen.addAll(ids);
                        int w = winner(game);
                        if (!ids.isEmpty() && w != 0)
                        {
                            played++;
                            won += w == side ? 1 : 0;
                            lost += w == side ? 0 : 1;
                        }
                    }
            Element e = r.put("Event", null);
            r.put(e, "ID", text(event, "ID"));
            r.put(e, "Name", text(event, "Name"));
            Element stats = r.put(e, "Statistics", null);
            String[] names = {"Players", "Matches played", "Matches won", "Matches lost"};
            int[] values = {seen.size(), played, won, lost};
            for (int i = 0; i < names.length; i++)
            {
                Element s = r.put(stats, "Statistic", null);
                r.put(s, "Name", names[i]);
                r.put(s, "Value", values[i]);
            }
        }
    }

    /** Info: the player's FirstName, MiddleName, LastName, MemberID; Result: the matches the player plays in, by time. */
    static void playerMatches(Map<String, String> p, Reply r)
    {
        Element player = find(of("Player", p), "ID", param(p, "TournamentPlayerID"), "Player");
        for (String f : new String[] {"FirstName", "MiddleName", "LastName", "MemberID"})
            r.info(f, text(player, f));
        String id = text(player, "ID");
        for (Element m : sort(of("Match", p), "Date"))
            for (Element game : games(m))
                if (sidePlayers(game, 1).contains(id) || sidePlayers(game, 2).contains(id))
                {
                    addMatch(r, r.result, m);
                    break;
                }
    }
}
