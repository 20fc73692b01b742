/*
 * About screen filled from the application config. onCreate sets the long text, caches the
 * website, email, Facebook and Twitter values in fields, and wires the two logo images and the
 * four buttons to click listeners. A button whose value is empty is dimmed and disabled instead of
 * getting a listener. The handler methods pass the cached values to openLink, or build a send
 * intent for the email address. The provided-by image is picked by the numeric LCID string.
 */
package com.telbeza.sportapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import base.core.drawer.LayoutBuilder;
import com.telbeza.nbb.R;

/**
 * Class for the "about" activity
 */
public class AboutActivity extends parentActivity
{

    /**
     * Set in onCreate and used by openEmail and the provided-by image lookup, so these need
     * onCreate to have run.
     */
    public static AboutActivity instance = null;
    private ImageView logoView;
    private ImageView providerLogoView;
    private ImageButton facebookButton;
    private ImageButton twitterButton;
    private ImageButton websiteButton;
    private ImageButton emailButton;
    /**
     * These hold config values read in onCreate; websiteUrl and websiteLink both come from
     * getWebsiteUrl.
     */
    private String websiteUrl = "";
    private String email = "";
    private String facebookUrl = "";
    private String twitterUrl = "";
    private String websiteLink = "";

    @Override
    protected LayoutBuilder createLayoutBuilder()
    {
        final LayoutBuilder b = super.createLayoutBuilder();
        b.setContentLayout(R.layout.activity_about_v2);
        return b;
    }

    /**
     * open www via Intent
     *
     * @param btnWWW
     */
    public void openWWW(View btnWWW)
    {
        openLink(websiteUrl);
    }

    /**
     * open www via Intent
     *
     * @param btnWWW
     */
    public void providedByClicked(View btnWWW)
    {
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
        // The recipient goes in as a one-element array, as EXTRA_EMAIL expects; the chooser has an
        // empty title.
        String[] email = {this.email};
        i.putExtra(Intent.EXTRA_EMAIL, email);
        instance.startActivity(Intent.createChooser(i, ""));
    }

    /**
     * On create implementation
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;
        // An empty title leaves the toolbar text blank on this screen.
        setActionBarTitle("");

        // Remove the logo from the toolbar
        if (this.toolbar != null)
            this.toolbar.setLogo(null);

        TextView tvLong = (TextView) findViewById(R.id.aboutLongText);
        tvLong.setText(  ApplicationController.getConfig().getAboutText());
        // get the data
        websiteUrl =   ApplicationController.getConfig().getWebsiteUrl();
        email =   ApplicationController.getConfig().getEmail();
        facebookUrl =   ApplicationController.getConfig().getFacebookUrl();
        twitterUrl =   ApplicationController.getConfig().getTwitterUrl();
        websiteLink =  ApplicationController.getConfig().getWebsiteUrl();
        logoView = (ImageView) findViewById(R.id.aboutlogo);
        providerLogoView = (ImageView) findViewById(R.id.imgProvidedBy);
        facebookButton = (ImageButton) findViewById(R.id.btnFacebook);
        twitterButton = (ImageButton) findViewById(R.id.btnTwitter);
        websiteButton = (ImageButton) findViewById(R.id.btnWebsite);
        emailButton = (ImageButton) findViewById(R.id.btnEmail);
        logoView.setClickable(true);
        logoView.setOnClickListener(new AboutLogoClickListener(this));
        providerLogoView.setClickable(true);
        providerLogoView.setOnClickListener(new AboutProvidedByClickListener(this));

        // A zero-length animation with fill-after applies half opacity at once and keeps it,
        // giving the dimmed look; one instance is shared by all the disabled buttons.
        AlphaAnimation alpha = new AlphaAnimation(1F, 0.5F);
        alpha.setDuration(0);
        alpha.setFillAfter(true);

        if (TextUtils.isEmpty(facebookUrl))
        {
            // make button disabled
            facebookButton.setAlpha(0.2F);
            // Only the Facebook button also gets a view alpha of 0.2, on top of the animation.
            facebookButton.startAnimation(alpha);
            // disabled
            facebookButton.setEnabled(false);
        }
        else
        {
            // attach an onclicklistener
            facebookButton.setOnClickListener(new AboutFacebookClickListener(this));
        }

        if (TextUtils.isEmpty(twitterUrl))
        {
            // make button disabled
            twitterButton.startAnimation(alpha);
            // disabled
            twitterButton.setEnabled(false);
        }
        else
        {
            // attach an onclicklistener
            twitterButton.setOnClickListener(new AboutTwitterClickListener(this));
        }

        // The website button is checked against websiteLink, which holds the same config value as
        // websiteUrl.
        if (TextUtils.isEmpty(websiteLink))
        {
            // make button disabled
            websiteButton.startAnimation(alpha);
            // disabled
            websiteButton.setEnabled(false);
        }
        else
        {
            // attach an onclicklistener
            websiteButton.setOnClickListener(new AboutWebsiteClickListener(this));
        }

        if (TextUtils.isEmpty(email))
        {
            // make button disabled
            emailButton.startAnimation(alpha);
            // disabled
            emailButton.setEnabled(false);
        }
        else
        {
            // attach an onclicklistener
            emailButton.setOnClickListener(new AboutEmailClickListener(this));
        }

        // replace logo bottom left by default sport app logo
        ImageView bottomLeftLogoView = (ImageView) instance.findViewById(R.id.imgProvidedBy);

        // LCID must be an integer string or parseInt throws; 1043 selects one image and every
        // other value gets the default. The view looked up here is the same imgProvidedBy view
        // held in providerLogoView.
        switch (Integer.parseInt(getString(R.string.LCID)))
        {
            case 1043:
                // dutch
                bottomLeftLogoView.setImageResource(R.drawable.providedbytoernooinl);
                break;
            default:
                bottomLeftLogoView.setImageResource(R.drawable.providedbytournamentsoftware);
                break;
        }
    }

    /**
     * Open the facebook page
     *
     * @param btnFacebook
     */
    public void btnFacebook_Click(View btnFacebook)
    {
        openLink(facebookUrl);
    }

    /**
     * Open the twitter page
     *
     * @param btnTwitter
     */
    public void btnTwitter_Click(View btnTwitter)
    {
        openLink(twitterUrl);
    }

    /**
     * Open the website page
     *
     * @param btnWebsite
     */
    public void btnWebsite_Click(View btnWebsite)
    {
        // Opens websiteLink, the same config value that openWWW reaches through websiteUrl.
        openLink(websiteLink);
    }

    /**
     * Open the email page
     *
     * @param btnEmail
     */
    public void btnEmail_Click(View btnEmail)
    {
        // Delegates to openEmail, which sends to the address cached in email.
        openEmail(btnEmail);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
