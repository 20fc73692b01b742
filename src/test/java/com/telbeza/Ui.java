package com.telbeza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** Drives the main looper while background work (tasks, threads, the stub server) finishes. */
public final class Ui
{
    public static void await(Callable<Boolean> condition) throws Exception
    {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
            {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** The screen the activity started last, checked to be of the given class. */
    public static Intent started(Activity activity, Class<?> screen)
    {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }

    /** Starts the screen of the intent the way the app started it. */
    public static <T extends Activity> T open(Intent intent, Class<T> screen)
    {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
