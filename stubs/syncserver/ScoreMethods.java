// Stand-in for the app's data server: the score entry Methods (a submatch result checked and stored, a player added to a team).
package syncserver;

import static syncserver.SyncServer.*;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Score entry, on a match of a tournament with HasEditRights and IsEditable that is itself IsEditable. A team's players are
 * the Player items with its TeamID; with IsHomeAwayReversed the columns Team1PlayerX / Team2PlayerX hold team 2 / team 1.
 */
final class ScoreMethods
{
    private static final String[] SLOTS = {"Team1Player1", "Team1Player2", "Team2Player1", "Team2Player2"};

    private ScoreMethods()
    {
    }

    static void register(Map<String, Handler> handlers)
    {
        handlers.put("SAVESUBMATCHRESULT", ScoreMethods::saveResult);
        handlers.put("ADDTEAMPLAYER", ScoreMethods::addPlayer);
    }

    static boolean is(Element e, String tag)
    {
        return text(e, tag).equalsIgnoreCase("true");
    }

    /** The match named by MatchID, when it and its tournament are open for editing. */
    static Element editableMatch(Map<String, String> p)
    {
        Element t = TournamentMethods.tournament(p), m = MatchMethods.match(p);
        if (!(is(t, "HasEditRights") && is(t, "IsEditable") && is(m, "IsEditable")))
            throw new Fault(4, "Match " + text(m, "ID") + " is not open for editing");
        return m;
    }

    /** Won at WinningScore by MinDifference, or beyond it by exactly MinDifference, or at MaxScore (0 = no cap) by less. */
    static boolean validSet(int hi, int lo, Element s)
    {
        int win = num(s, "WinningScore"), diff = num(s, "MinDifference"), max = num(s, "MaxScore");
        if (hi == win)
            return hi - lo >= diff;
        return hi > win && (max == 0 || hi <= max) && (hi - lo == diff || hi == max && hi > lo && hi - lo < diff);
    }

