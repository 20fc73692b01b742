/*
 * Lists a tournament's draws, downloaded on a separate thread. startLoadingDraws runs a
 * DrawsLoadTask on a new thread and shows the loading state. loadDraws sends the
 * DOWNLOADTOURNAMENTDRAWS request, turns each child of the result node into a Draw, and adds it
 * both to the tournament and to the draws list. It then posts updateRunnable to the UI thread.
 * loadDraws reads string resources through the static instance, so onCreate must set instance
 * before loading starts.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.tournament.structure.Draw;
import com.telbeza.tournament.structure.TournamentEvent;

import base.net.service.request.RequestHelper;
import base.core.drawer.LayoutBuilder;

/**
*	Activity for tournament draws list
*/
public class TournamentDrawsActivity extends TournamentParentActivity {

	ListView listView;
	
    /**
     * Set at the start of onCreate. loadDraws reads resources through it, so it must be set before
     * any load runs.
     */
    public static TournamentDrawsActivity instance;
    
	EntryAdapter adapter;
	/**
	 * loadDraws sends message 0 to this handler when no draw was added.
	 */
	Handler handler = new DrawsHandler(this);
	ArrayList draws = null;
	
    private Runnable loadRunnable;

    // Downloads the draws of the tournament, runs on the background thread
    static void loadDraws(TournamentDrawsActivity activity) {
        // With no tournament or no code, nothing is requested and only an error toast is shown.
        // updateRunnable is still posted at the end in every branch.
        Tournament tournament = activity.tournament;
        if(tournament != null && tournament.getCode() != null) {
            activity.tournament.clearDraws();
            activity.draws = new ArrayList();
            ArrayList list = activity.draws;
            list.removeAll(list);
            if(!TextUtils.isEmpty(activity.tournament.getCode())) {
                ServiceRequest request = RequestHelper.createRequest("DOWNLOADTOURNAMENTDRAWS");
                request.addParameter("TournamentCode", activity.tournament.getCode());
                // SportID is the tournament's own id when it is positive, otherwise the sportID
                // resource. For example, getSportId() 3 sends "3".
                request.addParameter("SportID",
                        activity.tournament.getSportId() > 0 ? "" + activity.tournament.getSportId()
                        : instance.getString(R.string.sportID));
                TournamentEvent event = activity.event;
                if(event != null) {
                    // EventID is added only when event is set.
                    request.addParameter("EventID", Integer.valueOf(event.getId()));
                }
                // The LCID resource must hold a whole number, or parseInt throws
                // NumberFormatException on this thread.
                request.addParameter("LCID", Integer.valueOf(Integer.parseInt(instance.getString(R.string.LCID))));
                // A result of 0 is the success case. Any other value reports an error and adds no
                // draws.
                if(request.execute() == 0) {
                    Node resultNode = request.getResultNode();
                    if(resultNode != null) {
                        NodeList nodes = XmlUtils.getChildNodes(resultNode);
                        for(int i=0;i<nodes.getLength();i++) {
                            Draw draw = Draw.fromNode(nodes.item(i));
                            TournamentEvent selectedEvent = activity.event;
                            if(selectedEvent != null) {
                                // When an event is set, each draw takes the event's name as its
                                // event title.
                                draw.setEventTitle(selectedEvent.getName());
                            }
                            activity.tournament.getDraws().add(draw);
                            activity.draws.add(draw);
                        }
                    }
                } else {
                    RequestHelper.reportError(instance, R.string.errorLoadingData, activity,
                            "TournamentDrawsActivity", "Failed to load DOWNLOADTOURNAMENTDRAWS from sync");
                }
                // The request is closed after both a successful and a failed result.
                request.close();
            } else {
                RequestHelper.reportError(instance, R.string.errorLoadingData, activity, "TournamentDrawsActivity",
                        "Cannot load draws from tournament, tournamentcode is empty");
            }
            // Also reached after a failed request or an empty code, so the handler is told about
            // zero draws in those cases as well.
            if(activity.draws.size() == 0) {
                activity.handler.sendEmptyMessage(0);
            }
        } else {
            activity.showToast(instance.getString(R.string.errorLoadingData));
        }
        // Runs in every branch, so the list refresh follows errors too.
        activity.runOnUiThread(activity.updateRunnable);
    }
	
	@Override
	protected LayoutBuilder createLayoutBuilder() {
		LayoutBuilder layoutBuilder = super.createLayoutBuilder();
		layoutBuilder.setContentLayout(R.layout.activity_tournament_listviewactivity);
		return layoutBuilder;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        readExtras();
        
        setActionBarTitle(getString(R.string.draws));
        
        draws = new ArrayList();
        adapter = new EntryAdapter(this, 0, draws);
        
	    listView = (ListView) findViewById(R.id.ListView);            
	    listView.setAdapter(adapter);	 
	    // Loading starts only after instance and tournament are set, because loadDraws relies on
	    // both.
	    startLoadingDraws();
	    listView.setOnItemClickListener(new DrawClickListener(this));
		
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams(); 
        lp.bottomMargin = peekSize;       
        listView.setLayoutParams(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
        
    public void startLoadingDraws() {
    	// Each call makes a new task and thread. A load that is already running is not stopped.
    	loadRunnable = new DrawsLoadTask(this);
        Thread thread =  new Thread(null, loadRunnable, "MagentoBackground");
        thread.start();
        showLoading();
    }

    /**
     * Posted by loadDraws to the UI thread when a load ends.
     */
    Runnable updateRunnable = new DrawsUpdateRunnable(this);
}
