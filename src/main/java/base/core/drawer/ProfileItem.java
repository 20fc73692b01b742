package base.core.drawer;

import com.telbeza.myprofile.LoginProfile;

/**
 * The logged-in member's entry at the top of the drawer: name and club; it opens the profile.
 */
public class ProfileItem extends DrawerItem
{
    private final String club;

    private ProfileItem(int id, LoginProfile user)
    {
        super(id, user.getDisplayName());
        this.club = user.getClubName();
    }

    public static DrawerItem create(int id, LoginProfile user, boolean selected)
    {
        return new ProfileItem(id, user);
    }

    public String getClub()
    {
        return club;
    }

    @Override
    public boolean updatesTitle()
    {
        return false;
    }
}
