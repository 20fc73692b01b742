/*
 * Lists player statistics for the draw passed in the extras. onCreate reads the extras, sets up
 * row clicks to open a match's details, reserves the bottom peek margin and starts
 * LoadDrawPlayerStatsTask. The task attaches the tournament and calls getPlayerStatistics off the
 * UI thread. Its onPostExecute then fills the list with a PlayerStatisticsAdapter or shows no
 * results.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.tournament.structure.Draw;

import base.core.drawer.LayoutBuilder;

/**
 * Lists player statistics for draw. They are fetched on a background thread.
 */
public class TournamentDrawPlayerStatsActivity extends TournamentParentActivity 
{
    ListView statsList;
    TournamentDrawPlayerStatsActivity statsActivity;

    @Override
    protected LayoutBuilder createLayoutBuilder() 
    {
        LayoutBuilder layoutBuilder = super.createLayoutBuilder();

        layoutBuilder.setContentLayout( R.layout.activity_tournament_draw_playerstats );

        return layoutBuilder;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) 
    {
        super.onCreate( savedInstanceState );

        // Kept so the task's onPostExecute can pass this activity to the adapter.
        statsActivity = this;

        readExtras();

        setTitle( statsActivity.getString( R.string.statistics ) );

        statsList = (ListView) findViewById( R.id.statisticsListView );
        statsList.setOnItemClickListener( new AdapterView.OnItemClickListener() 
        {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) 
            {
                // The match comes from the row view's tag under tag_match, not from its position.
                Match match = (Match) view.getTag( R.string.tag_match );
                openDetails( match );
            }
        });

        // Reserves the bottom peek size under the list.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) statsList.getLayoutParams();
        params.bottomMargin = peekSize;
        statsList.setLayoutParams( params );

        new LoadDrawPlayerStatsTask().execute();
    }

    @Override
    public void onResume() 
    {
        super.onResume();
    }

    private class LoadDrawPlayerStatsTask extends AsyncTask<Void, Void, Draw> 
    {
        public Draw doInBackground(Void... arg) 
        {
            // The tournament is attached on the background thread, just before the statistics are
            // requested from draw.
            draw.setTournament( tournament );

            return draw.getPlayerStatistics();
        }

        protected void onPostExecute(Draw draw) 
        {
            // A null result or a count of 0 shows no results and leaves the list without an
            // adapter.
            if (draw == null || draw.getCount() == 0) 
            {
                showNoResults();
                return;
            }

            // The parameter hides the draw field, so the adapter is built from the draw returned
            // by getPlayerStatistics.
            PlayerStatisticsAdapter adapter = new PlayerStatisticsAdapter( statsActivity, draw );
            statsList.setAdapter( adapter );
        }
    }
}
