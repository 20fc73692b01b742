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
 * Loads the user's messages for MyMessagesActivity_New in the background. If the activity was
 * opened from a notification, it then opens the matching message.
 */
class NewMessageLoadTask extends AsyncTask<Boolean,Void,Object>
{
	//Referencia a la interfaz gráfica
	final MyMessagesActivity_New activity;

	NewMessageLoadTask(MyMessagesActivity_New messagesActivity, MessageItemClickListener itemListener)
	{
		super();
		activity = messagesActivity;
	}
	
	@Override
	protected Object doInBackground(Boolean... params)
	{
		// params[0] is unboxed in this call. execute needs exactly one non-null Boolean, the
		// force-refresh flag.
		return Message.getMessages(Session.getProfile(), params[0]);
	}
	
	
	@Override
	protected void onPostExecute(Object result)
	{
		// The cast has no null check, so getMessages has to return a list, possibly empty.
		ArrayList messages=(ArrayList)result;
		
		//Crear nuevo MessageAdapter para cargar la lista de mensajes
		ArrayAdapter<Message> messagesAdapter = new MessageAdapter(MyMessagesActivity_New.instance, 0, messages);
		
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
	        	// getSerializable gives null for a missing key. A value of another type fails the
	        	// cast and ends in the catch below.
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
					        		// performItemClick runs the list's click listener with a
					        		// freshly built row for position i, just like a tap.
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
        		// Failures in the notification lookup are only printed, and the loaded list stays
        		// in place.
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
