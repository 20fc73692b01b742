package com.telbeza.sportapp;

import android.app.Application;

import com.telbeza.myprofile.LoginProfile;

/**
 * The app's Application: its configuration, its settings store and the user.
 */
public class ApplicationController extends Application
{
    private static ApplicationController instance;
    private static Config config;

    /** Counts the Play services checks made since the app started; only the first five check. */
    public int playServicesCheckCount;

    private LoginProfile user = new LoginProfile();

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        config = new Config(this);
    }

    public static ApplicationController getInstance()
    {
        return instance;
    }

    public static Config getConfig()
    {
        return config;
    }

    /** The app's settings store (start page and other local settings). */
    public SharedPreferencesAdapter getSettings()
    {
        return new SharedPreferencesAdapter(this, 301);
    }

    /**
     * The user: a logged-out profile until a login succeeds, never null. (Named getProfile:
     * Context already has a getUser() of its own.)
     */
    public LoginProfile getProfile()
    {
        return user;
    }

    public boolean isLoggedIn()
    {
        return user.isLoggedIn();
    }
}
