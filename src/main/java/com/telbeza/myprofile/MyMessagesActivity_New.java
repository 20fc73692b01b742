package com.telbeza.myprofile;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;
import com.wunderlist.slidinglayer.SlidingLayer;
import base.core.drawer.LayoutBuilder;
import app.core.messages.Message;
import app.core.messages.MessageAdapter;

import java.util.ArrayList;

/**
 * Message list whose selected message opens in a web view inside the sliding layer, with swipe
 * refresh and multi-select status actions.
 */
public class MyMessagesActivity_New extends parentActivity implements SwipeRefreshLayout.OnRefreshListener {
	
	ListView messageList;
	SwipeRefreshLayout swipeLayout;
    // Define the sliding view
    SlidingLayer rightLayer;
    WebView webView;
    ProgressBar spinner;
    String messageUrl;
	
	// Hold instance of current activity
	public static MyMessagesActivity_New instance;	
	
	private NewMessageLoadTask loadTask;
	
	
	/**
	 * Same rules as in MyMessagesActivity: only checked messages that are not type 1 and differ
	 * from the target status are changed, then saved in one call.
	 */
	void applyMessageAction(int action){
		
		// Get list of checked items
		SparseBooleanArray checked = messageList.getCheckedItemPositions();
		if(checked == null) return;
		
		int checkCount = checked.size();
		
		// Loop through messages deleting as necessary (backwards)
		ArrayList changeMessages = new ArrayList();
		MessageAdapter adapter = (MessageAdapter) messageList.getAdapter();
		boolean changeProcessed = false;
		
		// Walking from the highest position down keeps lower positions valid when a message is
		// removed.
		for(int i = checkCount - 1; i >= 0; i--){
			
			// Get the key and value of the current item
			int key = checked.keyAt(i);
			boolean value = checked.valueAt(i);
			
			// Entries mapped to false are unchecked positions and are skipped.
			if(value){
					
				Message chkMsg = (Message)adapter.getItem(key);
					
				// Only change messages whose type is not 1
				if(chkMsg.getType() != 1){
					
					if(chkMsg.getStatus() != action){
					
						// Change message status
						chkMsg.setStatus(action);
						changeMessages.add(chkMsg);
						
						// Status 3 removes the message from the list
						if(action == 3){
							adapter.remove(chkMsg);
						}
						
						changeProcessed = true;
						
					}
					
				}
				
			}
		}
		
		// If messages changed, save their new status
		if(changeProcessed){
			
			Message.saveStatusChanges(changeMessages);
			
			adapter.notifyDataSetChanged();
			
		}
		
	}
   
	
	@Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState){
		
		// Call the parent method
        super.onCreate(savedInstanceState);
        
        // If not logged on, then log on
        if(!Session.isLoggedIn()){
        	Session.requestLogin(this);
        	return;
        }
        
        // Hold a reference to the current instance
        instance = this;
        
        // instance must be assigned before this line, because the URL is read through it.
        messageUrl = instance.getString(R.string.messageURL);
        
        // Attach to layout
        messageList = (ListView)findViewById(R.id.messagesListView);
        
        // Get object reference to swipe layout
        swipeLayout = ((SwipeRefreshLayout)findViewById(R.id.swipe_container));
        // Set listener for when layout requested to refresh data
        swipeLayout.setOnRefreshListener(this);
        
        // Set the title of the activity
        setActionBarTitle(getString(R.string.messages));
        
        // Define the sliding view
        rightLayer = (SlidingLayer)findViewById(R.id.slidingLayer1);
        rightLayer.setStickTo(SlidingLayer.STICK_TO_RIGHT);
        rightLayer.setShadowSize(3);
        
        // Get reference to web view
        webView = (WebView)findViewById(R.id.slidingLayerWebview);
        
        // Get reference to items
        spinner = (ProgressBar)findViewById(R.id.slidingLayerSpinner);
        
        // Add the click listener
        messageList.setOnItemClickListener(new MessageItemClickListener(this));
        
        // Configure contextual action bar on selecting items
        messageList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        // Multi-choice modal mode needs HONEYCOMB, hence the TargetApi on this method.
        messageList.setMultiChoiceModeListener(new NewMessageActionModeListener(this));
        
        // Set the web view client
        webView.setWebViewClient(new NewMessageWebViewClient(this));
        
    }
	
	
	@Override
	protected LayoutBuilder createLayoutBuilder(){
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_profile_mymessages_new);
		return builder;
	}
	
	@Override
	public void onRefresh() {
		// Load the messages
        new NewMessageLoadTask(this, null).execute(true);
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Check for Right Slider
		if ((keyCode == KeyEvent.KEYCODE_BACK) && rightLayer.isOpened()) 
	    {
			// Back is consumed here while rightLayer.isOpened() is true. Otherwise default Back handling
			// applies.
			rightLayer.closeLayer(true);
	        return true;
	    }
 
	    return super.onKeyDown(keyCode, event);
	}

    
    @Override
    public void onResume(){
        super.onResume();
        
        // Load the messages
        loadTask = new NewMessageLoadTask(this, null);
        // Each resume reloads and replaces the loadTask reference.
        loadTask.execute(true);
        
    }
}
