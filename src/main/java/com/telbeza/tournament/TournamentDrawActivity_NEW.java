package com.telbeza.tournament;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.telbeza.nbb.R;

import java.util.ArrayList;

import base.ui.layout.LayoutBuilder;

/**
 * Shows a draw in a ViewPager. The draw is loaded by TournamentDrawLoadTask only when _Draw has
 * entries.
 */
public class TournamentDrawActivity_NEW extends TournamentParentActivity
{
    ViewPager pager;
    ArrayList drawItems;
    
    TournamentDrawPagerAdapter drawPage;
    
    @Override
    protected LayoutBuilder createLayoutBuilder() 
    {
        LayoutBuilder layoutBuilder = super.createLayoutBuilder();
        
        layoutBuilder.setLayout( R.layout.activity_club_teammatcheswithstats );

        return layoutBuilder;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) 
    {
        super.onCreate( savedInstanceState );

        setupViews();

        drawItems = new ArrayList();
        ViewPager viewPager = (ViewPager)findViewById(R.id.pager);
        
        if (_Draw != null)
        {
            setTitle( _Draw.getTitle() );

            _Draw.setTournament( mTournament );
            
            // An empty or missing draw hides the pager, resets the title to the generic draw text
            // and shows no-data.
            if (_Draw.getCount() > 0)
                new TournamentDrawLoadTask( this ).execute();
            else
            {
                setTitle( getString( R.string.draw ) );
                viewPager.setVisibility( View.GONE );
                showNoData();
            }
        }
        else
        {
            setTitle( getString( R.string.draw ) );
            viewPager.setVisibility( View.GONE );
            showNoData();
        }

        // The bottom margin is applied in every branch, even when the pager is hidden.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)viewPager.getLayoutParams();
        params.bottomMargin = _BottomBarSize;
        viewPager.setLayoutParams( params );
    }
    
    @Override
    protected void updateContent() 
    {
        // League tournaments are handed to the draw page, and this activity finishes so it is not
        // left on the back stack.
        if (mTournament.isLeague())
        {
            Log.w( "TournamentDrawActivity_NEW", "TournamentDrawActivity is for non-league draws, forwarding to drawpage" );
            
            openDrawPage( mTournament, _Draw );
            finish();
        }
        else
        {
            super.updateContent();
        }
    }
}
