/*
 * Shows the standings of one draw. After readExtras has set the draw, its name goes into the
 * header and a won/drawn/lost caption goes above the results column. A StandingsLoadTask is then
 * started to fill the list, and StandingsClickListener handles row taps. readExtras must run
 * before draw.getName() is read, or draw may not be set.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telbeza.nbb.R;

import base.core.drawer.LayoutBuilder;

/**
 * Activity for tournament draw standings
 */
public class TournamentDrawStandingsActivity extends TournamentParentActivity {

    private TextView headerTitleView;

    ListView listView;
   
    TournamentDrawStandingsActivity activity;
    private TextView matchesHeaderView;

    public TournamentDrawStandingsActivity() {
    }

    @Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder layoutBuilder = super.createLayoutBuilder();
		layoutBuilder.setContentLayout(R.layout.activity_tournament_drawstandings);
		return layoutBuilder;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        activity = this;
        
        readExtras();

        setActionBarTitle(getString(R.string.standings));

        headerTitleView = (TextView)findViewById(R.id.txtHeaderTitle); 
        // A null or empty draw name leaves the layout's own header text in place.
        if(!TextUtils.isEmpty(draw.getName()))
            headerTitleView.setText(draw.getName());
    	setActionBarTitle(activity.getString(R.string.standings));

        listView = (ListView)findViewById(R.id.standingsListView);
        listView.setOnItemClickListener(new StandingsClickListener(this));
        
        matchesHeaderView = (TextView)findViewById(R.id.txtHeaderMatches); 
        // Joins the three short labels with " - " to give a caption of the form won - draw - lost.
        matchesHeaderView.setText(String.format("%s - %s - %s", getString(R.string.wonShort), getString(R.string.drawShort), getString(R.string.lostShort)));  
        
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams(); 
        // Sets the base class's peekSize as the list's bottom margin, so the list stops that far
        // short of the bottom of its parent.
        lp.bottomMargin = peekSize;       
        listView.setLayoutParams(lp);
        
        new StandingsLoadTask(this, null).execute(); 
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
