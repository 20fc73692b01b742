/*
 * Lets a user enter a sub-match result across two ViewPager pages: one for picking each side's
 * players and one for typing up to seven set scores, turning off score validation and choosing a
 * winner. onCreate calls readExtras, inflates both pages and wires listener objects built with
 * this activity. It takes labels, saved sets and winner options from subMatch only when no match
 * was passed in; otherwise it sets just the team labels from match. Submitting copies subMatch,
 * writes the views' values into the copy and hands it to SubmitTask, and nothing is sent while any
 * set is only partly filled. Adding a player goes to AddPlayerActivity under request code 1, and
 * onActivityResult takes back the changed subMatch, rebuilds the player lists and selects the new
 * entry.
 */
package com.telbeza.match;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog.Builder;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import base.app.ui.helper.SetFieldHelper;
import base.core.drawer.LayoutBuilder;
import base.core.matches.MatchHolder;
import base.core.model.ValidationResult;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ChoiceList;
import com.telbeza.common.DateFormatter;
import com.telbeza.common.PlayerChoice;
import com.telbeza.matchEdit.AddPlayerActivity;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.adapter.PlayerListAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tournament.scoring.ScoreSettings;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;

import sport.match.type.MatchTypes;

public class MatchEditActivity extends parentActivity {
    static int initialCount = 2;
    /**
     * Points at the most recently created activity. It is set in onCreate and cleared in onDestroy.
     */
    public static MatchEditActivity instance = null;
    private TextView matchInfoLabel;
    ProgressDialog progressDialog;
    /**
     * Root of the inflated team-selection page. It is assigned once the team-selection setup in
     * onCreate is finished.
     */
    LinearLayout teamSelectLayout;
    /**
     * Both spinners of a side share one adapter, so they list the same choices. The second spinner
     * of each side is hidden when the sub-match type is not doubles.
     */
    Spinner team1Player1Spinner;
    Spinner team1Player2Spinner;
    Spinner team2Player1Spinner;
    Spinner team2Player2Spinner;
    private TextView team1Label;
    private TextView team2Label;
    private PlayerListAdapter team1PlayerAdapter;
    private PlayerListAdapter team2PlayerAdapter;
    private Button team1OptionsButton;
    private Button team2OptionsButton;
    private Button nextButton;
    /**
     * showValidationResult returns to page 0 when team selection is invalid, and
     * teamselectNextClicked moves to page 1.
     */
    ViewPager viewPager;
    private SetPagerAdapter setPagerAdapter;
    /**
     * Root of the inflated score-entry page, with the set fields, the validation checkbox, the
     * winner spinner and the cancel and submit buttons.
     */
    LinearLayout scoreEntryLayout;
    private TextView team1ScoreLabel;
    private TextView team2ScoreLabel;
    /**
     * Each row of set fields is read pairwise by set number in submitButtonClicked, markSet and
     * showValidationResult, so team1SetN and team2SetN always belong together.
     */
    EditText team1Set1;
    EditText team1Set2;
    EditText team1Set3;
    EditText team1Set4;
    EditText team1Set5;
    EditText team1Set6;
    EditText team1Set7;
    EditText team2Set1;
    EditText team2Set2;
    EditText team2Set3;
    EditText team2Set4;
    EditText team2Set5;
    EditText team2Set6;
    EditText team2Set7;
    private Button cancelButton;
    Button submitButton;
    private CheckBox disableValidationBox;
    /**
     * Both lists hold the seven set fields in set order, and showSetFields counts on that order to
     * show only the first sets.
     */
    private ArrayList team1SetFields;
    private ArrayList team2SetFields;
    Spinner matchResultSpinner;
    /**
     * Created only when subMatch has result options, so it stays null otherwise.
     */
    private KeyValueAdapter resultAdapter;
    /**
     * The backing lists of the player adapters are rebuilt in place by loadPlayerLists and never
     * reassigned. Position 0 is the select-player placeholder, position 1 the add-player entry,
     * and the team's players follow.
     */
    private ChoiceList team1Choices = new ChoiceList();
    private ChoiceList team2Choices = new ChoiceList();
    /**
     * Position 0 holds the select-winner placeholder and the sub-match's result options follow it.
     */
    private ArrayList resultEntries = new ArrayList();
    /**
     * Looked up from the content layout only the first time onCreate finds it null.
     */
    private ParentMatchHeader matchHeader;

