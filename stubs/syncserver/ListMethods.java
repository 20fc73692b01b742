// Stand-in for the app's data server: the Methods of the lists and settings screens (news items, push registration update, a member's profile re-read).
package syncserver;

import static syncserver.SyncServer.*;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;

/**
 * The news, push registration and profile Methods. News items are the data's NewsItem items (Title, Date,
 * Text, Link, optional DomainID); push registrations are kept as PushRegistration items (RegistrationID,
 * ProfileCode) in the PushRegistrations section; profiles are built from the Member items (by ProfileCode).
 */
final class ListMethods
{
    private ListMethods()
    {
    }

    static void register(Map<String, Handler> handlers)
    {
        handlers.put("DOWNLOADNEWS", ListMethods::news);
        handlers.put("UPDATEPUSHREGISTRATION", ListMethods::updatePush);
        handlers.put("DOWNLOADPROFILE", ListMethods::profile);
    }

    /** DomainID (optional): the news items of that domain (items without one belong to all), newest first. */
    static void news(Map<String, String> p, Reply r)
    {
        List<Element> list = items("NewsItem");
        String domain = p.getOrDefault("DomainID", "");
        if (!domain.isEmpty())
            list = filter(list, n -> text(n, "DomainID").isEmpty() || text(n, "DomainID").equals(domain));
        Collections.reverse(sort(list, "Date"));
        for (Element n : list)
            r.add(n);
    }

    /** RegistrationID (required), ProfileCode: stores the device's registration (one item per id) for that member. */
    static void updatePush(Map<String, String> p, Reply r)
    {
        String id = param(p, "RegistrationID");
        Element section = section("PushRegistrations");
        List<Element> found = where(children(section, "PushRegistration"), "RegistrationID", id);
        Element item = found.isEmpty() ? null : found.get(0);
        if (item == null)
        {
            item = (Element) section.appendChild(data.createElement("PushRegistration"));
            item.appendChild(data.createElement("RegistrationID")).setTextContent(id);
            item.appendChild(data.createElement("ProfileCode"));
        }
        child(item, "ProfileCode").setTextContent(p.getOrDefault("ProfileCode", ""));
        r.add(item);
    }

    /** ProfileCode (required), SessionKey: the member's profile (without login name and password), logged in. */
    static void profile(Map<String, String> p, Reply r)
    {
        Element member = find(items("Member"), "ProfileCode", param(p, "ProfileCode"), "Member");
        Element profile = r.put("Profile", null);
        for (Element f : children(member, null))
            if (!f.getTagName().equals("LoginName") && !f.getTagName().equals("Password"))
                r.add(profile, f);
        r.put(profile, "IsLoggedIn", true);
        r.put(profile, "SessionKey", p.getOrDefault("SessionKey", ""));
    }
}
