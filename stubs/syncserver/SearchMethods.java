// Stand-in for the app's data server: the tournament search of the search screen (TOURNAMENTSEARCH).
package syncserver;

import static syncserver.SyncServer.*;

import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;

/**
 * The tournament search: over all Tournament items, by name, code, dates and filters.
 */
final class SearchMethods
{
    private SearchMethods()
    {
    }

    static void register(Map<String, Handler> handlers)
    {
        handlers.put("TOURNAMENTSEARCH", SearchMethods::tournaments);
    }

    /**
     * Code (when sent): the tournament with that code (ignoring case), nothing else applies. Otherwise: the name
     * contains Query (ignoring case; all for an empty one); StartDate: starting on or after that day; EndDate: ending
     * on or before that day (a tournament must lie entirely within the dates); each of IsLeague, HasOnlineEntry,
     * HasLiveScore, HasWinners sent as true keeps only the tournaments with that flag. By start date.
     */
    static void tournaments(Map<String, String> p, Reply r)
    {
        List<Element> list = items("Tournament");
        if (p.containsKey("Code"))
        {
            list = where(list, "Code", p.get("Code"));
        }
        else
        {
            list = like(list, "Name", p.get("Query"));
            String from = p.getOrDefault("StartDate", "").trim(), to = p.getOrDefault("EndDate", "").trim();
            if (!from.isEmpty())
            {
                String day = format(date(from)).substring(0, 10);
                list = filter(list, t -> text(t, "StartDate").compareTo(day) >= 0);
            }
            if (!to.isEmpty())
            {
                String day = format(date(to)).substring(0, 10);
                list = filter(list, t -> (text(t, "EndDate").isEmpty() ? text(t, "StartDate") : text(t, "EndDate")).substring(0, 10).compareTo(day) <= 0);
            }
            for (String flag : new String[] {"IsLeague", "HasOnlineEntry", "HasLiveScore", "HasWinners"})
                if ("true".equalsIgnoreCase(p.getOrDefault(flag, "").trim()))
                    list = where(list, flag, "true");
        }
        for (Element t : sort(list, "StartDate"))
            r.add(t);
    }
}
