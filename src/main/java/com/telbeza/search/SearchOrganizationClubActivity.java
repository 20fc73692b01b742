/*
 * Club search screen combining a text query, a distance spinner, a postal code, a province and an
 * optional GPS position. onCreate builds a bottom sliding panel for the search controls and a
 * result list that stops above it. It also starts network location updates at once.
 * btnSearch_Click packs the current inputs into a ClubSearchParams and runs an
 * OrganizationClubSearchTask. GPS updates are requested through startLocationUpdates and removed
 * by onPause. locationUpdatesActive tells onResume whether to request them again.
 */
package com.telbeza.search;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telbeza.club.ClubSearchParams;
import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ClubDistanceAdapter;
import com.telbeza.sportapp.LocationUpdateListener;
import com.telbeza.sportapp.parentActivity;
import com.wunderlist.slidinglayer.SlidingLayer;

import base.core.drawer.LayoutBuilder;

public class SearchOrganizationClubActivity extends parentActivity
{
	/**
	 * Plain instance field that points back at this activity; unlike the other search screens it
	 * is not static.
	 */
	SearchOrganizationClubActivity instance;
	SlidingLayer searchSlider;
	/**
	 * The same 40 dp value is used as the slider offset and as the list's bottom margin, so the
	 * list ends where the collapsed panel starts.
	 */
	private int bottomMarginPx;
	ImageView handleIcon;
	ListView resultsList;
	private Button clearButton;
	private Button sliderSearchButton;
	LocationManager locationManager;
    LocationUpdateListener locationListener;
    /**
     * Records whether startLocationUpdates was the last call. stopLocationUpdates leaves it set,
     * so onResume can request the updates again after a pause.
     */
    boolean locationUpdatesActive;
    EditText queryInput;
    private ImageButton searchButton;
    ToggleButton gpsToggle;
    Spinner distanceSpinner;
    TextView postalCodeInput;
    Spinner provinceSpinner;
    /**
     * Copied into every search; it stays empty unless a province is chosen.
     */
    String province = "";
    
    @Override
    protected LayoutBuilder createLayoutBuilder() {
    	LayoutBuilder builder = super.createLayoutBuilder();
    	builder.setContentLayout(R.layout.activity_search_organizationclubsearch);
        return builder;
    }
    
    /**
     * Only the GPS toggle and the postal code are reset; the query, distance and province keep
     * their values.
     */
    public void btnClear_Click(View view) {
		gpsToggle.setChecked(false);
		postalCodeInput.setText("");
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The keyboard starts hidden and the window is not resized when it opens, so the slider
        // and list keep their positions.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
        		WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        instance = this;
        setActionBarTitle(getString(R.string.searchclub));
        
        // Converts 40 dp to pixels for this screen; at a density of 2.0 that is 80 px.
        bottomMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        searchSlider = (SlidingLayer) findViewById(R.id.searchSlider);
        // The slider setup runs only when the layout has a slider.
        if(searchSlider != null)
        {
            handleIcon = (ImageView) searchSlider.findViewById(R.id.searchHandleIcon);
            searchSlider.setStickTo(SlidingLayer.STICK_TO_BOTTOM);
            searchSlider.setOffsetDistance(bottomMarginPx);
            searchSlider.setOnInteractListener(new ClubSlidingPanelListener(this));
        }
        resultsList = (ListView) findViewById(R.id.searchResultsListView);
        resultsList.setOnItemClickListener(new ClubItemClickListener(this));
        
        clearButton = (Button)findViewById(R.id.btnClear);
        sliderSearchButton = (Button)findViewById(R.id.btnSliderSearch);
        
        clearButton.setOnClickListener(new ClearButtonListener(this));
        sliderSearchButton.setOnClickListener(new SliderSearchListener(this));
        
        // Applies the same margin to the results list so the collapsed panel does not cover its
        // last rows.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)resultsList.getLayoutParams();
        lp.bottomMargin = bottomMarginPx;
        resultsList.setLayoutParams(lp);
        
        locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        // Define a listener that responds to location updates
        locationListener = new LocationUpdateListener(this);
        // Network updates are requested right away with no minimum time or distance, so a coarse
        // position can arrive before GPS is used.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
        	// Register the listener with the Location Manager to receive location updates
        	locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        }
        // Stays false even though network updates were just requested. After the first onPause
        // removes them, they return only through startLocationUpdates.
        locationUpdatesActive = false;
        
        queryInput = (EditText)findViewById(R.id.txtSearchQuery);
        queryInput.setOnFocusChangeListener(new ClubSearchFocusListener(this));
        // The keyboard's action button shows the "search" label, with KEYCODE_ENTER as its action
        // id.
        queryInput.setImeActionLabel(getString(R.string.search), KeyEvent.KEYCODE_ENTER);
        queryInput.setOnEditorActionListener(new ClubSearchEditorActionListener(this));
        queryInput.setFocusable(true);
        queryInput.setFocusableInTouchMode(true);
        
