// Stand-in for the app's data server: the Methods of the tournament screens (a tournament, its entries, seedings, winners, locations, a player, a team).
package syncserver;

import static syncserver.SyncServer.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;

/**
 * The Methods of the tournament screens. They read the same items as TournamentMethods (linked by
 * TournamentCode) and, for seedings, the Seeding items (TournamentCode, EventID, Seed, PlayerID per
 * player of the entry). Entries and winners are worked out from the matches.
 */
final class TournamentScreensMethods
{
    private TournamentScreensMethods()
    {
    }

    static void register(Map<String, Handler> handlers)
    {
        handlers.put("DOWNLOADTOURNAMENT", TournamentScreensMethods::tournament);
        handlers.put("TOURNAMENTEVENTENTRIES", TournamentScreensMethods::entries);
        handlers.put("TOURNAMENTSEEDINGS", TournamentScreensMethods::seedings);
        handlers.put("TOURNAMENTWINNERS", TournamentScreensMethods::winners);
        handlers.put("TOURNAMENTLOCATIONS", (p, r) -> TournamentMethods.addAll(r, r.result, TournamentMethods.of("Location", p)));
        handlers.put("TOURNAMENTLOCATIONMATCHES", TournamentScreensMethods::locationMatches);
        handlers.put("TOURNAMENTPLAYER", (p, r) -> r.add(find(TournamentMethods.of("Player", p), "ID", param(p, "PlayerID"), "Player")));
        handlers.put("TOURNAMENTTEAM", TournamentScreensMethods::team);
    }

    /** The tournament by TournamentCode, or by TournamentID when no code is given. */
    static void tournament(Map<String, String> p, Reply r)
    {
        String code = p.getOrDefault("TournamentCode", "").trim();
        if (code.isEmpty())
            r.add(find(items("Tournament"), "ID", param(p, "TournamentID"), "Tournament"));
        else
            r.add(TournamentMethods.tournament(p));
    }

    /** The event's matches (EventID), by time. */
    static List<Element> eventMatches(Map<String, String> p)
    {
        return sort(where(TournamentMethods.of("Match", p), "EventID", param(p, "EventID")), "Date");
    }

    /** The IDs of the players of one side of a match. */
    static List<String> sideIds(Element side)
    {
        List<String> ids = new ArrayList<>();
        for (Element player : children(child(side, "Players"), "Player"))
            ids.add(text(player, "ID"));
        return ids;
    }

    /** A Players element with the tournament's player items (with their club) for the IDs. */
    static void players(Reply r, Element parent, Map<String, String> p, List<String> ids)
    {
        Element box = r.put(parent, "Players", null);
        List<Element> all = TournamentMethods.of("Player", p);
        for (String id : ids)
            for (Element player : where(all, "ID", id))
                r.add(box, player);
    }

    /** The event's entries: each side (its players) that plays one of the event's matches, by the first player's last name. */
    static void entries(Map<String, String> p, Reply r)
    {
        Map<String, List<String>> sides = new LinkedHashMap<>();
        for (Element match : eventMatches(p))
            for (String side : new String[] {"Team1", "Team2"})
            {
                List<String> ids = sideIds(child(match, side));
                if (!ids.isEmpty())
                    sides.putIfAbsent(String.join(",", ids), ids);
            }
        List<Element> all = TournamentMethods.of("Player", p);
        List<List<String>> ordered = new ArrayList<>(sides.values());
        ordered.sort((a, b) -> lastName(all, a.get(0)).compareToIgnoreCase(lastName(all, b.get(0))));
        for (List<String> ids : ordered)
            players(r, r.put("Entry", null), p, ids);
    }

    static String lastName(List<Element> players, String id)
    {
        List<Element> found = where(players, "ID", id);
        return found.isEmpty() ? "" : text(found.get(0), "LastName");
    }

