/*
 * Builds a horizontal header row in code: a 56dp cropped photo, a weighted column with a bold name
 * over a detail line, and a 24dp flag. setPlayer fills these views from a Player and hides the
 * detail line and the flag when they have nothing to show. setOnHeaderClickListener puts the
 * listener on the whole row.
 */
package com.telbeza.player;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Header of the player screens: the player's photo, name, country flag and club or member id.
 * Tapping it calls the header click listener.
 */
public class playerHeaderView extends LinearLayout
{
    private final ImageView photoView;
    private final ImageView flagView;
    private final TextView nameView;
    private final TextView detailView;

    public playerHeaderView(Context context)
    {
        this(context, null);
    }

    public playerHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and turned into pixels for the screen density, so the 8dp padding
        // becomes 16px at a density of 2.
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);

        photoView = new ImageView(context);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photoView, new LayoutParams(dp(56), dp(56)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        detailView = new TextView(context);
        texts.addView(nameView);
        texts.addView(detailView);
        // Width 0 with weight 1 lets the text column take all the room left between the photo and
        // the flag.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

        flagView = new ImageView(context);
        addView(flagView, new LayoutParams(dp(24), dp(24)));
    }

    private int dp(int value)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Shows the player; a null player leaves the header empty. */
    public void setPlayer(Player player)
    {
        if (player == null)
        {
            return;
        }
        nameView.setText(player.getName());

        // The club name comes first; the member id is used only when there is no club or the
        // club's name is empty.
        String detail = player.getClub() != null ? player.getClub().getName() : "";
        if (TextUtils.isEmpty(detail))
        {
            detail = player.getMemberId();
        }
        detailView.setText(detail);
        detailView.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);

        player.loadPhoto(photoView);

        int flag = 0;
        if (!TextUtils.isEmpty(player.getCountryCode()))
        {
            // A country code such as "BE" looks up the drawable named "be". Lowercasing with
            // Locale.US gives the same name whatever the device language. getIdentifier returns 0
            // when no such drawable exists.
            flag = getResources().getIdentifier(player.getCountryCode().toLowerCase(Locale.US), "drawable", getContext().getPackageName());
        }
        flagView.setImageResource(flag);
        // Flag 0 means there is no country code or no matching drawable, and in that case the flag
        // view is hidden.
        flagView.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);
    }

    public void setOnHeaderClickListener(View.OnClickListener listener)
    {
        setOnClickListener(listener);
    }
}
