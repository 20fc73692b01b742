/*
 * Lists a tournament's courts with the match on each and opens the court view for a tapped court.
 * onCreate wires a CourtAdapter into the court list, and every onResume starts a CourtsLoadTask.
 * That task loads the courts off the UI thread and, back on it, stores the result in the
 * activity's liveScore and refills the adapter. openCourt passes the row position as the court
 * number to LivescoreFieldActivity, together with that stored liveScore and the tournament.
 */
package com.telbeza.livescore;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

import base.core.drawer.LayoutBuilder;

/**
 * The live score of a tournament: its courts, each with the match on it, as the server has them
 * (DOWNLOADLIVESCORE). A court opens the court view (LivescoreFieldActivity) for that court.
 */
public class LivescoreActivity extends parentActivity
{
    ListView courtList;
    CourtAdapter adapter;

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_livescore_courts);
        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.livescore));
        courtList = (ListView) findViewById(R.id.courtList);
        adapter = new CourtAdapter(this);
        courtList.setAdapter(adapter);
        courtList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The row position is the court number, since the live score keeps one match per
                // court in court order.
                openCourt(position);
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Loading on each resume refreshes the scores after returning from a court view, and each
        // resume starts a new task.
        new CourtsLoadTask(this).execute();
    }

    /** Opens the court view for the court at this position (its court number). */
    void openCourt(int courtNumber)
    {
        Intent intent = new Intent(this, LivescoreFieldActivity.class);
        intent.putExtra("CourtNumber", courtNumber);
        // liveScore holds the result of the last successful load, so the court view starts from
        // that snapshot.
        intent.putExtra("liveScore", liveScore);
        intent.putExtra("tournament", tournament);
        startActivity(intent);
    }

    /** Loads the courts in the background and shows them, or the no-results text. */
    static class CourtsLoadTask extends AsyncTask<Void, Void, LiveScore>
    {
        final LivescoreActivity activity;

        CourtsLoadTask(LivescoreActivity activity)
        {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute()
        {
            activity.hideNoResults();
            activity.showLoading();
        }

        @Override
        protected LiveScore doInBackground(Void... params)
        {
            // Without a tournament nothing is requested, and the null result makes onPostExecute
            // show the loading-error text, the same as a failed request.
            return activity.tournament == null ? null : LiveScore.load(activity.tournament);
        }

        @Override
        protected void onPostExecute(LiveScore result)
        {
            activity.hideLoading();
            // On failure the list keeps whatever rows it already had and only the error text is
            // added.
            if (result == null)
            {
                activity.setNoResultsText(activity.getString(R.string.errorLoadingData));
                activity.showNoResults();
                return;
            }
            activity.liveScore = result;
            // Clearing before refilling keeps repeated resumes from stacking duplicate rows.
            activity.adapter.clear();
            activity.adapter.addAll(result.getMatches());
            // A successful load with no courts still empties the list, and it shows the no-results
            // text rather than the error text.
            if (result.getMatches().isEmpty())
            {
                activity.setNoResultsText(activity.getString(R.string.noresults));
                activity.showNoResults();
            }
        }
    }
}
