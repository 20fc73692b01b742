/*
 * Binds drawer items to rows inflated from the resource given at construction, styling each row by
 * the item's runtime class. Every view property is set on each call, because a recycled row may
 * have shown another kind of item; button items then add their icon and optional own colours,
 * profile items their club line.
 */
package base.core.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.common.FontUtils;
import com.telbeza.nbb.R;

import java.util.ArrayList;

/**
 * Shows the drawer's entries: headers, buttons with their icon, and the member's profile.
 */
public class DrawerAdapter extends ArrayAdapter<DrawerItem>
{
    private final int resource;

    public DrawerAdapter(Context context, int resource, ArrayList<DrawerItem> items)
    {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Header rows cannot be clicked or selected; every other item kind is enabled.
        return !(getItem(position) instanceof HeaderItem);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent)
    {
        if (row == null)
        {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        DrawerItem item = getItem(position);
        TextView icon = (TextView) row.findViewById(R.id.drawerIcon);
        TextView title = (TextView) row.findViewById(R.id.drawerTitle);
        TextView subtitle = (TextView) row.findViewById(R.id.drawerSubtitle);
        title.setText(item.getTitle());
        title.setTypeface(null, item instanceof HeaderItem ? Typeface.BOLD : Typeface.NORMAL);
        icon.setTypeface(FontUtils.getIconTypeface());
        icon.setVisibility(item instanceof ButtonItem ? View.VISIBLE : View.GONE);
        subtitle.setVisibility(item instanceof ProfileItem ? View.VISIBLE : View.GONE);
        row.setBackgroundResource(item instanceof HeaderItem ? R.color.drawerHeaderBackground : R.color.drawerBackground);
        // The default text colour is set before the button branch so a recycled row that showed
        // custom colours does not keep them.
        title.setTextColor(getContext().getResources().getColor(R.color.drawerText));
        if (item instanceof ButtonItem)
        {
            ButtonItem button = (ButtonItem) item;
            icon.setText(button.getIcon());
            // A background colour of 0, the field's default, means no own colours; only then is
            // the text colour applied, so a text colour set alone has no effect.
            if (button.getBackgroundColor() != 0)
            {
                row.setBackgroundColor(button.getBackgroundColor());
                title.setTextColor(button.getTextColor());
            }
        }
        else if (item instanceof ProfileItem)
        {
            subtitle.setText(((ProfileItem) item).getClub());
        }
        return row;
    }
}
