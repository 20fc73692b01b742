package base.core.drawer;

import java.util.ArrayList;

/**
 * Describes a screen's layout: the frame with the navigation drawer, the drawer's items and
 * adapter, and the content layouts that each class of the screen adds (inflated in order into the
 * frame's content area, the first on top).
 */
public class LayoutBuilder
{
    private int layoutResId;
    private int drawerLayoutId;
    private int drawerListId;
    private int drawerShadowResId;
    private int openDescriptionResId;
    private int closeDescriptionResId;
    private ArrayList<DrawerItem> items;
    private DrawerAdapter adapter;
    private ArrayList<Integer> menuItemIds;
    private final ArrayList<Integer> contentLayouts = new ArrayList<Integer>();

    public void setContentLayout(int layoutResId)
    {
        contentLayouts.add(layoutResId);
    }

    public ArrayList<Integer> getContentLayouts()
    {
        return contentLayouts;
    }

    public int getLayoutResId()
    {
        return layoutResId;
    }

    public void setLayoutResId(int layoutResId)
    {
        this.layoutResId = layoutResId;
    }

    public int getDrawerLayoutId()
    {
        return drawerLayoutId;
    }

    public void setDrawerLayoutId(int drawerLayoutId)
    {
        this.drawerLayoutId = drawerLayoutId;
    }

    public int getDrawerListId()
    {
        return drawerListId;
    }

    public void setDrawerListId(int drawerListId)
    {
        this.drawerListId = drawerListId;
    }

    public int getDrawerShadowResId()
    {
        return drawerShadowResId;
    }

    public void setDrawerShadowResId(int drawerShadowResId)
    {
        this.drawerShadowResId = drawerShadowResId;
    }

    public int getOpenDescriptionResId()
    {
        return openDescriptionResId;
    }

    public void setOpenDescriptionResId(int openDescriptionResId)
    {
        this.openDescriptionResId = openDescriptionResId;
    }

    public int getCloseDescriptionResId()
    {
        return closeDescriptionResId;
    }

    public void setCloseDescriptionResId(int closeDescriptionResId)
    {
        this.closeDescriptionResId = closeDescriptionResId;
    }

    public ArrayList<DrawerItem> getItems()
    {
        return items;
    }

    public void setItems(ArrayList<DrawerItem> items)
    {
        this.items = items;
    }

    public DrawerAdapter getAdapter()
    {
        return adapter;
    }

    public void setAdapter(DrawerAdapter adapter)
    {
        this.adapter = adapter;
    }

    /** The ids of the menu items hidden while the drawer is open; null for none. */
    public ArrayList<Integer> getMenuItemIds()
    {
        return menuItemIds;
    }
}
