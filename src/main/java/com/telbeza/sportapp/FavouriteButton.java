package com.telbeza.sportapp;

import android.content.Context;
import android.widget.Checkable;

import com.telbeza.nbb.R;

/**
 * A button that shows an on/off state, such as whether something is a favourite: its icon is
 * coloured while it is checked.
 */
public class FavouriteButton extends VisualFontIconButton implements Checkable
{
    private boolean checked;

    public FavouriteButton(Context context, String icon, String title, boolean checked)
    {
        super(context, icon, title);
        setChecked(checked);
    }

    @Override
    public boolean isChecked()
    {
        return checked;
    }

    @Override
    public void setChecked(boolean checked)
    {
        this.checked = checked;
        setIconColor(getResources().getColor(checked ? R.color.accentColor : R.color.rootbuttonIcon));
    }

    @Override
    public void toggle()
    {
        setChecked(!checked);
    }
}
