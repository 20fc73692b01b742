package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import app.core.messages.ConversationAdapter;
import app.core.messages.Message;

import java.util.ArrayList;

/**
 * Loads the messages of one conversation for the signed-in user. The conversation is chosen by the
 * given message.
 */
class LoadMessagesTask extends AsyncTask<Message,Void,Object>
{
	//Referencia a la interfaz gráfica
	final MyMessagesActivity activity;

	LoadMessagesTask(MyMessagesActivity activity,MessagesRefreshCallback callback)
	{
		super();
		
		this.activity=activity;
	}
	
	@Override
	protected Object doInBackground(Message... params)
	{
		Message msg=params[0];
		// Expects exactly one Message. The user's PCode together with that message's conversation
		// id select the conversation.
		return(Message.getConversation(Session.getProfile().getProfileCode(),msg.getConversationId()));
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		ArrayList messages=(ArrayList)result;
		
		// A null result counts as a failed request and gets its own message, separate from an
		// empty conversation. The spinner is hidden in every case. When messages are present, the
		// list scrolls to the last item.
		if(messages!=null)
		{
			//Crear nuevo ConversationAdapter para cargar la lista de mensajes
			ArrayAdapter<Message> conversationAdapter=new ConversationAdapter(MyMessagesActivity.instance,0,messages);
			
			//Asignar adapter
			activity.conversationList.setAdapter(conversationAdapter);
			
			//Forzar refresh de la lista de conversaciones
			conversationAdapter.notifyDataSetChanged();
			
			//Verificar si se cargaron mensajes
			if(messages.size()>0)
			{
				//Mostrar la lista de mensajess
				activity.conversationList.setVisibility(View.VISIBLE);
				
				//Moverse al final de la lista
				activity.conversationList.setSelection(conversationAdapter.getCount()-1);
			}
			else
			{
				activity.showToast("No messages found");
			}
		}
		else
		{
			activity.showToast("error while retreiving messages");
		}
		

		//Ocultar indicador de progreso
		activity.spinner.setVisibility(View.GONE);
	}

	@Override
	protected void onPreExecute()
	{
		//Mostrar indicador de progreso
		activity.spinner.setVisibility(View.VISIBLE);
	}
}