    /** The event's seeded entries by seed (a seed such as "3/4" sorts by its first number). */
    static void seedings(Map<String, String> p, Reply r)
    {
        String code = text(TournamentMethods.tournament(p), "Code");
        List<Element> list = where(where(items("Seeding"), "TournamentCode", code), "EventID", param(p, "EventID"));
        list.sort((a, b) -> Integer.compare(seedNumber(a), seedNumber(b)));
        for (Element seeding : list)
        {
            Element row = r.put("Seeding", null);
            r.put(row, "Seed", text(seeding, "Seed"));
            List<String> ids = new ArrayList<>();
            for (Element id : children(seeding, "PlayerID"))
                ids.add(id.getTextContent().trim());
            players(r, row, p, ids);
        }
    }

    static int seedNumber(Element seeding)
    {
        String seed = text(seeding, "Seed");
        int slash = seed.indexOf('/');
        return Integer.parseInt(slash < 0 ? seed : seed.substring(0, slash));
    }

    /**
     * Per event of the tournament (in its order) the winners of its knock-out draws (Type 0): the
     * draw's final is its only match of the last round; once it has a winner, place 1 is that side
     * and place 2 the other. Events without a decided final get no winners.
     */
    static void winners(Map<String, String> p, Reply r)
    {
        Element tournament = TournamentMethods.tournament(p);
        List<Element> draws = TournamentMethods.of("Draw", p);
        List<Element> matches = TournamentMethods.of("Match", p);
        for (Element event : children(child(tournament, "Events"), "Event"))
        {
            Element row = r.put("Event", null);
            r.put(row, "ID", text(event, "ID"));
            r.put(row, "Name", text(event, "Name"));
            Element winners = r.put(row, "Winners", null);
            for (Element draw : where(where(draws, "EventID", text(event, "ID")), "Type", "0"))
            {
                List<Element> drawMatches = where(matches, "DrawID", text(draw, "ID"));
                int last = 0;
                for (Element m : drawMatches)
                    last = Math.max(last, num(m, "Round"));
                List<Element> finals = where(drawMatches, "Round", String.valueOf(last));
                if (finals.size() != 1 || num(finals.get(0), "Winner") == 0)
                    continue;
                Element fin = finals.get(0);
                int winner = num(fin, "Winner");
                for (int place = 1; place <= 2; place++)
                {
                    String side = (place == 1) == (winner == 1) ? "Team1" : "Team2";
                    Element w = r.put(winners, "Winner", null);
                    r.put(w, "Place", place);
                    players(r, w, p, sideIds(child(fin, side)));
                }
            }
        }
    }

    /** The tournament's matches at the location (LocationID): those whose Location is the location's name, by time. */
    static void locationMatches(Map<String, String> p, Reply r)
    {
        Element location = find(TournamentMethods.of("Location", p), "ID", param(p, "LocationID"), "Location");
        TournamentMethods.addAll(r, r.result, sort(where(TournamentMethods.of("Match", p), "Location", text(location, "Name")), "Date"));
    }

    /** The team (TeamID) with its division (Draw) and players (TeamID), and its matches by time. */
    static void team(Map<String, String> p, Reply r)
    {
        Element team = find(TournamentMethods.of("Team", p), "ID", param(p, "TeamID"), "Team");
        String id = text(team, "ID");
        Element copy = r.add(team);
        for (Element draw : where(TournamentMethods.of("Draw", p), "ID", text(team, "DrawID")))
            r.add(copy, draw);
        Element box = r.put(copy, "Players", null);
        for (Element player : sort(where(TournamentMethods.of("Player", p), "TeamID", id), "LastName"))
            r.add(box, player);
        List<Element> matches = filter(TournamentMethods.of("Match", p),
                m -> text(child(m, "Team1"), "ID").equals(id) || text(child(m, "Team2"), "ID").equals(id));
        TournamentMethods.addAll(r, r.put("Matches", null), sort(matches, "Date"));
    }
}