    // Marks invalid player, winner and set inputs with error backgrounds.
    static void showValidationResult(MatchEditActivity activity, ValidationResult result) {
        activity.team1Player1Spinner.setBackgroundResource(result.isTeam1Player1Valid() ? R.drawable.spinner_background_bordered : R.drawable.spinner_background_bordered_error);
        activity.team1Player2Spinner.setBackgroundResource(result.isTeam1Player2Valid() ? R.drawable.spinner_background_bordered : R.drawable.spinner_background_bordered_error);
        activity.team2Player1Spinner.setBackgroundResource(result.isTeam2Player1Valid() ? R.drawable.spinner_background_bordered : R.drawable.spinner_background_bordered_error);
        activity.team2Player2Spinner.setBackgroundResource(result.isTeam2Player2Valid() ? R.drawable.spinner_background_bordered : R.drawable.spinner_background_bordered_error);
        activity.matchResultSpinner.setBackgroundResource(result.isWinnerValid() ? R.drawable.spinner_background_bordered : R.drawable.spinner_background_bordered_error);
        // Only a team-selection failure moves the pager, and only back to the first page. Set
        // failures leave the current page in place.
        if (!result.isTeamSelectionValid()) {
            activity.viewPager.setCurrentItem(0, true);
        }
        // Both fields of a set share that set's flag, so a bad set colours the fields of both
        // teams.
        activity.team1Set1.setBackgroundResource(result.isSet1Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team2Set1.setBackgroundResource(result.isSet1Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team1Set2.setBackgroundResource(result.isSet2Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team2Set2.setBackgroundResource(result.isSet2Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team1Set3.setBackgroundResource(result.isSet3Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team2Set3.setBackgroundResource(result.isSet3Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team1Set4.setBackgroundResource(result.isSet4Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team2Set4.setBackgroundResource(result.isSet4Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team1Set5.setBackgroundResource(result.isSet5Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team2Set5.setBackgroundResource(result.isSet5Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team1Set6.setBackgroundResource(result.isSet6Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team2Set6.setBackgroundResource(result.isSet6Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team1Set7.setBackgroundResource(result.isSet7Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
        activity.team2Set7.setBackgroundResource(result.isSet7Valid() ? R.drawable.set_bg : R.drawable.set_bg_error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readExtras runs first because everything below reads tournament, subMatch and match.
        super.onCreate(savedInstanceState);
        instance = this;
        readExtras();
        setActionBarTitle(getString(R.string.enterResult));
        // When the config forbids result entry, the activity finishes before any view is looked
        // up, so none of the view fields are assigned.
        if (!ApplicationController.getConfig().isResultEntryAllowed()) {
            showToast("not allowed!");
            finish();
            return;
        }
        // A missing tournament only shows a toast and setup goes on.
        if (tournament == null) {
            showToast(getString(R.string.generalError));
        }
        this.matchInfoLabel = (TextView) findViewById(R.id.txtMatchInfo);
        // The info line is filled only when both the sub-match and its parent match are present,
        // and it shows the sub-match name and the formatted match date.
        if (subMatch != null && subMatch.getMatch() != null) {
            this.matchInfoLabel.setText(subMatch.getName() + ": " + DateFormatter.formatDate(subMatch.getMatch().getDate()));
        }
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) instance.getSystemService("layout_inflater");
        // It is inflated without a parent, so layout_ attributes on the layout's root element are
        // not applied.
        View teamSelectContainer = inflater.inflate(R.layout.matchedit_teamselect, null);
        team1Player1Spinner = (Spinner) teamSelectContainer.findViewById(R.id.t1p1select);
        team1Player2Spinner = (Spinner) teamSelectContainer.findViewById(R.id.t1p2select);
        team2Player1Spinner = (Spinner) teamSelectContainer.findViewById(R.id.t2p1select);
        team2Player2Spinner = (Spinner) teamSelectContainer.findViewById(R.id.t2p2select);
        // The adapters are built on the empty choice lists before loadPlayerLists fills them,
        // which is why loadPlayerLists ends with notifyDataSetChanged.
        this.team1PlayerAdapter = new PlayerListAdapter(instance, 0, this.team1Choices);
        this.team2PlayerAdapter = new PlayerListAdapter(instance, 0, this.team2Choices);
        team1Player1Spinner.setAdapter(this.team1PlayerAdapter);
        team1Player2Spinner.setAdapter(this.team1PlayerAdapter);
        team2Player1Spinner.setAdapter(this.team2PlayerAdapter);
        team2Player2Spinner.setAdapter(this.team2PlayerAdapter);
        this.team1Label = (TextView) teamSelectContainer.findViewById(R.id.team1Label);
        this.team2Label = (TextView) teamSelectContainer.findViewById(R.id.team2Label);
        this.team1OptionsButton = (Button) teamSelectContainer.findViewById(R.id.btnTeam1Options);
        this.team2OptionsButton = (Button) teamSelectContainer.findViewById(R.id.btnTeam2Options);
        this.nextButton = (Button) teamSelectContainer.findViewById(R.id.nextButton);
        this.nextButton.setOnClickListener(new NextClickListener(this));
        this.team1Label.setOnClickListener(new Team1LabelClickListener(this));
        this.team2Label.setOnClickListener(new Team2LabelClickListener(this));
        this.team1OptionsButton.setOnClickListener(new Team1OptionsListener(this));
        this.team2OptionsButton.setOnClickListener(new Team2OptionsListener(this));
        // A single listener instance serves all four player spinners.
        PlayerSpinnerListener pListener = new PlayerSpinnerListener(this);
        team1Player1Spinner.setOnItemSelectedListener(pListener);
        team1Player2Spinner.setOnItemSelectedListener(pListener);
        team2Player1Spinner.setOnItemSelectedListener(pListener);
        team2Player2Spinner.setOnItemSelectedListener(pListener);
        // When home and away are reversed, the left side shows the sub-match's team 2. The score
        // labels and addPlayerToTeam1 and addPlayerToTeam2 use the same swap.
        if (match == null && subMatch != null) {
            if (subMatch.getMatch().isHomeAwayReversed()) {
                this.team1Label.setText(subMatch.getTeam2Name());
                this.team2Label.setText(subMatch.getTeam1Name());
            } else {
                this.team1Label.setText(subMatch.getTeam1Name());
                this.team2Label.setText(subMatch.getTeam2Name());
            }
            // In singles only the second spinners are hidden. The first spinners keep the
            // visibility set in the layout.
            if (!MatchTypes.isDoubles(subMatch.getMatchType())) {
                team1Player2Spinner.setVisibility(View.GONE);
                team2Player2Spinner.setVisibility(View.GONE);
            } else {
                team1Player1Spinner.setVisibility(View.VISIBLE);
                team1Player2Spinner.setVisibility(View.VISIBLE);
                team2Player1Spinner.setVisibility(View.VISIBLE);
                team2Player2Spinner.setVisibility(View.VISIBLE);
            }
        } else if (match != null) {
            if (match.hasTeams()) {
                this.team1Label.setText(match.getTeam1Name());
                this.team2Label.setText(match.getTeam2Name());
            } else {
                this.team1Label.setText(instance.getString(R.string.team) + " 1:");
                this.team2Label.setText(instance.getString(R.string.team) + " 2:");
            }
        }
        // This call comes before match is taken from subMatch at the end of onCreate. So when no
        // match was passed, match is still null inside loadPlayerLists and the saved players get
        // preselected.
        loadPlayerLists();
        this.teamSelectLayout = (LinearLayout) teamSelectContainer;

        LayoutInflater inflater2 = (LayoutInflater) instance.getSystemService("layout_inflater");
        View scoreEntryRoot = inflater2.inflate(R.layout.matchedit_scoreentry, null);
        ((TextView) scoreEntryRoot.findViewById(R.id.enterScoreLabel)).setText(instance.getString(R.string.score) + ":");
        RelativeLayout scoreBox2 = (RelativeLayout) scoreEntryRoot.findViewById(R.id.scoreBox);
        this.team1ScoreLabel = (TextView) scoreBox2.findViewById(R.id.team1ScoreLabel);
        this.team2ScoreLabel = (TextView) scoreBox2.findViewById(R.id.team2ScoreLabel);
        this.cancelButton = (Button) scoreEntryRoot.findViewById(R.id.btnCancel);
        this.submitButton = (Button) scoreEntryRoot.findViewById(R.id.btnSubmit);
        ScoreFocusListener scoreFocusListener = new ScoreFocusListener(this);
        this.team1SetFields = new ArrayList();
        LinearLayout team1Sets = (LinearLayout) scoreBox2.findViewById(R.id.team1Sets);
        this.team1Set1 = (EditText) team1Sets.findViewById(R.id.set1);
        this.team1SetFields.add(this.team1Set1);
        this.team1Set1.setOnFocusChangeListener(scoreFocusListener);
        // Set 1 of team 1 takes focus, but the soft-input mode set further down keeps the keyboard
        // hidden when the window opens.
        this.team1Set1.requestFocus();
        // Each tagAndFindNext call gets a tag number, the previous field and the row, and returns
        // the field with the next set id. Team 1 uses the numbers 101 to 106 and team 2 uses 201
        // to 206.
        this.team1Set2 = (EditText) SetFieldHelper.tagAndFindNext(101, this.team1Set1, team1Sets, R.id.set2);
        this.team1SetFields.add(this.team1Set2);
        this.team1Set2.setOnFocusChangeListener(scoreFocusListener);
        this.team1Set3 = (EditText) SetFieldHelper.tagAndFindNext(102, this.team1Set2, team1Sets, R.id.set3);
        this.team1SetFields.add(this.team1Set3);
        this.team1Set3.setOnFocusChangeListener(scoreFocusListener);
        this.team1Set4 = (EditText) SetFieldHelper.tagAndFindNext(103, this.team1Set3, team1Sets, R.id.set4);
        this.team1SetFields.add(this.team1Set4);
        this.team1Set4.setOnFocusChangeListener(scoreFocusListener);
        this.team1Set5 = (EditText) SetFieldHelper.tagAndFindNext(104, this.team1Set4, team1Sets, R.id.set5);
        this.team1SetFields.add(this.team1Set5);
        this.team1Set5.setOnFocusChangeListener(scoreFocusListener);
        this.team1Set6 = (EditText) SetFieldHelper.tagAndFindNext(105, this.team1Set5, team1Sets, R.id.set6);
        this.team1SetFields.add(this.team1Set6);
        this.team1Set6.setOnFocusChangeListener(scoreFocusListener);
        this.team1Set7 = (EditText) SetFieldHelper.tagAndFindNext(106, this.team1Set6, team1Sets, R.id.set7);
        this.team1SetFields.add(this.team1Set7);
        this.team1Set7.setOnFocusChangeListener(scoreFocusListener);
        // No later tagAndFindNext call takes the last field as its previous field, so its tag is
        // set directly.
        this.team1Set7.setTag(Integer.valueOf(107));
        this.team2SetFields = new ArrayList();
        LinearLayout team2Sets = (LinearLayout) scoreEntryRoot.findViewById(R.id.team2Sets);
        this.team2Set1 = (EditText) team2Sets.findViewById(R.id.set1);
        this.team2SetFields.add(this.team2Set1);
        this.team2Set1.setOnFocusChangeListener(scoreFocusListener);
        this.team2Set2 = (EditText) SetFieldHelper.tagAndFindNext(201, this.team2Set1, team2Sets, R.id.set2);
        this.team2SetFields.add(this.team2Set2);
        this.team2Set2.setOnFocusChangeListener(scoreFocusListener);
        this.team2Set3 = (EditText) SetFieldHelper.tagAndFindNext(202, this.team2Set2, team2Sets, R.id.set3);
        this.team2SetFields.add(this.team2Set3);
        this.team2Set3.setOnFocusChangeListener(scoreFocusListener);
        this.team2Set4 = (EditText) SetFieldHelper.tagAndFindNext(203, this.team2Set3, team2Sets, R.id.set4);
        this.team2SetFields.add(this.team2Set4);
        this.team2Set4.setOnFocusChangeListener(scoreFocusListener);
        this.team2Set5 = (EditText) SetFieldHelper.tagAndFindNext(204, this.team2Set4, team2Sets, R.id.set5);
        this.team2SetFields.add(this.team2Set5);
        this.team2Set5.setOnFocusChangeListener(scoreFocusListener);
        this.team2Set6 = (EditText) SetFieldHelper.tagAndFindNext(205, this.team2Set5, team2Sets, R.id.set6);
        this.team2SetFields.add(this.team2Set6);
        this.team2Set6.setOnFocusChangeListener(scoreFocusListener);
        this.team2Set7 = (EditText) SetFieldHelper.tagAndFindNext(206, this.team2Set6, team2Sets, R.id.set7);
        this.team2SetFields.add(this.team2Set7);
        this.team2Set7.setOnFocusChangeListener(scoreFocusListener);
        // The last team-2 field also gets its tag directly, for the same reason as team 1's set 7.
        this.team2Set7.setTag(Integer.valueOf(207));
        this.disableValidationBox = (CheckBox) scoreEntryRoot.findViewById(R.id.cbDisableScoreValidation);
        this.matchResultSpinner = (Spinner) scoreEntryRoot.findViewById(R.id.matchResultSpinner);
        this.matchResultSpinner.setOnItemSelectedListener(new ResultSelectionListener(this));
        if (match == null && subMatch != null) {
            if (subMatch.getMatch().isHomeAwayReversed()) {
                this.team1ScoreLabel.setText(subMatch.getTeam2Name());
                this.team2ScoreLabel.setText(subMatch.getTeam1Name());
            } else {
                this.team1ScoreLabel.setText(subMatch.getTeam1Name());
                this.team2ScoreLabel.setText(subMatch.getTeam2Name());
            }
            // Example: a set count of 3 shows set fields 1 to 3 in both rows and hides 4 to 7.
            int setCount = subMatch.getSetCount();
            showSetFields(setCount, this.team1SetFields);
            showSetFields(setCount, this.team2SetFields);
            // Saved sets go into fields by their set number, not by their position in the list, so
            // gaps or out-of-order sets do not shift scores. Team 1's text goes through
            // SetFieldHelper.setScoreText, while team 2 gets the plain number. A set number
            // outside 1 to 7 is logged and dropped.
            Iterator it = subMatch.getSets().iterator();
            while (it.hasNext()) {
                SetScore set = (SetScore) it.next();
                switch (set.getSetNumber()) {
                    case 1:
                        SetFieldHelper.setScoreText(set, new StringBuilder(""), this.team1Set1);
                        this.team2Set1.setText("" + set.getTeam2Score());
                        break;
                    case 2:
                        SetFieldHelper.setScoreText(set, new StringBuilder(""), this.team1Set2);
                        this.team2Set2.setText("" + set.getTeam2Score());
                        break;
                    case 3:
                        SetFieldHelper.setScoreText(set, new StringBuilder(""), this.team1Set3);
                        this.team2Set3.setText("" + set.getTeam2Score());
                        break;
                    case 4:
                        SetFieldHelper.setScoreText(set, new StringBuilder(""), this.team1Set4);
                        this.team2Set4.setText("" + set.getTeam2Score());
                        break;
                    case 5:
                        SetFieldHelper.setScoreText(set, new StringBuilder(""), this.team1Set5);
                        this.team2Set5.setText("" + set.getTeam2Score());
                        break;
                    case 6:
                        SetFieldHelper.setScoreText(set, new StringBuilder(""), this.team1Set6);
                        this.team2Set6.setText("" + set.getTeam2Score());
                        break;
                    case 7:
                        SetFieldHelper.setScoreText(set, new StringBuilder(""), this.team1Set7);
                        this.team2Set7.setText("" + set.getTeam2Score());
                        break;
                    default:
                        Log.e("MatchEditActivity", "Invalid number of sets in subMatchSetArray");
                        break;
                }
            }
            // Without result options the spinner gets no adapter, so submit finds no selected item
            // and sets no winner.
            if (subMatch.getResultOptions() != null) {
                // The adapter is built on resultEntries before the list is filled, so
                // notifyDataSetChanged below announces the added rows.
                this.resultAdapter = new KeyValueAdapter(instance, this.resultEntries);
                this.matchResultSpinner.setAdapter(this.resultAdapter);
                // The placeholder's key is WinnerCode.NONE as a string, and submit skips it
                // because it sits at position 0.
                this.resultEntries.add(new AbstractMap.SimpleEntry(String.valueOf(WinnerCode.NONE), "<" + instance.getString(R.string.selectWinner) + ">"));
                this.resultEntries.addAll(subMatch.getResultOptions());
                this.resultAdapter.notifyDataSetChanged();
                // A winner code of 0 or less keeps the placeholder. Otherwise the loop keeps the
                // index of the last entry whose key matches the code, ignoring case. For example,
                // with options keyed "1" and "2" and code 2, position 2 is selected. If no key
                // matches, position 0 stays.
                if (subMatch.getWinnerCode() > 0) {
                    int selIndex = 0;
                    Iterator it2 = this.resultEntries.iterator();
                    while (it2.hasNext()) {
                        Object entry = it2.next();
                        if (entry instanceof AbstractMap.SimpleEntry) {
                            if (((String) ((AbstractMap.SimpleEntry) entry).getKey()).equalsIgnoreCase(String.valueOf(subMatch.getWinnerCode()))) {
                                selIndex = this.resultEntries.indexOf(entry);
                            }
                        }
                    }
                    this.matchResultSpinner.setSelection(selIndex);
                }
            }
        } else if (match != null) {
            if (match.hasTeams()) {
                this.team1ScoreLabel.setText(match.getTeam1Name());
                this.team2ScoreLabel.setText(match.getTeam2Name());
            } else {
                this.team1ScoreLabel.setText(instance.getString(R.string.team) + " 1:");
                this.team2ScoreLabel.setText(instance.getString(R.string.team) + " 2:");
            }
        }
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
        this.scoreEntryLayout = (LinearLayout) scoreEntryRoot;
        // Keeps the soft keyboard hidden at start even though a set field requested focus above.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.setPagerAdapter = new SetPagerAdapter(this, null);
        this.viewPager.setAdapter(this.setPagerAdapter);
        this.viewPager.addOnPageChangeListener(new PagerChangeListener(this));
        // When only a sub-match was passed, match becomes that sub-match's match from here on, so
        // the header and later code see it.
        if (match == null) {
            match = subMatch.getMatch();
        }
        if (this.matchHeader == null) {
            this.matchHeader = (ParentMatchHeader) findViewById(R.id.window_parentmatch_header);
        }
        this.matchHeader.setMatch(match);
        this.matchHeader.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still points here, so destroying an older activity
        // does not wipe a newer one's reference.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Reads every input view into the holder returned by MatchHolder.copyOf(subMatch) and submits
     * that holder, not subMatch itself.
     */
    public void submitButtonClicked(View v) {
        MatchHolder copy;
        try {
            // If copyOf throws, the stack trace is printed and the method returns without telling
            // the user or submitting anything.
            copy = MatchHolder.copyOf(subMatch);
        } catch (Exception e5) {
            e5.printStackTrace();
            return;
        }
        // reset is called before the players, sets, validation flag and winner below are written
        // to the copy.
        copy.reset();
        // A slot gets a player only when the selected item's class is exactly PlayerChoice and its
        // value's class is exactly Player. getClass comparisons reject subclasses. Any other
        // selection, or none, stores null for that slot.
        if (team1Player1Spinner.getSelectedItem() == null || team1Player1Spinner.getSelectedItem().getClass() != PlayerChoice.class || ((PlayerChoice) team1Player1Spinner.getSelectedItem()).getValue() == null || ((PlayerChoice) team1Player1Spinner.getSelectedItem()).getValue().getClass() != Player.class) {
            Log.i("MatchEditActivity", "no t1p1 Selected");
            copy.setTeam1Player1(null);
        } else {
            copy.setTeam1Player1((Player) ((PlayerChoice) team1Player1Spinner.getSelectedItem()).getValue());
        }
        if (team1Player2Spinner.getSelectedItem() == null || team1Player2Spinner.getSelectedItem().getClass() != PlayerChoice.class || ((PlayerChoice) team1Player2Spinner.getSelectedItem()).getValue() == null || ((PlayerChoice) team1Player2Spinner.getSelectedItem()).getValue().getClass() != Player.class) {
            copy.setTeam1Player2(null);
        } else {
            copy.setTeam1Player2((Player) ((PlayerChoice) team1Player2Spinner.getSelectedItem()).getValue());
        }
        if (team2Player1Spinner.getSelectedItem() == null || team2Player1Spinner.getSelectedItem().getClass() != PlayerChoice.class || ((PlayerChoice) team2Player1Spinner.getSelectedItem()).getValue() == null || ((PlayerChoice) team2Player1Spinner.getSelectedItem()).getValue().getClass() != Player.class) {
            copy.setTeam2Player1(null);
        } else {
            copy.setTeam2Player1((Player) ((PlayerChoice) team2Player1Spinner.getSelectedItem()).getValue());
        }
        if (team2Player2Spinner.getSelectedItem() == null || team2Player2Spinner.getSelectedItem().getClass() != PlayerChoice.class || ((PlayerChoice) team2Player2Spinner.getSelectedItem()).getValue() == null || ((PlayerChoice) team2Player2Spinner.getSelectedItem()).getValue().getClass() != Player.class) {
            copy.setTeam2Player2(null);
        } else {
            copy.setTeam2Player2((Player) ((PlayerChoice) team2Player2Spinner.getSelectedItem()).getValue());
        }
        // A set is added only when both teams' fields parse as integers. In a partly entered set
        // the empty or non-numeric field is marked and nothing is submitted. Field visibility is not
        // checked, so text in a hidden field is still submitted. Sets go in as numbers 1 to 7.
        boolean invalidSet = false;
        // Example: set 1 fields "21" and "15" add set 1 as 21 to 15. With "21" and "" the second
        // parse fails, nothing is added, and markSet colours the empty team-2 field. Fully empty
        // sets are skipped silently.
        SetScore team1Score = new SetScore();
        try {
            team1Score.setSetNumber(1);
            team1Score.setTeam1Score(Integer.parseInt(this.team1Set1.getText().toString()));
            team1Score.setTeam2Score(Integer.parseInt(this.team2Set1.getText().toString()));
            copy.getSets().add(team1Score);
        } catch (NumberFormatException e) {
            invalidSet |= markSet(this.team1Set1, this.team2Set1);
        }
        SetScore team1Score2 = new SetScore();
        try {
            team1Score2.setSetNumber(2);
            team1Score2.setTeam1Score(Integer.parseInt(this.team1Set2.getText().toString()));
            team1Score2.setTeam2Score(Integer.parseInt(this.team2Set2.getText().toString()));
            copy.getSets().add(team1Score2);
        } catch (NumberFormatException e2) {
            invalidSet |= markSet(this.team1Set2, this.team2Set2);
        }
        SetScore team1Score3 = new SetScore();
        try {
            team1Score3.setSetNumber(3);
            team1Score3.setTeam1Score(Integer.parseInt(this.team1Set3.getText().toString()));
            team1Score3.setTeam2Score(Integer.parseInt(this.team2Set3.getText().toString()));
            copy.getSets().add(team1Score3);
        } catch (NumberFormatException e3) {
            invalidSet |= markSet(this.team1Set3, this.team2Set3);
        }
        SetScore team1Score4 = new SetScore();
        try {
            team1Score4.setSetNumber(4);
            team1Score4.setTeam1Score(Integer.parseInt(this.team1Set4.getText().toString()));
            team1Score4.setTeam2Score(Integer.parseInt(this.team2Set4.getText().toString()));
            copy.getSets().add(team1Score4);
        } catch (NumberFormatException econd) {
            invalidSet |= markSet(this.team1Set4, this.team2Set4);
        }
        SetScore team1Score5 = new SetScore();
        try {
            team1Score5.setSetNumber(5);
            team1Score5.setTeam1Score(Integer.parseInt(this.team1Set5.getText().toString()));
            team1Score5.setTeam2Score(Integer.parseInt(this.team2Set5.getText().toString()));
            copy.getSets().add(team1Score5);
        } catch (NumberFormatException econd2) {
            invalidSet |= markSet(this.team1Set5, this.team2Set5);
        }
        SetScore team1Score6 = new SetScore();
        try {
            team1Score6.setSetNumber(6);
            team1Score6.setTeam1Score(Integer.parseInt(this.team1Set6.getText().toString()));
            team1Score6.setTeam2Score(Integer.parseInt(this.team2Set6.getText().toString()));
            copy.getSets().add(team1Score6);
        } catch (NumberFormatException econd3) {
            invalidSet |= markSet(this.team1Set6, this.team2Set6);
        }
        SetScore team1Score7 = new SetScore();
        try {
            team1Score7.setSetNumber(7);
            team1Score7.setTeam1Score(Integer.parseInt(this.team1Set7.getText().toString()));
            team1Score7.setTeam2Score(Integer.parseInt(this.team2Set7.getText().toString()));
            copy.getSets().add(team1Score7);
        } catch (NumberFormatException econd4) {
            invalidSet |= markSet(this.team1Set7, this.team2Set7);
        }
        // The copy carries the checkbox state, so turning validation off travels with the
        // submitted result.
        copy.setScoreValidationDisabled(this.disableValidationBox.isChecked());
        // The winner is set only for an exact AbstractMap.SimpleEntry whose key parses as an
        // integer; the placeholder at position 0 sets none. Without result options the spinner
        // has no adapter, getSelectedItem returns null, and no winner is set.
        Object selectedItem = this.matchResultSpinner != null ? this.matchResultSpinner.getSelectedItem() : null;
        if (selectedItem != null && selectedItem.getClass() == AbstractMap.SimpleEntry.class && this.matchResultSpinner.getSelectedItemPosition() > 0) {
            try {
                copy.setWinnerCode(Integer.parseInt((String) ((AbstractMap.SimpleEntry) selectedItem).getKey()));
                copy.setWinnerText((String) ((AbstractMap.SimpleEntry) selectedItem).getValue());
            } catch (NumberFormatException e6) {
            }
        }
        // This check comes after players, flag and winner are written, but a partly filled set
        // still stops here before anything is sent, and only the marked fields show what is wrong.
        if (invalidSet) {
            return;
        }
        // Reached only when no set is partly filled, and the copy is the task's only argument.
        new SubmitTask(this, null).execute(new MatchHolder[]{copy});
    }

    /**
     * Adds two items with ids 101 and 201, for the team page and adding a player, and
     * Team1MenuListener receives the click. t2OptionsClicked builds the same ids with
     * Team2MenuListener, so the ids alone do not tell the teams apart.
     */
    public void t1OptionsClicked(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v, Gravity.NO_GRAVITY);
        popupMenu.setOnMenuItemClickListener(new Team1MenuListener(this));
        popupMenu.getMenu().add(0, 101, 0, instance.getString(R.string.go2TeamPage));
        popupMenu.getMenu().add(0, 201, 0, instance.getString(R.string.addPlayer));
        popupMenu.show();
    }

    public void t2OptionsClicked(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v, Gravity.NO_GRAVITY);
        popupMenu.setOnMenuItemClickListener(new Team2MenuListener(this));
        popupMenu.getMenu().add(0, 101, 0, instance.getString(R.string.go2TeamPage));
        popupMenu.getMenu().add(0, 201, 0, instance.getString(R.string.addPlayer));
        popupMenu.show();
    }

    /** Marks the field of a partly entered set that does not parse; false when both are empty. */
    private static boolean markSet(EditText team1Field, EditText team2Field) {
        // Reached only after a parse failed in this set. Both fields empty returns false and
        // leaves the backgrounds alone. With "21" and "x", the first field gets set_bg, the second
        // gets set_bg_error, and the result is true. A field holding only spaces has a length
        // above zero, so it counts as entered and is marked as an error.
        if (team1Field.length() == 0 && team2Field.length() == 0) {
            return false;
        }
        for (EditText field : new EditText[] {team1Field, team2Field}) {
            try {
                Integer.parseInt(field.getText().toString());
                field.setBackgroundResource(R.drawable.set_bg);
            } catch (NumberFormatException e) {
                field.setBackgroundResource(R.drawable.set_bg_error);
            }
        }
        return true;
    }

    /**
     * count starts at 1, so field n is visible when n is at most maxSetToShow. A value of 0 or
     * less hides every field, and a value of 7 or more shows all of them.
     */
    private void showSetFields(int maxSetToShow, ArrayList fields) {
        int count = 1;
        Iterator it = fields.iterator();
        while (it.hasNext()) {
            ((EditText) it.next()).setVisibility(count <= maxSetToShow ? View.VISIBLE : View.GONE);
            count++;
        }
    }

    /**
     * Fills the second field from the number typed in the first, using the ScoreSettings rule
     * picked by currentSet. It does nothing when the second field already has text, or when the
     * first does not parse as an int of 0 or more.
     */
    final void autoFillScore(EditText winnerField, EditText loserField, int currentSet, ScoreSettings settings) {
        int value = -1;
        if (winnerField.getText() != null) {
            if (loserField == null || TextUtils.isEmpty(loserField.getText())) {
                try {
                    value = Integer.valueOf(winnerField.getText().toString()).intValue();
                } catch (Exception e) {
                }
                if (value < 0) {
                    return;
                }
                int lValue = -1;
                if (settings != null) {
                    // Worked with winningScore 21, minDifference 2 and maxScore 30, case 0 gives
                    // 21 for an input of 15. It gives 30 for 20 or 21, and 22 for 20 if maxScore
                    // were 0, because the value falls back to value plus minDifference.
                    switch (currentSet) {
                        case 0:
                            lValue = settings.winningScore;
                            if (value == settings.winningScore || value == settings.winningScore - 1) {
                                lValue = settings.maxScore != 0 ? settings.maxScore : value + settings.minDifference;
                            }
                            break;
                        case 1:
                            // With extensionThreshold 20 and the same settings, an input of 21
                            // gives maxScore 30 and an input of 20 gives winningScore 21.
                            lValue = value > settings.extensionThreshold ? settings.maxScore : settings.winningScore;
                            break;
                        case 2:
                            lValue = settings.winningScore;
                            // With the same settings, any input above 19 gets value plus 2, so 25
                            // gives 27. An input of 19 or less gives 21.
                            if (value > settings.winningScore - settings.minDifference) {
                                lValue = value + settings.minDifference;
                            }
                            break;
                        // Any currentSet other than 0, 1 or 2 fills in winningScore.
                        default:
                            lValue = settings.winningScore;
                            break;
                    }
                } else {
                    // Without settings lValue stays at -1, so the field below receives "0".
                    Log.e("MatchEditActivity", "No ScoreSettings available! Did you load them?");
                }
                // Any computed value of 0 or less is written as "0".
                loserField.setText(lValue > 0 ? String.valueOf(lValue) : "0");
            }
        }
    }

    private void startAddPlayer(ClubTeam team) {
        // Request code 1 is the only code onActivityResult handles. The extras carry the
        // tournament, the team to add to and the current sub-match.
        startActivityForResult(new Intent(instance, AddPlayerActivity.class).putExtra("tournament", tournament).putExtra("clubTeam", team).putExtra("subMatch", this.subMatch), 1);
    }

    /**
     * Rebuilds both choice lists from scratch, so each call replaces the entries instead of adding
     * to them. The add-player entries carry choice ids 1001 and 1002, which onActivityResult uses
     * to find the spinner that asked for a new player.
     */
    private void loadPlayerLists() {
        this.team1Choices.clear();
        this.team2Choices.clear();
        this.team1Choices.add(new PlayerChoice("<" + instance.getString(R.string.selectPlayer) + ">", "-"));
        this.team1Choices.add(new PlayerChoice("<" + instance.getString(R.string.addPlayer) + ">", "<" + instance.getString(R.string.addPlayer) + ">", 1001));
        this.team2Choices.add(new PlayerChoice("<" + instance.getString(R.string.selectPlayer) + ">", "-"));
        this.team2Choices.add(new PlayerChoice("<" + instance.getString(R.string.addPlayer) + ">", "<" + instance.getString(R.string.addPlayer) + ">", 1002));
        // Without a sub-match, only the two fixed entries per side remain and an error toast is
        // shown.
        if (subMatch != null) {
            ArrayList t1Players = subMatch.getTeam1Players();
            if (t1Players != null) {
                Iterator it = t1Players.iterator();

                while(it.hasNext()) {
                    Player p = (Player) it.next();
                    this.team1Choices.add(new PlayerChoice(p.getName(), p.getName(), 0, p));
                }
            }
            ArrayList t2Players = this.subMatch.getTeam2Players();
            if (t2Players != null) {
                Iterator it = t2Players.iterator();

                while(it.hasNext()) {
                    Player p2 = (Player) it.next();
                    this.team2Choices.add(new PlayerChoice(p2.getName(), p2.getName(), 0, p2));
                }
            }
        } else {
            showToast(getString(R.string.generalError));
        }
        this.team1PlayerAdapter.notifyDataSetChanged();
        this.team2PlayerAdapter.notifyDataSetChanged();
        // Saved players are preselected only while match is null, and positionOf gives each
        // player's place in the rebuilt list. onActivityResult assigns match before calling this,
        // so there the block is skipped unless that match is null.
        if (match == null && subMatch != null) {
            if (subMatch.getTeam1Player1() != null) {
                this.team1Player1Spinner.setSelection(this.team1Choices.positionOf(subMatch.getTeam1Player1()));
            }
            if (subMatch.getTeam1Player2() != null) {
                this.team1Player2Spinner.setSelection(this.team1Choices.positionOf(subMatch.getTeam1Player2()));
            }
            if (subMatch.getTeam2Player1() != null) {
                this.team2Player1Spinner.setSelection(this.team2Choices.positionOf(subMatch.getTeam2Player1()));
            }
            if (subMatch.getTeam2Player2() != null) {
                this.team2Player2Spinner.setSelection(this.team2Choices.positionOf(subMatch.getTeam2Player2()));
            }
        }
    }

    final void addPlayerToTeam1() {
        // When home and away are reversed, team 1 on screen is the match's team 2, the same swap
        // onCreate applies to the labels. The call goes through the static instance.
        if (instance.subMatch.getMatch().isHomeAwayReversed()) {
            instance.startAddPlayer(instance.subMatch.getMatch().getTeam2());
        } else {
            instance.startAddPlayer(instance.subMatch.getMatch().getTeam1());
        }
    }

    final void addPlayerToTeam2() {
        // The mirror of addPlayerToTeam1: team 2 on screen is the match's team 1 when home and
        // away are reversed.
        if (instance.subMatch.getMatch().isHomeAwayReversed()) {
            instance.startAddPlayer(instance.subMatch.getMatch().getTeam1());
        } else {
            instance.startAddPlayer(instance.subMatch.getMatch().getTeam2());
        }
    }

    public void btnCancelClicked(View v) {
        // v is not read, which lets onBackPressed pass null. Yes hands control to
        // ConfirmCancelListener, and No has no listener, so it only dismisses the dialog.
        new Builder(this).setTitle(instance.getString(R.string.cancel)).setMessage(instance.getString(R.string.confirmCancelNotSaved)).setPositiveButton(instance.getString(R.string.yes), new ConfirmCancelListener(this)).setNegativeButton(instance.getString(R.string.no), null).show();
    }

    @Override
    protected LayoutBuilder createLayoutBuilder() {
        // Puts this screen's content layout into the builder produced by parentActivity.
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_matchedit_matchedit);
        return builder;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the add-player request is handled, and any other request code is ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // On success the returned sub-match replaces the current one and match follows it,
                // so the rebuilt lists include the added player. Selecting getCount() - 1 assumes
                // that player comes last in its team's list.
                this.subMatch = (MatchHolder) data.getSerializableExtra("subMatch");
                match = this.subMatch.getMatch();
                loadPlayerLists();
                Player addedPlayer = (Player) data.getSerializableExtra("addedPlayer");
                // A missing teamID reads as 0, which skips any selection.
                int newPlayerTeamId = data.getIntExtra("teamID", 0);
                if (newPlayerTeamId > 0 && addedPlayer != null && match != null) {
                    boolean selectNewPlayer = false;
                    // For these match types, the new player goes into the first spinner still
                    // showing an add-player entry, checked in the order team 1 player 1, team 1
                    // player 2, team 2 player 1, team 2 player 2. The rebuilt list keeps the
                    // add-player entry at position 1, so the spinner that chose it still shows it.
                    switch (this.subMatch.getMatchType()) {
                        case 3:
                        case 4:
                        case 5:
                        case 13:
                        case 14:
                        case 102:
                            selectNewPlayer = true;
                            break;
                    }
                    if (selectNewPlayer) {
                        // Select the new player in the spinner that triggered adding it
                        if (this.team1Player1Spinner.getSelectedItem() != null && this.team1Player1Spinner.getSelectedItem().getClass() == PlayerChoice.class && (((PlayerChoice) this.team1Player1Spinner.getSelectedItem()).getChoiceId() == 1001 || ((PlayerChoice) this.team1Player1Spinner.getSelectedItem()).getChoiceId() == 1002)) {
                            this.team1Player1Spinner.setSelection(this.team1Player1Spinner.getAdapter().getCount() - 1);
                            return;
                        } else if (this.team1Player2Spinner.getSelectedItem() != null && this.team1Player2Spinner.getSelectedItem().getClass() == PlayerChoice.class && (((PlayerChoice) this.team1Player2Spinner.getSelectedItem()).getChoiceId() == 1001 || ((PlayerChoice) this.team1Player2Spinner.getSelectedItem()).getChoiceId() == 1002)) {
                            this.team1Player2Spinner.setSelection(this.team1Player2Spinner.getAdapter().getCount() - 1);
                            return;
                        } else if (this.team2Player1Spinner.getSelectedItem() != null && this.team2Player1Spinner.getSelectedItem().getClass() == PlayerChoice.class && (((PlayerChoice) this.team2Player1Spinner.getSelectedItem()).getChoiceId() == 1001 || ((PlayerChoice) this.team2Player1Spinner.getSelectedItem()).getChoiceId() == 1002)) {
                            this.team2Player1Spinner.setSelection(this.team2Player1Spinner.getAdapter().getCount() - 1);
                            return;
                        } else if (this.team2Player2Spinner.getSelectedItem() != null && this.team2Player2Spinner.getSelectedItem().getClass() == PlayerChoice.class && (((PlayerChoice) this.team2Player2Spinner.getSelectedItem()).getChoiceId() == 1001 || ((PlayerChoice) this.team2Player2Spinner.getSelectedItem()).getChoiceId() == 1002)) {
                            this.team2Player2Spinner.setSelection(this.team2Player2Spinner.getAdapter().getCount() - 1);
                            return;
                        }
                    } else {
                        // Other types compare teamID with the match's team ids and select the new
                        // player in the first spinner of the side showing that team, swapping
                        // sides when home and away are reversed.
                        if (match.getTeam1() != null && newPlayerTeamId == match.getTeam1().getId() && this.team1Choices != null) {
                            if (match.isHomeAwayReversed()) {
                                this.team2Player1Spinner.setSelection(this.team2Player1Spinner.getAdapter().getCount() - 1);
                            } else {
                                this.team1Player1Spinner.setSelection(this.team1Player1Spinner.getAdapter().getCount() - 1);
                            }
                        } else if (match.getTeam2() != null && newPlayerTeamId == match.getTeam2().getId() && this.team2Choices != null) {
                            if (!match.isHomeAwayReversed()) {
                                this.team2Player1Spinner.setSelection(this.team2Player1Spinner.getAdapter().getCount() - 1);
                            } else {
                                this.team1Player1Spinner.setSelection(this.team1Player1Spinner.getAdapter().getCount() - 1);
                            }
                        }
                    }
                }
            }
            // On cancel, any spinner left on an add-player entry returns to the placeholder at
            // position 0, so no slot stays on an entry that holds no player.
            if (resultCode == RESULT_CANCELED) {
                if (this.team1Player1Spinner.getSelectedItem() != null && this.team1Player1Spinner.getSelectedItem().getClass() == PlayerChoice.class && (((PlayerChoice) this.team1Player1Spinner.getSelectedItem()).getChoiceId() == 1001 || ((PlayerChoice) this.team1Player1Spinner.getSelectedItem()).getChoiceId() == 1002)) {
                    this.team1Player1Spinner.setSelection(0);
                }
                if (this.team1Player2Spinner.getSelectedItem() != null && this.team1Player2Spinner.getSelectedItem().getClass() == PlayerChoice.class && (((PlayerChoice) this.team1Player2Spinner.getSelectedItem()).getChoiceId() == 1001 || ((PlayerChoice) this.team1Player2Spinner.getSelectedItem()).getChoiceId() == 1002)) {
                    this.team1Player2Spinner.setSelection(0);
                }
                if (this.team2Player1Spinner.getSelectedItem() != null && this.team2Player1Spinner.getSelectedItem().getClass() == PlayerChoice.class && (((PlayerChoice) this.team2Player1Spinner.getSelectedItem()).getChoiceId() == 1001 || ((PlayerChoice) this.team2Player1Spinner.getSelectedItem()).getChoiceId() == 1002)) {
                    this.team2Player1Spinner.setSelection(0);
                }
                if (this.team2Player2Spinner.getSelectedItem() != null && this.team2Player2Spinner.getSelectedItem().getClass() == PlayerChoice.class && (((PlayerChoice) this.team2Player2Spinner.getSelectedItem()).getChoiceId() == 1001 || ((PlayerChoice) this.team2Player2Spinner.getSelectedItem()).getChoiceId() == 1002)) {
                    this.team2Player2Spinner.setSelection(0);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Above page 0, setCurrentItem is called with the previous index and any exception it throws is
        // swallowed. Only on page 0 does back ask for the cancel confirmation.
        int currentIndex = this.viewPager.getCurrentItem();
        if (currentIndex > 0) {
            try {
                this.viewPager.setCurrentItem(currentIndex - 1);
            } catch (Exception e) {
            }
        } else {
            btnCancelClicked(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void teamselectNextClicked(View v) {
        // Moves to page 1 with smooth scrolling. v is not read.
        this.viewPager.setCurrentItem(1, true);
    }
}
