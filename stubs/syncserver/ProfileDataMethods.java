// Stand-in for the app's data server: the member's favourites and messages.
package syncserver;

import static syncserver.SyncServer.*;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.w3c.dom.Element;

/**
 * Favourites are Favourites/Favourite items (ProfileCode, Type Tournament, Draw, Player, Club or Team, TournamentCode and the
 * DrawID, PlayerID, ClubID or TeamID). Messages are Messages/Message items (ID, Code, ConversationID, Type 1 for a
 * conversation, Subject, Title, Body, Date, SenderID, SenderName, ReceiverID, Status 1 unread, 2 read, 3 deleted,
 * TournamentCode); the member is the Member with the ProfileCode, and its messages are those with its PersonID.
 */
final class ProfileDataMethods
{
    private static final Map<String, String> ID_TAGS = Map.of("Tournament", "TournamentCode", "Player", "PlayerID", "Club", "ClubID",
        "Team", "TeamID", "Draw", "DrawID");

    private ProfileDataMethods()
    {
    }

    static void register(Map<String, Handler> handlers)
    {
        handlers.put("MYFAVOURITES", ProfileDataMethods::favourites);
        handlers.put("SETFAVOURITE", ProfileDataMethods::setFavourite);
        handlers.put("MYMESSAGES", ProfileDataMethods::messages);
        handlers.put("MESSAGECONVERSATION", ProfileDataMethods::conversation);
        handlers.put("SETMESSAGESTATUS", ProfileDataMethods::setStatus);
        handlers.put("SENDMESSAGE", ProfileDataMethods::send);
    }

    /** The item's Tournament and, with draw set, its Draw (by TournamentCode and DrawID) appended to its copy. */
    static void withTournament(Reply r, Element copy, Element item, boolean draw)
    {
        for (Element t : where(items("Tournament"), "Code", text(item, "TournamentCode")))
            r.add(copy, t);
        for (Element d : draw ? where(where(items("Draw"), "TournamentCode", text(item, "TournamentCode")), "ID", text(item, "DrawID")) : List.<Element>of())
            r.add(copy, d);
    }

    /**
     * ProfileCode, Type: Tournament, Player, Club, Team (with Draw and Tournament), Other (the favourite Draws, with
     * Tournament) or Upcoming (the not finished matches, all with IncludeHistory=true, of the favourite players, teams and
     * draws by date, with Tournament and Draw).
     */
    static void favourites(Map<String, String> p, Reply r)
    {
        List<Element> mine = where(items("Favourite"), "ProfileCode", text(AccountMethods.member(p), "ProfileCode"));
        String kind = param(p, "Type").equalsIgnoreCase("Other") ? "Draw" : param(p, "Type");
        if (kind.equalsIgnoreCase("Upcoming"))
        {
            Set<String> players = new HashSet<>(), teams = new HashSet<>(), draws = new HashSet<>();
            for (Element f : mine)
            {
                players.add(text(f, "PlayerID"));
                teams.add(text(f, "TeamID"));
                draws.add(text(f, "Type").equals("Draw") ? text(f, "TournamentCode").toLowerCase() + "/" + text(f, "DrawID") : "");
            }
            players.remove("");
            teams.remove("");
            boolean history = Boolean.parseBoolean(p.get("IncludeHistory"));
            for (Element m : sort(filter(items("Match"), m -> (history || !AccountMethods.finished(m)) && (AccountMethods.involves(m, players, teams)
                || draws.contains(text(m, "TournamentCode").toLowerCase() + "/" + text(m, "DrawID")))), "Date"))
                withTournament(r, r.add(m), m, true);
            return;
        }
        if (!ID_TAGS.containsKey(kind))
            throw new Fault(2, "Unknown Type " + kind);
        for (Element f : where(mine, "Type", kind))
            for (Element e : where(items(kind), kind.equals("Tournament") ? "Code" : "ID", text(f, ID_TAGS.get(kind))))
                if (!kind.equals("Draw") || text(e, "TournamentCode").equalsIgnoreCase(text(f, "TournamentCode")))
                {
                    Element copy = r.add(e);
                    if (kind.equals("Team") || kind.equals("Draw"))
                        withTournament(r, copy, e, kind.equals("Team"));
                }
    }

