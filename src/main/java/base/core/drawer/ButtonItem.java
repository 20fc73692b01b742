package base.core.drawer;

import android.content.Context;

/**
 * A drawer entry that opens a screen: an icon glyph and a title, optionally in own colours.
 */
public class ButtonItem extends DrawerItem
{
    private final String icon;
    private int textColor;
    private int backgroundColor;

    private ButtonItem(int id, String title, String icon)
    {
        super(id, title);
        this.icon = icon;
    }

    /** selected is not shown by this drawer. */
    public static DrawerItem create(int id, String title, String icon, boolean selected)
    {
        return new ButtonItem(id, title, icon);
    }

    /** As create; the context is there for items that take their colours from resources. */
    public static DrawerItem createWithContext(int id, String title, String icon, boolean selected, Context context)
    {
        return new ButtonItem(id, title, icon);
    }

    public String getIcon()
    {
        return icon;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public int getBackgroundColor()
    {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean updatesTitle()
    {
        return true;
    }
}
