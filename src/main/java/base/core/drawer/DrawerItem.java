package base.core.drawer;

/**
 * An entry of the navigation drawer.
 */
public abstract class DrawerItem
{
    protected final int id;
    protected final String title;

    protected DrawerItem(int id, String title)
    {
        this.id = id;
        this.title = title;
    }

    public int getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    /** Whether choosing the item shows its title in the action bar. */
    public abstract boolean updatesTitle();
}
