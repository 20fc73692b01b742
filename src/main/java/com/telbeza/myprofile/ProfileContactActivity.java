package com.telbeza.myprofile;

import android.os.Bundle;
import android.widget.TextView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

/**
 * Shows the user's home, work and mobile numbers. Session.getProfile() is not null-checked, so this
 * screen needs a signed-in user.
 */
public class ProfileContactActivity extends parentActivity
{	
	//Overrides
    @Override
    public void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilecontactactivity);

        TextView phoneText=(TextView)findViewById(R.id.phonehome);
		phoneText.setText(Session.getProfile().getPhoneHome());
		
		phoneText=(TextView)findViewById(R.id.phonework);
		phoneText.setText(Session.getProfile().getPhoneWork());
		
		phoneText=(TextView)findViewById(R.id.phonemobile);
		phoneText.setText(Session.getProfile().getPhoneMobile());
    }
    
	@Override
	public void onResume()
	{
		super.onResume();
	}
}
