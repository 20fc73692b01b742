/*
 * Entry screen for a draw in non-league tournaments, with a ViewPager as content. After
 * readExtras, a tournament that is already loaded and is a league goes straight to updateContent,
 * which forwards to openDrawPage and finishes. A draw with a positive count starts
 * TournamentDrawLoadTask with new TournamentDrawParams. A missing or empty draw hides the pager
 * and shows no results.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.telbeza.nbb.R;

import java.util.ArrayList;

import base.core.drawer.LayoutBuilder;

/**
 * Shows a draw in a ViewPager. The draw is loaded by TournamentDrawLoadTask only when the draw has
 * entries.
 */
public class TournamentDrawActivity_NEW extends TournamentParentActivity
{
    ViewPager pager;
    ArrayList drawItems;
    
    TournamentDrawPagerAdapter drawPage;
    /**
     * Holds the same params object handed to the load task. It stays null when no load starts.
     */
    TournamentDrawParams drawParams;
    
    @Override
    protected LayoutBuilder createLayoutBuilder() 
    {
        LayoutBuilder layoutBuilder = super.createLayoutBuilder();
        
        layoutBuilder.setContentLayout( R.layout.activity_club_teammatcheswithstats );

        return layoutBuilder;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) 
    {
        super.onCreate( savedInstanceState );

        readExtras();

        // A loaded league tournament is not loaded again, so updateContent would never forward it.
        if (tournament != null && tournament.isLoaded() && tournament.isLeague())
        {
            updateContent();
            return;
        }

        drawItems = new ArrayList();
        ViewPager viewPager = (ViewPager)findViewById(R.id.pager);
        
        if (draw != null)
        {
            setTitle( draw.getName() );

            draw.setTournament( tournament );
            
            // drawParams is assigned inside the constructor call, so the field and the task share
            // one instance.
            if (draw.getCount() > 0)
                new TournamentDrawLoadTask( this, drawParams = new TournamentDrawParams( draw ) ).execute();
            else
            {
                setTitle( getString( R.string.draw ) );
                viewPager.setVisibility( View.GONE );
                showNoResults();
            }
        }
        else
        {
            setTitle( getString( R.string.draw ) );
            viewPager.setVisibility( View.GONE );
            showNoResults();
        }

        // Runs on every path except the early league return, reserving peekSize at the bottom of
        // the pager.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)viewPager.getLayoutParams();
        params.bottomMargin = peekSize;
        viewPager.setLayoutParams( params );
    }
    
    @Override
    protected void updateContent() 
    {
        // tournament must be non-null here. League tournaments are sent to the draw page and this
        // screen finishes; all others fall through to the parent's handling.
        if (tournament.isLeague())
        {
            Log.w( "TournamentDrawActivity_NEW", "TournamentDrawActivity is for non-league draws, forwarding to drawpage" );
            
            openDrawPage( tournament, draw );
            finish();
        }
        else
        {
            super.updateContent();
        }
    }
}
