/*
 * Settings screen built around a start-page spinner. The spinner holds a "-" entry keyed 0, plus
 * one entry for each feature the app config enables, each keyed by a numeric page code. The saved
 * "StartPage" setting picks the first selection, and StartPageSelectedListener writes the chosen
 * code back through saveStartPage. Logged-in internal profiles also see a section with buttons for
 * clearing the cache, updating push and opening the test match; the bnt/btn methods hold the
 * matching actions.
 */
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

public class AppSettingsActivity extends parentActivity {
    private Spinner startPageSpinner;

    /**
     * The code is stored under "StartPage", the same key onCreate reads back; putInt takes the
     * value first and the key second.
     */
    void saveStartPage(int startPage) {
        applicationController.getSettings().putInt(startPage, "StartPage");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.settings));
        startPageSpinner = (Spinner) findViewById(R.id.spinnerStartPage);
        ArrayList localArrayList = new ArrayList();
        // Keys are the page codes written as strings, which StartPageSelectedListener parses back
        // to ints; with every feature off, only this "-" entry with code 0 remains.
        localArrayList.add(new AbstractMap.SimpleEntry(String.valueOf(0), "-"));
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
        int selection = 0;
        // Looks for the entry whose key matches the saved code, which defaults to 0. A saved 103
        // with favourites enabled selects that entry, while a saved code whose feature is now off
        // leaves the selection at 0, the "-" entry.
        Iterator localIterator = localArrayList.iterator();
        while (localIterator.hasNext()) {
            Object localObject = localIterator.next();
            if ((localObject instanceof AbstractMap.SimpleEntry))
                if (((String) ((AbstractMap.SimpleEntry) localObject).getKey()).equalsIgnoreCase(String.valueOf(applicationController.getSettings().getInt("StartPage", 0))))
                    selection = localArrayList.indexOf(localObject);
        }
        startPageSpinner.setSelection(selection);
        // The internal section is made visible only when someone is logged in and the profile is
        // internal; otherwise it keeps the visibility the layout gives it.
        if ((applicationController.isLoggedIn()) && (applicationController.getProfile().isInternal())) {
            ((RelativeLayout) findViewById(R.id.sectionInternal)).setVisibility(View.VISIBLE);
            Button clearCacheButton = (Button) findViewById(R.id.btnClearCache);
            clearCacheButton.setClickable(true);
            clearCacheButton.setOnClickListener(new ClearCacheClickListener(this));
            Button updatePushButton = (Button) findViewById(R.id.btnUpdatePush);
            updatePushButton.setClickable(true);
            updatePushButton.setOnClickListener(new PushUpdateClickListener(this));
            Button testMatchButton = (Button) findViewById(R.id.btnGo2TestMatch);
            testMatchButton.setClickable(true);
            testMatchButton.setOnClickListener(new TestMatchClickListener(this));
            VisualNameTextView nameView = (VisualNameTextView) findViewById(R.id.txtName);
            // The name view in the internal section is filled with fixed sample first, middle and
            // last names.
            nameView.setPrimaryNames("p1F", "P1M", "P1LLLLL");
            nameView.setSecondaryNames("p2F", "P2M", "P2LLLLL");
        }
    }

    public void bntClearCacheClicked(View paramView) {
        // Clears both the request cache and the stored data, then reloads the profile if someone
        // is logged in.
        ServiceRequest request = new ServiceRequest("");
        request.clearCache();
        request.clearStoredData();
        showToast("Cache Cleared!");
        if (applicationController.isLoggedIn())
            applicationController.getProfile().reload();
    }

    public void bntUpdatePushClicked(View paramView) {
        // Checks again the same logged-in and internal condition that onCreate uses to show the
        // button; if it fails, only an "invalid action" message appears.
        if ((applicationController.isLoggedIn()) && (applicationController.getProfile().isInternal())) {
            UpdatePushTask task = new UpdatePushTask() {
                // The message shows the task's integer result once it is done, without the UI
                // thread waiting for it.
                @Override
                protected void onPostExecute(Integer result) {
                    showToast("Result = " + result.intValue());
                }
            };
            // The return keeps the "invalid action" message for the case where the check fails.
            task.execute(new Void[0]);
            return;
        }
        showToast("invalid action");
    }

    public void btnGo2TestMatchClicked(View paramView) {
    }

    @Override
    protected LayoutBuilder createLayoutBuilder() {
        // Keeps the parent's layout setup and only sets the settings content layout.
        LayoutBuilder layoutBuilder = super.createLayoutBuilder();
        layoutBuilder.setContentLayout(R.layout.activity_settings_appsettings);
        return layoutBuilder;
    }

    public void onResume() {
        super.onResume();
    }
}
