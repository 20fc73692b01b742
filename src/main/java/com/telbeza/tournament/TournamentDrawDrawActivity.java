package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbeza.common.TokenGenerator;
import com.telbeza.nbb.R;

import java.util.HashMap;
import java.util.Map;

import base.core.drawer.LayoutBuilder;

/**
 * Shows the draw as a web page built from the drawURL resource, the tournament code, the draw id
 * and the LCID resource.
 */
public class TournamentDrawDrawActivity extends TournamentParentActivity 
{
    TournamentDrawDrawActivity drawActivity;
    
    @Override
    protected LayoutBuilder createLayoutBuilder() 
    {
        LayoutBuilder layoutBuilder = super.createLayoutBuilder();
        
        layoutBuilder.setContentLayout( R.layout.activity_tournament_drawdraw );
        
        return layoutBuilder;
    }
    
    @Override
    public void onCreate( Bundle savedInstanceState ) 
    {
        super.onCreate( savedInstanceState );
        
        drawActivity = this;
        
        readExtras();
        
        setTitle( getString( R.string.draw ) );

        WebView webView = (WebView) findViewById( R.id.webView );
        webView.getSettings().setJavaScriptEnabled( true );
        
        Map<String,String> extraHeaders = new HashMap<String, String>();
        // A token derived from the tournament code is sent as a "Token" request header. Headers
        // passed to loadUrl apply only to this request.
        extraHeaders.put( "Token", new TokenGenerator().generateToken( tournament.getCode() ) );
        
        // draw and tournament must be non-null here. Example: code ABC and draw id 2 give
        // "?id=ABC&draw=2&LCID=" followed by the LCID resource value.
        webView.loadUrl( drawActivity.getString( R.string.drawURL ) + "?id=" + tournament.getCode() + "&draw=" + draw.getId()
                + "&LCID=" + drawActivity.getString( R.string.LCID ), extraHeaders );
        
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        webView.setWebViewClient( new WebViewClient() 
        {
            @Override
            public void onPageFinished( WebView webView, String url ) 
            {
                super.onPageFinished( webView, url );
            }
        });
     
        // set this in order to allow zoom in of elements
        webView.getSettings().setSupportZoom( true );
        webView.getSettings().setBuiltInZoomControls( true );
        
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
        params.bottomMargin = peekSize;
        webView.setLayoutParams( params );
    }
    
    @Override
    public void onResume() 
    {
        super.onResume();
    }
}
