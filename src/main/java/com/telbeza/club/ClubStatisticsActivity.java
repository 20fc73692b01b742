/*
 * Loads a club's statistics for a tournament on a separate thread and shows them in a list.
 * onCreate publishes the static instance, sets up the adapter, hides the list, shows the loading
 * state and starts a thread that runs StatisticsLoadRunnable. loadStatistics makes the blocking
 * service call, parses each result child into a TournamentEvent and posts uiUpdater to the UI
 * thread. showStatistics then copies one event's statistics into the adapter.
 */
package com.telbeza.club;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.common.ServiceRequest;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.tournament.TournamentParentActivity;
import com.telbeza.tournament.structure.TournamentEvent;
import base.core.drawer.LayoutBuilder;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ClubStatisticsActivity extends TournamentParentActivity {

    /**
     * Static reference to the latest instance, set in onCreate; each new instance replaces it, and
     * onDestroy clears it.
     */
    public static ClubStatisticsActivity instance;
    /**
     * loadStatistics points this at a new list of parsed events; the adapter keeps the list from
     * onCreate and gets its rows only through showStatistics.
     */
    ArrayList statistics = null;
    private EntryAdapter adapter;
    private ListView listView;

    StatsCollector statsCollector;
    private Runnable loadRunnable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        readExtras();

        this.setActionBarTitle(this.instance.getString(R.string.statistics));
        statistics = new ArrayList();
        adapter = new EntryAdapter(this, 0, statistics);

        listView = (ListView) findViewById(R.id.statisticsListView);
        listView.setAdapter(adapter);

        // Set the bottom margin to the peek size
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        params.bottomMargin = peekSize;
        listView.setLayoutParams(params);

        // The list stays invisible and the loading state stays up until showStatistics runs.
        loadRunnable = new StatisticsLoadRunnable(this);
        Thread thread = new Thread(null, loadRunnable, "MagentoBackground");
        thread.start();

        listView.setVisibility(View.INVISIBLE);

        this.showLoading();
    }

    /**
     * Posted by loadStatistics through runOnUiThread after the request is closed, on both success
     * and failure.
     */
    private Runnable uiUpdater = new StatisticsUiUpdater(this);

    /**
     * Sends TOURNAMENTCLUBSTATS with the tournament code, the club id and the LCID string, with a
     * timeout of 300. A result of 0 counts as success, and each child node becomes one
     * TournamentEvent, so three children give three events. On any other result a toast is shown
     * and the list stays empty.
     */
    final void loadStatistics() {

        statistics = new ArrayList();
        statistics.removeAll(statistics);

        ServiceRequest sr = new ServiceRequest ("TOURNAMENTCLUBSTATS");
        sr.initialize();
        sr.setTimeout(300);
        sr.addParameter("TournamentCode", tournament.getCode());
        sr.addParameter("ClubID", club.getId());
        sr.addParameter("LCID", getString(R.string.LCID));
        if(sr.execute() == 0) {
            Node result = sr.getResultNode();
            if (result != null)
            {
                NodeList children = result.getChildNodes();
                for (int i = 0; i < children.getLength (); i ++)
                {
                    Node n = children.item (i);
                    TournamentEvent e = TournamentEvent.fromNode(n, tournament);
                    // Add the event to the list
                    statistics.add(e);
                }
            }
        }
        else {
            // An error occurred, display the error
            this.showToast(getString(R.string.errorLoadingData));
        }

        sr.close();

        runOnUiThread(uiUpdater);
    }


    /**
     * Replaces the adapter's rows only when e has at least one statistic; otherwise the list keeps
     * its earlier rows and visibility. Loading is hidden in both cases.
     */
    public void showStatistics(TournamentEvent e){

        if (e.getStatistics() != null && e.getStatistics().size() > 0) {
            adapter.notifyDataSetChanged();
            adapter.clear();
            for (int i = 0; i < e.getStatistics().size(); i++) {
                adapter.add(e.getStatistics().get(i));
            }
            listView.setVisibility(View.VISIBLE);
        }
        this.hideLoading();
        adapter.notifyDataSetChanged();
    }


    @Override
    protected LayoutBuilder createLayoutBuilder() {
        LayoutBuilder layout = super.createLayoutBuilder();
        layout.setContentLayout(R.layout.activity_club_statistics);

        return layout;

    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Clears the static reference no matter which instance last set it.
        instance = null;
    }


}
