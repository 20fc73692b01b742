/*
 * Runs once at app start: it restores the login profile saved in shared preferences, then opens
 * the start screen whose code is stored in the settings, and finishes so it does not stay under
 * the opened screen.
 */
package com.telbeza.sportapp;

import android.app.Activity;
import android.os.Bundle;

import com.telbeza.myprofile.LoginProfile;

/**
 * The app's start: restores a stored login, then opens the start page chosen in the settings
 * (home when none is chosen) and closes itself.
 */
public class LaunchActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ApplicationController app = (ApplicationController) getApplicationContext();
        // The adapter is asked to fill a fresh LoginProfile from store 201; a null result means
        // nothing was stored, and the app's current profile is then left as it is.
        LoginProfile stored = (LoginProfile) new SharedPreferencesAdapter(this, 201).load(new LoginProfile());
        if (stored != null)
        {
            app.setProfile(stored);
        }
        // A missing StartPage setting reads as 0 and opens home; any code not listed here, such as
        // 150, opens home too.
        switch (app.getSettings().getInt("StartPage", 0))
        {
            case 101:
                app.showMyMatches(this);
                break;
            case 102:
                app.showMyTournaments(this);
                break;
            case 103:
                app.showFavourites(this);
                break;
            case 199:
                app.showLogin(this);
                break;
            case 201:
                app.showPopular(this);
                break;
            case 202:
                app.showLastVisited(this);
                break;
            default:
                app.showHome(this);
                break;
        }
        finish();
    }
}
