// Stand-in for the app's data server: the player Methods (player search, profile, a player's tournaments, matches and head-to-head, rankings).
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
 * The player Methods. Profiles are the Player items of the Profiles section (ProfileID, MemberID, GlobalID); a
 * person's entries in tournaments are the tournaments' Players with the same MemberID, and a match names them
 * by their tournament player ID (Team1/Team2 Players, or a submatch's Team1Player1..Team2Player2). Rankings are
 * the Ranking items: one per player (by the MemberID of its Player), ranking, category and publication date.
 */
final class PlayerMethods
{
    private PlayerMethods()
    {
    }

    static void register(Map<String, Handler> handlers)
    {
        handlers.put("PLAYERSEARCH", PlayerMethods::search);
        handlers.put("PLAYERPROFILE", PlayerMethods::profile);
        handlers.put("PLAYERTOURNAMENTS", PlayerMethods::tournaments);
        handlers.put("PLAYERMATCHES", PlayerMethods::matches);
        handlers.put("PLAYERHEAD2HEAD", PlayerMethods::head2head);
        handlers.put("RANKINGS", PlayerMethods::rankings);
        handlers.put("RANKINGPLAYERS", PlayerMethods::rankingPlayers);
        handlers.put("PLAYERRANKINGHISTORY", PlayerMethods::rankingHistory);
    }

    static List<Element> profiles()
    {
        return children(section("Profiles"), "Player");
    }

    static String fullName(Element player)
    {
        return (text(player, "FirstName") + " " + text(player, "MiddleName") + " " + text(player, "LastName")).replaceAll(" +", " ").trim();
    }

    /** Query (required): the profiles whose full name contains it (ignoring case), by last name. */
    static void search(Map<String, String> p, Reply r)
    {
        String q = param(p, "Query").toLowerCase();
        for (Element player : sort(filter(profiles(), e -> fullName(e).toLowerCase().contains(q)), "LastName"))
            r.add(player);
    }

    /** The profile with the ProfileID, else the MemberID, else the GlobalID given (null when none matches). */
    static Element findProfile(Map<String, String> p)
    {
        for (String id : new String[] {"ProfileID", "MemberID", "GlobalID"})
        {
            String value = p.getOrDefault(id, "").trim();
            if (!value.isEmpty())
            {
                List<Element> found = where(profiles(), id, value);
                if (!found.isEmpty())
                    return found.get(0);
            }
        }
        return null;
    }

    /** The member id asked for: MemberID, or else the MemberID of the profile with the GlobalID ("" when unknown). */
    static String memberId(Map<String, String> p)
    {
        String member = p.getOrDefault("MemberID", "").trim();
        if (member.isEmpty() && !p.getOrDefault("GlobalID", "").trim().isEmpty())
        {
            List<Element> found = where(profiles(), "GlobalID", p.get("GlobalID"));
            member = found.isEmpty() ? "" : text(found.get(0), "MemberID");
        }
        return member;
    }

    /** The ranking rows of a member (by the MemberID of the row's Player). */
    static List<Element> rankingRows(String memberId)
    {
        return filter(items("Ranking"), e -> !memberId.isEmpty() && text(child(e, "Player"), "MemberID").equals(memberId));
    }

    static String category(Element ranking)
    {
        return text(child(ranking, "Category"), "ID");
    }

    /** Newest date first. */
    static List<Element> newestFirst(List<Element> list, String tag)
    {
        Collections.reverse(sort(list, tag));
        return list;
    }

    /**
     * ProfileID, MemberID or GlobalID: the profile (nothing when none matches), with RankingDate = the date of
     * its latest ranking row and Rankings = its latest row of each ranking and category (without the Player), by category.
     */
    static void profile(Map<String, String> p, Reply r)
    {
        Element profile = findProfile(p);
        if (profile == null)
            return;
        Element player = r.add(profile);
        Map<String, Element> latest = new LinkedHashMap<>();
        for (Element row : newestFirst(rankingRows(text(profile, "MemberID")), "Date"))
            latest.putIfAbsent(text(row, "ID") + "/" + category(row), row);
        if (latest.isEmpty())
            return;
        r.put(player, "RankingDate", text(latest.values().iterator().next(), "Date"));
        Element rankings = r.put(player, "Rankings", null);
        List<Element> rows = new ArrayList<>(latest.values());
        rows.sort(Comparator.comparingInt((Element e) -> Integer.parseInt(category(e))).thenComparing(e -> text(e, "Name")));
        for (Element row : rows)
        {
            Element copy = r.add(rankings, row);
            if (child(copy, "Player") != null)
                copy.removeChild(child(copy, "Player"));
        }
    }

    /** The tournaments' Players of a member. */
    static List<Element> entries(String memberId)
    {
        return filter(items("Player"), e -> !memberId.isEmpty() && !text(e, "TournamentCode").isEmpty() && text(e, "MemberID").equals(memberId));
    }

    static Element tournamentOf(String code)
    {
        List<Element> found = where(items("Tournament"), "Code", code);
        return found.isEmpty() ? null : found.get(0);
    }

    /** MemberID or GlobalID: the tournaments the member has entries in, newest first. */
    static void tournaments(Map<String, String> p, Reply r)
    {
        Set<String> codes = new LinkedHashSet<>();
        for (Element e : entries(memberId(p)))
            codes.add(text(e, "TournamentCode"));
        for (Element t : newestFirst(filter(items("Tournament"), t -> codes.contains(text(t, "Code"))), "StartDate"))
            r.add(t);
    }

    /** The tournament player IDs of a match's side: its Players, or the side's players of the submatches. */
    static Set<String> side(Element match, int side)
    {
        Set<String> ids = new LinkedHashSet<>();
        for (Element player : children(child(child(match, "Team" + side), "Players"), "Player"))
            ids.add(text(player, "ID"));
        for (Element sub : children(child(match, "SubMatches"), "SubMatch"))
            for (int i = 1; i <= 2; i++)
                if (child(sub, "Team" + side + "Player" + i) != null)
                    ids.add(text(child(sub, "Team" + side + "Player" + i), "ID"));
        return ids;
    }

    /** A copy of the match in the reply with its tournament as a Tournament child. */
    static void addMatch(Reply r, Element match)
    {
        Element copy = r.add(match);
        Element tournament = tournamentOf(text(match, "TournamentCode"));
        if (tournament != null)
            r.add(copy, tournament);
    }

    /** MemberID or GlobalID: the matches the member plays in (in any tournament), newest first. */
    static void matches(Map<String, String> p, Reply r)
    {
        List<Element> found = new ArrayList<>();
        for (Element entry : entries(memberId(p)))
            for (Element m : where(items("Match"), "TournamentCode", text(entry, "TournamentCode")))
                if ((side(m, 1).contains(text(entry, "ID")) || side(m, 2).contains(text(entry, "ID"))) && !found.contains(m))
                    found.add(m);
        for (Element m : newestFirst(found, "Date"))
            addMatch(r, m);
    }

    /** The member ids of the players of one side of an individual match (its Team Players). */
    static Set<String> members(Element match, int side)
    {
        Set<String> ids = new LinkedHashSet<>();
        for (Element player : children(child(child(match, "Team" + side), "Players"), "Player"))
            for (Element e : where(where(items("Player"), "TournamentCode", text(match, "TournamentCode")), "ID", text(player, "ID")))
                ids.add(text(e, "MemberID"));
        return ids;
    }

    /**
     * MemberID1 (required), MemberID2 (required), MemberID3 (partner of 1), MemberID4 (partner of 2): the individual
     * matches with exactly players 1 (and 3) on one side and 2 (and 4) on the other, newest first. Info: Wins = those won by the
     * side of player 1 (Winner), Losses = those won by the other side; unplayed matches (Winner 0) count for neither.
     */
    static void head2head(Map<String, String> p, Reply r)
    {
        Set<String> us = new LinkedHashSet<>(), them = new LinkedHashSet<>();
        us.add(param(p, "MemberID1"));
        them.add(param(p, "MemberID2"));
        if (!p.getOrDefault("MemberID3", "").trim().isEmpty())
            us.add(p.get("MemberID3").trim());
        if (!p.getOrDefault("MemberID4", "").trim().isEmpty())
            them.add(p.get("MemberID4").trim());
        List<Element> found = new ArrayList<>();
        int wins = 0, losses = 0;
        for (Element m : items("Match"))
        {
            Set<String> one = members(m, 1), two = members(m, 2);
            int ours = one.equals(us) && two.equals(them) ? 1 : two.equals(us) && one.equals(them) ? 2 : 0;
            if (ours == 0)
                continue;
            found.add(m);
            int winner = num(m, "Winner");
            wins += winner == ours ? 1 : 0;
            losses += winner != 0 && winner != ours ? 1 : 0;
        }
        r.info("Wins", wins);
        r.info("Losses", losses);
        for (Element m : newestFirst(found, "Date"))
            addMatch(r, m);
    }

    /** The ranking lists: each ranking and category once, at its latest date (ID, Name, Category, Date), by category. */
    static void rankings(Map<String, String> p, Reply r)
    {
        Map<String, Element> latest = new LinkedHashMap<>();
        for (Element row : newestFirst(items("Ranking"), "Date"))
            latest.putIfAbsent(text(row, "ID") + "/" + category(row), row);
        List<Element> lists = new ArrayList<>(latest.values());
        lists.sort(Comparator.comparingInt((Element e) -> Integer.parseInt(category(e))).thenComparing(e -> text(e, "Name")));
        for (Element row : lists)
        {
            Element ranking = r.put("Ranking", null);
            r.put(ranking, "ID", text(row, "ID"));
            r.put(ranking, "Name", text(row, "Name"));
            r.add(ranking, child(row, "Category"));
            r.put(ranking, "Date", text(row, "Date"));
        }
    }

    /** RankingID, CategoryID (required), Date (the latest when absent): the rows of that list with their Player, by rank. */
    static void rankingPlayers(Map<String, String> p, Reply r)
    {
        List<Element> rows = filter(items("Ranking"), e -> text(e, "ID").equals(param(p, "RankingID")) && category(e).equals(param(p, "CategoryID")));
        String day = p.getOrDefault("Date", "").trim();
        if (day.isEmpty() && !rows.isEmpty())
            day = text(newestFirst(new ArrayList<>(rows), "Date").get(0), "Date");
        String d = day.isEmpty() ? "" : format(date(day)).substring(0, 10);
        List<Element> list = filter(rows, e -> text(e, "Date").startsWith(d));
        list.sort((a, b) -> Integer.compare(num(a, "Rank"), num(b, "Rank")));
        for (Element row : list)
            r.add(row);
    }

    /** RankingID, CategoryID, MemberID (required): the member's rows in that ranking and category, newest first. */
    static void rankingHistory(Map<String, String> p, Reply r)
    {
        String ranking = param(p, "RankingID"), cat = param(p, "CategoryID");
        for (Element row : newestFirst(filter(rankingRows(param(p, "MemberID")), e -> text(e, "ID").equals(ranking) && category(e).equals(cat)), "Date"))
            r.add(row);
    }
}
