/*
 * Builds each page on demand as a plain ListView over one ClubTeam's players, styled as player
 * entries, with this adapter as every list's click listener. The ListView itself is the key object
 * returned from instantiateItem. That is why isViewFromObject compares by identity and destroyItem
 * removes that same view. The teams list is only read by position.
 */
package com.telbeza.club;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.EntryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per team of the club in the tournament, titled with the team's name (a group without a
 * name holds the club's players outside its teams), each listing the team's players. A tapped
 * player opens that player in the tournament.
 */
class ClubPlayersPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener
{
    final ClubPlayersActivity activity;
    final List teams;

    ClubPlayersPagerAdapter(ClubPlayersActivity activity, List teams)
    {
        this.activity = activity;
        this.teams = teams;
    }

    @Override
    public int getCount()
    {
        return teams.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        String name = ((ClubTeam) teams.get(position)).getName();
        // An empty or null team name falls back to the "players" string as the tab title.
        return TextUtils.isEmpty(name) ? activity.getString(R.string.players) : name;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The team's players are copied into a new ArrayList, so each page's adapter holds its own
        // list.
        EntryAdapter adapter = new EntryAdapter(activity, 0, new ArrayList(((ClubTeam) teams.get(position)).getPlayers()));
        adapter.setStyle(AdapterStyle.PLAYER);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        container.addView(list);
        // Returning the view as the page key pairs with the identity check in isViewFromObject.
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long id)
    {
        Object obj = av.getAdapter().getItem(pos);
        // Exact class check; a matching player opens in the activity's current tournament.
        if (obj.getClass() == Player.class)
        {
            activity.openTournamentPlayer(activity.tournament, (Player) obj);
        }
    }
}
