package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import app.core.messages.MessageAdapter;
import app.core.messages.Message;
import app.core.messages.Notification;

import java.util.ArrayList;

/**
 * Loads the user's messages off the UI thread and fills messageList. If the activity was opened
 * from a notification, it then opens the matching message.
 */
class MessageLoadTask extends AsyncTask<Boolean,Void,Object>
{
	//Referencia a la interfaz gráfica
	final MyMessagesActivity activity;

	MessageLoadTask(MyMessagesActivity activity,MessagesRefreshCallback callback)
	{
		super();
		
		this.activity=activity;
	}
	
	@Override
	protected Object doInBackground(Boolean... params)
	{
		// execute must get exactly one non-null Boolean, the force-refresh flag. Otherwise this
		// indexing or unboxing fails.
		return Message.getMessages(Session.getProfile(), params[0].booleanValue());
	}
	
	
	@Override
	protected void onPostExecute(Object result)
	{
		// The cast has no null check, so getMessages has to return a list, possibly empty.
		ArrayList messages=(ArrayList)result;
		
		//Crear nuevo MessageAdapter para cargar la lista de mensajes
		ArrayAdapter<Message> messagesAdapter=new MessageAdapter(MyMessagesActivity.instance,0,messages);
		
		//Asignar adapter
		activity.messageList.setAdapter(messagesAdapter);
		
		//Forzar refresh de la lista de mensajes
		messagesAdapter.notifyDataSetChanged();
		
		//Verificar si se cargaron mensajes
		if(messages.size()>0)
		{
			//Mostrar la lista de mensajess
			activity.messageList.setVisibility(View.VISIBLE);
			activity.hideNoResults();
		}
		else
		{
			//Ocultar lista de mensajes
			activity.messageList.setVisibility(View.GONE);
			activity.showNoResults();
		}
		
		//Ocultar indicador de progreso
		activity.hideLoading();
		
		//Ocultar indicador de actualizacion
		activity.swipeLayout.setRefreshing(false);
		

		// This check runs after every load, refreshes included, not only the first one.
		Bundle extras = activity.getIntent().getExtras();
		
        if (extras != null) 
        {
        	Log.i("DEBUG","Extras from string");
               
        	//Si se lanza desde una notificacion
        	try {
	        	// getSerializable gives null when the key is absent. A value of another type fails
	        	// the cast and ends in the catch below.
	        	Notification notification = (Notification) extras.getSerializable("notification");
	        	if(notification != null)
	        	{
		        	Log.i("DEBUG", "Not msgcode = " +notification.getMessageCode());
		        		        	
		        	if(!TextUtils.isEmpty(notification.getMessageCode()))
		        	{
		        		//Buscar en la lista el mensaje de la notificacion
		        		for (int i = 0; i < activity.messageList.getAdapter().getCount(); i++) 
		        		{
		        			// Codes are compared ignoring case. Items with an empty code are
		        			// skipped.
		        			Message msg = (Message) activity.messageList.getAdapter().getItem(i);
		        			Log.i("DEBUG", "msgcode in list at pos: " + i + " code: " + msg.getCode());
		        			if(!TextUtils.isEmpty(msg.getCode()))
		        			{
			        			if(msg.getCode().equalsIgnoreCase(notification.getMessageCode()))
			        			{
			        				activity.messageList.setSelection(i);
					        		// performItemClick runs the list's click listener as a tap
					        		// would. getView with no recycled view or parent builds a
					        		// fresh row for it.
					        		activity.messageList.performItemClick(
					        				activity.messageList.getAdapter().getView(i, null, null),
					        				i,
					                        activity.messageList.getAdapter().getItemId(i)
					                );    
					        		// Stops at the first match, so at most one message is opened.
					        		return;
			        			}
		        			}
		        		}
		        	}
	        	}
	        	else
	        	{
	        		Log.w(this.getClass().getName(), "No notification in extras");
	        	}
        	}
        	catch(Exception ex)
        	{
        		// Any failure in the notification lookup is only printed. The loaded list stays as
        		// it is.
        		ex.printStackTrace();
        	}
        }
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
