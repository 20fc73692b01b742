package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.view.View;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.SectionHeader;

import java.util.ArrayList;

/**
 * Builds the subscription entries in the background. There is a draws section and a players
 * section, each with a header and each left out when empty.
 */
class LoadSubscriptionsTask extends AsyncTask<Boolean,Void,Object>
{
	//Referencia a la interfaz gráfica
	final MySubscriptionsActivity activity;

	LoadSubscriptionsTask(MySubscriptionsActivity subscriptionsActivity, Object unused)
	{
		super();
		activity = subscriptionsActivity;
	}
	
	@Override
	protected Object doInBackground(Boolean... params)
	{
		//Crear la lista
		ArrayList entries = new ArrayList();
		
		//Forzar el refresh preguando
		boolean forceLoad = params[0].booleanValue();
		
		//Verificar si forzar el refresh de la lista
		if(forceLoad)
		{
			// Only a forced load asks for a refresh. Otherwise the subscriptions already held are
			// used.
			Session.getProfile().refreshSubscriptions(forceLoad);
		}
		
		// A section is added only when it has items, e.g. 2 draws and 0 players give 3 entries:
		// one header and two draws. Both empty gives an empty list.
		if(Session.getProfile().getDrawSubscriptions().size()>0)
		{
			//Agregar el header de draws
			entries.add(new SectionHeader(activity.activity.getString(R.string.draws)));
			entries.addAll(Session.getProfile().getDrawSubscriptions());
		}
		
		if(Session.getProfile().getPlayerSubscriptions().size()>0)
		{
			//Agregar el header de player
			entries.add(new SectionHeader(activity.activity.getString(R.string.players)));
			entries.addAll(Session.getProfile().getPlayerSubscriptions());
		}
		
		return entries;
	}
	
	
	@Override
	protected void onPostExecute(Object result)
	{
		// doInBackground always returns a list, so this branch is reached only when both sections
		// are empty.
		ArrayList entries=(ArrayList)result;
		
		//Verificar si se trajeron suscripciones
		if(entries!=null && entries.size()>0)
		{
			//entryAdapter
			EntryAdapter entryAdapter= new EntryAdapter(activity.activity,0,new ArrayList<Object>(entries));
	
			//Asignar adapter
			entryAdapter.setStyle(AdapterStyle.STYLE_DRAWS | AdapterStyle.STYLE_PLAYERS);
			// Both style flags are set because one list can mix draw and player entries under
			// their headers.
			activity.subscriptionList.setAdapter(entryAdapter);
			
			//Forzar refresh de la lista de suscripciones
			entryAdapter.notifyDataSetChanged();

			//Mostrar la lista
			activity.subscriptionList.setVisibility(View.VISIBLE);
			activity.hideNoResults();
		}
		else
		{
			//Ocultar lista
			activity.subscriptionList.setVisibility(View.GONE);
			
			//Mostrar la etiqueta de que no hay torneos inscritos
			activity.showNoResults();
		}
		
		
		//Ocultar indicador de progreso
		activity.hideLoading();
		
		//Ocultar indicador de actualizacion
		activity.swipeLayout.setRefreshing(false);
	}

	@Override
	protected void onPreExecute()
	{
		//Mostrar indicador de progreso
		activity.showLoading();
		
		//Mostrar indicador de actualizacion
		activity.swipeLayout.setRefreshing(true);
	}
}
