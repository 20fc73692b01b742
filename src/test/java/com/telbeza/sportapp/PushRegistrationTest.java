/*
 * Checks that running GcmRegisterRunnable on a built TournamentSingleListActivity leaves a
 * non-empty registration id, that Notification returns it and the activity holds it, and that it
 * reaches the stub server's PushRegistrations section.
 */
package com.telbeza.sportapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.messages.Notification;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbeza.StubServer;
import com.telbeza.Ui;
import com.telbeza.tournament.TournamentSingleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import syncserver.SyncServer;

/** Push registration: the id the messaging client gives is stored for Notification and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest
{
    @Test
    public void registrationStoresTheId() throws Exception
    {
        StubServer.use();
        parentActivity activity = Robolectric.buildActivity(TournamentSingleListActivity.class).setup().get();
        // The id starts as the empty string, so the later length check shows that the runnable
        // wrote it.
        assertEquals("", Notification.getRegistrationId(activity));
        activity.gcm = GoogleCloudMessaging.getInstance(activity);
        // run() is called directly, so registration happens on the test thread and its result can
        // be asserted on the next line.
        new GcmRegisterRunnable(activity).run();
        assertTrue(Notification.getRegistrationId(activity).length() > 0);
        assertEquals(activity.registrationId, Notification.getRegistrationId(activity));
    }

    @Test
    public void aNewIdIsSentToTheServer() throws Exception
    {
        StubServer.use();
        parentActivity activity = Robolectric.buildActivity(TournamentSingleListActivity.class).setup().get();
        activity.gcm = GoogleCloudMessaging.getInstance(activity);
        new GcmRegisterRunnable(activity).run();
        // Delivery is awaited rather than asserted at once, because the PushRegistrations section
        // only has to contain the id eventually.
        Ui.await(() -> SyncServer.section("PushRegistrations").getTextContent().contains(activity.registrationId));
    }
}
