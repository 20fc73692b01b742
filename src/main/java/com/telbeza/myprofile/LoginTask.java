package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;

import sync.favourites.tasks.MyFavouritesLoadTask;

/**
 * Logs in in the background. Back on the UI thread it shows an error, asks about favourite sync,
 * or opens the main screen.
 */
class LoginTask extends AsyncTask<String, Void, LoginProfile>
{
	final LoginActivity activity;
	
	LoginTask(LoginActivity loginActivity, LoginTaskToken token)
	{
		this.activity = loginActivity;
	}
	
	@Override
	protected LoginProfile doInBackground(String... params) {

		// Needs at least two params, username first then password. Fewer throws
		// ArrayIndexOutOfBoundsException.
		String userName = params[0];
		String password = params[1];
        // remove any spaces of the username
		if(!TextUtils.isEmpty(userName)) {
			// Only plain spaces are removed, e.g. "jan de vries" becomes "jandevries". The
			// password is left unchanged.
			userName = userName.replace(" ", "");
		}
        return LoginProfile.login(userName, password);
	}
	
	@Override
	protected void onPostExecute(LoginProfile result) {
        // the result is null when we don't have internet
        activity.hideLoading();
        if(result == null) {
            // display a message that we don't have internet connection with the server
            activity.showToast(activity.loginActivity.getString(R.string.nointernet));
        }
        else {
            // set the loginprofile in the profilemanater
            Session.setProfile(result);
            // The result is stored before this check, so a failed login still replaces the
            // previous profile.
            if(Session.getProfile() == null || !Session.getProfile().isLoggedIn()) {
            	// show a dialog that tells the user that the login failed
                activity.showToast(activity.loginActivity.getString(R.string.loginfailed));
            }
            else {
                /* We are logged in. Fetch the favourites if syncing is enabled and ask the user to synchronize them when needed,
                 * otherwise continue directly. */
                if(ApplicationController.getConfig().isFavouriteSyncEnabled()) {
                	// fetch the MyFavourites if it's possible to sync favourites
                	new MyFavouritesLoadTask().execute();
                }
                
                // The favourites load above is not awaited, so this question uses the profile
                // state at this moment.
                if(Session.getProfile() != null && Session.getProfile().shouldAskFavouriteSync()) {
                      // ask the user to synch favourites
                      // display a dialog asking the user if they want to synchronize their favourites to the server
                      DialogFragment dialog = new FavSyncDialogFragment(activity);
                      // Both the sync question and the direct path end in a new screen; only the
                      // dialog waits for the user first.
                      dialog.show(activity.getSupportFragmentManager(), "FavSyncOnLogin");
                  }
                  else {
                      // no sync question needed, continue
                	  Session.openHome(activity.loginActivity);
                  }
            }
        }
	}
	
	@Override
	protected void onPreExecute() {
		// Progress shows before the background login starts.
		activity.showLoading();
	}
}
