/*
 * Shows one match. A one-row header list holds the match, a second list holds its players, and two
 * buttons open the match's day or its draw. onCreate reads match, subMatch and draw through
 * readExtras. It returns early when both match and subMatch are null, leaving the players list
 * without an adapter. showMatch fills the header and rebuilds the players list through the static
 * instance, so instance must be set before it runs. goToDay and goToDraw start other activities,
 * passing the tournament together with the chosen date or draw.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.sportapp.VisualFontIconButton;

import java.util.ArrayList;

import com.telbeza.common.DateFormatter;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.player.PlayerEntry;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.SectionHeader;
import com.telbeza.tournament.structure.Draw;

import base.core.drawer.LayoutBuilder;

/**
 * 	Activity for the players of a match
 */
public class TournamentMatchPlayersActivity extends TournamentParentActivity {

    /**
     * Set at the start of onCreate. showMatch gets strings and builds its header adapter through
     * it.
     */
    public static TournamentMatchPlayersActivity instance;

	private ListView headerListView;

	private ListView playersListView;

	private EntryAdapter adapter;
	/**
	 * Created in onCreate only when a match or subMatch is present. showMatch clears it, so it
	 * must exist before showMatch is called.
	 */
	private ArrayList players = null;

	private VisualFontIconButton go2DayButton;
    private VisualFontIconButton go2DrawButton;

    public TournamentMatchPlayersActivity() {
    }

	/**
	 * The header gets exactly one row, m, and is hidden when m has no date. The players list
	 * becomes a players section header followed by one PlayerEntry per player, team 1 first. For
	 * example, teams of two and three players give six rows. The player rows are read from the
	 * match field's two teams, and neither team may be null.
	 */
	public void showMatch(Match m) {	
		
		ArrayList headerRows = new ArrayList();
    	headerRows.add(m);
    	headerListView.setAdapter(new EntryAdapter(TournamentMatchPlayersActivity.instance, 0, headerRows));
    	
    	if(m.getDate() == null)
    		headerListView.setVisibility(View.GONE);
    	
    	// Clearing first stops repeated calls from stacking rows.
    	players.clear();
    	
    	SectionHeader sh = new SectionHeader(TournamentMatchPlayersActivity.instance.getString(R.string.players));
    	players.add(sh);
    	
    	for(int i=0;i<match.getTeam1().getPlayers().size();i++) {
    		PlayerEntry pe = new PlayerEntry();
    		pe.getPlayers().add(match.getTeam1().getPlayers().get(i));
    		players.add(pe);
    	}
    	
    	for(int i=0;i<match.getTeam2().getPlayers().size();i++) {
    		PlayerEntry pe = new PlayerEntry();
    		pe.getPlayers().add(match.getTeam2().getPlayers().get(i));
    		players.add(pe);
    	}
	}

	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder layoutBuilder = super.createLayoutBuilder();
		layoutBuilder.setContentLayout(R.layout.activity_match_players);
		return layoutBuilder;
	}

    /**
     * Opens the matches screen for this tournament. startDate is the match's date, or the
     * subMatch's match date when match is null. When neither exists the extra is left out, and
     * TournamentMatchesActivity then starts from the current date.
     */
    public void goToDay(View view) {
        Intent intent = new Intent(this, TournamentMatchesActivity.class);
        intent.putExtra("tournament", tournament);
        if(this.match == null) {
            if(this.subMatch != null && this.subMatch.getMatch() != null) {
                intent.putExtra("startDate", this.subMatch.getMatch().getDate());
            }
        } else {
            intent.putExtra("startDate", this.match.getDate());
        }
        
        startActivity(intent);
    }    

	/**
	 * Takes the draw field first, then match.getDraw(), then the subMatch's match draw. If none is
	 * found it shows a toast instead of opening TournamentDrawActivity_NEW.
	 */
	public void goToDraw(View view) {
        Draw draw = null;
        if(this.draw != null) {
            draw = this.draw;
        } else {
            if(this.match != null) {
                draw =  this.match.getDraw();
            } else {
                if(this.subMatch != null && this.subMatch.getMatch() != null) {
                    draw =  this.subMatch.getMatch().getDraw();
                }
            }
        }

        if(draw == null) {
            showToast(TournamentMatchPlayersActivity.instance.getString(R.string.noinfoatthismoment));
        } else {
            Intent intent = new Intent(this, TournamentDrawActivity_NEW.class);
            intent.putExtra("tournament", tournament);
            intent.putExtra("draw", draw); 
            startActivity(intent); 
        }

	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
		
		readExtras();
		
	    playersListView = (ListView) findViewById(R.id.matchPlayersListView);  
        headerListView = (ListView) findViewById(R.id.headerListView);
        // Disabled so the single header row does not react to taps.
        headerListView.setEnabled(false);

        setActionBarTitle(getString(R.string.match));
        
        // With neither match nor subMatch, only the title is set. Players, adapter, margin and
        // buttons stay unset.
        if(this.match == null && this.subMatch == null) {
			return;
		}
		
		players = new ArrayList();
		
		// A subMatch on its own adds no rows, because showMatch runs only for a match.
		if(this.match != null) {
			showMatch(this.match);
		}
		
        // Built after showMatch, so the adapter starts with the rows already in players.
        adapter = new EntryAdapter(this, 0, players);      
        playersListView.setAdapter(adapter);   
        playersListView.setOnItemClickListener(new PlayersClickListener(this));
		
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) playersListView.getLayoutParams(); 
        lp.bottomMargin = peekSize;       
        playersListView.setLayoutParams(lp);
        
	    go2DayButton = (VisualFontIconButton)findViewById(R.id.btnGo2Day); 		
   		String btnTitle = null;
   		if(this.match != null) {
            btnTitle = DateFormatter.formatDate(match.getDate());
   		} else if(subMatch != null && subMatch.getMatch() != null) {
   			btnTitle = DateFormatter.formatDate(subMatch.getMatch().getDate());
   		}   		
        // With no date title the day button is hidden, so its matches label is never seen.
        if(TextUtils.isEmpty(btnTitle)) {
            go2DayButton.setTitle(this.getString(R.string.matches));
       		go2DayButton.setVisibility(View.GONE);           
        } else {
        	go2DayButton.setTitle(btnTitle);       	
        }
        go2DayButton.setOnClickListener(new Go2DayClickListener(this));

        go2DrawButton = (VisualFontIconButton)findViewById(R.id.btnGo2Draw);
        // The draw button is shown, named after the draw, only when the match has a draw.
        // Otherwise it is hidden and gets no listener.
        if(this.match != null && this.match.getDraw() != null) {
        	go2DrawButton.setTitle(this.match.getDraw().getName());
            go2DrawButton.setOnClickListener(new Go2DrawClickListener(this));
        } else {
        	go2DrawButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
}
