/*
 * Web client for the message viewer of MyMessagesActivity_New: when a page finishes it hides the
 * activity's spinner and shows its WebView, and it keeps only message pages inside the WebView.
 */
package com.telbeza.myprofile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewMessageWebViewClient extends WebViewClient
{
	//Referencia a la actividad padre
	final MyMessagesActivity_New activity;

	NewMessageWebViewClient(MyMessagesActivity_New messagesActivity)
	{
		this.activity=messagesActivity;
	}
	
	@Override
	public void onPageFinished(WebView view,String url)
	{
		super.onPageFinished(view,url);
		
		//Ocultar indicador de progreso
		activity.spinner.setVisibility(View.GONE);
		
		//Mostrar el websview
		activity.webView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view,String url)
	{
		if(url!=null)
		{	
			// URLs containing /mobile-app/message/ get the default handling; any other non-null
			// link goes to an ACTION_VIEW intent, and returning true stops the WebView from
			// loading it.
			if(url.contains("/mobile-app/message/"))
			{
				return super.shouldOverrideUrlLoading(view,url);
			}
			else
			{
				//Abrir los demas enlaces fuera de la app
				view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
		}

		return super.shouldOverrideUrlLoading(view,url);
	}
}
