/*
 * Builds one of the two pages of the draw screen, chosen by the "page" argument: page 0 lists the
 * draw's matches, and page 1 shows the draw in a WebView. The host must be a
 * TournamentDrawActivity_NEW, since both pages read its tournament, drawItems and drawParams and
 * call its showNoResults or showToast. Taps are handled by TournamentDrawMatchClickListener on the
 * list and by TournamentDrawWebViewClient in the WebView.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telbeza.common.TokenGenerator;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.EntryAdapter;

import java.util.HashMap;
import java.util.Map;

public class TournamentDrawFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = null;
        Bundle arguments = getArguments();
        // Any value other than 0 or 1 matches no case, so rootView stays null and null is
        // returned.
        final int position = arguments.getInt("page");
        final TournamentDrawActivity_NEW activity = (TournamentDrawActivity_NEW)getActivity();
        switch(position){
            case 0:
                rootView = inflater.inflate(R.layout.activity_tournament_drawmatches_fragment, container, false);
                ListView matchesListView = (ListView) rootView.findViewById(R.id.matchesListView);
                View emptyView = rootView.findViewById(R.id.noresults);
                matchesListView.setEmptyView(emptyView);
                // The adapter is given activity.drawItems, the list that TournamentDrawLoadTask
                // fills before the pager is set up.
                EntryAdapter adapter = new EntryAdapter(activity, 0, activity.drawItems);
                adapter.setStyle(AdapterStyle.DRAW_MATCHES);
                matchesListView.setAdapter(adapter);
                matchesListView.setOnItemClickListener(new TournamentDrawMatchClickListener(this, activity));
                // The list is made visible only when there are items; with none, the activity also
                // shows its no-results view.
                if (activity.drawItems.size() > 0)
                {
                    matchesListView.setVisibility(View.VISIBLE);
                }
                else
                    activity.showNoResults();
                break;
            case 1:
                rootView = inflater.inflate(R.layout.activity_tournament_drawdraw_fragment, container, false);
                WebView draw = (WebView) rootView.findViewById(R.id.webView);
                ProgressBar webviewSpinner = (ProgressBar) rootView.findViewById(R.id.webviewSpinner);
                webviewSpinner.setVisibility(View.VISIBLE);
                // Without a tournament code no URL can be built, so the spinner is hidden and a
                // general error toast is shown instead.
                if (activity.tournament == null || TextUtils.isEmpty(activity.tournament.getCode())) {
                    webviewSpinner.setVisibility(View.GONE);
                    activity.showToast(ApplicationController.getInstance().getString(R.string.generalError));
                } else {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    // The Token header is generated from the tournament code and sent with the
                    // page request.
                    extraHeaders.put("Token", new TokenGenerator().generateToken(activity.tournament.getCode()));
                    // Example: code ABC and draw id 7 give drawURL?id=ABC&draw=7&LCID= followed by
                    // the LCID string resource.
                    draw.loadUrl(
                            activity.getString(R.string.drawURL) +
                                    "?id=" + activity.tournament.getCode() +
                                    "&draw=" + activity.drawParams.getDrawId() +
                                    "&LCID=" + activity.getString(R.string.LCID),
                            extraHeaders);

                    // The client hides the spinner when a page finishes and turns taps on player,
                    // match and team links into native screens.
                    draw.setWebViewClient(new TournamentDrawWebViewClient(this, activity, webviewSpinner));
                    draw.getSettings().setSupportZoom(true);
                    draw.getSettings().setBuiltInZoomControls(true);
                }
                break;
        }
        return rootView;
    }
}
