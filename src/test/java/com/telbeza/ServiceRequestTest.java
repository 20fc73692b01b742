/*
 * Tests each kind of ServiceRequest result against the stub server. The shared tournaments helper
 * sends a DOWNLOADTOURNAMENTS request with a ChoiceCode and turns each child of the Tournaments
 * element into a Tournament. The day-match test builds on it by sending the first tournament's
 * code and start date. A return of 0 from execute counts as success. The last test points the
 * settings at a closed port to get -1, then checks the error toast separately.
 */
package com.telbeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import base.net.service.request.RequestHelper;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.match.Match;
import com.telbeza.match.SetScore;
import com.telbeza.nbb.R;
import com.telbeza.tournament.Tournament;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Requests through ServiceRequest to the stub server, parsed into the models. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest
{
    @Before
    public void server() throws Exception
    {
        // The server address has to be in the settings before any request reads it, so this runs
        // before each test.
        StubServer.use();
    }

    private static List<Tournament> tournaments(String choiceCode)
    {
        ServiceRequest request = RequestHelper.createRequest("DOWNLOADTOURNAMENTS");
        request.addParameter("ChoiceCode", choiceCode);
        // Parsing is reached only when execute returns 0; any other code fails the test here.
        assertEquals(0, request.execute());
        NodeList nodes = XmlUtils.findNode(request.getResponse(), "Tournaments").getChildNodes();
        List<Tournament> list = new ArrayList<Tournament>();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            // Nodes are converted in document order, so index 0 is the first tournament the server
            // sent.
            list.add(Tournament.fromNode(nodes.item(i)));
        }
        return list;
    }

    @Test
    public void tournamentListIsParsedPerChoice()
    {
        // The two choice codes must give disjoint kinds: every tournament from the first is not a
        // league and has a non-empty code and name, and every one from the second is a league.
        List<Tournament> individual = tournaments("mostPopulair");
        List<Tournament> leagues = tournaments("mostPopulairleagues");
        assertFalse(individual.isEmpty());
        assertFalse(leagues.isEmpty());
        for (Tournament t : individual)
        {
            assertFalse(t.isLeague());
            assertFalse(t.getCode().isEmpty());
            assertFalse(t.getName().isEmpty());
        }
        for (Tournament t : leagues)
        {
            assertTrue(t.isLeague());
        }
    }

    @Test
    public void dayMatchesComeWithTheirSetScores()
    {
        Tournament t = tournaments("mostPopulair").get(0);
        // The second argument, 300, is passed through as given. The code and start date come from
        // the first individual tournament.
        ServiceRequest request = RequestHelper.createRequest("DOWNLOADTOURNAMENTDAYMATCHES_NEW", 300);
        request.addParameter("TournamentCode", t.getCode());
        request.addParameter("StartDate", t.getStartDate());
        assertEquals(0, request.execute());
        NodeList nodes = XmlUtils.findNode(request.getResponse(), "Matches").getChildNodes();
        assertTrue(nodes.getLength() > 0);
        // Only the calendar day is compared, so differing times on the same date still pass. The
        // fixed US locale keeps the digits stable.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        int scored = 0;
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Match m = Match.fromNode(nodes.item(i), false);
            assertEquals(day.format(t.getStartDate()), day.format(m.getDate()));
            // getScores returns an untyped collection, so each element is cast. Every set must
            // have unequal team scores. The counter is summed over all matches, so the final check
            // needs at least one set in at least one match.
            for (Object set : m.getScores())
            {
                SetScore s = (SetScore) set;
                assertTrue(s.getTeam1Score() != s.getTeam2Score());
                scored++;
            }
        }
        assertTrue(scored > 0);
    }

    @Test
    public void unknownMethodGivesAnErrorAndNoItems()
    {
        // Built directly rather than through RequestHelper. Any non-zero code passes, and the
        // result node may be either null or empty.
        ServiceRequest request = new ServiceRequest("NOSUCHMETHOD");
        assertNotEquals(0, request.execute());
        Node result = request.getResultNode();
        assertTrue(result == null || !result.hasChildNodes());
    }

    @Test
    public void serverThatIsNotRunningGivesAnErrorThatIsReported() throws Exception
    {
        // Port 0 lets the system choose a free port. Closing the socket leaves nothing listening
        // there, so the connection is refused.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        StubServer.useAddress("127.0.0.1:" + port);
        ServiceRequest request = new ServiceRequest("DOWNLOADTOURNAMENTS");
        // A failed connection must give -1 and leave both the response and the result node null.
        assertEquals(-1, request.execute());
        assertNull(request.getResponse());
        assertNull(request.getResultNode());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first argument is null. The message text comes from the resource id passed.
        RequestHelper.reportError(null, R.string.errorLoadingData, activity, "test", "failed");
        // The toast is posted to the main looper, so it has to be idled before the latest toast
        // can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.errorLoadingData), ShadowToast.getTextOfLatestToast());
    }
}
