/*
 * Lets the keyboard's Done action submit the login form: when the field holds text, it hides the
 * soft keyboard and clicks the login button.
 */
package com.telbeza.myprofile;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class LoginEditorActionListener implements OnEditorActionListener
{
	final LoginActivity loginActivity;
	
	LoginEditorActionListener(LoginActivity activity)
	{
		this.loginActivity = activity;
	}
	
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
        	if(!TextUtils.isEmpty(v.getText().toString()))
        	{
	            InputMethodManager imm = (InputMethodManager)loginActivity.loginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
	            
	            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	            
	            loginActivity.loginButton.performClick();
	            // Returning true marks the action handled; other action ids and an empty field
	            // return false, leaving the default handling.
	            return true;
        	}
        }
        return false;
    }
}