        searchButton = (ImageButton)findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(new SearchButtonListener(this));
        
        gpsToggle = (ToggleButton)findViewById(R.id.tglSearchGPS);
        distanceSpinner = (Spinner)findViewById(R.id.spinDistance);
        // The distance options are labelled in metric or imperial units, depending on the app
        // config.
        ArrayAdapter adapter = new ClubDistanceAdapter(this, DateFormatter.getDistanceOptions(), ApplicationController.getConfig().usesMetric());
        distanceSpinner.setAdapter(adapter);
        // The fifth option is preselected only when there are more than five. For example, with 8
        // options index 4 is chosen; with 5 or fewer the spinner keeps its default.
        if (adapter.getCount() > 5) {
        	distanceSpinner.setSelection(4);
        }
        distanceSpinner.setOnItemSelectedListener(new DistanceSelectListener(this));
        
        postalCodeInput = (EditText)findViewById(R.id.txtPostalCode);
        
        TextView provinceLabel = (TextView)findViewById(R.id.lblProvince);
        provinceSpinner = (Spinner)findViewById(R.id.spinProvince);
        // The province spinner and its label both start hidden.
        provinceSpinner.setVisibility(View.GONE);
        provinceLabel.setVisibility(View.GONE);
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
        
        // Attached last, so the toggle's listener sees a fully built screen.
        gpsToggle.setOnCheckedChangeListener(new SearchCheckedChangeListener(this));
    }
    
    /**
     * The dialog cannot be cancelled, so the user has to answer. Yes goes to GpsEnableListener and
     * No to ClearCheckDialogListener.
     */
    public void showGpsDisabledDialog(final Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.GPSisturnedoff)
               .setCancelable(false)
               .setPositiveButton(R.string.yes, new GpsEnableListener(this, context))
               .setNegativeButton(R.string.no, new ClearCheckDialogListener(this));
        final AlertDialog alert = builder.create();
        alert.show();
    }
    
    public void btnSearch_Click(View view) {
    	// Closes an open panel first so the results are visible.
    	if (searchSlider.isOpened()) {
    		searchSlider.closeLayer(true);
    	}
    	ClubSearchParams params = new ClubSearchParams();
    	params.query = queryInput.getText().toString();
    	Object rawDistance = distanceSpinner.getSelectedItem();
    	if (rawDistance != null) {
    		try {
    			if (ApplicationController.getConfig().usesMetric()) {
    				// In metric mode the selected item is used as an Integer as it stands.
    				// Otherwise it is converted, rounded to a long and narrowed to an int.
    				params.distance = (Integer)rawDistance;
    			} else {
    				params.distance = ((Long)Math.round(DateFormatter.convertDistance((Integer)rawDistance))).intValue();
    			}
    		} catch (Exception exc) {
    			exc.printStackTrace();
    		}
    	}
    	params.postalCode = postalCodeInput.getText().toString();
    	params.province = province;
    	// Coordinates are added only when the toggle is checked and the listener has a last fix.
    	// Otherwise the search runs without a position.
    	if (gpsToggle.isChecked()) {
    		Location lastLocation = locationListener.getLastLocation();
    		if (lastLocation != null) {
    			params.longitude = lastLocation.getLongitude();
    			params.latitude = lastLocation.getLatitude();
    		}
    	}
    	new OrganizationClubSearchTask(this, null).execute(params);
    }
    
    /**
     * Shows the GPS-off dialog only when the GPS provider is disabled.
     */
    protected void checkGpsEnabled() {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            showGpsDisabledDialog(this);
    }
    
    /**
     * Removes every update for the listener but keeps locationUpdatesActive, unlike
     * pauseLocationUpdates.
     */
    protected void stopLocationUpdates() {
        // Remove the listener you previously added
        if(locationManager != null)
        	locationManager.removeUpdates(locationListener);
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        // Stops all location updates while the screen is paused.
        stopLocationUpdates();
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	// GPS updates are requested again only if startLocationUpdates ran last, not
    	// pauseLocationUpdates.
    	if(locationUpdatesActive)
    		startLocationUpdates();
    }
    
    /**
     * Requests GPS updates at most once every 60000 ms (one minute) with no minimum distance. It
     * adds network updates too when that provider is on.
     */
    protected void startLocationUpdates(){
        if(locationManager != null && locationListener != null)
        {
        	// Register the listener with the Location Manager to receive location updates
        	locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 0, locationListener);
        	if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            	// Register the listener with the Location Manager to receive location updates
            	locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            }
        }
        // Set even when the manager or listener is null, so onResume will still call this method
        // again.
        locationUpdatesActive = true;
    }
    
    protected void pauseLocationUpdates(){
    	// Remove the listener you previously added
        if(locationManager != null)
        	locationManager.removeUpdates(locationListener);
        // Clearing the flag keeps onResume from restarting the updates.
        locationUpdatesActive = false;
    }
}
