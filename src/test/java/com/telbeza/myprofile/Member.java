/*
 * Logs a member in and drives the home drawer for the account tests. login stores the profile from
 * LoginProfile.login in Session before returning it, so screens built afterwards see a logged-in
 * member. pick builds the tournament list screen and selects a drawer row by its DrawerItem id.
 * fromDrawer hands that screen to Ui to open whichever activity the selection started, and pull
 * imitates a swipe-to-refresh.
 */
package com.telbeza.myprofile;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import base.core.drawer.DrawerItem;

import com.telbeza.Ui;
import com.telbeza.nbb.R;
import com.telbeza.tournament.TournamentSingleListActivity;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Logs members in and opens the member screens from the home drawer, for the account tests. */
final class Member
{
    static LoginProfile login(String name, String password)
    {
        LoginProfile profile = LoginProfile.login(name, password);
        Session.setProfile(profile);
        return profile;
    }

    static TournamentSingleListActivity pick(int id)
    {
        TournamentSingleListActivity home = Robolectric.buildActivity(TournamentSingleListActivity.class).setup().get();
        ListAdapter drawer = ((ListView) home.findViewById(R.id.left_drawer)).getAdapter();
        // Every row is checked with no break, so rows with the same id are each selected in turn,
        // and an unknown id returns the home screen with nothing selected.
        for (int i = 0; i < drawer.getCount(); i++)
        {
            if (((DrawerItem) drawer.getItem(i)).getId() == id)
            {
                home.selectDrawerItem(i);
            }
        }
        return home;
    }

    static <T extends Activity> T fromDrawer(int id, Class<T> screen)
    {
        return Ui.open(Ui.started(pick(id), screen), screen);
    }

    static void pull(SwipeRefreshLayout layout)
    {
        // The spinner is set first so the listener sees the state a real swipe leaves; the
        // listener is then read from the layout's private field and called directly, because the
        // test has no touch gesture to trigger it.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }
}
