package com.telbeza.myprofile;

import android.app.Activity;

import com.telbeza.sportapp.ApplicationController;

/**
 * The member's login as the account screens see it. There is one login state: the application's
 * profile (ApplicationController.getProfile), which a login stores so that a restart keeps it.
 */
public class Session
{
    private Session()
    {
    }

    /** The user: a logged-out profile until a login succeeds, never null. */
    public static LoginProfile getProfile()
    {
        return ApplicationController.getInstance().getProfile();
    }

    /** Takes the profile a login answered (a logged-in one is stored for the next start). */
    public static void setProfile(LoginProfile profile)
    {
        ApplicationController.getInstance().setProfile(profile);
    }

    public static boolean isLoggedIn()
    {
        return ApplicationController.getInstance().isLoggedIn();
    }

    /** Opens the login screen in place of a member screen that needs a login, which closes. */
    public static void requestLogin(Activity activity)
    {
        ApplicationController.getInstance().showLogin(activity);
        activity.finish();
    }

    /** Opens the home screen after the login screen (logged in or skipped), which closes. */
    public static void openHome(Activity activity)
    {
        ApplicationController.getInstance().showHome(activity);
        activity.finish();
    }
}
