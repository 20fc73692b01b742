/*
 * Sends one message off the UI thread while the reply button is disabled. On success it clears the
 * reply box and reloads the selected conversation with LoadMessagesTask; on failure it shows a
 * failed toast.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;

import app.core.messages.Message;

import com.telbeza.nbb.R;

class SendMessageTask extends AsyncTask<Message,Void,Object>
{
	//Referencia a la interfaz grafica
	final MyMessagesActivity activity;

	SendMessageTask(MyMessagesActivity activity,MessagesRefreshCallback callback)
	{
		super();
		
		this.activity=activity;
	}
	
	@Override
	protected Object doInBackground(Message... params)
	{
		return params[0].send();
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		// The result from send() is unboxed here, so it must be a non-null Boolean.
		if((Boolean)result)
		{
			activity.showToast("Message Sent");
			activity.replyTxt.setText("");
			new LoadMessagesTask(activity, null).execute(activity.selectedMessage);
		}
		else
		{
			activity.showToast(MyMessagesActivity.instance.getString(R.string.failed));
		}
		
		//Habilitar boton de enviar
		activity.replyBtn.setEnabled(true);
	}

	@Override
	protected void onPreExecute()
	{
		//Avisar que se está enviando
		activity.showToast("sending message");
		
		
		//Deshabilitar boton de enviar
		activity.replyBtn.setEnabled(false);
	}
}
