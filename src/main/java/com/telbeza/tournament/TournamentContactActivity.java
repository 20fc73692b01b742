/*
 * Shows one location's contact card: name, address, postal code with city, and phone, with a map
 * marker and buttons to share, navigate, call, email and open the website. onCreate reads the
 * extras into _Location. When both coordinates are 0, it geocodes the joined address and writes
 * the first match's coordinates back before onMapReady reads them. Each action except share is
 * checked with its DateFormatter test, and a failing one is dimmed to alpha 0.3 and gets no
 * listener. The open* methods repeat the same intents for layout onClick use, and everything reads
 * the shared _Location and the static contactActivity.
 */
package com.telbeza.tournament;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telbeza.common.DateFormatter;
import com.telbeza.common.FontUtils;
import com.telbeza.location.LocationInfo;
import com.telbeza.nbb.R;

import java.io.IOException;
import java.util.List;

import base.core.drawer.LayoutBuilder;

/**
 * Registered as the OnMapReadyCallback through getMapAsync in onCreate, which only happens when a
 * location was passed.
 */
public class TournamentContactActivity extends TournamentParentActivity implements
    OnMapReadyCallback
{
    /**
     * Set in onCreate and onResume to the screen in front, and cleared when that screen is
     * destroyed. It is used below for view lookups and string resources.
     */
    public static TournamentContactActivity contactActivity;

    /**
     * Action buttons. Share and navigate show icon glyphs in FontUtils' icon typeface; call, email
     * and www show string resources.
     */
    private TextView navigateButton;
    private TextView callButton;
    private TextView emailButton;
    private TextView wwwButton;
    private TextView shareButton;

    /**
     * Filled from _Location in onCreate, with each null field shown as an empty string.
     */
    private TextView clubTitleView;
    private TextView clubAddressView;
    private TextView clubPostalCityView;
    private TextView clubPhoneView;

    /**
     * contentLayout gets the bottom peek margin, and noResultsView is toggled by
     * setNoResultsVisible.
     */
    private LinearLayout contentLayout;
    private TextView noResultsView;

    /** The location of the "location" extra, whose contact data this screen shows. */
    private LocationInfo _Location;


    @Override
    public void onCreate( Bundle savedInstanceState ) 
    {
        super.onCreate( savedInstanceState );

        // Set before any lookup below, because most view lookups and string reads in this method
        // go through this static field.
        contactActivity = this;
        
        // readExtras fills the inherited location field, which is copied into _Location for every
        // later method and listener to read.
        readExtras();
        _Location = location;
        
        contentLayout = (LinearLayout) findViewById( R.id.contact_content );
        
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();

        // Reserves the slider's peek size at the bottom of the content layout.
        params.bottomMargin = peekSize;

        contentLayout.setLayoutParams( params );

        noResultsView = (TextView) contactActivity.findViewById( R.id.noresults );

        callButton = (TextView) contactActivity.findViewById( R.id.btnCall );
        callButton.setText( contactActivity.getString( R.string.call ) );
        
        emailButton =(TextView) contactActivity.findViewById( R.id.btnMail );
        emailButton.setText( contactActivity.getString( R.string.email ) );
        
        wwwButton =(TextView) contactActivity.findViewById( R.id.btnWWW );
        wwwButton.setText( contactActivity.getString( R.string.www ) );

        clubTitleView = (TextView) contactActivity.findViewById( R.id.cont_club_title );
        clubAddressView = (TextView) contactActivity.findViewById( R.id.cont_club_address );
        clubPostalCityView = (TextView) contactActivity.findViewById( R.id.cont_club_postalcity );
        clubPhoneView = (TextView) contactActivity.findViewById( R.id.cont_club_phone );

        // With no location, only the no-results view is shown and the map is never requested, so
        // onMapReady never runs against a null _Location.
        if (_Location == null) 
        {
            Log.w( "LocationActivity", "Location is null" );
            
            setNoResultsVisible( true );
            
            return;
        }
        
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        ( (SupportMapFragment) getSupportFragmentManager().findFragmentById( R.id.map ) ).getMapAsync( this );
        
        // Coordinates of exactly 0,0 count as missing. Example: full address "Main St 1", postal
        // code "1234" and city "Town" give the query "Main St 1, 1234, Town"; a null full address
        // gives ", 1234, Town".
        if (_Location.getLongitude() == 0 && _Location.getLatitude() == 0)
        {
            try
            {
                String address = "";
                address += _Location.getFullAddress() != null ? _Location.getFullAddress() : "";
                address += _Location.getPostalCode() != null ? ", " + _Location.getPostalCode() : "";
                address += _Location.getCity() != null ? ", " + _Location.getCity() : "";
                
                Geocoder gc = new Geocoder( contactActivity );
                
                // getFromLocationName is a blocking lookup run here on the UI thread, asking for
                // at most one result. An IOException is only printed, so the coordinates stay 0,0
                // and onMapReady then adds no marker.
                List<Address> addresses = gc.getFromLocationName( address, 1 );
                
                if (null != addresses && addresses.size() > 0) 
                {
                    // only the first result is used
                    Address addr = addresses.get( 0 ); 
                    // The doubles from Address are cast to float to match the setters, so any
                    // precision beyond float is dropped.
                    _Location.setLongitude( (float) addr.getLongitude() );
                    _Location.setLatitude( (float) addr.getLatitude() );
                    
                    Log.w( "LocationActivity", "Could not get long & lattitude from location :: now using geocoder" );
                }
                else
                {
                    showNoResults();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        // Hides the no-results view and shows the button bar and bottom layout.
        setNoResultsVisible( false );
        
        setTitle( _Location.getName() );

        clubTitleView.setText( _Location.getName() == null ? "" : _Location.getName() );
        clubAddressView.setText( _Location.getFullAddress() == null ? "" : _Location.getFullAddress() );
        
        // Joins postal code and city with a space only when the postal code is non-empty.
        // Examples: "1234" and "Town" give "1234 Town"; null and "Town" give "Town"; "1234" and
        // null give "1234 " with a trailing space.
        String postalCityString = _Location.getPostalCode() == null ? "" : _Location.getPostalCode();
        postalCityString += postalCityString.length() > 0 ? " " + ( _Location.getCity() == null ? "" : _Location.getCity() ) : _Location.getCity() == null ? "" : _Location.getCity(); 
        
        clubPostalCityView.setText( postalCityString );
        clubPhoneView.setText( _Location.getPhone() == null ? "" : _Location.getPhone() );

        // Share has no validity check and is always active. Null fields are passed to
        // buildShareText as they are.
        shareButton = (TextView) contactActivity.findViewById( R.id.txtIconShare );
        shareButton.setTypeface( FontUtils.getIconTypeface() );
        shareButton.setText( FontUtils.ICON_SHARE );
        shareButton.setOnClickListener( new OnClickListener() 
        {
            @Override
            public void onClick( View v ) 
            {
                Intent sendIntent = new Intent();
                sendIntent.setAction( Intent.ACTION_SEND );
                sendIntent.putExtra( Intent.EXTRA_TEXT, DateFormatter.buildShareText(contactActivity, _Location.getName(), _Location.getFullAddress(), _Location.getPostalCode(), _Location.getCity(), _Location.getPhone()) );
                sendIntent.setType( "text/plain" );
                startActivity( Intent.createChooser( sendIntent, contactActivity.getString( R.string.shareWith ) ) );
            }
        });
        
        navigateButton = (TextView) contactActivity.findViewById( R.id.txtIconNavigate );
        navigateButton.setTypeface( FontUtils.getIconTypeface() );
        navigateButton.setText( FontUtils.ICON_NAVIGATE );
        
        // check validation -- If Location invalid no navigation possible
        // catch not valid location
        if (!DateFormatter.isValidLocation( _Location.getLatitude(), _Location.getLongitude() ))
        {
            // Navigate is both disabled and dimmed, and no listener is attached. The other buttons
            // are only dimmed.
            navigateButton.setEnabled( false );
            
            navigateButton.setAlpha( 0.3f );
        }
        else
        {
            navigateButton.setOnClickListener( new OnClickListener() 
            {   
                @Override
                public void onClick( View v ) 
                {
                    // The URI uses the float coordinates as Java prints them, e.g. 52.1 and 5.3
                    // give "google.navigation:ll=52.1,5.3". If no app handles that scheme,
                    // ActivityNotFoundException is caught and a toast is shown.
                    try
                    {
                        // Location exists, otherwise button would not be accessible
                        Intent geoIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( "google.navigation:ll=" + _Location.getLatitude() + "," + _Location.getLongitude() ) );
                        startActivity( geoIntent );
                    }
                    catch(android.content.ActivityNotFoundException anfe)
                    {
                        showToast( getString( R.string.navigation ) );
                    }
                }
            }) ; 
        }
        
        // only if phone is valid the call button is allowed to monitor gesture
        if (!DateFormatter.isValidPhone( _Location.getPhone() ))
        {
            // A phone that fails isValidPhone leaves the button dimmed with its listener cleared,
            // but it stays enabled.
            callButton.setAlpha( 0.3f );
            
            callButton.setOnClickListener( null );
        }
        else
        {
            callButton.setOnClickListener( new OnClickListener() 
            {   
                @Override
                public void onClick( View v ) 
                {
                    try
                    {
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent callIntent = new Intent( Intent.ACTION_DIAL, Uri.parse( "tel:" + _Location.getPhone() ) );
                        startActivity( callIntent );
                    }
                    catch(android.content.ActivityNotFoundException anfe)
                    {
                        showToast( getString( R.string.call ) );
                    }
                }
            } ); 
        }
        
        if (!DateFormatter.isValidEmail( _Location.getEmail() ))
        {
            // An address that fails isValidEmail dims the button and clears its listener.
            emailButton.setAlpha( 0.3f );
            emailButton.setOnClickListener( null );
        }
        else
        {
            emailButton.setOnClickListener( new OnClickListener() 
            {   
                @Override
                public void onClick( View v ) 
                {
                    // The address goes in EXTRA_EMAIL as a one-element array, and the send is
                    // wrapped in a chooser with an empty title.
                    Intent i = new Intent( Intent.ACTION_SEND );
                    i.setType( "text/plain" );
                    i.putExtra( Intent.EXTRA_EMAIL, new String[] { _Location.getEmail() } );
                    startActivity( Intent.createChooser( i, "" ) );
                }
            } ); 
        }
        
        
        // The normalized website is stored back on _Location, so the listener below opens the same
        // value that passed isValidWebsite.
        _Location.setWebsite( DateFormatter.normalizeWebsite( _Location.getWebsite() ) );
        
        if (!DateFormatter.isValidWebsite( _Location.getWebsite() ))
        {
            // Dimmed with its listener cleared when the normalized website fails isValidWebsite.
            wwwButton.setAlpha( 0.3f );
            
            wwwButton.setOnClickListener( null );
        }
        else
        {
            wwwButton.setOnClickListener( new OnClickListener() 
            {   
                @Override
                public void onClick( View v ) 
                {
                    Intent webIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( _Location.getWebsite() ) );
                    startActivity( webIntent );
                }
            } );
        }
    }

    /**
     * true shows the no-results view and hides the button bar and bottom layout; false does the
     * reverse. The bars are looked up through contactActivity and noResultsView is a field, so
     * both must be set before the first call.
     */
    private void setNoResultsVisible( boolean nodata ) 
    {
        int visibility = nodata ? View.VISIBLE : View.GONE;
        int novisibility = nodata ? View.GONE : View.VISIBLE;

        ( (LinearLayout) contactActivity.findViewById( R.id.llButtonBar ) ).setVisibility( novisibility );
        ( (RelativeLayout) contactActivity.findViewById( R.id.rlBottomLayout ) ).setVisibility( novisibility );

        noResultsView.setVisibility( visibility );
    }
    
    @Override
    protected LayoutBuilder createLayoutBuilder() 
    {
        LayoutBuilder layoutBuilder = super.createLayoutBuilder();

        // Adds activity_location as the content layout on the parent's builder.
        layoutBuilder.setContentLayout( R.layout.activity_location );
        
        return layoutBuilder;
    }
    
    /**
     * Runs when the map requested in onCreate is ready and reads _Location as it stands then,
     * including any coordinates geocoded in onCreate.
     */
    @Override
    public void onMapReady( GoogleMap map ) 
    {
        map.setMyLocationEnabled( false );
        map.setMapType( GoogleMap.MAP_TYPE_NORMAL );
        map.getUiSettings().setZoomControlsEnabled( true );
        
        // A marker is placed unless both coordinates are 0, so 0,5.3 still gets one. Null name and
        // address become empty title and snippet.
        if (_Location.getLongitude() != 0 || _Location.getLatitude() != 0) {
            LatLng latlng = new LatLng( _Location.getLatitude(), _Location.getLongitude() );
            map.addMarker( new MarkerOptions()
            .position( latlng ) 
            .title( _Location.getName() == null ? "" : _Location.getName() )
            .snippet( _Location.getFullAddress() != null ? _Location.getFullAddress() : "")
            .icon( BitmapDescriptorFactory.fromResource( R.drawable.marker ) ) );
            
            // Centres on the marker first, then animates to zoom level 10.
            map.moveCamera( CameraUpdateFactory.newLatLng(latlng) );
            map.animateCamera( CameraUpdateFactory.zoomTo( 10 ) );
        }
    }
    
    @Override
    public void onResume() 
    {
        super.onResume();

        // Points the static field back at this screen when it returns to the front, since another
        // instance may have replaced it meanwhile.
        contactActivity = this;
    }

    @Override
    public void onDestroy() 
    {
        super.onDestroy();

        // Cleared only if it still refers to this instance, so destroying an older screen doesn't
        // wipe a newer one's reference.
        if (contactActivity == this)
            contactActivity = null;
    }
    
    /**
     * Public methods with a single View argument, in the form used by layout onClick handlers.
     * Like the listeners in onCreate, they read from _Location.
     */
    public void openEmail( View AView )
    {
        // Does nothing when the email fails isValidEmail.
        if (DateFormatter.isValidEmail( _Location.getEmail() ))
        {
            Intent i = new Intent( Intent.ACTION_SEND );
            i.setType( "text/plain" );
            i.putExtra( Intent.EXTRA_EMAIL, new String[] { _Location.getEmail() } );
            contactActivity.startActivity( Intent.createChooser( i, "" ) );
        }
    }
    
    public void openNavigate( View AView )
    {
        // Checks isValidLocation at click time, so it uses the coordinates as they are then. It
        // does nothing when the check fails.
        if (DateFormatter.isValidLocation( _Location.getLatitude(), _Location.getLongitude() ))
        {
            try
            {
                // Location exists, otherwise button would not be accessible
                Intent geoIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( "google.navigation:ll=" + _Location.getLatitude() + "," + _Location.getLongitude() ) );
                contactActivity.startActivity( geoIntent );
            }
            catch(android.content.ActivityNotFoundException anfe)
            {
                showToast( getString( R.string.navigation ) );
            }
        }
    }

    public void openPhone( View AView )
    {
        // Dials only when isValidPhone passes; a missing dialer app gives a toast instead.
        if (DateFormatter.isValidPhone( _Location.getPhone() ))
        {
            try
            {
                Intent callIntent = new Intent( Intent.ACTION_DIAL, Uri.parse( "tel:" + _Location.getPhone() ) );
                contactActivity.startActivity( callIntent );
            }
            catch(android.content.ActivityNotFoundException anfe)
            {
                showToast( getString( R.string.call ) );
            }
        }
    }

    /**
     * Sends without any validity check, the same as the share button's listener.
     */
    public void openShare( View AView )
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction( Intent.ACTION_SEND );
        sendIntent.putExtra( Intent.EXTRA_TEXT, DateFormatter.buildShareText( contactActivity, _Location.getName(), _Location.getFullAddress(), _Location.getPostalCode(), _Location.getCity(), _Location.getPhone() ) ) ;
        sendIntent.setType( "text/plain" );
        startActivity( Intent.createChooser( sendIntent, contactActivity.getString( R.string.shareWith ) ) );
    }


    public void openWWW( View AView )
    {
        // The normalized website is stored back on _Location before it is validated and opened.
        _Location.setWebsite( DateFormatter.normalizeWebsite( _Location.getWebsite() ) );
        
        // Opens nothing when the normalized website fails isValidWebsite.
        if (DateFormatter.isValidWebsite( _Location.getWebsite() ))
        {
            Intent webIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( _Location.getWebsite() ) );
            startActivity( webIntent );
        }
    }
}
