// Stand-in for the app's data server: the member account Methods (login, profile save, the member's matches, tournaments, update subscriptions and favourite upload).
package syncserver;

import static syncserver.SyncServer.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The account Methods. A member is a Members/Member item (LoginName, Password, ProfileCode, MemberID and the
 * profile's fields); the member's players are the Player items with the member's MemberID, and their TeamIDs
 * the member's teams. Online entries are OnlineEntries/OnlineEntry items (ProfileCode, TournamentCode);
 * subscriptions are Subscriptions/Subscription items (ProfileCode, Type Draw or Player, TournamentCode, DrawID
 * or PlayerID); favourites are Favourites/Favourite items (ProfileCode, Type, TournamentCode, PlayerID, ClubID).
 * The profile answered is DOWNLOADPROFILE's (ListMethods).
 */
final class AccountMethods
{
    private AccountMethods()
    {
    }

    static void register(Map<String, Handler> handlers)
    {
        handlers.put("LOGIN", AccountMethods::login);
        handlers.put("SAVEPROFILE", AccountMethods::saveProfile);
        handlers.put("MYMATCHES", AccountMethods::matches);
        handlers.put("MYTOURNAMENTS", AccountMethods::tournaments);
        handlers.put("MYSUBSCRIPTIONS", AccountMethods::subscriptions);
        handlers.put("SETPLAYERSUBSCRIPTION", AccountMethods::setPlayerSubscription);
        handlers.put("SYNCFAVOURITES", AccountMethods::syncFavourites);
    }

    /** The member named by the ProfileCode parameter. */
    static Element member(Map<String, String> p)
    {
        return find(items("Member"), "ProfileCode", param(p, "ProfileCode"), "Member");
    }

    /** LoginName and Password (both required): the member's Profile with a new SessionKey; a wrong pair is refused. */
    static void login(Map<String, String> p, Reply r)
    {
        String name = param(p, "LoginName");
        String password = p.getOrDefault("Password", "");
        List<Element> found = where(items("Member"), "LoginName", name);
        if (found.isEmpty() || !text(found.get(0), "Password").equals(password))
            throw new Fault(10, "Wrong login name or password");
        Map<String, String> session = new HashMap<>();
        session.put("ProfileCode", text(found.get(0), "ProfileCode"));
        session.put("SessionKey", UUID.randomUUID().toString());
        ListMethods.profile(session, r);
    }

    /**
     * ProfileCode (required), SessionKey, and the fields to change: FirstName, MiddleName, LastName, Email,
     * Phone (the mobile number), Address, MemberID, BadgeID (the member badge's ID). Answers the saved Profile.
     */
    static void saveProfile(Map<String, String> p, Reply r)
    {
        Element member = member(p);
        String[][] fields = {{"FirstName", "FirstName"}, {"MiddleName", "MiddleName"}, {"LastName", "LastName"}, {"Email", "Email"},
            {"Phone", "PhoneMobile"}, {"Address", "Address"}, {"MemberID", "MemberID"}};
        for (String[] f : fields)
            if (p.containsKey(f[0]))
                set(member, f[1], p.get(f[0]).trim());
        if (p.containsKey("BadgeID"))
        {
            Element badge = child(member, "MemberBadge");
            set(badge == null ? (Element) member.appendChild(data.createElement("MemberBadge")) : badge, "ID", p.get("BadgeID").trim());
        }
        if (p.containsKey("FirstName") || p.containsKey("MiddleName") || p.containsKey("LastName"))
        {
            StringBuilder name = new StringBuilder();
            for (String part : new String[] {text(member, "FirstName"), text(member, "MiddleName"), text(member, "LastName")})
                if (!part.isEmpty())
                    name.append(name.length() > 0 ? " " : "").append(part);
            set(member, "DisplayName", name.toString());
        }
        ListMethods.profile(p, r);
    }

    /** Sets the text of the child element, adding it when missing. */
    static void set(Element parent, String tag, String value)
    {
        Element c = child(parent, tag);
        if (c == null)
            c = (Element) parent.appendChild(data.createElement(tag));
        c.setTextContent(value);
    }

    /** The member's players in all tournaments (Player items with the member's MemberID). */
    static List<Element> players(Element member)
    {
        String id = text(member, "MemberID");
        return id.isEmpty() ? new ArrayList<>() : where(items("Player"), "MemberID", id);
    }

    /** Whether the match has one of the players (on a side or in a submatch) or one of the teams as a side. */
    static boolean involves(Element match, Set<String> playerIds, Set<String> teamIds)
    {
        for (String side : new String[] {"Team1", "Team2"})
        {
            Element team = child(match, side);
            if (team != null && teamIds.contains(text(team, "ID")))
                return true;
        }
        NodeList players = match.getElementsByTagName("Player");
        for (int i = 0; i < players.getLength(); i++)
            if (playerIds.contains(text((Element) players.item(i), "ID")))
                return true;
        return false;
    }

    /** Status 2 is a finished match. */
    static boolean finished(Element match)
    {
        return text(match, "Status").equals("2");
    }

    /**
     * ProfileCode (required), Played (true: the member's finished matches, newest first; otherwise the ones
     * still to play, earliest first): Matches, each with its Tournament, Event and Draw.
     */
    static void matches(Map<String, String> p, Reply r)
    {
        Element member = member(p);
        Set<String> playerIds = new LinkedHashSet<>();
        Set<String> teamIds = new LinkedHashSet<>();
        for (Element player : players(member))
        {
            playerIds.add(text(player, "ID"));
            if (!text(player, "TeamID").isEmpty())
                teamIds.add(text(player, "TeamID"));
        }
        boolean played = Boolean.parseBoolean(p.getOrDefault("Played", "false"));
        List<Element> list = sort(filter(items("Match"), m -> finished(m) == played && involves(m, playerIds, teamIds)), "Date");
        if (played)
            Collections.reverse(list);
        Element container = r.put("Matches", null);
        for (Element m : list)
        {
            Element copy = r.add(container, m);
            List<Element> tournament = where(items("Tournament"), "Code", text(m, "TournamentCode"));
            if (!tournament.isEmpty())
            {
                r.add(copy, tournament.get(0));
                for (Element event : where(children(child(tournament.get(0), "Events"), "Event"), "ID", text(m, "EventID")))
                    r.add(copy, event);
            }
            for (Element draw : where(where(items("Draw"), "TournamentCode", text(m, "TournamentCode")), "ID", text(m, "DrawID")))
                r.add(copy, draw);
        }
    }

    /**
     * ProfileCode (required), Type: "entries" for the tournaments the member entered online, "played" for the
     * tournaments the member plays or played in: Tournaments.
     */
    static void tournaments(Map<String, String> p, Reply r)
    {
        Element member = member(p);
        String type = param(p, "Type").toLowerCase();
        Set<String> codes = new LinkedHashSet<>();
        if (type.equals("entries"))
        {
            for (Element entry : where(items("OnlineEntry"), "ProfileCode", text(member, "ProfileCode")))
                codes.add(text(entry, "TournamentCode").toLowerCase());
        }
        else if (type.equals("played"))
        {
            for (Element player : players(member))
                codes.add(text(player, "TournamentCode").toLowerCase());
        }
        else
        {
            throw new Fault(2, "Unknown Type " + type);
        }
        Element container = r.put("Tournaments", null);
        for (Element t : sort(filter(items("Tournament"), t -> codes.contains(text(t, "Code").toLowerCase())), "StartDate"))
            r.add(container, t);
    }

    /** ProfileCode (required): the subscribed Draws (each with its Tournament) and Players. */
    static void subscriptions(Map<String, String> p, Reply r)
    {
        Element member = member(p);
        List<Element> mine = where(items("Subscription"), "ProfileCode", text(member, "ProfileCode"));
        Element draws = r.put("Draws", null);
        for (Element s : where(mine, "Type", "Draw"))
            for (Element draw : where(where(items("Draw"), "TournamentCode", text(s, "TournamentCode")), "ID", text(s, "DrawID")))
            {
                Element copy = r.add(draws, draw);
                for (Element t : where(items("Tournament"), "Code", text(s, "TournamentCode")))
                    r.add(copy, t);
            }
        Element players = r.put("Players", null);
        for (Element s : where(mine, "Type", "Player"))
            for (Element player : where(items("Player"), "ID", text(s, "PlayerID")))
                r.add(players, player);
    }

    /** ProfileCode, PlayerID and IsSubscribed (all required): adds (true) or removes the member's subscription. */
    static void setPlayerSubscription(Map<String, String> p, Reply r)
    {
        Element member = member(p);
        Element player = find(items("Player"), "ID", param(p, "PlayerID"), "Player");
        List<Element> existing = where(where(where(items("Subscription"), "ProfileCode", text(member, "ProfileCode")), "Type", "Player"),
            "PlayerID", text(player, "ID"));
        if (Boolean.parseBoolean(param(p, "IsSubscribed")))
        {
            if (existing.isEmpty())
                add("Subscriptions", "Subscription", text(member, "ProfileCode"), "Player", text(player, "TournamentCode"), "PlayerID", text(player, "ID"));
        }
        else
        {
            for (Element e : existing)
                e.getParentNode().removeChild(e);
        }
    }

    /** Appends an item with ProfileCode, Type, TournamentCode (when not empty) and one ID to the section. */
    static void add(String section, String tag, String profile, String type, String tournamentCode, String idTag, String id)
    {
        Element e = (Element) section(section).appendChild(data.createElement(tag));
        set(e, "ProfileCode", profile);
        set(e, "Type", type);
        if (!tournamentCode.isEmpty())
            set(e, "TournamentCode", tournamentCode);
        set(e, idTag, id);
    }

    /**
     * ProfileCode (required) and the device's favourites as comma-separated TournamentCodes, PlayerIDs and
     * ClubIDs: adds those not yet among the member's favourites (unknown ones are skipped); Info Count tells how
     * many were added.
     */
    static void syncFavourites(Map<String, String> p, Reply r)
    {
        String profile = text(member(p), "ProfileCode");
        List<Element> mine = where(items("Favourite"), "ProfileCode", profile);
        int added = 0;
        for (String code : list(p, "TournamentCodes"))
        {
            List<Element> t = where(items("Tournament"), "Code", code);
            if (!t.isEmpty() && where(where(mine, "Type", "Tournament"), "TournamentCode", code).isEmpty())
            {
                add("Favourites", "Favourite", profile, "Tournament", text(t.get(0), "Code"), "TournamentCode", text(t.get(0), "Code"));
                added++;
            }
        }
        for (String id : list(p, "PlayerIDs"))
        {
            List<Element> pl = where(items("Player"), "ID", id);
            if (!pl.isEmpty() && where(where(mine, "Type", "Player"), "PlayerID", id).isEmpty())
            {
                add("Favourites", "Favourite", profile, "Player", text(pl.get(0), "TournamentCode"), "PlayerID", id);
                added++;
            }
        }
        for (String id : list(p, "ClubIDs"))
        {
            if (!where(items("Club"), "ID", id).isEmpty() && where(where(mine, "Type", "Club"), "ClubID", id).isEmpty())
            {
                add("Favourites", "Favourite", profile, "Club", "", "ClubID", id);
                added++;
            }
        }
        r.info("Count", added);
    }

    /** The non-empty values of a comma-separated parameter. */
    static List<String> list(Map<String, String> p, String name)
    {
        List<String> values = new ArrayList<>();
        for (String v : p.getOrDefault(name, "").split(","))
            if (!v.trim().isEmpty())
                values.add(v.trim());
        return values;
    }
}
