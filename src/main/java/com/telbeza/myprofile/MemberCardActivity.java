/*
 * Shows the member card layout as a plain Activity, not through the parentActivity layout builder
 * that the login, favourites and info screens use.
 */
package com.telbeza.myprofile;

import android.app.Activity;
import android.os.Bundle;

import com.telbeza.nbb.R;

public class MemberCardActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.membercardactivity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
