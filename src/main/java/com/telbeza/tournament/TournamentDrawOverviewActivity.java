/*
 * Builds the overview of one draw: a header, a grid of action buttons and a standings list sized
 * to fit its rows. When draw has a header, onCreate builds the buttons at once. Otherwise
 * LoadDrawInfoTask fetches matches first, copies the fetched header onto draw and then builds
 * them. createDrawButtons starts UpdateDrawOverviewStandingsTask, which fills the list and fixes
 * its height. The favourite and updates buttons write their toggled state into draw, and onResume
 * re-reads both from draw so changes made elsewhere show up.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telbeza.common.FontUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.FavouriteButton;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tournament.structure.Draw;

import java.util.ArrayList;

import base.ui.adapter.StandingsAdapter;
import base.core.drawer.LayoutBuilder;

public class TournamentDrawOverviewActivity extends TournamentParentActivity 
{
    /**
     * Points at the most recently created instance, set in onCreate.
     */
    public static TournamentDrawOverviewActivity overviewActivity;
    
    ListView standingsList;
    
    private TextView headerView;
    
    ScrollView scrollView;

    private String TAG = "TournamentDrawOverviewActivity";
    
    @Override
    protected LayoutBuilder createLayoutBuilder() 
    {
        LayoutBuilder layoutBuilder = super.createLayoutBuilder();
        
        layoutBuilder.setContentLayout( R.layout.activity_tournament_drawoverview );
        
        return layoutBuilder;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) 
    {
        super.onCreate( savedInstanceState );

        overviewActivity = this;

        readExtras();

        setTitle( getString( R.string.draw ) );

        // Without a draw the screen only shows no-data. Later methods assume draw is non-null.
        if (draw == null)
        {
            showNoResults();
            
            return;
        }
        
        // The tournament is attached only when draw has no details yet, so details already present
        // are kept.
        if (draw.getDetails() == null && tournament != null)
            draw.setTournament( tournament );
        
        scrollView = (ScrollView) findViewById( R.id.scrollOverview );
        // Starts the overview scrolled to the top.
        scrollView.fullScroll( View.FOCUS_UP );
        
        standingsList = (ListView) findViewById( R.id.standingsListView );
        standingsList.setOnItemClickListener( new AdapterView.OnItemClickListener() 
        {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) 
            {
                // The team and draw for the results screen come from the row's tags under tag_team
                // and tag_draw.
                Team team = (Team) view.getTag( R.string.tag_team );
                Draw draw = (Draw) view.getTag( R.string.tag_draw );
                
                openResults( tournament, team, draw );
            }
        });

        // When the header is missing the matches are loaded first (a draw from a link is known by
        // its id only), and LoadDrawInfoTask then builds the buttons. Otherwise the buttons are
        // built right away.
        if (TextUtils.isEmpty( draw.getHeader() )) 
        {
            new LoadDrawInfoTask().execute( draw );
        } 
        else 
        {
            setTitle( draw.getHeader() );

            createDrawButtons();
        }

        // Reserves the bottom peek size under the scroll view.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        params.bottomMargin = peekSize;
        scrollView.setLayoutParams( params );
    }
    
    /**
     * Kept as fields so onResume and refreshUpdatesButton can re-sync them. Each stays null when
     * its feature is off.
     */
    FavouriteButton drawFavouriteButton;
    FavouriteButton updatesButton;
    
    final void createDrawButtons() 
    {
        if (draw == null)
            showNoResults();
        else
        {
            // The loading state lasts until UpdateDrawOverviewStandingsTask's onPostExecute hides
            // it.
            showLoading();

            new UpdateDrawOverviewStandingsTask().execute();
        }

        setTitle( draw.getHeader() );

        headerView = (TextView) findViewById( R.id.txtHeader );
        headerView.setText( draw.getHeader() );

        LinearLayout firstRow = (LinearLayout) findViewById( R.id.layout );
        LinearLayout secondRow = (LinearLayout) findViewById( R.id.layout2 );
        LinearLayout thirdRow = (LinearLayout) findViewById( R.id.layout3 );

        // Buttons are collected in display order and placed three per row by the loop below.
        ArrayList<View> items = new ArrayList<View>();

        VisualFontIconButton matchesButton = new VisualFontIconButton( this, FontUtils.ICON_MATCHES, this.getString(R.string.matches) );
        matchesButton.setOnClickListener( new View.OnClickListener() 
        {
            @Override
            public void onClick(View view) 
            {
                openTeamMatches( tournament, draw );
            }
        });
        items.add( matchesButton );

        VisualFontIconButton drawButton = new VisualFontIconButton( this, FontUtils.ICON_DRAWS, this.getString(R.string.draw) );
        drawButton.setOnClickListener( new View.OnClickListener() 
        {
            @Override
            public void onClick(View view) 
            {
                openTournamentDraw( tournament, draw );
            }
        });
        items.add( drawButton );

        if (draw != null) 
        {
            VisualFontIconButton standingsButton = new VisualFontIconButton( this, FontUtils.ICON_STANDINGS, this.getString(R.string.standings) );
            standingsButton.setOnClickListener( new View.OnClickListener() 
            {
                @Override
                public void onClick(View view) 
                {
                    openStandings( tournament, draw );
                }
            });
            items.add( standingsButton );
        }

        VisualFontIconButton statisticsButton = new VisualFontIconButton( this, FontUtils.ICON_STATISTICS, this.getString(R.string.statistics) );
        statisticsButton.setOnClickListener( new View.OnClickListener() 
        {
            @Override
            public void onClick(View view) 
            {
                openStatistics( tournament, draw );
            }
        });
        items.add( statisticsButton );

        VisualFontIconButton playerStatistics = new VisualFontIconButton( this, FontUtils.ICON_STATISTICS, this.getString(R.string.players) );
        playerStatistics.setOnClickListener( new View.OnClickListener() 
        {
            @Override
            public void onClick(View view) 
            {
                openPlayers( tournament, draw );
            }
        });
        items.add( playerStatistics );

        // The favourite button is shown only when the user is logged in and favourites are
        // enabled. Its initial state comes from draw.
        if (ApplicationController.getInstance().isLoggedIn() && ApplicationController.getConfig().isFavouritesEnabled()) 
        {
            if (draw.getDetails() == null)
                draw.setTournament( tournament );
             
            // The starting checked state comes from draw.isFavourite().
            drawFavouriteButton = new FavouriteButton( this, FontUtils.ICON_FAVOURITE, this.getString( R.string.favourite ), draw.isFavourite() );
            drawFavouriteButton.setOnClickListener( new View.OnClickListener() 
            {
                @Override
                public void onClick(View view) 
                {
                    // The button toggles first and its new state is then stored on draw, so button
                    // and draw agree after each click.
                    drawFavouriteButton.toggle();

                    draw.setFavourite( drawFavouriteButton.isChecked() );
                }
            });

            items.add( drawFavouriteButton );
        }

        // The updates button depends only on the config flag, not on login.
        if (ApplicationController.getConfig().isUpdatesEnabled()) 
        {
            updatesButton = new FavouriteButton( this, FontUtils.ICON_UPDATES, this.getString(R.string.updates), draw.hasUpdates() );
            updatesButton.setOnClickListener( new View.OnClickListener() 
            {
                @Override
                public void onClick(View view) 
                {
                    updatesButton.toggle();

                    draw.setUpdates( updatesButton.isChecked() );
                }
            });

            items.add( updatesButton );
        }

        // Index decides the row. Example: with five buttons, indices 0 to 2 fill the first row and
        // 3 to 4 the second; a seventh button, index 6, starts the third row.
        for (int i = 0, len = items.size(); i < len; i++) 
        {
            if (i < 3) // first row
                firstRow.addView( items.get( i ) );
            else if (i < 6) // 2nd row
                secondRow.addView( items.get( i ) );
            else if (i < 9) // 3rd row
                thirdRow.addView( items.get( i ) );
            else 
            {
                Log.w( TAG, "Too much buttons in array" );

                // Past the ninth button, index i goes to row i % 3: 9 goes to the first row, 10 to
                // the second and 11 to the third.
                switch((i % 3)) 
                {
                case 1:
                    secondRow.addView( items.get( i ) );
                    break;
                case 2:
                    thirdRow.addView( items.get( i ) );
                    break;
                default:
                    firstRow.addView( items.get( i ) );
                    break;
                }
            }
        }
    }

    /**
     * Re-reads hasUpdates from draw. Does nothing when the updates button was never created.
     */
    private void refreshUpdatesButton()
    {
        if (updatesButton != null)
            updatesButton.setChecked( draw.hasUpdates() );
    }

    @Override
    public void onResume() 
    {
        super.onResume();
        
        // Re-attaches the tournament if draw has lost its details, before the button states are
        // read from draw.
        if (draw != null && draw.getDetails() == null)
            draw.setTournament( tournament );

        if (drawFavouriteButton != null)
            drawFavouriteButton.setChecked( draw.isFavourite() );

        if (updatesButton != null)
            updatesButton.setChecked( draw.hasUpdates() );

        // The worker thread only posts refreshUpdatesButton back to the UI thread, so that refresh
        // runs after onResume returns.
        new Thread( new Runnable() 
        {
            public void run() 
            {
                runOnUiThread( new Runnable() 
                {
                    public void run() 
                    {
                        refreshUpdatesButton();
                    }
                });
            }
        }).start();
    }

    /**
     * doInBackground returns draw unchanged; all the work happens on the UI thread in
     * onPostExecute.
     */
    private class UpdateDrawOverviewStandingsTask extends AsyncTask<Void, Integer, Draw> 
    {
        public Draw doInBackground(Void... arg) 
        {
            return draw;
        }

        protected void onPostExecute(final Draw draw) 
        {
            hideLoading();

            // A null draw or a count of 0 shows no results and leaves the standings list empty.
            if (draw == null || draw.getCount() == 0) 
            {
                showNoResults();
                return;
            }

            ( (LinearLayout) findViewById( R.id.llButtonBar ) ).setVisibility( View.VISIBLE );
            // Shows the button bar and hides the no-results layout before the list is filled.
            ViewGroup layout = (ViewGroup) findViewById( R.id.llNoResults );
            layout.setVisibility( View.GONE );

            ListView lv = (ListView) findViewById( R.id.standingsListView );
            // The adapter gets the draw's standings, the draw itself and the application context.
            StandingsAdapter adapter = new StandingsAdapter(draw.getStandings(), draw, getApplicationContext());
            lv.setAdapter( adapter );
            
            // The list's height is fixed to the total of its rows.
            setListViewHeight( lv );
        }
    }
    
    /**
     * Measures each row with unspecified size (measure(0, 0)) and adds one divider between each
     * pair of rows. Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
     * Returns with no change when the list has no adapter; any other adapter type fails the cast.
     */
    public void setListViewHeight( ListView listView ) 
    {
        StandingsAdapter listAdapter = (StandingsAdapter) listView.getAdapter();
        if (listAdapter == null) 
            return;

        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++) 
        {
            View listItem = listAdapter.getView( i, null, listView );
            listItem.measure( 0, 0 );
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * ( listAdapter.getCount() - 1) );
        
        listView.setLayoutParams( params );
    }

    private class LoadDrawInfoTask extends AsyncTask<Draw, Void, Draw> 
    {
        public Draw doInBackground(Draw... arg) 
        {
            // Fetches matches for the draw passed to execute, with true as the argument, off the
            // UI thread.
            Draw draw = arg[0];
            return draw.getMatches(true);
        }

        protected void onPostExecute(Draw draw) 
        {
            // A null result or a count of 0 shows no results and no buttons are built.
            if (draw == null || draw.getCount() == 0) 
            {
                showNoResults();
                return;
            }

            ( (LinearLayout) findViewById( R.id.llButtonBar ) ).setVisibility( View.VISIBLE );
            ViewGroup layout = (ViewGroup) findViewById( R.id.llNoResults );
            layout.setVisibility( View.GONE );

            // The header is copied onto draw before the buttons are built, because
            // createDrawButtons reads it for the title and header view.
            TournamentDrawOverviewActivity.this.draw.setHeader( draw.getHeader() );
            
            createDrawButtons();
        }
    }
}
