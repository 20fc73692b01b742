package com.telbeza.myprofile;

import android.view.View;
import android.view.View.OnClickListener;

import com.telbeza.player.Player;

/**
 * Saves only the first name, last name, email, phone and address, copied into a new Player. Other
 * fields of activity.player are not passed to save.
 */
class MyInfoSaveListener implements OnClickListener
{
	final MyInfoActivity activity;
	
	MyInfoSaveListener(MyInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// we make a copy of the relevant fields of the current player and save that copy
		Player tempData = new Player();
		tempData.setFirstName(activity.player.getFirstName());
		tempData.setLastName(activity.player.getLastName());
		tempData.setEmail(activity.player.getEmail());
		tempData.setPhone(activity.player.getPhoneMobile());
		tempData.setAddress(activity.player.getAddress());
		
		activity.savePlayer(tempData);
	}
}
