/*
 * Runs a free-text search within the current tournament. doSearch starts a new thread that runs
 * SearchTask with the typed query, then hides the list and shows the loading indicator.
 * loadResults sends a TOURNAMENTFIND request with the tournament code and query. It turns the
 * reply's clubs, teams and players groups into a flat list of section headers, entries and
 * "nothing found" lines. It then stores that list in results and posts updateTask to the UI
 * thread. The static instance field points at the most recently created activity, and loadResults
 * reads its strings through it.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.SectionHeader;
import base.net.service.request.RequestHelper;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TournamentSearchActivity extends TournamentParentActivity {
	
	EditText searchText;
	ListView listView;
	private ImageButton searchButton;
	/**
	 * Holds the latest finished search's entries. loadResults swaps in a whole new list rather
	 * than filling this one.
	 */
	ArrayList results = null;
	EntryAdapter resultsAdapter;
	/**
	 * Set in onCreate and not cleared anywhere in this class.
	 */
	public static TournamentSearchActivity instance = null;

	private Runnable searchTask;
	/**
	 * Posted through runOnUiThread at the end of every loadResults call, including one whose
	 * request failed.
	 */
	private Runnable updateTask = new SearchResultsUpdater(this);
	
	@Override 
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_tournament_search);
		return builder;
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
	   super.onCreate(savedInstanceState);
	   // Must be set before the findViewById calls below, which go through it.
	   instance = this;
		readExtras();
	   setActionBarTitle(getString(R.string.search));
	   
	   searchText = (EditText) instance.findViewById(R.id.searchText);

	   searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
	   searchButton = (ImageButton) instance.findViewById(R.id.btnSearch);
	   searchButton.setOnClickListener(new SearchSubmitListener(this));
	   
	   results = new ArrayList();

	   resultsAdapter = new EntryAdapter(this, 0, results);
	   // The two display flags are combined with a bitwise OR.
	   resultsAdapter.setDisplayFlags(AdapterStyle.SHOW_SECTIONS | AdapterStyle.SHOW_DETAILS);
	          
	   listView = (ListView) findViewById(R.id.searchListView);
	   
	   listView.setAdapter(resultsAdapter);
	   // The ListView shows this view on its own whenever the adapter has no items.
	   listView.setEmptyView(findViewById(android.R.id.empty));

	   listView.setOnItemClickListener(new SearchResultClickListener(this));
	   
	   // The cast needs the list's parent to supply margin layout params, or it throws
	   // ClassCastException. The bottom margin becomes the inherited peekSize.
	   ViewGroup.MarginLayoutParams marginlayoutParams = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
       marginlayoutParams.bottomMargin = peekSize;
	   listView.setLayoutParams(marginlayoutParams);
	}

   /**
    * Each call starts its own thread and does not stop an earlier one. Whichever search finishes
    * last sets results.
    */
   public void doSearch(View view) {

		String query = searchText.getText().toString();
		
		searchTask = new SearchTask(this, query);
		Thread thread =  new Thread(null, searchTask,"MagentoBackground");
		thread.start();

		// The list stays invisible and loading stays shown until the posted update runs.
		listView.setVisibility(View.INVISIBLE);
		showLoading();
	}

	@SuppressWarnings("unchecked")
	final void loadResults(String query) {
		
		// Built in a list of this search's own and published when complete, so a search started
		// while another still runs does not add to that one's list.
		ArrayList results = new ArrayList();
		results.removeAll(results);
		
	  	ServiceRequest request = new ServiceRequest("TOURNAMENTFIND");
	  	request.initialize();
		request.addParameter("TournamentCode", tournament.getCode());
		request.addParameter("Query", query); 	
		
		// A return value of 0 counts as success. On any other value the error is reported, and the
		// still-empty list is published below.
		if (request.execute() == 0) {
			Node responseNode = request.getResultNode();
			
			if (responseNode != null) {
			
				NodeList responses = XmlUtils.getChildNodes(responseNode);
			
				// each result group gets a section header, followed by its entries or a "nothing found" line
				for (int i = 0; i < responses.getLength(); i++){
					// Nodes are matched case-insensitively on the name "group" and the ID
					// attribute. Other nodes and other IDs add nothing. For a clubs group with two
					// children and an empty players group, the list becomes [Clubs header, club,
					// club, Players header, "no players found" text].
					if (responses.item(i).getNodeName().equalsIgnoreCase("group") && XmlUtils.getAttribute(responses.item(i), "ID").equalsIgnoreCase("clubs")) {
						SectionHeader header = new SectionHeader();
						header.setTitle(instance.getString(R.string.clubs));
						results.add(header);	
						NodeList clubWrappers = XmlUtils.getChildNodes(responses.item(i));
						
						for (int j = 0; j < clubWrappers.getLength(); j++){
							Club club = Club.fromNode(clubWrappers.item(j));
							results.add(club);
						}
						if(clubWrappers.getLength()==0){
							// noXFound is formatted with the section name, so the empty-group line
							// is a plain String between the entries.
							results.add(String.format(instance.getString(R.string.noXFound), instance.getString(R.string.clubs)));
						}
					}else if(responses.item(i).getNodeName().equalsIgnoreCase("group") && XmlUtils.getAttribute(responses.item(i), "ID").equalsIgnoreCase("teams")) {
						SectionHeader header = new SectionHeader();
						header.setTitle(instance.getString(R.string.teams));
						results.add(header);	
						NodeList clubWrappers = XmlUtils.getChildNodes(responses.item(i));
						
						for (int j = 0; j < clubWrappers.getLength(); j++){
							Node clubnode = clubWrappers.item(j);
							ClubTeam team = ClubTeam.fromNode(clubnode);
							// The owner club is read from the same node as the team, not from a
							// nested element.
							Club owner = Club.fromNode(clubnode);
							team.setClub(owner);
							
							results.add(team);
						}
						if(clubWrappers.getLength()==0){
							results.add(String.format(instance.getString(R.string.noXFound), instance.getString(R.string.teams)));
						}
					}else if(responses.item(i).getNodeName().equalsIgnoreCase("group") && XmlUtils.getAttribute(responses.item(i), "ID").equalsIgnoreCase("players")) {
						SectionHeader header = new SectionHeader();
						header.setTitle(instance.getString(R.string.players));
						results.add(header);	
						NodeList clubWrappers = XmlUtils.getChildNodes(responses.item(i));
						
						for (int j = 0; j < clubWrappers.getLength(); j++){
							Node clubnode = clubWrappers.item(j);
							Player player = Player.fromNode(clubnode);
							Club owner = Club.fromNode(clubnode);
							player.setClub(owner);
							// Every player in the group gets the same access result, computed from
							// the tournament with a null second argument.
							player.setAccess(Tournament.hasAccess(tournament, null));
							results.add(player);
						}
						if(clubWrappers.getLength()==0){
							results.add(String.format(instance.getString(R.string.noXFound), instance.getString(R.string.players)));
						}
					}
				}		


			}
		} else {
		    // After the report, execution still continues to close the request and publish an
		    // empty list, so the update still runs.
		    RequestHelper.reportError(instance, R.string.errorLoadingData, this, "TournamentSearchActivity", "Failed to load data from sync");
		}
		
		// Closed on both the success and the failure path, before the list is published.
		request.close();

		// Assigned only once the list is complete, so the updater never sees a half-built list
		// from this search.
		this.results = results;
		runOnUiThread(updateTask);		
	}
	
	@Override public void onResume() {
		super.onResume();
	}
}
