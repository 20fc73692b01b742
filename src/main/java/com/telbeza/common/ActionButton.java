package com.telbeza.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.telbeza.nbb.R;

/**
 * The logo shown at the right of the action bar; tapping it performs its menu item.
 */
public class ActionButton extends ImageView
{
    public ActionButton(Context context)
    {
        this(context, null);
    }

    public ActionButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setImageResource(R.drawable.titlebar_logo);
    }

    /** Binds the logo to the menu item itemId of menu. */
    public void bindMenuItem(final Menu menu, final int itemId)
    {
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                menu.performIdentifierAction(itemId, 0);
            }
        });
    }
}