    /** ProfileCode, Type (Tournament, Player, Club or Team), ID (a tournament's code) and IsFavourite: adds or removes the favourite. */
    static void setFavourite(Map<String, String> p, Reply r)
    {
        String profile = text(AccountMethods.member(p), "ProfileCode");
        String type = param(p, "Type"), tag = ID_TAGS.get(type), id = param(p, "ID");
        if (tag == null || type.equals("Draw"))
            throw new Fault(2, "Unknown Type " + type);
        Element item = find(items(type), type.equals("Tournament") ? "Code" : "ID", id, type);
        List<Element> existing = where(where(where(items("Favourite"), "ProfileCode", profile), "Type", type), tag, id);
        if (!Boolean.parseBoolean(param(p, "IsFavourite")))
            existing.forEach(e -> e.getParentNode().removeChild(e));
        else if (existing.isEmpty())
            AccountMethods.add("Favourites", "Favourite", profile, type, text(item, type.equals("Tournament") ? "Code" : "TournamentCode"), tag, id);
    }

    static String me(Map<String, String> p)
    {
        return text(AccountMethods.member(p), "PersonID");
    }

    /** ProfileCode: Messages, the member's received messages that are not deleted, newest first, a conversation by its latest one. */
    static void messages(Map<String, String> p, Reply r)
    {
        List<Element> list = sort(filter(where(items("Message"), "ReceiverID", me(p)), m -> num(m, "Status") != 3), "Date");
        Collections.reverse(list);
        Set<String> conversations = new HashSet<>();
        Element box = r.put("Messages", null);
        for (Element m : list)
            if (num(m, "Type") != 1 || conversations.add(text(m, "ConversationID")))
                r.add(box, m);
    }

    /** ProfileCode, ConversationID: Messages, the conversation's messages of the member in order; the received ones become read. */
    static void conversation(Map<String, String> p, Reply r)
    {
        String me = me(p);
        Element box = r.put("Messages", null);
        for (Element m : where(where(items("Message"), "Type", "1"), "ConversationID", param(p, "ConversationID")))
            if (text(m, "ReceiverID").equals(me) || text(m, "SenderID").equals(me))
            {
                if (text(m, "ReceiverID").equals(me) && num(m, "Status") == 1)
                    AccountMethods.set(m, "Status", "2");
                r.add(box, m);
            }
    }

    /** ProfileCode, MessageID, Status (1 to 3): sets the status of a message the member received. */
    static void setStatus(Map<String, String> p, Reply r)
    {
        int status = intParam(p, "Status", 0);
        if (status < 1 || status > 3)
            throw new Fault(2, "Bad Status " + status);
        AccountMethods.set(find(where(items("Message"), "ReceiverID", me(p)), "ID", param(p, "MessageID"), "Message"), "Status", String.valueOf(status));
    }

    /**
     * ProfileCode, SenderID (the member's PersonID), ReferenceID (a conversation message of the member) and Content: appends
     * the reply to the conversation, to the other member, unread; answers the new Message.
     */
    static void send(Map<String, String> p, Reply r)
    {
        Element member = AccountMethods.member(p);
        String me = text(member, "PersonID");
        if (!param(p, "SenderID").equals(me))
            throw new Fault(4, "SenderID is not the member's");
        Element ref = find(filter(items("Message"), m -> text(m, "ReceiverID").equals(me) || text(m, "SenderID").equals(me)), "ID", param(p, "ReferenceID"), "Message");
        if (num(ref, "Type") != 1)
            throw new Fault(4, "Message " + text(ref, "ID") + " cannot be answered");
        int id = 0;
        for (Element m : items("Message"))
            id = Math.max(id, num(m, "ID"));
        Element reply = (Element) ref.getParentNode().appendChild(data.createElement("Message"));
        String[][] fields = {{"ID", String.valueOf(id + 1)}, {"Code", "MSG" + (id + 1)}, {"ConversationID", text(ref, "ConversationID")},
            {"Type", "1"}, {"Subject", text(ref, "Subject")}, {"Title", "Re: " + text(ref, "Subject")}, {"Body", param(p, "Content")},
            {"Date", format(new Date())}, {"SenderID", me}, {"SenderName", text(member, "DisplayName")},
            {"ReceiverID", text(ref, text(ref, "SenderID").equals(me) ? "ReceiverID" : "SenderID")}, {"Status", "1"}};
        for (String[] f : fields)
            AccountMethods.set(reply, f[0], f[1]);
        r.add(reply);
    }
}
