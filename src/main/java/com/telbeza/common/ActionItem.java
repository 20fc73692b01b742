package com.telbeza.common;

/**
 * A list row that stands for an action (for example "add comment"): an id the list's click
 * handler checks, a title and an icon character of the icon font.
 */
public class ActionItem
{
    private int id;
    private String title;
    private String icon;

    public static ActionItem create(int id, String title, String icon)
    {
        ActionItem item = new ActionItem();
        item.id = id;
        item.title = title;
        item.icon = icon;
        return item;
    }

    public int getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getIcon()
    {
        return icon;
    }

    @Override
    public String toString()
    {
        return title;
    }
}
