// Stand-in for the app's data server: the draw Methods (a draw's details, matches, statistics and player statistics, an event's teams, a member's draw favourite and update subscription).
package syncserver;

import static syncserver.SyncServer.*;
import static syncserver.TournamentMethods.*;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;

/**
 * The draw Methods. A draw is the tournament's Draw item named by TournamentCode and DrawID; its matches are
 * the Match items with that DrawID. A member's draw favourite is a Favourites/Favourite item and an update
 * subscription a Subscriptions/Subscription item, both with ProfileCode, Type Draw, TournamentCode and DrawID.
 * The standings of a draw are DOWNLOADTOURNAMENTDRAWSTANDINGS in TournamentMethods.
 */
final class DrawMethods
{
    private DrawMethods()
    {
    }

    static void register(Map<String, Handler> handlers)
    {
        handlers.put("DOWNLOADTOURNAMENTDRAWDETAILS", DrawMethods::details);
        handlers.put("DOWNLOADTOURNAMENTDRAWMATCHES", DrawMethods::matches);
        handlers.put("DOWNLOADTOURNAMENTDRAWSTATISTICS", DrawMethods::statistics);
        handlers.put("DOWNLOADTOURNAMENTDRAWPLAYERSTATS", DrawMethods::playerStats);
        handlers.put("DOWNLOADTOURNAMENTEVENTTEAMS", DrawMethods::eventTeams);
        handlers.put("SETDRAWFAVOURITE", (p, r) -> setMember(p, "Favourites", "Favourite", "IsFavourite"));
        handlers.put("SETDRAWSUBSCRIPTION", (p, r) -> setMember(p, "Subscriptions", "Subscription", "IsSubscribed"));
    }

    static Element draw(Map<String, String> p)
    {
        return find(of("Draw", p), "ID", param(p, "DrawID"), "Draw");
    }

    /** The draw's matches by round, then time. */
    static List<Element> drawMatches(Map<String, String> p)
    {
        List<Element> list = sort(where(of("Match", p), "DrawID", text(draw(p), "ID")), "Date");
        list.sort(Comparator.comparingInt(m -> num(m, "Round")));
        return list;
    }

    /** Whether a match has a result: one of its games has a winner by sets. */
    static boolean played(Element match)
    {
        for (Element game : games(match))
            if (winner(game) != 0)
                return true;
        return false;
    }

    /** The member's Favourite or Subscription item of the draw, null when there is none. */
    static Element memberItem(Map<String, String> p, String tag)
    {
        String profile = p.getOrDefault("ProfileCode", "");
        for (Element e : where(where(where(items(tag), "ProfileCode", profile), "Type", "Draw"), "DrawID", param(p, "DrawID")))
            if (!profile.isEmpty() && text(e, "TournamentCode").equalsIgnoreCase(param(p, "TournamentCode")))
                return e;
        return null;
    }

    /**
     * The draw (ID, Name, Count, Type, EventTitle) with Details (event, entries and matches of the draw) and,
     * for the member named by ProfileCode, IsFavourite and HasUpdates.
     */
    static void details(Map<String, String> p, Reply r)
    {
        Element draw = draw(p);
        Element copy = r.add(draw);
        int played = 0;
        List<Element> matches = drawMatches(p);
        for (Element m : matches)
            played += played(m) ? 1 : 0;
        r.put(copy, "Details", text(draw, "EventTitle") + ": " + text(draw, "Count") + " entries, " + played + " of "
                + matches.size() + " matches played");
        r.put(copy, "IsFavourite", memberItem(p, "Favourite") != null);
        r.put(copy, "HasUpdates", memberItem(p, "Subscription") != null);
    }

    /**
     * Info: Header (event title - draw name), LatestKnownRound (the highest round with a result, 0 for none),
     * MatchCount; Result: Matches with the draw's matches by round, each with its Round.
     */
    static void matches(Map<String, String> p, Reply r)
    {
        Element draw = draw(p);
        List<Element> list = drawMatches(p);
        int latest = 0;
        for (Element m : list)
            if (played(m))
                latest = Math.max(latest, num(m, "Round"));
        r.info("Header", text(draw, "EventTitle").isEmpty() ? text(draw, "Name") : text(draw, "EventTitle") + " - " + text(draw, "Name"));
        r.info("LatestKnownRound", latest);
        r.info("MatchCount", list.size());
        Element box = r.put("Matches", null);
        for (Element m : list)
            addMatch(r, box, m);
    }

    /**
     * Statistics of the draw's matches, first for the whole draw (an Event with the draw's ID and name), then
     * one per round (ID = round, Name "Round n"): Matches, MatchesPlayed, GamesPlayed (submatches, or the match
     * itself), SetsPlayed, PointsScored (set scores added up), DecidingSets (games that needed a third set).
     */
    static void statistics(Map<String, String> p, Reply r)
    {
        Element draw = draw(p);
        List<Element> list = drawMatches(p);
        stats(r, text(draw, "ID"), text(draw, "Name"), list);
        Map<Integer, List<Element>> rounds = new LinkedHashMap<>();
        for (Element m : list)
            rounds.computeIfAbsent(num(m, "Round"), k -> new ArrayList<>()).add(m);
        for (Map.Entry<Integer, List<Element>> round : rounds.entrySet())
            stats(r, String.valueOf(round.getKey()), "Round " + round.getKey(), round.getValue());
    }

