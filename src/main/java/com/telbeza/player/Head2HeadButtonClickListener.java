/*
 * Runs the head-to-head flow from the profile screen as a chain of steps, each started from the
 * previous step's UI-thread callback. A dialog takes a name, and OpponentSearchTask searches off
 * the UI thread and offers the found players in a pick list. Head2HeadCountTask then fetches the
 * win and loss counts for the chosen pair and starts the details screen. Dialogs are built on the
 * main thread, while the service calls run in doInBackground. Both tasks read the profile
 * activity's player field as player one.
 */
package com.telbeza.player;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;

import org.w3c.dom.Node;

import java.util.ArrayList;

/**
 * Head-to-head of the profile's player: asks for the opponent's name, lets the user pick one of
 * the players found, counts the wins and losses against that opponent (PLAYERHEAD2HEAD) and opens
 * PlayerHead2HeadDetailsActivity with both players and the counts.
 */
class Head2HeadButtonClickListener implements View.OnClickListener
{
    /**
     * The profile screen whose player field supplies player one and which hosts the dialogs,
     * toasts and the started activity.
     */
    private final PlayerProfileActivity activity;

    Head2HeadButtonClickListener(PlayerProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The input is built fresh on each click, so a new search never starts with text typed
        // earlier.
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setHint(activity.getString(R.string.searchplayer));
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.head2head))
                .setView(input)
                .setPositiveButton(activity.getString(R.string.search), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The text is read when Search is pressed, not when the dialog is built.
                        // Blank text still starts the task, but searchPlayers then returns an
                        // empty list without a request, which leads to the no-results toast.
                        new OpponentSearchTask().execute(input.getText().toString());
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .show();
    }

    /** Finds the opponents by name (the profile's own player left out) and lets the user pick one. */
    private class OpponentSearchTask extends AsyncTask<String, Void, ArrayList<Player>>
    {
        @Override
        protected ArrayList<Player> doInBackground(String... params)
        {
            ArrayList<Player> opponents = new ArrayList<Player>();
            // Runs on the worker thread because searchPlayers performs the service request on the
            // calling thread.
            for (Player p : Player.searchPlayers(params[0]))
            {
                // Comparing member ids drops the profile's own player from the choices, so a
                // player cannot be paired with themselves.
                if (!p.getMemberId().equals(activity.player.getMemberId()))
                {
                    opponents.add(p);
                }
            }
            return opponents;
        }

        @Override
        protected void onPostExecute(final ArrayList<Player> opponents)
        {
            // An empty list ends the flow with a toast; no pick list is shown.
            if (opponents.isEmpty())
            {
                activity.showToast(activity.getString(R.string.nosearchresults));
                return;
            }
            // names[i] is built from opponents.get(i), so the index the pick list reports maps
            // straight back to the opponent.
            String[] names = new String[opponents.size()];
            for (int i = 0; i < names.length; i++)
            {
                names[i] = opponents.get(i).getName();
            }
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.selectPlayer))
                    .setItems(names, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // The opponents list is final so this anonymous listener can capture
                            // it; `which` is the tapped row index.
                            new Head2HeadCountTask(opponents.get(which)).execute();
                        }
                    })
                    .show();
        }
    }

    /** Counts the wins and losses against the opponent and opens the details. */
    private class Head2HeadCountTask extends AsyncTask<Void, Void, int[]>
    {
        private final Player opponent;

        Head2HeadCountTask(Player opponent)
        {
            this.opponent = opponent;
        }

        @Override
        protected int[] doInBackground(Void... params)
        {
            // counts[0] holds wins and counts[1] losses. Both stay 0 unless the request returns 0,
            // and the details screen opens with those values either way.
            int[] counts = new int[2];
            ServiceRequest request = new ServiceRequest("PLAYERHEAD2HEAD");
            request.initialize();
            request.addParameter("MemberID1", activity.player.getMemberId());
            request.addParameter("MemberID2", opponent.getMemberId());
            // A return value of 0 from execute is the only case treated as an answer.
            if (request.execute() == 0)
            {
                Node info = request.getInfoNode();
                counts[0] = XmlUtils.getInt(info, "Wins");
                counts[1] = XmlUtils.getInt(info, "Losses");
            }
            // Close runs whether or not execute returned 0.
            request.close();
            return counts;
        }

        @Override
        protected void onPostExecute(int[] counts)
        {
            // Runs on the UI thread, so starting the activity here is allowed; the extras keys are
            // what the details screen receives.
            Intent intent = new Intent(activity, PlayerHead2HeadDetailsActivity.class);
            intent.putExtra("player1", activity.player);
            intent.putExtra("player2", opponent);
            intent.putExtra("numWins", counts[0]);
            intent.putExtra("numLosses", counts[1]);
            activity.startActivity(intent);
        }
    }
}
