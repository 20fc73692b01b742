/*
 * Watches the draw WebView: it shows a progress spinner while a page loads and hides it when
 * loading finishes, and it turns taps on links whose query starts with p, m or t into native
 * player, match or club team screens. Each native screen gets the activity's tournament plus a new
 * Player, Match or ClubTeam holding only the id parsed from the link. Links of any other form fall
 * through to the default WebViewClient handling.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.match.Match;
import com.telbeza.player.Player;

import java.io.Serializable;

class TournamentDrawWebViewClient extends WebViewClient
{
    final TournamentDrawFragment fragment;
    final TournamentDrawActivity_NEW activity;
    /**
     * The spinner shown next to the WebView; the fragment makes it visible before loading starts.
     */
    final ProgressBar progressBar;

    TournamentDrawWebViewClient(TournamentDrawFragment tournamentDrawFragment, TournamentDrawActivity_NEW tournamentDrawActivity, ProgressBar progressBar)
    {
        super();
        fragment = tournamentDrawFragment;
        activity = tournamentDrawActivity;
        this.progressBar = progressBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Intent intent;

        // The query holds a type letter (p, m or t) followed by the id
        String[] ids = url.split("\\?");
        String type = "";
        try
        {
            if (ids[1] != null)
            {
                type = ids[1].substring(0,1);
            }
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
            Log.e("TournamentDrawDrawActivity","type substring outofbounds");
        }

        Serializable target = null;

        // equalsIgnoreCase also accepts P, M and T.
        if (type.equalsIgnoreCase("p")) {
            target = new Player();
            // If the rest of the query is not a number, the error is logged and the player keeps
            // its default id; the screen still opens.
            try
            {
                ((Player) target).setId(Integer.parseInt(ids[1].substring(1)));
            }catch (Exception e)
            {
                Log.e("TournamentDrawDrawActivity","p substring outofbounds");
            }

            intent = new Intent(activity, TournamentPlayerActivity.class);
            intent.putExtra("tournament", activity.tournament);

            intent.putExtra("player", target);
            fragment.startActivity(intent, null);
        }else if (type.equalsIgnoreCase("m")) {
            target = new Match();
            // Same parsing as for players: a bad id is logged and the match screen opens anyway.
            try
            {
                ((Match) target).setId(Integer.parseInt(ids[1].substring(1)));
            }catch (Exception e)
            {
                Log.e("TournamentDrawDrawActivity","m substring outofbounds");
            }
            intent = new Intent(activity, TournamentMatchesActivity.class);
            intent.putExtra("tournament", activity.tournament);

            intent.putExtra("match", target);
            fragment.startActivity(intent, null);
        } else if (type.equalsIgnoreCase("t")) {
            target = new ClubTeam();
            // A bad team id is passed over without logging, and the team screen still opens.
            try
            {
                ((ClubTeam) target).setId(Integer.parseInt(ids[1].substring(1)));
            }catch (Exception e)
            {

            }
            intent = new Intent(activity, ClubTeamActivity.class);
            intent.putExtra("tournament", activity.tournament);

            intent.putExtra("clubTeam", target);
            fragment.startActivity(intent, null);
        }

        // After a native screen was started the WebView does not load the link itself.
        return target != null || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        super.onReceivedSslError(view, handler, error);
    }
}
