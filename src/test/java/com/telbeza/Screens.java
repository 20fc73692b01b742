/*
 * Helpers that drive screens the way a user would, for the tests that follow. Each opening helper
 * performs the action first and then reads, through Ui.started, the intent the source activity
 * launched, checking its class; it then builds that screen with Ui.open, so the click must come
 * before the read. The list helper polls the main looper until a ListView has rows. The config
 * helper swaps the private resources field of the app's Config for a Resources subclass that
 * answers chosen ids from a map and passes every other id to the replaced object.
 */
package com.telbeza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import base.core.drawer.DrawerItem;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.Config;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tournament.TournamentSingleListActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Opens screens as the drawer and the app's views do, waits for lists, sets config.xml values for one test. */
public final class Screens
{
    public static parentActivity home()
    {
        // Builds the home list through its full lifecycle but does not wait for its rows to load.
        return Robolectric.buildActivity(TournamentSingleListActivity.class).setup().get();
    }

    public static <T extends Activity> T drawer(int id, Class<T> screen)
    {
        // Each call builds a new home, so every drawer screen is reached from a fresh start.
        parentActivity home = home();
        ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
        // The loop does not stop at the first match, so every position with the id is selected. If
        // no item has the id, nothing starts and Ui.started fails with "no screen started".
        for (int i = 0; i < drawer.getAdapter().getCount(); i++)
        {
            if (((DrawerItem) drawer.getAdapter().getItem(i)).getId() == id)
            {
                home.selectDrawerItem(i);
            }
        }
        return Ui.open(Ui.started(home, screen), screen);
    }

    public static ListView list(Activity activity, int id) throws Exception
    {
        Ui.await(() ->
        {
            // The view is looked up on every poll because the adapter may be set after the first
            // pass.
            ListView list = (ListView) activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        // The lookup runs again after the wait because the lambda's local ListView cannot be
        // returned.
        return (ListView) activity.findViewById(id);
    }

    public static <T extends Activity> T click(Activity from, View view, Class<T> screen)
    {
        // performClick runs the listener at once, so the intent is already recorded when
        // Ui.started reads it.
        view.performClick();
        return Ui.open(Ui.started(from, screen), screen);
    }

    public static Intent pick(Activity from, ListView list, int position, Class<?> screen)
    {
        // Only the intent is returned and the screen is not built, so callers can read its extras
        // or stop there.
        shadowOf(list).performItemClick(position);
        return Ui.started(from, screen);
    }

    /** Gives config.xml values for one test: pairs of resource id and value (boolean, String or Integer). */
    public static void config(Object... idValue) throws Exception
    {
        // The arguments are read in pairs, so an odd count throws at idValue[i + 1]. A repeated id
        // keeps its last value. Keys are boxed Integers, which is why the getters' int ids, boxed
        // by containsKey, match them.
        final Map<Object, Object> values = new HashMap<Object, Object>();
        for (int i = 0; i < idValue.length; i += 2)
        {
            values.put(idValue[i], idValue[i + 1]);
        }
        Config config = ApplicationController.getConfig();
        Field field = Config.class.getDeclaredField("resources");
        field.setAccessible(true);
        // Each call wraps whatever Resources the field holds at the time, so values from an
        // earlier call still answer unless a later call sets the same id.
        final Resources real = (Resources) field.get(config);
        field.set(config, new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration())
        {
            @Override
            public boolean getBoolean(int id)
            {
                // A value of the wrong type throws ClassCastException, and a null value throws on
                // unboxing. Ids not in the map fall through to the wrapped Resources.
                return values.containsKey(id) ? (Boolean) values.get(id) : real.getBoolean(id);
            }

            @Override
            public String getString(int id)
            {
                return values.containsKey(id) ? (String) values.get(id) : real.getString(id);
            }

            @Override
            public int getInteger(int id)
            {
                return values.containsKey(id) ? (Integer) values.get(id) : real.getInteger(id);
            }
        });
    }
}
