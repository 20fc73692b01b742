/*
 * Binds each Team of the given list to a standings row, in the list's own order. A recycled row is
 * reused, otherwise one is inflated. Four text views are filled from the team's getters. The row
 * is tagged with both the team and the adapter's single draw, so a click handler can get both back
 * from the view alone.
 */
package base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.nbb.R;
import com.telbeza.tournament.Team;
import com.telbeza.tournament.structure.Draw;

import java.util.List;

/**
 * A draw's standings in the server's order: position, team, won - drawn - lost and points. Each
 * row view carries its Team under R.string.tag_team and the draw under R.string.tag_draw.
 */
public class StandingsAdapter extends ArrayAdapter<Team>
{
    /**
     * One draw shared by every row; it is set once in the constructor.
     */
    private final Draw draw;

    public StandingsAdapter(List<Team> standings, Draw draw, Context context)
    {
        super(context, R.layout.list_standings_item, standings);
        this.draw = draw;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // ListView hands back a recycled row when it has one. Inflating with attachToRoot false
        // leaves adding the row to the ListView.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_standings_item, parent, false);
        Team team = getItem(position);
        ((TextView) view.findViewById(R.id.txtPosition)).setText(String.valueOf(team.getPosition()));
        ((TextView) view.findViewById(R.id.txtName)).setText(team.getName());
        ((TextView) view.findViewById(R.id.txtMatches)).setText(team.getWon() + " - " + team.getDrawn() + " - " + team.getLost());
        ((TextView) view.findViewById(R.id.txtPoints)).setText(String.valueOf(team.getPoints()));
        // Keyed tags need ids from the app's resources, and R.string ids qualify.
        view.setTag(R.string.tag_team, team);
        view.setTag(R.string.tag_draw, draw);
        return view;
    }
}
