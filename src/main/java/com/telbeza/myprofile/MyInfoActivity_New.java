/*
 * Shows the logged-in user's profile. onCreate sends anyone not logged in to login; otherwise it
 * builds the tab index list, fills the personal, address, player and membership row lists from the
 * session profile, binds the header views, and sets up the pager once. Whether the profile has
 * member info decides most branches. With member info, the player rows, header levels, member id
 * and club come from it, a fourth tab and the membership rows are added, and a profile button is
 * shown. Without it, those values come from the profile itself.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.EntryAdapter;
import com.telbeza.sportapp.InfoRow;
import com.telbeza.sportapp.SectionHeader;
import com.telbeza.sportapp.parentActivity;
import base.core.drawer.LayoutBuilder;
import app.core.membership.Membership;

import java.util.ArrayList;
import java.util.Locale;

public class MyInfoActivity_New extends parentActivity {

	/**
	 * One row list per section; loadRows wraps each list in the adapter of the matching name
	 * below.
	 */
	ArrayList personalRows;
	ArrayList addressRows;
	ArrayList playerRows;
	ArrayList membershipRows;
	
	EntryAdapter personalAdapter;
	EntryAdapter addressAdapter;
	EntryAdapter playerAdapter;
	EntryAdapter membershipAdapter;
	
	MyInfoNewPagerAdapter pagerAdapter;
    ViewPager viewPager;
    /**
     * Static and public, so it is shared at class level. Each onCreate that passes the login check
     * replaces it.
     */
    public static ArrayList<Integer> profileTabs;
	
	/**
	 * Each call replaces all four lists and adapters, so rows from an earlier call never carry
	 * over.
	 */
	private void loadRows(){
		
		// Declare the arraylists and adapters
		personalRows = new ArrayList();
		addressRows = new ArrayList();
		playerRows = new ArrayList();
		membershipRows = new ArrayList();
		
		personalAdapter = new EntryAdapter(this, 0, personalRows);
		addressAdapter = new EntryAdapter(this, 0, addressRows);
		playerAdapter = new EntryAdapter(this, 0, playerRows);
		membershipAdapter = new EntryAdapter(this, 0, membershipRows);
		
		
		// Create personal rows
		personalRows.add(new InfoRow(this.getString(R.string.firstName), Session.getProfile().getFirstName()));
		personalRows.add(new InfoRow(this.getString(R.string.middlename), Session.getProfile().getMiddleName()));
		personalRows.add(new InfoRow(this.getString(R.string.lastname), Session.getProfile().getLastName()));
		personalRows.add(new InfoRow(this.getString(R.string.gender), Session.getProfile().getGender()));
		// The birth date is shown through DateFormatter.formatDate rather than raw.
		personalRows.add(new InfoRow(this.getString(R.string.birthdate), DateFormatter.formatDate(Session.getProfile().getBirthDate())));
		
		// Create address rows
		addressRows.add(new InfoRow(this.getString(R.string.address), Session.getProfile().getAddress()));
		// The second and third address lines get rows only when non-empty, and they reuse the same
		// address label as the first line, which is always added.
		if(!TextUtils.isEmpty(Session.getProfile().getAddress2())) addressRows.add(new InfoRow(this.getString(R.string.address), Session.getProfile().getAddress2()));
		if(!TextUtils.isEmpty(Session.getProfile().getAddress3())) addressRows.add(new InfoRow(this.getString(R.string.address), Session.getProfile().getAddress3()));
    	addressRows.add(new InfoRow(this.getString(R.string.postalcode), Session.getProfile().getPostalCode()));
    	addressRows.add(new InfoRow(this.getString(R.string.city), Session.getProfile().getCity()));
    	addressRows.add(new InfoRow(this.getString(R.string.state), Session.getProfile().getState()));
    	
    	// The country row appears only when a code is set and names a string resource. The
    	// lowercased code is used as a string resource name, for example code "AB" looks up resource "ab".
    	if(!TextUtils.isEmpty(Session.getProfile().getCountryCode())){
    		// Get id for string resource
    		int countryId = getResources().getIdentifier(Session.getProfile().getCountryCode().toLowerCase(Locale.US), "string", getPackageName());
	    	// getIdentifier returns 0 when no such resource exists, so an unknown country code
	    	// adds no country row instead of failing in getString.
	    	if(countryId > 0) addressRows.add(new InfoRow(this.getString(R.string.country), this.getString(countryId)));
    	}
    	
    	addressRows.add(new InfoRow(this.getString(R.string.phonehome), Session.getProfile().getPhoneHome()));
    	addressRows.add(new InfoRow(this.getString(R.string.phonework), Session.getProfile().getPhoneWork()));
    	addressRows.add(new InfoRow(this.getString(R.string.phonemobile), Session.getProfile().getPhoneMobile()));
    	
    	// Create player rows
		if(Session.getProfile().getMemberInfo() == null){
			
			// Get the sport
			int sportId = Session.getProfile().getSportId();
        	// The sport label is looked up by name, for example sportId 2 looks up resource
        	// "sport_2". If that resource is missing, the sport row shows an empty string.
        	int stringResourceId = ApplicationController.getInstance().getResources().getIdentifier("sport_" + sportId, "string", ApplicationController.getInstance().getPackageName());
        	String sportDescription = "";
        	if(stringResourceId > 0)
        		sportDescription = ApplicationController.getInstance().getString(stringResourceId);
        	
        	playerRows.add(new InfoRow(this.getString(R.string.sport), sportDescription));																		// Sport
			playerRows.add(new InfoRow(this.getString(R.string.memberid), Session.getProfile().getMemberId()));													// Federation ID you selected
			playerRows.add(new InfoRow(this.getString(R.string.club), Session.getProfile().getClubName()));														// Club
			playerRows.add(new InfoRow(this.getString(R.string.singlelevel), Session.getProfile().getSingleLevel()));												// Single level
			playerRows.add(new InfoRow(this.getString(R.string.doublelevel), Session.getProfile().getDoubleLevel()));												// Double level
			playerRows.add(new InfoRow(this.getString(R.string.mixedlevel), Session.getProfile().getMixedLevel()));												// Mixed level
		}
		else{
			// National ID
			// International ID
			// 1 to 3 levels
			// Active memberships

			playerRows.add(new InfoRow(this.getString(R.string.memberid), Session.getProfile().getMemberInfo().getMemberId()));												// Federation ID
			playerRows.add(new InfoRow(this.getString(R.string.nationalId), Session.getProfile().getMemberInfo().getNationalId()));											// National ID 
			playerRows.add(new InfoRow(this.getString(R.string.intMemberID), Session.getProfile().getMemberInfo().getInternationalId()));											// International ID
			
			playerRows.add(new InfoRow(this.getString(R.string.singlelevel), Session.getProfile().getMemberInfo().getSingleLevel()));											// Single level
			
			playerRows.add(new InfoRow(this.getString(R.string.doublelevel), Session.getProfile().getMemberInfo().getDoubleLevel()));										// Double level
																								// Mixed level
			playerRows.add(new InfoRow(this.getString(R.string.mixedlevel), Session.getProfile().getMemberInfo().getMixedLevel()));
			
			// Show header sections for active membership rows
			membershipRows.add(new SectionHeader(this.getString(R.string.activeMemberships),1));
			
			// Check for memberships
			if(Session.getProfile().getMemberInfo().getMemberships() != null && Session.getProfile().getMemberInfo().getMemberships().size() > 0){
				
				// Loop through and add underlying memberships
				for(Membership membership : Session.getProfile().getMemberInfo().getMemberships()){
					membershipRows.add(membership);
				}
			}
			else{
				// Show display title for no memberships
				membershipRows.add(this.getString(R.string.noActiveMembershipsFound));
			}
			
		}
		
		// Update the adapters
    	personalAdapter.notifyDataSetChanged();
    	addressAdapter.notifyDataSetChanged();
    	playerAdapter.notifyDataSetChanged();
    	membershipAdapter.notifyDataSetChanged();
		
	}
	
	@Override
	protected LayoutBuilder createLayoutBuilder(){
		// Sets the content layout that findViewById in bindHeader and onCreate depends on.
		LayoutBuilder bldr = super.createLayoutBuilder();
		bldr.setContentLayout(R.layout.activity_profile_myinfo);
		return bldr;
	}
	
	/**
	 * Needs the session profile and the layout from createLayoutBuilder. The member-info branch
	 * below overwrites the member id and club values set first from the profile.
	 */
	protected void bindHeader(){
		
		
		RelativeLayout headerView = (RelativeLayout)findViewById(R.id.profile_header);
		
		ImageView photo = (ImageView)headerView.findViewById(R.id.playerPhoto);
		ImageView flag = (ImageView)headerView.findViewById(R.id.playerFlag);
		TextView title = (TextView)headerView.findViewById(R.id.playerTitle);
		TextView team = (TextView)headerView.findViewById(R.id.playerClub);
		LinearLayout levelLayout = (LinearLayout)headerView.findViewById(R.id.llPlayerLevels);
		TextView levels = (TextView)headerView.findViewById(R.id.txtPlayerLevel);
		LinearLayout memberId = (LinearLayout)headerView.findViewById(R.id.llMemberID);
		TextView memberIdText = (TextView)headerView.findViewById(R.id.playerMemberID);
		
		Session.getProfile().loadPhoto(photo);
		
		if(!TextUtils.isEmpty(Session.getProfile().getCountryCode())){
			// The flag drawable is named by the lowercased country code. If no drawable matches,
			// the flag view keeps whatever image the layout gave it.
			int flagId = getResources().getIdentifier(Session.getProfile().getCountryCode().toLowerCase(Locale.US), "drawable", this.getPackageName());
			if (flagId > 0) flag.setImageResource(flagId);
		}
		
		title.setText(Session.getProfile().getDisplayName());
		team.setText(Session.getProfile().getClubName());
		
		if(!TextUtils.isEmpty(Session.getProfile().getMemberId())){
			memberIdText.setText(Session.getProfile().getMemberId());
			memberId.setVisibility(View.VISIBLE);
		}
		else{
			// INVISIBLE hides the member id but keeps its space in the header layout.
			memberId.setVisibility(View.INVISIBLE);
		}
	    
	    // Without member info, levels appear only when the app config enables them. Level ids of 0
	    // or less leave that level empty, and no mixed level is passed.
	    if(Session.getProfile().getMemberInfo() == null){
			if(ApplicationController.getConfig().showPlayerLevels()){
				String singleLevel = "";
				String doubleLevel = "";
				if(Session.getProfile().getSingleLevelId() > 0) singleLevel = DateFormatter.getLevelName(Session.getProfile().getSportId(), Session.getProfile().getSingleLevelId());
				if(Session.getProfile().getDoubleLevelId() > 0) doubleLevel = DateFormatter.getLevelName(Session.getProfile().getSportId(), Session.getProfile().getDoubleLevelId());
				String levelString = DateFormatter.formatLevels(singleLevel, doubleLevel, null);
				if(!TextUtils.isEmpty(levelString)){
					levels.setText(levelString);
					levelLayout.setVisibility(View.VISIBLE);
				}
				else
					levelLayout.setVisibility(View.INVISIBLE);
			}
			else
				levelLayout.setVisibility(View.INVISIBLE);
		}
	    else{
			
			// With member info, all three levels are passed as stored, and the block is shown only
			// when the formatted string is non-empty.
			String levelString = DateFormatter.formatLevels(
					Session.getProfile().getMemberInfo().getSingleLevel(),
					Session.getProfile().getMemberInfo().getDoubleLevel(),
					Session.getProfile().getMemberInfo().getMixedLevel()
					);
			
			if(!TextUtils.isEmpty(levelString)){
				levels.setText(levelString);
				levelLayout.setVisibility(View.VISIBLE);
			}
			else{
				levels.setText(levelString);
				levelLayout.setVisibility(View.INVISIBLE);
			}
			
			// The member-info id takes precedence. When it is empty, the member id block is hidden
			// even if the profile id was shown above.
			if(!TextUtils.isEmpty(Session.getProfile().getMemberInfo().getMemberId())){
				memberIdText.setText(Session.getProfile().getMemberInfo().getMemberId());
				memberId.setVisibility(View.VISIBLE);
			}
			else{
				memberId.setVisibility(View.INVISIBLE);
			}
			
			// The same precedence applies to the club. An empty member-info club hides the club
			// text set from the profile.
			if(!TextUtils.isEmpty(Session.getProfile().getMemberInfo().getClubName())){
				team.setText(Session.getProfile().getMemberInfo().getClubName());
				team.setVisibility(View.VISIBLE);
			}
			else{
				team.setVisibility(View.INVISIBLE);
			}
			
			// The profile button is shown only in this branch. Its listener holds this activity.
			Button btnProfile = (Button)headerView.findViewById(R.id.btnProfile);
			btnProfile.setVisibility(View.VISIBLE);
			btnProfile.setOnClickListener(new PlayerSaveClickListener(this));
			
		}
	    
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        // Returns before any profile access, because everything below reads Session.getProfile().
        if(!Session.isLoggedIn()){
        	Session.requestLogin(this);
        	return;
        }
        
        setTitle(R.string.profile);
        
        // Add tabs to array list for this activity
		profileTabs = new ArrayList();
        // Tabs 0 to 2 are always present. Tab 3 is added only when member info exists, the same
        // condition under which loadRows fills the membership rows.
        profileTabs.add(Integer.valueOf(0));
		profileTabs.add(Integer.valueOf(1));
		profileTabs.add(Integer.valueOf(2));
		if(Session.getProfile().getMemberInfo() != null) profileTabs.add(Integer.valueOf(3));
        
        // Rows and header are built before the pager is created.
        loadRows();
        bindHeader();
        
        // Initialise the pager
        if (pagerAdapter == null) {
            pagerAdapter = new MyInfoNewPagerAdapter(getSupportFragmentManager());
            viewPager = (ViewPager) findViewById(R.id.pager);
            if (viewPager.getAdapter() == null)
            	viewPager.setAdapter(pagerAdapter);
        }
				
	}

	/** Saves the member's names, badge and member id to the profile (PlayerSaveClickListener). */
	void savePlayer(Player player){
		new SavePlayerTask(this).execute(player);
	}

}
