package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.player.Player;
import com.telbeza.tournament.structure.Draw;
import base.core.drawer.LayoutBuilder;

/**
 * Lists the user's update subscriptions and confirms unsubscribing from a draw or a player.
 */
public class MySubscriptionsActivity extends parentActivity  implements SwipeRefreshLayout.OnRefreshListener {
	
	private LoadSubscriptionsTask loadTask;
	
	ListView subscriptionList;
	
	SwipeRefreshLayout swipeLayout;
	
	/**
	 * Set in onCreate only after the login check. showUnsubscribeDialog reads strings through it,
	 * so it depends on that check having passed.
	 */
	MySubscriptionsActivity activity;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		// Call the parent method
        super.onCreate(savedInstanceState);
        
        // If not logged on, then log on
        if(!Session.isLoggedIn()){
        	Session.requestLogin(this);
        	return;
        }
        
        // Hold reference to current instance
        activity = this;
        
        // Set title on parent page
        setActionBarTitle(getString(R.string.updates));

        // Attach to layout
        subscriptionList = (ListView)findViewById(R.id.listView);
        
        // Add the click listener
        subscriptionList.setOnItemClickListener(new SubscriptionItemClick(this));
        
        // Get object reference to swipe layout
        swipeLayout = ((SwipeRefreshLayout)findViewById(R.id.swipe_container));
        // Set listener for when layout requested to refresh data
        swipeLayout.setOnRefreshListener(this);
        // Configure the refreshing colors
        swipeLayout.setColorScheme(
                R.color.swipeRefresh_1, R.color.swipeRefresh_2,
                R.color.swipeRefresh_3, R.color.swipeRefresh_4);
        
	}
	
	@Override
	protected LayoutBuilder createLayoutBuilder(){
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_profile_mysubscriptions);
		return builder;
	}
	
	@Override
    public void onResume(){
		// Call parent method
        super.onResume();
        
        // Attempt to load subscriptions
        loadTask = new LoadSubscriptionsTask(this, null);
        // Subscriptions reload on every resume, including the first display.
        loadTask.execute(true);
        
    }
	
	
	@Override
	public void onRefresh() {
		// Load the subscriptions
        new LoadSubscriptionsTask(this, null).execute(true);
	}
	
	
	/**
	 * Builds a yes/no confirmation that fills the item's name into confirmUnsubscribeUpdate. Any
	 * other item type returns without a dialog. The No button has no listener, so it only closes
	 * the dialog.
	 */
	public void showUnsubscribeDialog(Object item){
		
		AlertDialog.Builder dialog = null;
		
		// Create the appropriate dialog for subscription item
		if(item.getClass() == Draw.class){
			Draw draw = (Draw)item;
			dialog = new AlertDialog.Builder(this)
				.setMessage(String.format(activity.getString(R.string.confirmUnsubscribeUpdate), draw.getName()))
				.setPositiveButton(activity.getString(R.string.yes), new UnsubscribeTournamentClick(this, draw))
				.setNegativeButton(activity.getString(R.string.no), null);
		}
		else if(item.getClass() == Player.class){
			Player player = (Player)item;
			dialog = new AlertDialog.Builder(this)
				.setMessage(String.format(activity.getString(R.string.confirmUnsubscribeUpdate), player.getName()))
				.setPositiveButton(activity.getString(R.string.yes), new UnsubscribePlayerClick(this, player))
				.setNegativeButton(activity.getString(R.string.no), null);
		}
		else{
			return;
		}
		
		// Show the dialog
		dialog.show();
		
	}
	
	
}
