/*
 * About-the-app screen. onCreate shows the back button and the title, picks the logo image by the
 * numeric LCID string, and wires the logo and four buttons to click listeners. Unlike the about
 * screen, it caches no values: each emptiness check and each handler reads the app-level config
 * getters at the moment it runs, and a button whose config value is empty is dimmed and disabled.
 * onDestroy clears the static instance.
 */
package com.telbeza.sportapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import base.core.drawer.LayoutBuilder;
import com.telbeza.nbb.R;

/**
 * Class for the "about the app" activity
 */
public class AboutAppActivity extends parentActivity
{

    /**
     * Set in onCreate and used by the logo lookup; cleared when this screen is destroyed.
     */
    public static AboutAppActivity instance = null;
    private ImageView logoView;
    private ImageButton facebookButton;
    private ImageButton twitterButton;
    private ImageButton googlePlusButton;
    private ImageButton emailButton;

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        final LayoutBuilder b = super.createLayoutBuilder();
        b.setContentLayout(R.layout.activity_aboutapp_v2);
        return b;
    }

    public void openWWW(View btnWWW)
    {
        // Opens the appmadebywww string resource, the same target providedByClicked uses on the
        // about screen.
        openLink(getString(R.string.appmadebywww));
    }

    /**
     * open the email app via Intent
     *
     * @param btnEmail
     */
    public void openEmail(View btnEmail)
    {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("plain/text");
        // The app email from the config is the single recipient; the chooser title is empty.
        String[] email = {ApplicationController.getConfig().getAppEmail()};
        i.putExtra(Intent.EXTRA_EMAIL, email);
        startActivity(Intent.createChooser(i, ""));
    }

    /**
     * On create implementation
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must be set before the logo lookup below, which goes through instance.
        instance = this;
        showBackButton();
        setActionBarTitle(getString(R.string.aboutapp));

        // Set the correct image for the drawable
        ImageView imgView = (ImageView) instance.findViewById(R.id.aboutlogo);
        // LCID must parse as an integer; 1031 and 1043 pick their own logos, and any other value
        // gets about_logo_en.
        switch (Integer.parseInt(getString(R.string.LCID)))
        {
            case 1031:
                imgView.setImageResource(R.drawable.about_logo_de);
                break;
            case 1043:
                imgView.setImageResource(R.drawable.about_logo_nl);
                break;
            default:
                imgView.setImageResource(R.drawable.about_logo_en);
                break;
        }

        // This is the same aboutlogo view whose image was just set.
        logoView = (ImageView) findViewById(R.id.aboutlogo);
        facebookButton = (ImageButton) findViewById(R.id.btnFacebook);
        twitterButton = (ImageButton) findViewById(R.id.btnTwitter);
        googlePlusButton = (ImageButton) findViewById(R.id.btnGooglePlus);
        emailButton = (ImageButton) findViewById(R.id.btnEmail);
        logoView.setClickable(true);
        logoView.setOnClickListener(new AppLogoClickListener(this));

        // Zero duration with fill-after dims a button to half opacity at once and keeps it; the
        // one instance is shared by the disabled buttons.
        AlphaAnimation alpha = new AlphaAnimation(1F, 0.5F);
        alpha.setDuration(0);
        alpha.setFillAfter(true);

        if (TextUtils.isEmpty(ApplicationController.getConfig().getAppFacebookUrl()))
        {
            // make button disabled
            facebookButton.startAnimation(alpha);
            // disabled
            facebookButton.setEnabled(false);
        }
        else
        {
            // attach an onclicklistener
            facebookButton.setOnClickListener(new AppFacebookClickListener(this));
        }

        if (TextUtils.isEmpty(ApplicationController.getConfig().getAppTwitterUrl()))
        {
            // make button disabled
            twitterButton.startAnimation(alpha);
            // disabled
            twitterButton.setEnabled(false);
        }
        else
        {
            // attach an onclicklistener
            twitterButton.setOnClickListener(new AppTwitterClickListener(this));
        }

        if (TextUtils.isEmpty(ApplicationController.getConfig().getAppGooglePlusUrl()))
        {
            // make button disabled
            googlePlusButton.startAnimation(alpha);
            // disabled
            googlePlusButton.setEnabled(false);
        }
        else
        {
            // attach an onclicklistener
            googlePlusButton.setOnClickListener(new AppGooglePlusClickListener(this));
        }

        if (TextUtils.isEmpty(ApplicationController.getConfig().getAppEmail()))
        {
            // make button disabled
            emailButton.startAnimation(alpha);
            // disabled
            emailButton.setEnabled(false);
        }
        else
        {
            // attach an onclicklistener
            emailButton.setOnClickListener(new AppEmailClickListener(this));
        }
    }

    public void btnFacebook_Click(View btnFacebook)
    {
        // Reads the config at click time rather than a cached value.
        openLink(ApplicationController.getConfig().getAppFacebookUrl());
    }

    public void btnTwitter_Click(View btnTwitter)
    {
        openLink(ApplicationController.getConfig().getAppTwitterUrl());
    }

    public void btnGooglePlus_Click(View btnGooglePlus)
    {
        openLink(ApplicationController.getConfig().getAppGooglePlusUrl());
    }

    public void btnEmail_Click(View btnEmail)
    {
        // Delegates to openEmail, which takes its address from the config.
        openEmail(btnEmail);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clearing the static reference after destruction keeps it from holding on to this
        // finished activity.
        instance = null;
    }
}
