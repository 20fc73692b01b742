/*
 * Player search screen. onCreate wires the query box, with an editor action listener and a key
 * listener, plus the search button and the item click on the result list. loadPlayerSearch reads
 * the box, starts a PlayerSearchTask that fills playerList, and hides the keyboard.
 */
package com.telbeza.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

import base.core.drawer.LayoutBuilder;

public class SearchPlayerActivity extends parentActivity {

	/**
	 * Set in onCreate, cleared in onDestroy.
	 */
	public static SearchPlayerActivity instance;
    
    /**
     * Package-visible so PlayerSearchTask can set its adapter and visibility.
     */
    ListView playerList;
    private ImageButton searchButton;
    private EditText queryInput;

    @Override
    protected LayoutBuilder createLayoutBuilder() {
    	LayoutBuilder builder = super.createLayoutBuilder();
    	builder.setContentLayout(R.layout.activity_player_playersearch);
        return builder;
    }
    
    public void loadPlayerSearch(View view) {
    	// Takes the query from the box, not from the view argument.
    	String query = queryInput.getText().toString();
    	// A new task runs for each call, so quick repeated searches can overlap.
    	new PlayerSearchTask(this).execute(query);
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(queryInput.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setActionBarTitle(instance.getString(R.string.searchplayer));
	
        queryInput = (EditText)findViewById(R.id.txtSearchQuery);
        queryInput.setOnEditorActionListener(new PlayerEditorActionListener(this));
        playerList = (ListView)findViewById(R.id.playerListView);
        playerList.setOnItemClickListener(new PlayerItemClickListener(this));
        // Labels the keyboard action "search", using KEYCODE_ENTER as the action id.
        queryInput.setImeActionLabel(instance.getText(R.string.search), KeyEvent.KEYCODE_ENTER);
        // A key listener is added on top of the editor action listener, so hardware key events
        // have their own path.
        queryInput.setOnKeyListener(new PlayerKeyListener(this));
        searchButton = (ImageButton)findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(new PlayerSearchButtonListener(this));
    }

    @Override
    public void onResume() {
        // Only calls super; this screen does nothing extra on resume.
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
