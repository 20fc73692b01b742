/*
 * Displays the live score of one court's match: a header with the planned time, event and court,
 * one row per player with name, flag and serve marker, a row of score columns, and one of three
 * tabs (a court diagram with a rotating serve arrow, a per-set graph, or statistics). onCreate
 * reads the court number from the launch extras, looks up every view through the static instance,
 * picks the field background, decodes the serve and blank bitmaps and hides all content. onResume
 * starts live updates for that court, and onPause and onDestroy stop them. bindMatch stores the
 * match and fills the header, player rows and score columns, then reopens the tab recorded in
 * selectedTab, so a refresh keeps the user's tab. The go2 methods show a tab only while the match
 * status is above 0 and otherwise show the no-active-match message; currentMatch, selectedTab,
 * selectedSet and currentRotation carry state between calls.
 */
package com.telbeza.livescore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.core.drawer.LayoutBuilder;

import com.telbeza.common.DateFormatter;
import com.telbeza.match.GameScore;
import com.telbeza.match.GameSummary;
import com.telbeza.match.Match;
import com.telbeza.match.MatchGraphView;
import com.telbeza.match.MatchStatsView;
import com.telbeza.match.SetScore;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerEntry;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;

import java.util.ArrayList;

/**
 * Screen for a single court; every view field is filled in onCreate, and bindMatch and the tab
 * methods dereference them, so onCreate must run before either.
 */
public class LivescoreFieldActivity extends parentActivity {
    private RelativeLayout teamLayout;
    private TextView noActiveMatchText;
    private RelativeLayout overviewLayout;
    RelativeLayout graphLayout;
    LinearLayout statsLayout;

    private Button overviewButton;
    private Button graphButton;
    private Button statsButton;
    private TextView plannedTimeText;
    private TextView eventNameText;
    private TextView courtNameText;

    private LinearLayout team1Player1Layout;
    private TextView team1Player1Name;
    private ImageView team1Player1Flag;
    private ImageView team1Player1Service;

    private LinearLayout team1Player2Layout;
    private TextView team1Player2Name;
    private ImageView team1Player2Flag;
    private ImageView team1Player2Service;

    private LinearLayout team2Player1Layout;
    private TextView team2Player1Name;
    private ImageView team2Player1Flag;
    private ImageView team2Player1Service;

    private LinearLayout team2Player2Layout;
    private TextView team2Player2Name;
    private ImageView team2Player2Flag;
    private ImageView team2Player2Service;

    private LinearLayout tabLayout;
    private ImageView overviewServiceIcon;
    /**
     * Angle in degrees where the serve arrow was last left; showOverview starts its next rotation
     * from here so the arrow turns from its previous position instead of snapping back to 0.
     */
    int currentRotation;
    /**
     * Decoded once in onCreate and shared by every bind; stays null if decoding threw.
     */
    Bitmap serveBitmap;
    /**
     * Shown in place of the serve icon for players who are not serving, so each bind overwrites
     * the previous serve marker in every service view.
     */
    Bitmap blankBitmap;
    /**
     * Container for the statistics view; showStats empties and refills it on every call.
     */
    public LinearLayout scrollLayout;
    /**
     * Read from the "CourtNumber" extra; Bundle.getInt returns 0 when the key is missing, and the
     * field keeps its default 0 when there are no extras. It selects the match in onCreate and is
     * passed to startUpdates.
     */
    private int courtNumber;
    private Match currentMatch;
    // 11 = overview, 21 = graph, 31 = stats
    int selectedTab = 11;
    /**
     * Index of the set shown by the graph and statistics tabs, and -1 for the overall statistics
     * tab; addSetTab highlights the tab whose number equals it.
     */
    int selectedSet = 0;

    /**
     * Kept so showGraph can remove the previous graph before adding a new one; otherwise graphs
     * would pile up on each refresh.
     */
    public MatchGraphView graphView;
    /**
     * Picks one of four field drawables for the overview layout; decided once in onCreate.
     */
    private int backgroundIndex;
    public static String TAG = "LivescoreFieldActivity";
    /**
     * Set to the newest activity in onCreate; every resource lookup and most findViewById calls in
     * this class go through it, so it must be assigned before any of them run.
     */
    public static LivescoreFieldActivity instance = null;

    /**
     * Called first on every bind: the court's data has arrived, so the loading indicator goes.
     */
    void onDataUpdated() {
        hideLoading();
    }

