// Stand-in for the push messaging service's client (not served): registration answers a local id.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging
{
    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /** A registration id for this device; the real service would answer one from its servers. */
    public String register(String... senderIds) throws IOException
    {
        return "local-" + UUID.randomUUID();
    }
}
