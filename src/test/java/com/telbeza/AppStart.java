/*
 * Drives a cold start in one test. It switches to the stub server, builds the launcher through its
 * full lifecycle and follows it to the tournament list. Once rows appear, it prints the title,
 * drawer entries and rows to standard output and renders the window to a PNG.
 */
package com.telbeza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import base.core.drawer.DrawerItem;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.LaunchActivity;
import com.telbeza.tournament.TournamentSingleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (README): the stub server, then the launcher activity under Robolectric; prints
 * what the first screen shows and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
    @Test
    public void start() throws Exception
    {
        // This has to run before the launcher is built, since setup() runs its create, start and
        // resume in one go.
        StubServer.use();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TournamentSingleListActivity home = Ui.open(Ui.started(launch, TournamentSingleListActivity.class), TournamentSingleListActivity.class);
        final ListView list = (ListView) home.findViewById(R.id.listView);
        // The list fills asynchronously; an adapter that exists but is still empty counts as not
        // ready.
        Ui.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        System.out.println("Screen: " + home.getSupportActionBar().getTitle());
        // Every drawer item has to be a DrawerItem, or the cast below throws.
        ListAdapter drawer = ((ListView) home.findViewById(R.id.left_drawer)).getAdapter();
        for (int i = 0; i < drawer.getCount(); i++)
        {
            System.out.println("Drawer: " + ((DrawerItem) drawer.getItem(i)).getTitle());
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            // A null convertView asks the adapter for a fresh row for each position.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("Row: " + ((TextView) row.findViewById(R.id.entryTitle)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.entryDetail)).getText().toString().replace('\n', ' '));
        }

        View root = home.getWindow().getDecorView();
        // A zero-sized window would make createBitmap throw; native graphics mode makes the draw
        // produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory has to exist for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png"))
        {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