    /**
     * m must not be null, because the header reads dereference it before any check. Team rows are
     * rebuilt from scratch on each call, so moving between singles and doubles resets row
     * visibility and height.
     */
    public void bindMatch(Match m) {
        onDataUpdated();

        currentMatch = m;
        //Planned time + status
        if(currentMatch.getDate()!=null) {
            // The status text is appended only when it is non-empty; a status of "Set 2" gives the
            // formatted time followed by " - Set 2", and an empty status gives the time alone.
            plannedTimeText.setText(DateFormatter.formatTime(currentMatch.getDate())+(!TextUtils.isEmpty(currentMatch.getStatusText()) ? " - "+currentMatch.getStatusText() : ""));
        } else {
            plannedTimeText.setText("");
        }
        //Event name
        if(currentMatch.getEvent()!=null) {
            eventNameText.setText(currentMatch.getEvent().getName());
        } else {
            eventNameText.setText("");
        }
        //Court name
        courtNameText.setText(currentMatch.getCourtName());

        //Team 1
        if(currentMatch.getTeam1()!=null) {
            PlayerEntry entry = currentMatch.getTeam1();

            // The singles layout comes first: both teams' second rows are hidden and the first
            // rows set to 40dp. The doubles branch below then overrides this when team 1 has a
            // named second player, so the order of these blocks decides the final height.
            if(entry.getPlayers().size()>0) {
                //Set player 1
                Player player = (Player) entry.getPlayers().get(0);
                team1Player1Name.setText(player.getName());
                //Show the country code flag
                if(player.getCountryCode()!=null) {
                    // getIdentifier looks up a drawable named after the lower-cased country code
                    // and returns 0 when no drawable has that name.
                    int countryflagIndex = instance.getResources().getIdentifier(player.getCountryCode().toLowerCase(),"drawable", instance.getPackageName());
                    team1Player1Flag.setImageResource(countryflagIndex);
                }
                //Set service indicator
                team1Player1Service.setImageBitmap((currentMatch.getServingPlayer()==1 && currentMatch.getWinner()==0) ? serveBitmap : blankBitmap);
                //Hide the second player rows
                team1Player2Layout.setVisibility(View.GONE);
                team2Player2Layout.setVisibility(View.GONE);
                //Set row height for a single player
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, instance.getResources().getDisplayMetrics());
                ViewGroup.LayoutParams params = team1Player1Layout.getLayoutParams();
                params.height = px;
                team1Player1Layout.setLayoutParams(params);
                params = team2Player1Layout.getLayoutParams();
                params.height = px;
                team2Player1Layout.setLayoutParams(params);

            } else {
                team1Player1Name.setText("");
                team1Player1Flag.setImageResource(0);
                team1Player1Service.setImageResource(0);
            }

            // Team 1's second row is made visible as soon as a second player exists, but the
            // second rows of both teams and the 20dp heights are set only when that player has a
            // non-empty name.
            if(entry.getPlayers().size()>1) {
                team1Player2Layout.setVisibility(View.VISIBLE);

                Player player = (Player) entry.getPlayers().get(1);
                team1Player2Name.setText(player.getName());
                //Show the country code flag
                if(player.getCountryCode()!=null) {
                    int countryflagIndex = instance.getResources().getIdentifier(player.getCountryCode().toLowerCase(),"drawable", instance.getPackageName());
                    team1Player2Flag.setImageResource(countryflagIndex);
                }
                team1Player2Service.setImageBitmap((currentMatch.getServingPlayer()==2 && currentMatch.getWinner()==0) ? serveBitmap : blankBitmap);

                //Show the second player rows
                if(!TextUtils.isEmpty(((Player) entry.getPlayers().get(1)).getName())) {
                    team1Player2Layout.setVisibility(View.VISIBLE);
                    team2Player2Layout.setVisibility(View.VISIBLE);
                    //Set row height for two players
                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, instance.getResources().getDisplayMetrics());
                    ViewGroup.LayoutParams params = team1Player1Layout.getLayoutParams();
                    params.height = px;
                    team1Player1Layout.setLayoutParams(params);
                    params = team2Player1Layout.getLayoutParams();
                    params.height = px;
                    team2Player1Layout.setLayoutParams(params);
                }
            } else {
                team1Player2Layout.setVisibility(View.GONE);
                team1Player2Name.setText("");
                team1Player2Flag.setImageResource(0);
                team1Player2Service.setImageResource(0);
            }
        }
        //Team 2
        if(currentMatch.getTeam2()!=null) {
            // Team 2 mirrors team 1 with serving numbers 3 and 4, but leaves row heights and team
            // 2's second-row visibility under two players to the team 1 block above.
            PlayerEntry entry = currentMatch.getTeam2();

            if(entry.getPlayers().size()>0) {
                //Set player 1
                Player player = (Player) entry.getPlayers().get(0);
                team2Player1Name.setText(player.getName());
                //Show the country code flag
                if(player.getCountryCode()!=null) {
                    int countryflagIndex = instance.getResources().getIdentifier(player.getCountryCode().toLowerCase(),"drawable", instance.getPackageName());
                    team2Player1Flag.setImageResource(countryflagIndex);
                }
                //Set service indicator
                team2Player1Service.setImageBitmap((currentMatch.getServingPlayer()==3 && currentMatch.getWinner()==0) ? serveBitmap : blankBitmap);
            } else {
                team2Player1Name.setText("");
                team2Player1Flag.setImageResource(0);
                team2Player1Service.setImageResource(0);
            }

            if(entry.getPlayers().size()>1) {
                team2Player2Layout.setVisibility(View.VISIBLE);

                Player player = (Player) entry.getPlayers().get(1);
                team2Player2Name.setText(player.getName());
                //Show the country code flag
                if(player.getCountryCode()!=null) {
                    int countryflagIndex = instance.getResources().getIdentifier(player.getCountryCode().toLowerCase(),"drawable", instance.getPackageName());
                    team2Player2Flag.setImageResource(countryflagIndex);
                }
                team2Player2Service.setImageBitmap((currentMatch.getServingPlayer()==4 && currentMatch.getWinner()==0) ? serveBitmap : blankBitmap);
            } else {
                team2Player2Layout.setVisibility(View.GONE);
                team2Player2Name.setText("");
                team2Player2Flag.setImageResource(0);
                team2Player2Service.setImageResource(0);
            }
        }

        //Check for who has won this match
        switch(currentMatch.getWinner()) {
            default:
                team1Player1Name.setTypeface(null, Typeface.NORMAL);
                team1Player2Name.setTypeface(null, Typeface.NORMAL);
                team2Player1Name.setTypeface(null, Typeface.NORMAL);
                team2Player2Name.setTypeface(null, Typeface.NORMAL);
                break;
            case 1:
                team1Player1Name.setTypeface(null, Typeface.BOLD);
                team1Player2Name.setTypeface(null, Typeface.BOLD);
                break;
            case 2:
                team2Player1Name.setTypeface(null, Typeface.BOLD);
                team2Player2Name.setTypeface(null, Typeface.BOLD);
                break;
            case 3:
                team1Player1Name.setTypeface(null, Typeface.BOLD);
                team1Player2Name.setTypeface(null, Typeface.BOLD);
                team2Player1Name.setTypeface(null, Typeface.BOLD);
                team2Player2Name.setTypeface(null, Typeface.BOLD);
                break;
        }

        //Without set scoring show the score columns
        if(ApplicationController.getConfig().getSetMode()<=0) {
            for(int i=0;i<6;i++) {
                int t1SetIndex = instance.getResources().getIdentifier((new StringBuilder("t1s")).append(i).toString(),"id", instance.getPackageName());
                TextView t1TextView = (TextView)instance.findViewById(t1SetIndex);
                t1TextView.setVisibility(View.VISIBLE);

                int t2SetIndex = instance.getResources().getIdentifier((new StringBuilder("t2s")).append(i).toString(),"id", instance.getPackageName());
                TextView t2TextView = (TextView)instance.findViewById(t2SetIndex);
                t2TextView.setVisibility(View.VISIBLE);
            }
        }
        //Collect the scores to show per column
        ArrayList scores;
        // In set mode each entry is one set's score; otherwise the columns show the games of the
        // first entry in the match's score list. A null or empty list yields no scores, so every
        // column is blanked below.
        if(ApplicationController.getConfig().getSetMode()>0) {
            if(currentMatch.getScores()!=null) {
                scores = currentMatch.getScores();
            } else {
                scores = new ArrayList();
            }
        } else if(currentMatch.getScores()!=null && !currentMatch.getScores().isEmpty()) {
            scores = ((GameSummary) currentMatch.getScores().get(0)).getGames();
        } else {
            scores = new ArrayList();
        }

        int setCount;
        // Column ids are looked up by name at runtime: for setCount 2 the views are "t1s2" and
        // "t2s2". The index is kept after the loop so blanking can resume where filling stopped.
        for(setCount=0; setCount<scores.size(); setCount++) {
            //Get the resource identity for the control
            int t1SetIndex = instance.getResources().getIdentifier((new StringBuilder("t1s")).append(setCount).toString(),"id", instance.getPackageName());
            TextView t1TextView = (TextView)instance.findViewById(t1SetIndex);
            int t2SetIndex = instance.getResources().getIdentifier((new StringBuilder("t2s")).append(setCount).toString(),"id", instance.getPackageName());
            TextView t2TextView = (TextView)instance.findViewById(t2SetIndex);
            t1TextView.setVisibility(View.VISIBLE);
            t2TextView.setVisibility(View.VISIBLE);
            // Entries are read as SetScore in set mode and as GameScore otherwise. The cast must
            // match the list chosen above.
            if(ApplicationController.getConfig().getSetMode()>0) {
                SetScore setScore = (SetScore) scores.get(setCount);
                t1TextView.setText((new StringBuilder()).append(setScore.getTeam1Score()).toString());
                t2TextView.setText(""+setScore.getTeam2Score());
                //Bold the higher score
                if(setScore.getTeam1Score()>setScore.getTeam2Score()) {
                    t1TextView.setTypeface(null, Typeface.BOLD);
                    t2TextView.setTypeface(null, Typeface.NORMAL);
                } else if(setScore.getTeam1Score()<setScore.getTeam2Score()) {
                    t1TextView.setTypeface(null, Typeface.NORMAL);
                    t2TextView.setTypeface(null, Typeface.BOLD);
                } else {
                    t1TextView.setTypeface(null, Typeface.NORMAL);
                    t2TextView.setTypeface(null, Typeface.NORMAL);
                }
            } else {
                GameScore setScore = (GameScore) scores.get(setCount);
                t1TextView.setText((new StringBuilder()).append(setScore.getTeam1Score()).toString());
                t2TextView.setText(""+setScore.getTeam2Score());
                //Bold the higher score
                if(setScore.getTeam1Score()>setScore.getTeam2Score()) {
                    t1TextView.setTypeface(null, Typeface.BOLD);
                    t2TextView.setTypeface(null, Typeface.NORMAL);
                } else if(setScore.getTeam1Score()<setScore.getTeam2Score()) {
                    t1TextView.setTypeface(null, Typeface.NORMAL);
                    t2TextView.setTypeface(null, Typeface.BOLD);
                } else {
                    t1TextView.setTypeface(null, Typeface.NORMAL);
                    t2TextView.setTypeface(null, Typeface.NORMAL);
                }
            }
        }
        //No value for the remaining columns - set blank
        for(; setCount<7; setCount++) {
            int t1SetIndex = instance.getResources().getIdentifier((new StringBuilder("t1s")).append(setCount).toString(),"id", instance.getPackageName());
            TextView t1TextView = (TextView)instance.findViewById(t1SetIndex);
            int t2SetIndex = instance.getResources().getIdentifier((new StringBuilder("t2s")).append(setCount).toString(),"id", instance.getPackageName());
            TextView t2TextView = (TextView)instance.findViewById(t2SetIndex);
            t1TextView.setText("");
            t2TextView.setText("");
        }

        // selectedTab is set by showOverview, showGraph and showStats, so this reopens the tab the
        // user was on. A null view is enough because the go2 methods only pass it on and the show
        // methods never read it.
        switch(selectedTab) {
            case 21:
                go2Graph(null);
                break;
            case 31:
                go2Stats(null);
                break;
            default:
                go2Overview(null);
                break;
        }
    }
    /**
     * Used whenever there is no match or its status is not above 0; it hides the tab bar and team
     * rows as well as all content, leaving only the message.
     */
    private void showNoActiveMatch() {
        tabLayout.setVisibility(View.GONE);
        teamLayout.setVisibility(View.GONE);
        overviewLayout.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);
        statsLayout.setVisibility(View.GONE);
        noActiveMatchText.setVisibility(View.VISIBLE);
    }
    /**
     * Adds a 1px-wide, full-height divider; callers add one after each set tab.
     */
    public void addTabSeparator(LinearLayout layout) {
        LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        Button btnTag = (Button) getLayoutInflater().inflate(R.layout.tabseperator, null);
        btnTag.setLayoutParams(layoutParams);
        layout.addView(btnTag);
    }

    /**
     * Weight 1 gives all set tabs an equal share of the row. The tab whose number equals
     * selectedSet gets the selected background and white text.
     */
    public void addSetTab(LinearLayout layout, int setNumber) {
        LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
        Button btnTag;

        if(selectedSet == setNumber) {
            btnTag = (Button) getLayoutInflater().inflate(R.layout.buttonliketab, null);
            btnTag.setBackgroundResource(R.drawable.tab_bg_selected);
            btnTag.setTextColor(instance.getResources().getColor(R.color.whitecolor));
        } else {
            btnTag = (Button) getLayoutInflater().inflate(R.layout.buttonliketab, null);
        }

        btnTag.setLayoutParams(layoutParams);
        String caption;
        // Non-negative numbers are shown one-based: set 0 reads as the short set or game label
        // followed by 1, depending on set mode. Any negative number, as used for the statistics
        // overall tab, shows the overall label.
        if(setNumber>=0) {
            caption = (ApplicationController.getConfig().getSetMode()>0)? instance.getString(R.string.setshort)+" "+(setNumber+1) : instance.getString(R.string.gameshort)+" "+(setNumber+1);
        } else {
            caption = instance.getString(R.string.overall);
        }
        btnTag.setText(caption);
        // The button's id is the set number itself, and the click listener carries the same
        // number.
        btnTag.setId(setNumber);
        btnTag.setOnClickListener(new SetTabClickListener(this,setNumber));
        layout.addView(btnTag);
    }

    @Override
    protected LayoutBuilder createLayoutBuilder() {
        LayoutBuilder viewBuilder = super.createLayoutBuilder();

        viewBuilder.setContentLayout(R.layout.activity_livescore_livescorefield);

        return viewBuilder;
    }

    /**
     * go2Graph, go2Overview and go2Stats differ only in which content layout is shown; each
     * requires a current match with status above 0 and falls back to the no-active-match message
     * otherwise. None of them changes the header button backgrounds; tabClick does that.
     */
    public void go2Graph(View view) {
        if(currentMatch!=null && currentMatch.getStatus()>0) {
            tabLayout.setVisibility(View.VISIBLE);
            teamLayout.setVisibility(View.VISIBLE);
            noActiveMatchText.setVisibility(View.GONE);
            overviewLayout.setVisibility(View.GONE);
            graphLayout.setVisibility(View.VISIBLE);
            statsLayout.setVisibility(View.GONE);
            showGraph(view);
        } else {
            showNoActiveMatch();
        }
    }

    public void go2Overview(View view) {
        if(currentMatch!=null && currentMatch.getStatus()>0) {
            tabLayout.setVisibility(View.VISIBLE);
            teamLayout.setVisibility(View.VISIBLE);
            noActiveMatchText.setVisibility(View.GONE);
            overviewLayout.setVisibility(View.VISIBLE);
            graphLayout.setVisibility(View.GONE);
            statsLayout.setVisibility(View.GONE);
            showOverview(view);
        } else {
            showNoActiveMatch();
        }
    }

    public void go2Stats(View view) {
        if(currentMatch!=null && currentMatch.getStatus()>0) {
            tabLayout.setVisibility(View.VISIBLE);
            teamLayout.setVisibility(View.VISIBLE);
            noActiveMatchText.setVisibility(View.GONE);
            overviewLayout.setVisibility(View.GONE);
            graphLayout.setVisibility(View.GONE);
            statsLayout.setVisibility(View.VISIBLE);
            showStats(view);
        } else {
            showNoActiveMatch();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        readExtras();
        // Must be set before the lookups below, which go through instance; otherwise they would
        // run against a previous activity or null.
        instance = this;
        showBackButton();
        //Get parameters
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            courtNumber = bundle.getInt("CourtNumber");
        }

        setActionBarTitle(getString(R.string.livescore));
        //Link to fields
        teamLayout = (RelativeLayout)instance.findViewById(R.id.teamLayout);
        noActiveMatchText = (TextView)instance.findViewById(R.id.noActiveMatch);
        overviewLayout = (RelativeLayout)instance.findViewById(R.id.overviewLayout);

        //The tournament's field background takes precedence over the app default
        int tournamentOverrideIndex = -1;
        if (this.tournament != null && this.tournament.getFieldBackground() >= 0) {
            tournamentOverrideIndex = this.tournament.getFieldBackground();
        }
        backgroundIndex = tournamentOverrideIndex >= 0 ? tournamentOverrideIndex : ApplicationController.getConfig().getFieldBackground();

        switch (backgroundIndex) {
            case 0:
                overviewLayout.setBackgroundResource(R.drawable.ls_field_0);
                break;
            case 1:
                overviewLayout.setBackgroundResource(R.drawable.ls_field_1);
                break;
            case 2:
                overviewLayout.setBackgroundResource(R.drawable.ls_field_2);
                break;
            default:
                overviewLayout.setBackgroundResource(R.drawable.ls_field_3);
                break;
        }

        graphLayout = (RelativeLayout)instance.findViewById(R.id.graphLayout);
        statsLayout = (LinearLayout)instance.findViewById(R.id.statsLayout);
        overviewServiceIcon = (ImageView)instance.findViewById(R.id.overviewService);
        scrollLayout = (LinearLayout)instance.findViewById(R.id.scrollLayout);

        //Set variables
        if(liveScore!=null && !DateFormatter.isEmpty(liveScore.getMatches())) {
            currentMatch = liveScore.getMatches().get(courtNumber);
        } else {
            currentMatch = null;
        }

        // Decoding is guarded so a missing drawable is logged and leaves the bitmap null instead
        // of failing onCreate.
        try {
            serveBitmap = BitmapFactory.decodeResource(instance.getResources(), R.drawable.ls_serve);
        } catch (Exception e) {
            Log.e(TAG, "Unable to resolve ls_serve from drawable");
            serveBitmap = null;
        }

        try {
            blankBitmap = BitmapFactory.decodeResource(instance.getResources(), R.drawable.transparent);
        } catch (Exception e) {
            Log.e(TAG, "Unable to resolve transparent from drawable");
            blankBitmap = null;
        }

        //Link to the header elements
        tabLayout = (LinearLayout)findViewById(R.id.tabLayout);
        overviewButton = (Button)findViewById(R.id.overviewButton);
        graphButton = (Button)findViewById(R.id.graphButton);
        statsButton = (Button)findViewById(R.id.statsButton);
        plannedTimeText = (TextView)findViewById(R.id.plannedtime);
        eventNameText = (TextView)findViewById(R.id.eventname);
        courtNameText = (TextView)findViewById(R.id.courtname);

        team1Player1Layout = (LinearLayout)instance.findViewById(R.id.t1p1);
        team1Player1Name = (TextView)instance.findViewById(R.id.t1p1name);
        team1Player1Flag = (ImageView)instance.findViewById(R.id.t1p1flag);
        team1Player1Service = (ImageView)instance.findViewById(R.id.t1p1service);

        team1Player2Layout = (LinearLayout)instance.findViewById(R.id.t1p2);
        team1Player2Name = (TextView)instance.findViewById(R.id.t1p2name);
        team1Player2Flag = (ImageView)instance.findViewById(R.id.t1p2flag);
        team1Player2Service = (ImageView)instance.findViewById(R.id.t1p2service);

        team2Player1Layout = (LinearLayout)instance.findViewById(R.id.t2p1);
        team2Player1Name = (TextView)instance.findViewById(R.id.t2p1name);
        team2Player1Flag = (ImageView)instance.findViewById(R.id.t2p1flag);
        team2Player1Service = (ImageView)instance.findViewById(R.id.t2p1service);

        team2Player2Layout = (LinearLayout)instance.findViewById(R.id.t2p2);
        team2Player2Name = (TextView)instance.findViewById(R.id.t2p2name);
        team2Player2Flag = (ImageView)instance.findViewById(R.id.t2p2flag);
        team2Player2Service = (ImageView)instance.findViewById(R.id.t2p2service);

        //Set default layout status
        tabLayout.setVisibility(View.GONE);
        teamLayout.setVisibility(View.GONE);
        overviewLayout.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);
        statsLayout.setVisibility(View.GONE);
        noActiveMatchText.setVisibility(View.GONE);

        //Link actions
        overviewButton.setOnClickListener(new OverviewClickListener(this));
        graphButton.setOnClickListener(new GraphClickListener(this));
        statsButton.setOnClickListener(new StatsClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the same updates that onResume started; they are also stopped in onPause.
        liveScore.stopUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        liveScore.stopUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates run only while the screen is in the foreground, starting with the current
        // tournament and this court number; onPause stops them again.
        liveScore.startUpdates(instance, tournament, courtNumber);
    }

    /**
     * Rebuilds the set tabs and the graph on every call, so the graph always reflects the latest
     * bound match. Unlike showStats, it does not change selectedSet and only clamps the index it
     * uses.
     */
    public void showGraph(View view) {
        selectedTab = 21;
        LinearLayout graphSetsLayout = (LinearLayout)instance.findViewById(R.id.graphSetButtonsLayout);
        LinearLayout showGraphLayout = (LinearLayout)instance.findViewById(R.id.showgraph);
        //Remove any existing graph views
        if(graphView!=null) {
            // Only the previously created graph is removed; the set tabs are cleared separately
            // just below.
            showGraphLayout.removeView(graphView);
        }
        graphSetsLayout.removeAllViews();
        int setIndex;
        // One tab and one divider per set; with three sets, the row holds tabs 0, 1 and 2, each
        // followed by a divider.
        for(setIndex = 0; setIndex < currentMatch.getSetCount(); setIndex++) {
            //Add a tab for each set
            addSetTab(graphSetsLayout,setIndex);
            addTabSeparator(graphSetsLayout);
        }
        //Add graph to the layout.
        int graphIndex = selectedSet >= currentMatch.getSetCount() || selectedSet < 0 ? 0 : selectedSet;
        //Create graph view
        if(currentMatch.getSetCount()>0) {
            // graphIndex keeps a selectedSet from 0 to below the set count and turns any other value
            // into 0. No graph is added when the match has no sets.
            graphView = new MatchGraphView(instance, currentMatch, graphIndex, -1, -1);
            showGraphLayout.addView(graphView);
        }
    }

    /**
     * Court positions 1 and 2 sit on one half and 3 and 4 on the other. Court side 0 puts team 1
     * in positions 1 and 2 and team 2 in 3 and 4; any other value swaps the halves. Each team's
     * side value chooses which of its two positions the first player takes.
     */
    public void showOverview(View view) {
        selectedTab = 11;
        //Show tab
        overviewButton.setBackgroundResource(R.drawable.tab_bg_selected);

        //Add player names
        TextView name1 = (TextView)instance.findViewById(R.id.overviewpos1);
        TextView name2 = (TextView)instance.findViewById(R.id.overviewpos2);
        TextView name3 = (TextView)instance.findViewById(R.id.overviewpos3);
        TextView name4 = (TextView)instance.findViewById(R.id.overviewpos4);
        //Angle of the service arrow pointing at the serving player's position
        int angle = 0;
        if(currentMatch.getCourtSide()==0) {
            //Check team 1
            if(currentMatch.getTeam1Side()==0) {
                if(currentMatch.getTeam1().getPlayers().size()>0) {
                    name1.setText(((Player) currentMatch.getTeam1().getPlayers().get(0)).getName());
                    angle = currentMatch.getServingPlayer()==1 ? 135 : 45;
                } else {
                    name1.setText("");
                }
                if(currentMatch.getTeam1().getPlayers().size()>1) {
                    name2.setText(((Player) currentMatch.getTeam1().getPlayers().get(1)).getName());
                    angle = currentMatch.getServingPlayer()==2 ? 135 : 45;
                } else {
                    name2.setText("");
                    angle = 45;
                }
            } else {
                if(currentMatch.getTeam1().getPlayers().size()>0) {
                    name2.setText(((Player) currentMatch.getTeam1().getPlayers().get(0)).getName());
                    angle = currentMatch.getServingPlayer()==1 ? 135 : 45;
                } else {
                    name2.setText("");
                    angle = 45;
                }
                if(currentMatch.getTeam1().getPlayers().size()>1) {
                    name1.setText(((Player) currentMatch.getTeam1().getPlayers().get(1)).getName());
                    if(currentMatch.getServingPlayer()==2) {
                        angle = 45;
                    }
                } else {
                    name1.setText("");
                }
            }
            //Check team 2
            if(currentMatch.getTeam2Side()==0) {
                // Court side 0 with team 2 side 0, serving player 3 and team 2 having a first
                // player sets -135; nothing later changes it, so the arrow ends at -135 degrees.
                if(currentMatch.getTeam2().getPlayers().size()>0) {
                    name3.setText(((Player) currentMatch.getTeam2().getPlayers().get(0)).getName());
                    if(currentMatch.getServingPlayer()==3) {
                        angle = -135;
                    }
                } else {
                    name3.setText("");
                }
                if(currentMatch.getTeam2().getPlayers().size()>1) {
                    name4.setText(((Player) currentMatch.getTeam2().getPlayers().get(1)).getName());
                    if(currentMatch.getServingPlayer()==4) {
                        angle = -45;
                    }
                } else {
                    name4.setText("");
                }
            } else {
                if(currentMatch.getTeam2().getPlayers().size()>0) {
                    name4.setText(((Player) currentMatch.getTeam2().getPlayers().get(0)).getName());
                    if(currentMatch.getServingPlayer()==3) {
                        angle = -45;
                    }
                } else {
                    name4.setText("");
                }
                if(currentMatch.getTeam2().getPlayers().size()>1) {
                    name3.setText(((Player) currentMatch.getTeam2().getPlayers().get(1)).getName());
                    if(currentMatch.getServingPlayer()==4) {
                        angle = -135;
                    }
                } else {
                    name3.setText("");
                }
            }
        } else {
            //Check team 1
            if(currentMatch.getTeam1Side()==0) {
                if(currentMatch.getTeam1().getPlayers().size()>0) {
                    name3.setText(((Player) currentMatch.getTeam1().getPlayers().get(0)).getName());
                    angle = currentMatch.getServingPlayer()==1 ? -135 : 45;
                } else {
                    name3.setText("");
                    angle = 45;
                }
                if(currentMatch.getTeam1().getPlayers().size()>1) {
                    name4.setText(((Player) currentMatch.getTeam1().getPlayers().get(1)).getName());
                    if(currentMatch.getServingPlayer()==2) {
                        angle = -45;
                    }
                } else {
                    name4.setText("");
                }
            } else {
                if(currentMatch.getTeam1().getPlayers().size()>0) {
                    name4.setText(((Player) currentMatch.getTeam1().getPlayers().get(0)).getName());
                    angle = currentMatch.getServingPlayer()==1 ? -45 : 45;
                } else {
                    name4.setText("");
                    angle = 45;
                }
                if(currentMatch.getTeam1().getPlayers().size()>1) {
                    name3.setText(((Player) currentMatch.getTeam1().getPlayers().get(1)).getName());
                    if(currentMatch.getServingPlayer()==2) {
                        angle = -135;
                    }
                } else {
                    name3.setText("");
                }
            }
            //Check team 2
            if(currentMatch.getTeam2Side()==0) {
                if(currentMatch.getTeam2().getPlayers().size()>0) {
                    name1.setText(((Player) currentMatch.getTeam2().getPlayers().get(0)).getName());
                    if(currentMatch.getServingPlayer()==3) {
                        angle = 45;
                    }
                } else {
                    name1.setText("");
                }
                if(currentMatch.getTeam2().getPlayers().size()>1) {
                    name2.setText(((Player) currentMatch.getTeam2().getPlayers().get(1)).getName());
                    if(currentMatch.getServingPlayer()==4) {
                        angle = 135;
                    }
                } else {
                    name2.setText("");
                }
            } else {
                if(currentMatch.getTeam2().getPlayers().size()>0) {
                    name2.setText(((Player) currentMatch.getTeam2().getPlayers().get(0)).getName());
                    if(currentMatch.getServingPlayer()==3) {
                        angle = 135;
                    }
                } else {
                    name2.setText("");
                }
                if(currentMatch.getTeam2().getPlayers().size()>1) {
                    name1.setText(((Player) currentMatch.getTeam2().getPlayers().get(1)).getName());
                    if(currentMatch.getServingPlayer()==4) {
                        angle = 45;
                    }
                } else {
                    name1.setText("");
                }
            }
        }
        //Rotate the arrow
        RotateAnimation animation = new RotateAnimation(
                currentRotation, angle,
                Animation.RELATIVE_TO_SELF, (float) 0.5,
                Animation.RELATIVE_TO_SELF, (float) 0.5
        );
        // Stored before the animation runs so the next call starts from this angle.
        currentRotation = angle;
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(150);
        animation.setFillEnabled(true);
        // Fill-after keeps the arrow at its end angle after the animation finishes, since a view
        // animation alone does not change the view's rotation.
        animation.setFillAfter(true);
        overviewServiceIcon.startAnimation(animation);
    }
    /**
     * Rebuilds the tab row with an overall tab numbered -1 ahead of the per-set tabs, then
     * replaces the statistics view for the current selection.
     */
    public void showStats(View view) {
        selectedTab = 31;
        LinearLayout graphSetsLayout = (LinearLayout)instance.findViewById(R.id.statsSetButtonsLayout);
        // The tabs are cleared first, so repeated calls from bindMatch do not add duplicates.
        graphSetsLayout.removeAllViews();

        //Tab for the overall stats
        addSetTab(graphSetsLayout, -1);
        addTabSeparator(graphSetsLayout);

        int setIndex;
        for(setIndex = 0; setIndex < currentMatch.getSetCount(); setIndex++) {
            //Add a tab for each set
            addSetTab(graphSetsLayout,setIndex);
            addTabSeparator(graphSetsLayout);
        }
        //Reset the set selection if it is out of range
        if(selectedSet >= currentMatch.getSetCount()) {
            // Values from the set count up are reset; -1 for the overall tab passes through
            // unchanged.
            selectedSet = 0;
        }
        // The previous statistics view is removed before a new one is added; when the match has no
        // sets the container is left empty.
        scrollLayout.removeAllViews();
        if(currentMatch.getSetCount()>0) {
            // The view height is the display height divided by 2.4 and rounded; a 1920px display
            // gives 800px.
            double height = (double)getWindowManager().getDefaultDisplay().getHeight() / 2.4;
            int heightPx = (int) Math.round(height);
            MatchStatsView statsView = new MatchStatsView(instance, currentMatch, selectedSet, 1.5, heightPx);
            scrollLayout.addView(statsView);
        }
    }

    /**
     * Resets all three header buttons to the unselected background, switches content, then marks
     * the clicked view as selected. The reset must come first, because showOverview also marks the
     * overview button inside go2Overview.
     */
    public void tabClick(View view) {
        int viewId = view.getId();
        //Unselect all tabs before selecting the current
        overviewButton.setBackgroundResource(R.drawable.tab_button);
        graphButton.setBackgroundResource(R.drawable.tab_button);
        statsButton.setBackgroundResource(R.drawable.tab_button);

        // An id matching none of the three buttons switches no content, but the backgrounds are
        // still reset and the clicked view is still marked selected.
        if(viewId == R.id.overviewButton) {
            go2Overview(view);
        } else if(viewId == R.id.graphButton) {
            go2Graph(view);
        } else if(viewId == R.id.statsButton) {
            go2Stats(view);
        }
        //Change background
        view.setBackgroundResource(R.drawable.tab_bg_selected);
    }
}
