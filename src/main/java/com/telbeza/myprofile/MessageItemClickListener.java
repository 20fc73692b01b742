package com.telbeza.myprofile;

import android.view.View;
import android.widget.AdapterView;

import app.core.messages.Message;
import app.core.messages.RowHolder;

import com.telbeza.sportapp.ApplicationController;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a tapped message in MyMessagesActivity_New. It updates the message state, loads it into
 * the WebView and refreshes the row's read state.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener 
{
	//Referencia a la actividad padre
	final MyMessagesActivity_New activity;
	
	MessageItemClickListener(MyMessagesActivity_New messagesActivity) 
	{
		activity = messagesActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view,int position,long id)
	{
		//Obtener el item el cual se hizo click
		Object item = parent.getItemAtPosition(position);
		
		//Verificar si el item es un mensaje
		if(item.getClass()==Message.class)
		{
			// The exact class check above lets only plain Message items through. Any other item,
			// including a subclass, is ignored.
			Message message = (Message)item;
			
			//Especificar el nuevo estado del mensaje
			message.setStatus(2);
			
			
			//Marcar el mensaje como visto
			message.markAsViewed();
			
			//Mostrar contenido
			activity.rightLayer.openLayer(true);
			activity.webView.setVisibility(View.VISIBLE);
			
			
			//Preparar los encabezados para el webview
			ApplicationController controller=ApplicationController.getInstance();
			
			// The map is passed to loadUrl, which sends it as extra HTTP request headers. Without
			// a signed-in user the page is requested with none.
			Map<String,String> postData = new HashMap<>();
			
			//Verficar si hay un usuario autenticado
			if(controller!=null && controller.isLoggedIn())
			{
				postData.put("PCode",controller.getProfile().getProfileCode());
				postData.put("SessionKey",controller.getProfile().getSessionKey());
			}
			
			//Mandar a cargar el mensaje
			activity.spinner.setVisibility(View.VISIBLE);
			// Loading about:blank first clears the previous message, so it is not shown while the
			// next one loads.
			activity.webView.loadUrl("about:blank");
			// The message code is appended directly, e.g. code 42 requests messageUrl followed by
			// "42".
			activity.webView.loadUrl(activity.messageUrl + message.getCode(), postData);

			//Indicar como leido el mensaje
			Object tag=view.getTag();

			// Only a RowHolder tag receives the message's new read state.
			if(tag.getClass()==RowHolder.class)
			{
				((RowHolder)tag).setReadState(message.getReadState());
			}
			
			//Seleccionar la conversacion
			view.setSelected(true);
		}
	}
}