    /**
     * TournamentCode, MatchID, SubMatchID, Team1Player1..Team2Player2 (player IDs), Set1..Set7 ("21-15"), WinnerCode,
     * ScoreValidationDisabled. Answers a ValidationResult with an XValid per field (players of their column's team, two a side
     * in doubles; each set valid for the tournament's ScoreSettings, in order, within SetCount and until decided; a winner:
     * WinnerCode 1/2 agreeing with the sets, 0 = the sets' winner, higher = one of the ResultOptions). When all are valid it
     * stores players, sets, WinnerCode and WinnerText, and answers the SubMatch too.
     */
    static void saveResult(Map<String, String> p, Reply r)
    {
        Element match = editableMatch(p);
        Element sub = find(children(child(match, "SubMatches"), "SubMatch"), "ID", param(p, "SubMatchID"), "SubMatch");
        Element scoring = child(TournamentMethods.tournament(p), "ScoreSettings");
        boolean check = scoring != null && !"true".equalsIgnoreCase(p.get("ScoreValidationDisabled"));
        boolean doubles = Arrays.asList(3, 4, 5, 13, 14, 102).contains(num(sub, "MatchType"));
        Element marks = r.put("ValidationResult", null);
        Element[] players = new Element[4];
        boolean teams = true;
        for (int i = 0; i < 4; i++)
        {
            String id = p.getOrDefault(SLOTS[i], "");
            String team = text(child(match, (i < 2) != is(match, "IsHomeAwayReversed") ? "Team1" : "Team2"), "ID");
            List<Element> found = where(where(TournamentMethods.of("Player", p), "ID", id), "TeamID", team);
            players[i] = found.isEmpty() ? null : found.get(0);
            boolean ok = i % 2 == 1 && !doubles ? id.isEmpty() : players[i] != null && !(i % 2 == 1 && id.equals(p.get(SLOTS[i - 1])));
            r.put(marks, SLOTS[i] + "Valid", ok);
            teams &= ok;
        }
        r.put(marks, "TeamSelectionValid", teams);
        int setCount = num(sub, "SetCount"), need = setCount / 2 + 1, missing = 0;
        int[] won = new int[2];
        boolean[] setOk = new boolean[8];
        Element sets = data.createElement("Sets");
        for (int n = 1; n <= 7; n++)
        {
            String s = p.getOrDefault("Set" + n, "");
            setOk[n] = true;
            if (s.isEmpty())
            {
                missing = missing == 0 ? n : missing;
                continue;
            }
            int a = Integer.parseInt(s.split("-")[0]), b = Integer.parseInt(s.split("-")[1]);
            setOk[n] = !check || missing == 0 && n <= setCount && Math.max(won[0], won[1]) < need && validSet(Math.max(a, b), Math.min(a, b), scoring);
            if (a != b)
                won[a > b ? 0 : 1]++;
            Element set = (Element) sets.appendChild(data.createElement("Set"));
            MatchMethods.set(set, "SetNumber", String.valueOf(n));
            MatchMethods.set(set, "Team1Score", String.valueOf(a));
            MatchMethods.set(set, "Team2Score", String.valueOf(b));
        }
        int lead = won[0] > won[1] ? 1 : won[1] > won[0] ? 2 : 0;
        int bySets = !check || Math.max(won[0], won[1]) >= need ? lead : 0;
        int code = intParam(p, "WinnerCode", 0);
        List<Element> option = where(children(child(sub, "ResultOptions"), "Option"), "Code", String.valueOf(code));
        boolean winner = code > 2 ? !option.isEmpty() : bySets > 0 && (code == 0 || code == bySets);
        if (code <= 2 && check && bySets == 0 && missing > 0 && missing <= setCount)
            setOk[missing] = false;
        r.put(marks, "WinnerValid", winner);
        boolean valid = teams && winner;
        for (int n = 1; n <= 7; n++)
        {
            r.put(marks, "Set" + n + "Valid", setOk[n]);
            valid &= setOk[n];
        }
        if (!valid)
            return;
        for (int i = 0; i < 4; i++)
        {
            if (child(sub, SLOTS[i]) != null)
                sub.removeChild(child(sub, SLOTS[i]));
            if (players[i] != null)
            {
                Element slot = (Element) sub.appendChild(data.createElement(SLOTS[i]));
                for (Node c = players[i].getFirstChild(); c != null; c = c.getNextSibling())
                    slot.appendChild(c.cloneNode(true));
            }
        }
        if (child(sub, "Sets") != null)
            sub.removeChild(child(sub, "Sets"));
        sub.appendChild(sets);
        MatchMethods.set(sub, "WinnerCode", String.valueOf(code > 0 ? code : bySets));
        MatchMethods.set(sub, "WinnerText", option.isEmpty() ? "" : text(option.get(0), "Text"));
        r.add(sub);
    }

    /**
     * TournamentCode, MatchID, TeamID (a team of the match), PlayerID or else RefID (a player of the tournament): the player's
     * TeamID becomes the team (refused when it is already); answers the Player.
     */
    static void addPlayer(Map<String, String> p, Reply r)
    {
        Element match = editableMatch(p);
        String team = param(p, "TeamID");
        if (!team.equals(text(child(match, "Team1"), "ID")) && !team.equals(text(child(match, "Team2"), "ID")))
            throw new Fault(3, "Team " + team + " does not play match " + text(match, "ID"));
        List<Element> players = TournamentMethods.of("Player", p);
        Element player = intParam(p, "PlayerID", 0) != 0 ? find(players, "ID", p.get("PlayerID"), "Player") : find(players, "RefID", param(p, "RefID"), "Player");
        if (text(player, "TeamID").equals(team))
            throw new Fault(4, TournamentMethods.fullName(player) + " is already in this team");
        MatchMethods.set(player, "TeamID", team);
        r.add(player);
    }
}
