package sync.favourites.tasks;

import android.os.AsyncTask;

import com.telbeza.myprofile.LoginProfile;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SharedPreferencesAdapter;

import java.util.ArrayList;

/**
 * After a login with favourite sync: adds the member's favourite tournaments, players and clubs on the server to the device's favourites
 * (store type 101); those the device did not have yet are also kept in store 102, so that the logout takes them out again.
 */
public class MyFavouritesLoadTask extends AsyncTask<Void, Void, ArrayList<Object>>
{
    @Override
    protected ArrayList<Object> doInBackground(Void... params)
    {
        LoginProfile profile = ApplicationController.getInstance().getProfile();
        ArrayList<Object> items = new ArrayList<Object>(profile.getTournamentFavourites(false));
        items.addAll(profile.getPlayerFavourites(false));
        items.addAll(profile.getClubFavourites(false));
        return items;
    }

    /** On the UI thread, so that the login's sync question (asked right after the start) sees the store as it was. */
    @Override
    protected void onPostExecute(ArrayList<Object> items)
    {
        SharedPreferencesAdapter store = new SharedPreferencesAdapter(ApplicationController.getInstance(), 101);
        SharedPreferencesAdapter added = new SharedPreferencesAdapter(ApplicationController.getInstance(), 102);
        for (Object item : items)
        {
            if (!store.containsObject(item))
            {
                added.save(item);
            }
            store.save(item);
        }
    }
}
