/*
 * Shows a team match as two centered lines built in init: the team names in bold 16sp, then a
 * detail line. setMatch fills both from a match, joining the team names with " - " and the
 * formatted date with the draw's name, and a null match clears both lines. Both constructors call
 * init, so the header works when created in code and when inflated from a layout.
 */
package com.telbeza.match;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbeza.common.DateFormatter;

/**
 * The header of a team match above its pages: both teams' names, then the planned date and time
 * with the draw's name. Used in layouts (window_parentmatch_header).
 */
public class ParentMatchHeader extends LinearLayout
{
    private TextView teamsView;
    private TextView detailView;
    private Match match;

    public ParentMatchHeader(Context context)
    {
        super(context);
        init(context);
    }

    public ParentMatchHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        setOrientation(VERTICAL);
        // 8dip is converted to pixels for the screen's density and used as padding on all four
        // sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        teamsView = new TextView(context);
        teamsView.setTypeface(null, Typeface.BOLD);
        teamsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        teamsView.setGravity(Gravity.CENTER_HORIZONTAL);
        detailView = new TextView(context);
        detailView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(teamsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(detailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMatch(Match match)
    {
        // The match is stored even when null, so getMatch always returns what the last call
        // passed.
        this.match = match;
        if (match == null)
        {
            teamsView.setText("");
            detailView.setText("");
            return;
        }
        teamsView.setText(match.getTeam1Name() + " - " + match.getTeam2Name());
        // Example: a date and a draw named "Poule A" give "<date> - Poule A", no date gives just
        // "Poule A", and no draw or an empty draw name leaves only the date or an empty line.
        String detail = match.getDate() == null ? "" : DateFormatter.formatDateTime(match.getDate());
        if (match.getDraw() != null && !TextUtils.isEmpty(match.getDraw().getName()))
        {
            detail = detail.length() == 0 ? match.getDraw().getName() : detail + " - " + match.getDraw().getName();
        }
        detailView.setText(detail);
    }

    public Match getMatch()
    {
        return match;
    }

    /** The teams line as shown. */
    public CharSequence getTeamsText()
    {
        return teamsView.getText();
    }
}
