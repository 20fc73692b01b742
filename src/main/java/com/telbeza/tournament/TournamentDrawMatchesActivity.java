/*
 * Lists the matches of the draw passed in the extras. onCreate reads the extras, attaches the
 * tournament to draw, sets up row clicks and the bottom peek margin, and then starts
 * LoadDrawInfoTask. The task calls draw.getMatches(false) off the UI thread and, in onPostExecute,
 * builds a MatchListAdapter from the returned draw or shows no results.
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
 * Lists the matches of draw. They are fetched on a background thread by LoadDrawInfoTask.
 */
public class TournamentDrawMatchesActivity extends TournamentParentActivity
{
    TournamentDrawMatchesActivity matchesActivity;
    ListView matchesList;
    
    @Override
    protected LayoutBuilder createLayoutBuilder() 
    {
        LayoutBuilder layoutBuilder = super.createLayoutBuilder();

        layoutBuilder.setContentLayout( R.layout.activity_tournament_drawmatches );        
        
        return layoutBuilder;
    }
    
    @Override
    public void onCreate( Bundle savedInstanceState ) 
    {
        super.onCreate( savedInstanceState );

        // Kept so the task's onPostExecute can pass this activity as the adapter's context.
        matchesActivity = this;
        
        readExtras();
        
        // draw must be non-null when this activity starts.
        draw.setTournament( tournament );
        
        setTitle( getString( R.string.matches ) );

        matchesList = (ListView) findViewById( R.id.matchesListView );
        matchesList.setOnItemClickListener( new AdapterView.OnItemClickListener() 
        {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) 
            {
                // The match is read from the row view's tag under tag_match, not looked up by
                // position.
                Match match = (Match)view.getTag( R.string.tag_match );
                openDetails( match );
            }
        });

        // Reserves the bottom peek size under the list.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) matchesList.getLayoutParams();
        params.bottomMargin = peekSize;
        matchesList.setLayoutParams( params );

        new LoadDrawInfoTask().execute();
    }
    
    @Override
    public void onResume() 
    {
        super.onResume();
    }

    private class LoadDrawInfoTask extends AsyncTask<Void, Void, Draw> 
    {
        public Draw doInBackground(Void... arg) 
        {
            // Runs off the UI thread with false as the argument; its result goes to onPostExecute.
            return draw.getMatches(false);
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
            
            // The parameter hides the draw field, so the round, match count and team B key come
            // from the returned draw.
            MatchListAdapter adapter = new MatchListAdapter( matchesActivity, draw.getLatestKnownRound(), draw.getMatchCount(), draw.getTeamBKey(), draw ); 
            
            matchesList.setAdapter( adapter );
        }
    }
}
