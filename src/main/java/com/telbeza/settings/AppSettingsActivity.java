package com.telbeza.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import base.core.drawer.LayoutBuilder;
import base.core.tasks.UpdatePushTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.match.KeyValueAdapter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualNameTextView;
import com.telbeza.sportapp.parentActivity;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Settings screen with the start page choice, plus an internal tools section for logged-in
 * internal users.
 */
public class AppSettingsActivity extends parentActivity {
    private Spinner startPageSpinner;

    /**
     * Stores the spinner key, not its position, under "StartPage". 0 is the "-" entry.
     */
    void saveStartPage(int startPage) {
        applicationController.getSettings().putInt(startPage, "StartPage");
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setActionBarTitle(getString(R.string.settings));
        startPageSpinner = (Spinner) findViewById(R.id.spinnerStartPage);
        ArrayList localArrayList = new ArrayList();
        // Entry 0 is always present, so the spinner is never empty and position 0 is a valid
        // default.
        localArrayList.add(new AbstractMap.SimpleEntry(String.valueOf(0), "-"));
        // Other choices appear only when their feature is enabled, so positions differ between
        // setups. That is why the key is what gets stored.
        if (ApplicationController.getConfig().isMyMatchesEnabled())
            localArrayList.add(new AbstractMap.SimpleEntry(String.valueOf(101), getString(R.string.mymatches)));
        if (ApplicationController.getConfig().isMyTournamentsEnabled())
            localArrayList.add(new AbstractMap.SimpleEntry(String.valueOf(102), getString(R.string.mytournaments)));
        if (ApplicationController.getConfig().isFavouritesEnabled())
            localArrayList.add(new AbstractMap.SimpleEntry(String.valueOf(103), getString(R.string.favourites)));
        if (ApplicationController.getConfig().isPopularEnabled())
            localArrayList.add(new AbstractMap.SimpleEntry(String.valueOf(201), getString(R.string.popular)));
        if (ApplicationController.getConfig().isLastVisitedEnabled())
            localArrayList.add(new AbstractMap.SimpleEntry(String.valueOf(202), getString(R.string.lastvistedtournaments)));
        if (ApplicationController.getConfig().isLoginEnabled())
            localArrayList.add(new AbstractMap.SimpleEntry(String.valueOf(199), getString(R.string.loginbuttontext)));
        startPageSpinner.setAdapter(new KeyValueAdapter(this, localArrayList));
        startPageSpinner.setOnItemSelectedListener(new StartPageSelectedListener(this));
        // Maps the stored key back to a position. If no entry matches, e.g. the feature was turned
        // off after saving, the selection stays on 0.
        int n = 0;
        Iterator localIterator = localArrayList.iterator();
        while (localIterator.hasNext()) {
            Object localObject = localIterator.next();
            if ((localObject instanceof AbstractMap.SimpleEntry))
                if (((String) ((AbstractMap.SimpleEntry) localObject).getKey()).equalsIgnoreCase(String.valueOf(applicationController.getSettings().getInt("StartPage", 0))))
                    n = localArrayList.indexOf(localObject);
        }
        // The listener is already attached, so this selection may be reported to
        // StartPageSelectedListener and stored again.
        startPageSpinner.setSelection(n);
        // The internal section is shown only for a logged-in internal user.
        if ((applicationController.isLoggedIn()) && (applicationController.getProfile().isInternal())) {
            ((RelativeLayout) findViewById(R.id.sectionInternal)).setVisibility(View.VISIBLE);
            Button localButton2 = (Button) findViewById(R.id.btnClearCache);
            localButton2.setClickable(true);
            localButton2.setOnClickListener(new ClearCacheClickListener(this));
            Button localButton1 = (Button) findViewById(R.id.btnUpdatePush);
            localButton1.setClickable(true);
            localButton1.setOnClickListener(new PushUpdateClickListener(this));
            Button localButton3 = (Button) findViewById(R.id.btnGo2TestMatch);
            localButton3.setClickable(true);
            localButton3.setOnClickListener(new TestMatchClickListener(this));
            VisualNameTextView localVisualNameTextView = (VisualNameTextView) findViewById(R.id.txtName);
            localVisualNameTextView.setPrimaryNames("p1F", "P1M", "P1LLLLL");
            localVisualNameTextView.setSecondaryNames("p2F", "P2M", "P2LLLLL");
        }
    }

    /**
     * Clears cached and stored request data, then reloads the user when logged in, since the
     * user's stored data was just cleared.
     */
    public void bntClearCacheClicked(View paramView) {
        ServiceRequest localServiceRequest = new ServiceRequest("");
        localServiceRequest.clearCache();
        localServiceRequest.clearStoredData();
        showToast("Cache Cleared!");
        if (applicationController.isLoggedIn())
            applicationController.getProfile().reload();
    }

    public void bntUpdatePushClicked(View paramView) {
        // The same check as for showing the section, repeated here before running the task.
        if ((applicationController.isLoggedIn()) && (applicationController.getProfile().isInternal())) {
            UpdatePushTask localUpdatePushTask = new UpdatePushTask() {
                // The message shows the task's integer result once it is done, without the UI
                // thread waiting for it.
                @Override
                protected void onPostExecute(Integer result) {
                    showToast("Result = " + result.intValue());
                }
            };
            localUpdatePushTask.execute(new Void[0]);
            return;
        }
        // Reached when not logged in or not internal.
        showToast("invalid action");
    }

    public void btnGo2TestMatchClicked(View paramView) {
    }

    @Override
    protected LayoutBuilder createLayoutBuilder() {
        LayoutBuilder localLayoutBuilder = super.createLayoutBuilder();
        localLayoutBuilder.setContentLayout(R.layout.activity_settings_appsettings);
        return localLayoutBuilder;
    }

    public void onResume() {
        super.onResume();
    }
}
