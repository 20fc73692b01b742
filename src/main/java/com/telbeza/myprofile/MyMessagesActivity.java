package com.telbeza.myprofile;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;
import com.wunderlist.slidinglayer.SlidingLayer;
import base.core.drawer.LayoutBuilder;
import app.core.messages.Message;
import app.core.messages.MessageAdapter;

import java.util.ArrayList;

/**
 * Message inbox with swipe refresh, multi-select status actions and a sliding panel for the
 * selected message, its conversation and a reply box.
 */
public class MyMessagesActivity extends parentActivity implements SwipeRefreshLayout.OnRefreshListener {
	
	ListView messageList;
	SwipeRefreshLayout swipeLayout;
    // Define the sliding view
    SlidingLayer rightLayer;
    WebView webView;
    RelativeLayout headerLayout;
    TextView headerTitle;
    TextView headerSubject;
    TextView headerDate;
    LinearLayout replyBox;
    EditText replyTxt;
    Button replyBtn;
    ListView conversationList;
    ProgressBar spinner;
    
    // Hold the currently selected message
    Message selectedMessage;
    
	// Hold instance of current activity
	public static MyMessagesActivity instance;	
	
	private MessageLoadTask loadTask;
	
	
	/**
	 * Sets the given status on each checked message that is not type 1 and is not already in that
	 * status. Nothing is saved when no message changed.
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
		
		// Checked positions are walked from highest to lowest, so removing an item does not shift
		// positions still to be read.
		for(int i = checkCount - 1; i >= 0; i--){
			
			// Get the key and value of the current item
			int key = checked.keyAt(i);
			boolean value = checked.valueAt(i);
			
			// The checked array can also hold positions mapped to false, so the value is tested,
			// not just the key.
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
			
			// All changed messages are saved in one call after the loop.
			Message.saveStatusChanges(changeMessages);
			
			adapter.notifyDataSetChanged();
			
		}
		
	}
	 
	
	/**
	 * HONEYCOMB is targeted for the multi-choice modal list mode and its listener set below.
	 */
	@Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState){
		
		// Call the parent method
        super.onCreate(savedInstanceState);
        
        // If not logged on, then log on
        if(!Session.isLoggedIn()){
        	// Setup stops after the login request, leaving the views and instance unset for this
        	// activity.
        	Session.requestLogin(this);
        	return;
        }
        
        // Hold a reference to the current instance
        instance = this;
        
        // Attach to layout
        messageList = (ListView)findViewById(R.id.messagesListView);
        
        // Get object reference to swipe layout
        swipeLayout = ((SwipeRefreshLayout)findViewById(R.id.swipe_container));
        // Set listener for when layout requested to refresh data
        swipeLayout.setOnRefreshListener(this);
        // Configure the refreshing colors
        swipeLayout.setColorScheme(
                R.color.swipeRefresh_1, R.color.swipeRefresh_2,
                R.color.swipeRefresh_3, R.color.swipeRefresh_4);
        
        // Set the title of the activity
        setActionBarTitle(this.getString(R.string.messages));
        
        // Define the sliding view
        rightLayer = (SlidingLayer)findViewById(R.id.slidingLayer1);
        rightLayer.setStickTo(SlidingLayer.STICK_TO_RIGHT);
        rightLayer.setShadowSize(3);
        
        // Get reference to web view
        webView = (WebView)findViewById(R.id.slidingLayerWebview);
        
        // Get reference to display items
        headerLayout = (RelativeLayout)findViewById(R.id.rlMsgHeader);
        headerTitle = (TextView)findViewById(R.id.txtMsgTitle);
        headerSubject = (TextView)findViewById(R.id.txtMsgSubject);
        headerDate = (TextView)findViewById(R.id.txtMsgDate);
        conversationList = (ListView)findViewById(R.id.conversationListview);
        spinner = (ProgressBar)findViewById(R.id.slidingLayerSpinner);
        
        // Get reference to reply items
        replyBox = (LinearLayout)findViewById(R.id.llReturnMessage);
        replyTxt = (EditText)findViewById(R.id.txtMessage);
        replyBtn = (Button)findViewById(R.id.bntSendMessage);
        
        // Add click listener to send message button
        replyBtn.setOnClickListener(new MessagesRefreshCallback(this));
        
        // Add click listener to message header
        headerLayout.setOnClickListener(new MyMessagesSendListener(this));
        
        // Add the click listener
        messageList.setOnItemClickListener(new MyMessagesItemListener(this));
        
        // Configure contextual action bar on selecting items
        messageList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        // A long press starts multi-selection, driven by MessageActionModeListener.
        messageList.setMultiChoiceModeListener(new MessageActionModeListener(this));
        
        // Set the web view client
        webView.setWebViewClient(new DrawLinkWebViewClient(this));
        
    }
	
	
	@Override
	protected LayoutBuilder createLayoutBuilder(){
		LayoutBuilder builder = super.createLayoutBuilder();
		builder.setContentLayout(R.layout.activity_profile_mymessages);
		return builder;
	}
	
	@Override
	public void onRefresh() {
		// Load the messages
        new MessageLoadTask(this, null).execute(true);
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Check for Right Slider
		if ((keyCode == KeyEvent.KEYCODE_BACK) && rightLayer.isOpened()) 
	    {
			// The Back key is consumed here while rightLayer.isOpened() is true. Otherwise default Back
			// handling applies.
			rightLayer.closeLayer(true);
	        return true;
	    }
 
	    return super.onKeyDown(keyCode, event);
	}

    
    @Override
    public void onResume(){
        super.onResume();
        
        // Load the messages
        loadTask = new MessageLoadTask(this, null);
        // Each resume reloads and replaces the loadTask reference.
        loadTask.execute(true);
        
    }
    
    
    /**
     * selectedMessage must be set before this runs. The reply carries the selected message's id as
     * its reference and the logged-in person as sender.
     */
    public void sendMessage_Clicked(View v){

    	if(!Session.isLoggedIn()){
			showToast(instance.getString(R.string.notLoggedin));
			return;
		}
    	
    	// Type 1 is the only type that can be replied to, and the only type applyMessageAction
    	// leaves unchanged.
    	if(selectedMessage.getType() == 1){
    		
    		// Get the new message contents
        	String messageContents = replyTxt.getText().toString();
        	
        	// Create a new message item
        	Message newMsg = new Message();
        	
        	// Set contents and sender
        	newMsg.setContent(messageContents);
        	newMsg.setSenderId(Session.getProfile().getPersonId());
        	
        	// Set the reference id
        	newMsg.setReferenceId(selectedMessage.getMessageId());
        	
        	// Execute the save task
            new SendMessageTask(this, null).execute(newMsg);
    		
    	}
    	else{
    		
    		showToast("Cannot reply to this type of message");
    		
    		Log.e("MyMessagesActivity", "Cannot reply to this type of message");
    		
    	}
    	
    }

}