    static void stats(Reply r, String id, String name, List<Element> matches)
    {
        int played = 0, games = 0, sets = 0, points = 0, deciding = 0;
        for (Element m : matches)
        {
            played += played(m) ? 1 : 0;
            for (Element game : games(m))
            {
                List<int[]> scores = sets(game);
                games += scores.isEmpty() ? 0 : 1;
                sets += scores.size();
                deciding += scores.size() >= 3 ? 1 : 0;
                for (int[] s : scores)
                    points += s[0] + s[1];
            }
        }
        Element e = r.put("Event", null);
        r.put(e, "ID", id);
        r.put(e, "Name", name);
        Element box = r.put(e, "Statistics", null);
        int[] values = {matches.size(), played, games, sets, points, deciding};
        String[] names = {"Matches", "MatchesPlayed", "GamesPlayed", "SetsPlayed", "PointsScored", "DecidingSets"};
        for (int i = 0; i < names.length; i++)
        {
            Element s = r.put(box, "Statistic", null);
            r.put(s, "Name", names[i]);
            r.put(s, "Value", values[i]);
        }
    }

    /**
     * Per player of the draw's played games: Name, TeamName (the side's team in a team match), Played, Won,
     * Lost, and the player's latest played match as Match; ordered by games won, then fewest lost, then name.
     */
    static void playerStats(Map<String, String> p, Reply r)
    {
        Map<String, String[]> names = new LinkedHashMap<>();   // id -> name, team name
        Map<String, int[]> rows = new LinkedHashMap<>();       // played, won, lost
        Map<String, Element> last = new LinkedHashMap<>();
        for (Element m : drawMatches(p))
            for (Element game : games(m))
            {
                int w = winner(game);
                for (int side = 1; side <= 2; side++)
                {
                    List<Element> players = new ArrayList<>(children(child(child(game, "Team" + side), "Players"), "Player"));
                    players.addAll(children(game, "Team" + side + "Player1"));
                    players.addAll(children(game, "Team" + side + "Player2"));
                    for (Element player : players)
                    {
                        String id = text(player, "ID");
                        names.putIfAbsent(id, new String[] {fullName(player), text(child(m, "Team" + side), "Name")});
                        int[] row = rows.computeIfAbsent(id, k -> new int[3]);
                        if (w != 0)
                        {
                            row[0]++;
                            row[w == side ? 1 : 2]++;
                            last.put(id, m);
                        }
                    }
                }
            }
        List<String> order = new ArrayList<>(rows.keySet());
        order.removeIf(id -> rows.get(id)[0] == 0);
        order.sort(Comparator.comparing((String id) -> -rows.get(id)[1]).thenComparing(id -> rows.get(id)[2])
                .thenComparing(id -> names.get(id)[0]));
        for (String id : order)
        {
            Element s = r.put("PlayerStatistic", null);
            r.put(s, "ID", id);
            r.put(s, "Name", names.get(id)[0]);
            r.put(s, "TeamName", names.get(id)[1]);
            r.put(s, "Played", rows.get(id)[0]);
            r.put(s, "Won", rows.get(id)[1]);
            r.put(s, "Lost", rows.get(id)[2]);
            addMatch(r, s, last.get(id));
        }
    }

    /** The teams in the draws of the event (EventID), by name, each with its draw as a Draw child. */
    static void eventTeams(Map<String, String> p, Reply r)
    {
        List<Element> draws = where(of("Draw", p), "EventID", param(p, "EventID"));
        List<String> ids = new ArrayList<>();
        for (Element d : draws)
            ids.add(text(d, "ID"));
        for (Element team : sort(filter(of("Team", p), t -> ids.contains(text(t, "DrawID"))), "Name"))
        {
            Element copy = r.add(team);
            for (Element d : where(draws, "ID", text(team, "DrawID")))
                r.add(copy, d);
        }
    }

    /** Adds (flag true) or removes the member's Favourite or Subscription item of the draw. */
    static void setMember(Map<String, String> p, String section, String tag, String flag)
    {
        String profile = param(p, "ProfileCode");
        find(items("Member"), "ProfileCode", profile, "Member");
        Element draw = draw(p);
        Element existing = memberItem(p, tag);
        boolean on = Boolean.parseBoolean(param(p, flag));
        if (on && existing == null)
        {
            Element e = (Element) section(section).appendChild(data.createElement(tag));
            String[][] fields = {{"ProfileCode", profile}, {"Type", "Draw"}, {"TournamentCode", text(draw, "TournamentCode")}, {"DrawID", text(draw, "ID")}};
            for (String[] f : fields)
                e.appendChild(data.createElement(f[0])).setTextContent(f[1]);
        }
        else if (!on && existing != null)
        {
            existing.getParentNode().removeChild(existing);
        }
    }
}
