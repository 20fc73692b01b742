// Stand-in for the app's data server: the team match and live score Methods (a team match with its comments, comment save and delete, the courts of a tournament with the match on each).
package syncserver;

import static syncserver.SyncServer.*;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;

/**
 * The team match and live score Methods. Matches are the data's Match items (linked to their tournament by
 * TournamentCode, known by ID); a team match keeps its comments as Comments/Comment children, and its teams'
 * players are the Player items whose TeamID is the team's ID. A tournament's courts are the CourtNames of its
 * matches; the match on a court is the one being played there (Status 1), with its live state (ServingPlayer,
 * Scores, ...).
 */
final class MatchMethods
{
    private MatchMethods()
    {
    }

    static void register(Map<String, Handler> handlers)
    {
        handlers.put("DOWNLOADTEAMMATCH", MatchMethods::teamMatch);
        handlers.put("SAVEMATCHCOMMENT", MatchMethods::saveComment);
        handlers.put("DELETEMATCHCOMMENT", MatchMethods::deleteComment);
        handlers.put("DOWNLOADLIVESCORE", MatchMethods::liveScore);
    }

    /** The tournament's match named by the MatchID parameter. */
    static Element match(Map<String, String> p)
    {
        return find(TournamentMethods.of("Match", p), "ID", param(p, "MatchID"), "Match");
    }

    /** TournamentCode, MatchID: the team match with its submatches, extra info, comments, its draw and its teams' players. */
    static void teamMatch(Map<String, String> p, Reply r)
    {
        Element copy = r.add(match(p));
        if (child(copy, "Draw") == null)
            for (Element draw : where(TournamentMethods.of("Draw", p), "ID", text(copy, "DrawID")))
                r.add(copy, draw);
        for (String side : new String[] {"Team1", "Team2"})
        {
            Element team = child(copy, side);
            if (team == null || child(team, "Players") != null)
                continue;
            Element players = r.put(team, "Players", null);
            for (Element player : where(TournamentMethods.of("Player", p), "TeamID", text(team, "ID")))
                r.add(players, player);
        }
    }

    /** The match's Comments element, created when missing. */
    static Element comments(Element match)
    {
        Element c = child(match, "Comments");
        return c != null ? c : (Element) match.appendChild(match.getOwnerDocument().createElement("Comments"));
    }

    /** A comment may be written only on a match open for editing. */
    static void checkEditable(Element match)
    {
        if (!text(match, "IsEditable").equalsIgnoreCase("true"))
            throw new Fault(4, "Match " + text(match, "ID") + " is not open for comments");
    }

    /** The match's comment named by the CommentID parameter; it must be editable. */
    static Element comment(Element match, Map<String, String> p)
    {
        Element c = find(children(comments(match), "Comment"), "ID", param(p, "CommentID"), "Comment");
        if (!text(c, "IsEditable").equalsIgnoreCase("true"))
            throw new Fault(4, "Comment " + text(c, "ID") + " cannot be changed");
        return c;
    }

    static void set(Element parent, String tag, String value)
    {
        Element e = child(parent, tag);
        if (e == null)
            e = (Element) parent.appendChild(parent.getOwnerDocument().createElement(tag));
        e.setTextContent(value);
    }

    /**
     * TournamentCode, MatchID, CommentID (0 or absent = a new comment), Text (stored as sent), Author: adds the
     * comment (next free ID, the time now) or changes an existing comment's text; answers with the comment.
     */
    static void saveComment(Map<String, String> p, Reply r)
    {
        Element match = match(p);
        checkEditable(match);
        String text = p.get("Text");
        if (text == null)
            throw new Fault(2, "Missing parameter Text");
        Element c;
        if (intParam(p, "CommentID", 0) == 0)
        {
            int id = 0;
            for (Element m : items("Match"))
                for (Element other : children(child(m, "Comments"), "Comment"))
                    id = Math.max(id, num(other, "ID"));
            c = (Element) comments(match).appendChild(match.getOwnerDocument().createElement("Comment"));
            set(c, "ID", String.valueOf(id + 1));
            set(c, "MatchID", text(match, "ID"));
            set(c, "MatchCode", text(match, "MatchCode"));
            set(c, "Author", p.getOrDefault("Author", ""));
            set(c, "Date", format(new Date()));
            set(c, "IsEditable", "true");
        }
        else
            c = comment(match, p);
        set(c, "Text", text);
        r.add(c);
    }

    /** TournamentCode, MatchID, CommentID: removes the comment. */
    static void deleteComment(Map<String, String> p, Reply r)
    {
        Element match = match(p);
        checkEditable(match);
        Element c = comment(match, p);
        c.getParentNode().removeChild(c);
    }

    /** The number in a court's name ("Court 3" = 3), 0 without one. */
    static int courtNumber(String name)
    {
        String digits = name.replaceAll("\\D+", " ").trim();
        return digits.isEmpty() ? 0 : Integer.parseInt(digits.split(" ")[0]);
    }

    /**
     * TournamentCode: LiveScore/Matches with one Match per court of the tournament (by court number): the match
     * being played there (Status 1), or for a court without one a Match with only its CourtName and Status 0.
     */
    static void liveScore(Map<String, String> p, Reply r)
    {
        List<Element> matches = TournamentMethods.of("Match", p);
        List<String> courts = new ArrayList<>();
        for (Element m : matches)
            if (!text(m, "CourtName").isEmpty() && !courts.contains(text(m, "CourtName")))
                courts.add(text(m, "CourtName"));
        courts.sort((a, b) -> courtNumber(a) != courtNumber(b) ? courtNumber(a) - courtNumber(b) : a.compareTo(b));
        Element list = r.put(r.put("LiveScore", null), "Matches", null);
        for (String court : courts)
        {
            List<Element> playing = where(where(matches, "CourtName", court), "Status", "1");
            if (!playing.isEmpty())
                TournamentMethods.addMatch(r, list, playing.get(0));
            else
            {
                Element empty = r.put(list, "Match", null);
                r.put(empty, "CourtName", court);
                r.put(empty, "Status", 0);
            }
        }
    }
}
