/*
 * Fills the sport profile screen from the current Session profile: sport name, member id, club,
 * and single, double and mixed levels, with the sport and the levels formatted through
 * DateFormatter using the profile's sport id.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.widget.TextView;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

public class ProfileSportActivity extends parentActivity
{	
	//Overrides
    @Override
    public void onCreate( Bundle savedInstanceState)
    {
        // Session.getProfile() is not null-checked below, so this screen needs a signed-in user.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilesportactivity);

        TextView sportText=(TextView)findViewById(R.id.sport);
        sportText.setText(DateFormatter.formatSport(Session.getProfile().getSportId(),this));
        
        sportText=(TextView)findViewById(R.id.memberid);
        sportText.setText(Session.getProfile().getMemberId());
        
        sportText=(TextView)findViewById(R.id.club);
        sportText.setText(Session.getProfile().getClubName());
        
        // Each level goes to formatLevel together with the profile's sport id, not on its own.
        sportText=(TextView)findViewById(R.id.singlelevel);
        sportText.setText(DateFormatter.formatLevel(Session.getProfile().getSportId(),Session.getProfile().getSingleLevel()));
        
        sportText=(TextView)findViewById(R.id.doublelevel);
        sportText.setText(DateFormatter.formatLevel(Session.getProfile().getSportId(),Session.getProfile().getDoubleLevel()));
        
        sportText=(TextView)findViewById(R.id.mixedlevel);
        sportText.setText(DateFormatter.formatLevel(Session.getProfile().getSportId(),Session.getProfile().getMixedLevel()));
    }
    
	@Override
	public void onResume()
	{
		super.onResume();
	}

}
