package com.telbeza;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import syncserver.SyncServer;

/** Starts the stub data server once per JVM and points the app's settings at it. */
public final class StubServer
{
    private static int port;

    public static synchronized int port() throws Exception
    {
        if (port == 0)
        {
            port = SyncServer.start(0);
        }
        return port;
    }

    /** Points the app at the stub server (call in @Before: each test has a fresh settings store). */
    public static void use() throws Exception
    {
        useAddress("127.0.0.1:" + port());
    }

    public static void useAddress(String address)
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("AppSettingsFile", Context.MODE_PRIVATE)
                .edit().putString("SyncServer", address).commit();
    }
}
