package com.telbeza.tournament;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbeza.common.TokenGenerator;
import com.telbeza.nbb.R;

import java.util.HashMap;
import java.util.Map;

import base.ui.layout.LayoutBuilder;

/**
 * Shows the draw as a web page built from the drawURL resource, the tournament id, the draw count
 * and the LCID resource.
 */
public class TournamentDrawDrawActivity extends TournamentParentActivity 
{
    TournamentDrawDrawActivity drawActivity;
    
    @Override
    protected LayoutBuilder createLayoutBuilder() 
    {
        LayoutBuilder layoutBuilder = super.createLayoutBuilder();
        
        layoutBuilder.setLayout( R.layout.activity_tournament_drawdraw );
        
        return layoutBuilder;
    }
    
    @Override
    public void onCreate( Bundle savedInstanceState ) 
    {
        super.onCreate( savedInstanceState );
        
        drawActivity = this;
        
        setupViews();
        
        setTitle( getString( R.string.draw ) );

        WebView webView = (WebView) findViewById( R.id.webView );
        prepareWebView();
        
        Map<String,String> permissions = new HashMap<String, String>();
        // A token derived from the tournament id is sent as a "Token" request header. Headers
        // passed to loadUrl apply only to this request.
        permissions.put( "Token", new TokenGenerator().generateToken( mTournament.getId() ) );
        
        // _Draw and mTournament must be non-null here. Example: id 5 and draw count 2 give
        // "?id=5&draw=2&LCID=" followed by the LCID resource value.
        webView.loadUrl( drawActivity.getString( R.string.drawURL ) + "?id=" + mTournament.getId() + "&draw=" + _Draw.getCount()
                + "&LCID=" + drawActivity.getString( R.string.LCID ), permissions );
        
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
        params.bottomMargin = _BottomBarSize;
        webView.setLayoutParams( params );
    }
    
    @Override
    public void onResume() 
    {
        super.onResume();
    }
}
