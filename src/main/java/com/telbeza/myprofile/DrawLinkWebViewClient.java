package com.telbeza.myprofile;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbeza.nbb.R;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.structure.Draw;

/**
 * Turns a link inside a message page into navigation to a draw, using the id and draw query
 * parameters of the url.
 */
class DrawLinkWebViewClient extends WebViewClient
{
	//Referencia a la actividad padre
	final MyMessagesActivity activity;

	DrawLinkWebViewClient(MyMessagesActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view,String url)
	{
		//Validar que la url no sea nula
		if(url==null) 
		{
			return false;
		}
		
		//Variables relacionadas a la url
		String tournamentID;
		int drawID = -1;
		
		//Verificar si la url referencia a un draw
		
		Uri uri = Uri.parse(url);

		tournamentID = uri.getQueryParameter("id");
		try
		{
			// Integer.valueOf throws NumberFormatException for a missing or non-numeric draw
			// parameter. The catch keeps -1, so the check below rejects it.
			drawID = Integer.valueOf(uri.getQueryParameter("draw")).intValue();
		}
		catch(NumberFormatException ex)
		{
			//Sin draw valido en la url
			drawID = -1;
		}
		
		//Verificar si no hubo error al obtener el tournament y los datos del draw
		if(TextUtils.isEmpty(tournamentID) || drawID<=0)
		{
			// Navigation needs a non-empty id and a draw number above zero. Anything else shows
			// the general error and is logged.
			activity.showToast(MyMessagesActivity.instance.getString(R.string.generalError));
			
			//Registrar en log el error
			Log.e("MyMessagesActivity","Could not navigate to draw: Tournament="+tournamentID+" DrawID="+drawID);
		}
		else
		{
			//Ir al Draw
			Tournament tournament = new Tournament();
			tournament.setId(tournamentID);
			tournament.setNeedsLoad(true);
			
			Draw draw = new Draw();
			draw.setId(drawID);
			
			//Ir a la vista de Draws
			MyMessagesActivity.instance.openDraw(tournament, draw);
			
		}
				
		// The link is handled here in both branches, so the WebView does not load it.
		return true;
	}
}
