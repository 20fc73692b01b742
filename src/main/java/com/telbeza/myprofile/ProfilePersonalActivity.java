package com.telbeza.myprofile;

import android.os.Bundle;
import android.widget.TextView;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

/**
 * Shows the user's names, gender and birth date. Session.getProfile() is used without a null check,
 * so a user must be signed in.
 */
public class ProfilePersonalActivity extends parentActivity
{	
	//Overrides
    @Override
    public void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilepersonalactivity);
        
        //Poblar el primer nombre
        TextView nameText=(TextView)findViewById(R.id.firstname);
		nameText.setText(Session.getProfile().getFirstName());
		
		//Poblar el segundo nomre
		nameText=(TextView)findViewById(R.id.middlename);
		nameText.setText(Session.getProfile().getMiddleName());
		
		//Poblar apellido
		nameText=(TextView)findViewById(R.id.lastname);
		nameText.setText(Session.getProfile().getLastName());
		
		//Poblar genero
		nameText=(TextView)findViewById(R.id.gender);
		// Gender and birth date are not shown raw. DateFormatter turns them into display text,
		// with this activity passed in for the gender text.
		nameText.setText(DateFormatter.formatGender(Session.getProfile().getGender(), this));
		
		//Poblar fecha de nacimiento
		nameText=(TextView)findViewById(R.id.birthdate);
		nameText.setText(DateFormatter.formatDate(Session.getProfile().getBirthDate()));
    }
    
	@Override
	public void onResume()
	{
		super.onResume();
	}
}
