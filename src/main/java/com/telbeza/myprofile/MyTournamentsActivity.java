/*
 * Screen for the signed-in user's tournaments. It sets its content layout through the parent's
 * LayoutBuilder. In onCreate it either hands an unauthenticated user to Session.requestLogin, or
 * sets the title and no-results text and starts loading.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import base.core.drawer.LayoutBuilder;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

import java.util.ArrayList;

public class MyTournamentsActivity extends  parentActivity
{
	//UI Controls
	ViewPager viewPager;
	TournamentsPagerAdapter tournamentAdapter;
	
	//Data
	ArrayList tournaments;
	ArrayList tournamentItems;
	
	//Callbacks
	protected void loadTournaments(boolean forceRefresh)
	{
		// A new LoadTournamentsTask runs on each call; besides onCreate, a swipe refresh reaches
		// here through TournamentsRefreshListener.
		LoadTournamentsTask loadTask = new LoadTournamentsTask(this, null);
		loadTask.execute();
	}
	
	
	//Overrides
	@Override
	protected LayoutBuilder createLayoutBuilder()
	{
		LayoutBuilder builder = super.createLayoutBuilder();
		
		builder.setContentLayout(R.layout.activity_profile_mytournaments);
		
		return builder;
	}
	
    @Override
    protected void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
       
        //Verificar si se está autenticado
        if(!Session.isLoggedIn())
        {
        	// When not logged in, none of the setup in the else branch runs, so the tournament
        	// lists stay null.
        	Session.requestLogin(this);
        }
        else
        {
	        //Titulo de la ventana
	        setActionBarTitle(getString(R.string.mytournaments));
	        
	        //Inicializar controles
	        tournaments = new ArrayList();
	        tournamentItems = new ArrayList();
	        
	        //Mensaje en caso de no tener torneos
	        setNoResultsText(getString(R.string.notournamentsfound));
	        
	        //Cargar torneos
	        loadTournaments(true);
        }
    }
}
