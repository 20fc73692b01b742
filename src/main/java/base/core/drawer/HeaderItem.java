package base.core.drawer;

/**
 * A section title in the drawer; choosing it does nothing.
 */
public class HeaderItem extends DrawerItem
{
    private HeaderItem(String title)
    {
        super(0, title);
    }

    public static DrawerItem create(String title)
    {
        return new HeaderItem(title);
    }

    @Override
    public boolean updatesTitle()
    {
        return false;
    }
}
