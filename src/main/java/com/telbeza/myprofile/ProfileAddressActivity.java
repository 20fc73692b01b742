package com.telbeza.myprofile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.parentActivity;

import java.util.Locale;

/**
 * Shows the signed-in user's postal address. With no user, only the layout is inflated.
 */
public class ProfileAddressActivity extends parentActivity
{	
	// Referencia a la instancia activa de la actividad
	public static ProfileAddressActivity instance;
	
	//Overrides
    @Override
    public void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profileaddressactivity);
        // Set before the fields are filled, because the country lookup below reads the package
        // name through it.
        instance = this;
        

		//Poblar la información de la actividad
		if(Session.getProfile()!=null)
		{
			TextView addressText;
			
			// An empty first address line keeps the layout's own text. Its row is never hidden,
			// unlike the second and third lines.
			if(!TextUtils.isEmpty(Session.getProfile().getAddress()))
			{
				//Poblar dirección (linea #1)
				addressText=(TextView)findViewById(R.id.address);
				addressText.setText(Session.getProfile().getAddress());
			}
			
			//Obtener la fila de la linea #2
			TableRow address2Row = (TableRow)findViewById(R.id.address2Row);
			
			if(!TextUtils.isEmpty(Session.getProfile().getAddress2()))
			{
				//Poblar dirección (linea #2)
				addressText=(TextView)findViewById(R.id.address2);
				addressText.setText(Session.getProfile().getAddress2());
			}
			else
			{				
				//Ocultar la linea #2
				address2Row.setVisibility(View.GONE);
			}
			
			//Obtener la fila de la linea #3
			TableRow address3Row = (TableRow)findViewById(R.id.address3Row);
			addressText=(TextView)findViewById(R.id.address3);
			
			if(!TextUtils.isEmpty(Session.getProfile().getAddress3()))
			{
				//Poblar dirección (linea #3)
				addressText.setText(Session.getProfile().getAddress3());
			}
			else
			{		
				//Ocultar la linea #3
				address3Row.setVisibility(View.GONE);
			}
			
			
			//Poblar el código postal
			addressText=(TextView)findViewById(R.id.postalcode);
			// A null postal code, city or state is shown as empty text.
			addressText.setText((Session.getProfile().getPostalCode()==null ? "" : Session.getProfile().getPostalCode()));
			
			//Poblar la ciudad
			addressText=(TextView)findViewById(R.id.city);
			addressText.setText((Session.getProfile().getCity()==null ? "" : Session.getProfile().getCity()));
			
			//Poblar el estado
			addressText=(TextView)findViewById(R.id.state);
			addressText.setText((Session.getProfile().getState()==null ? "" : Session.getProfile().getState()));
			
			
			//Poblar el país
			addressText=(TextView)findViewById(R.id.country);
			if(Session.getProfile().getCountryCode()!=null)
			{
				// The lowercased country code names a string resource, e.g. "NL" looks up the
				// string named nl. With no such resource, getIdentifier returns 0 and the country
				// stays empty.
				int countryId = getResources().getIdentifier(Session.getProfile().getCountryCode().toLowerCase(Locale.US),"string",instance.getPackageName());
				if(countryId > 0) addressText.setText(getString(countryId));
			}
		}
    }
    
	@Override
	public void onResume()
	{
		super.onResume();
	}
}
