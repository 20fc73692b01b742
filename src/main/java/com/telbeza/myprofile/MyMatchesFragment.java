/*
 * Shows either the matches list or the results list of MyMatchesActivity, chosen by the "num"
 * argument, with pull-to-refresh and a long-press menu. Tapping a Match row asks the activity to
 * open it. Choosing the add-to-agenda item of the context menu turns the pressed Match into a
 * calendar insert intent. Its title and description are built from the tournament, event, date and
 * the two sides. The fragment only reads the activity's adapters; it does not fill their rows.
 */
package com.telbeza.myprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telbeza.common.DateFormatter;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.BaseListFragment;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.EntryAdapter;

/**
 * A list fragment represents a single list (one of the matches or results)
 */
public class MyMatchesFragment extends BaseListFragment {
    int pageNumber;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EntryAdapter adapter = null;
        // 0 takes the match adapter and 1 the result adapter; other values leave the list without
        // an adapter.
        switch (pageNumber) {
            case 0:
                adapter = ((MyMatchesActivity) getActivity()).matchAdapter;
                setListAdapter(adapter);
                break;
            case 1:
                adapter = ((MyMatchesActivity) getActivity()).resultAdapter;
                setListAdapter(adapter);
                break;
        }
        // Registering the fragment makes long presses on the list call onCreateContextMenu below.
        getListView().setOnCreateContextMenuListener(this);
        setOnRefreshListener(new MyMatchesRefreshListener(this));
        setColorSchemeResources(R.color.swipeRefresh_1, R.color.swipeRefresh_2, R.color.swipeRefresh_3, R.color.swipeRefresh_4);
    }

    @Override
    public void onItemClick(ListView l, View v, int position, long id) {
        // Open match details
        Object entry = l.getAdapter().getItem(position);
        // Only entries whose class is exactly Match open details; other rows are ignored.
        if(entry.getClass() == Match.class) {
            Match match = (Match)entry;
            ((MyMatchesActivity)getActivity()).openMatch(match.getTournament(), match, match.getDraw());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1, the results page, when there are no arguments.
        pageNumber=1;
        if(getArguments()!=null)
            pageNumber = getArguments().getInt("num");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The activity adds its own items first, then the match menu is inflated into the same
        // menu.
        getActivity().onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.options_menu_mymatch, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every page of the pager gets the menu's choice; only the page on screen, whose list was
        // long-pressed, takes it.
        if (!getUserVisibleHint()) {
            return false;
        }
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int menuItemIndex = item.getItemId();
        switch (menuItemIndex) {
            case R.id.add_to_agenda:
                // info.position is the row that was long-pressed, supplied by the list when the
                // menu opened.
                Object selected = getListView().getAdapter().getItem(info.position);

                if(selected.getClass() == Match.class) {
                    Context activity = getActivity();
                    Match match = (Match)selected;
                    // Without a date both times stay null, and the calendar picks its own.
                    Long startTime = match.getDate() == null ? null : match.getDate().getTime();
                    // The end is one hour after the start: 1000*60*60 = 3,600,000 ms.
                    Long endTime = match.getDate() == null ? null : match.getDate().getTime()+(1000*60*60);
                    // The title starts as the tournament name, or as the generic match string when
                    // there is no tournament; the description starts with the tournament name or
                    // stays empty.
                    String title = "";
                    String desc = "";
                    if(match.getTournament() != null) {
                        title = "" + match.getTournament().getName();
                        desc =  "" + match.getTournament().getName();
                    }
                    else
                    {
                        title = "" + ApplicationController.getInstance().getString(R.string.match);
                    }
                    if(match.getEvent() != null) {
                        title += " " + match.getEvent().getName();
                        desc += " " + match.getEvent().getName();
                    }
                    // For example, tournament T, event E and a date give the title "T E" plus the
                    // formatted date and time, and the description "T E" followed by a line break.
                    if(match.getDate() != null) {
                        title += " " + DateFormatter.formatDateTime(match.getDate());
                    }
                    desc += System.getProperty("line.separator");
                    // Individual matches use the team name strings, with "?" for a missing side;
                    // team matches use the team objects' names, with "[?]" for a missing side. For
                    // example, home "A" and no away team give " A - [?]". With both sides missing,
                    // nothing is added.
                    if(match.isIndividual()) {
                        if(!TextUtils.isEmpty(match.getTeam1Name()) && !TextUtils.isEmpty(match.getTeam2Name()))
                        {
                            desc += " "+match.getTeam1Name()+" - "+match.getTeam2Name();
                        }
                        else if(!TextUtils.isEmpty(match.getTeam1Name()))
                        {
                            desc += " "+match.getTeam1Name()+" - ?";
                        }
                        else if(!TextUtils.isEmpty(match.getTeam2Name()))
                        {
                            desc += " ? - "+match.getTeam2Name();
                        }
                    }
                    else {
                        String home = "";
                        String away = "";
                        if (match.getTeam1() != null) {
                            home = match.getTeam1().getName();
                        }
                        if (match.getTeam2() != null) {
                            away = match.getTeam2().getName();
                        }
                        if (home.length() > 0 && away.length() > 0) {
                            desc += " " + home + " - " + away;
                        } else if (home.length() > 0) {
                            desc += " " + home + " - [?]";
                        } else if (away.length() > 0) {
                            desc += " [?] - " + away;
                        }
                    }

                    desc += System.getProperty("line.separator");

                    // Calendar insert intent with an orange event color
                    Intent intent = new Intent("android.intent.action.INSERT")
                            .setData(CalendarContract.Events.CONTENT_URI)
                            .putExtra("beginTime", startTime)
                            .putExtra("endTime", endTime)
                            .putExtra("color", -25600)
                            .putExtra("color_type", 1)
                            .putExtra("title", title)
                            .putExtra("description", desc)
                            .putExtra("eventColor", -25600)
                            .putExtra("eventColor_index", 1);
                    // The insert intent opens the calendar's event editor with these values
                    // prefilled.
                    activity.startActivity(intent);
                }


                // The item counts as handled even when the pressed row is not a Match.
                return true;
            default:
                return false;

        }
    }
}
