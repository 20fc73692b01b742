package com.telbeza.livescore;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.match.Match;
import com.telbeza.tournament.Tournament;

import org.w3c.dom.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The live state of a tournament's courts (element &lt;LiveScore&gt;): one match per court, in
 * court order (&lt;Matches&gt;&lt;Match&gt;..), so a court number is an index.
 */
public class LiveScore implements Serializable
{
    private static final long serialVersionUID = 1L;

    private List<Match> matches = new ArrayList<Match>();

    public static LiveScore fromNode(Node node)
    {
        LiveScore l = new LiveScore();
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return l;
        }
        l.matches.addAll(Match.listFromNode(XmlUtils.getChildNode(node, "Matches"), false));
        return l;
    }

    public List<Match> getMatches()
    {
        return matches;
    }

    /** Milliseconds between two polls of the court view. */
    public static int updateInterval = 10000;

    /** The thread polling for the court view, null while none runs. */
    private transient volatile Thread updater;

    /**
     * The tournament's courts as the server has them now (DOWNLOADLIVESCORE with TournamentCode),
     * null when the request fails.
     */
    public static LiveScore load(Tournament tournament)
    {
        ServiceRequest request = new ServiceRequest("DOWNLOADLIVESCORE");
        request.initialize();
        request.addParameter("TournamentCode", tournament.getCode());
        LiveScore liveScore = null;
        if (request.execute() == 0)
        {
            liveScore = fromNode(XmlUtils.getChildNode(request.getResultNode(), "LiveScore"));
        }
        request.close();
        return liveScore;
    }

    /**
     * Polls the server for the tournament's courts every updateInterval ms, the first time at
     * once, until stopUpdates; after each answer the court's match is bound on the UI thread.
     * Without a tournament there is nothing to poll.
     */
    public void startUpdates(final LivescoreFieldActivity activity, final Tournament tournament, final int courtNumber)
    {
        stopUpdates();
        if (tournament == null)
        {
            return;
        }
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Thread self = Thread.currentThread();
                while (updater == self)
                {
                    LiveScore fresh = load(tournament);
                    if (fresh != null && updater == self)
                    {
                        matches = fresh.getMatches();
                        final List<Match> current = matches;
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (updater == self && courtNumber >= 0 && courtNumber < current.size())
                                {
                                    activity.bindMatch(current.get(courtNumber));
                                }
                            }
                        });
                    }
                    try
                    {
                        Thread.sleep(updateInterval);
                    }
                    catch (InterruptedException e)
                    {
                        return;
                    }
                }
            }
        }, "LiveScoreUpdates");
        updater = thread;
        thread.start();
    }

    /** Ends the polling; a poll under way binds nothing more. */
    public void stopUpdates()
    {
        Thread thread = updater;
        updater = null;
        if (thread != null)
        {
            thread.interrupt();
        }
    }
}
