/*
 * Turns a list of mixed objects into rows: SectionHeader items get a header layout, Match and
 * MatchHolder items a match layout, and everything else a tournament-style layout. getView asks
 * describe for three texts, a title, a detail and a score, which describe builds by testing the
 * item's type in a fixed order and joining the non-empty fields it finds. The style bits pick
 * per-list variants of those texts, while the display flags decide whether headers and detail
 * lines show. Headers and plain strings are not tappable.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.items.TournamentItem;

import base.core.matches.MatchHolder;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ActionItem;
import com.telbeza.common.DateFormatter;
import com.telbeza.location.LocationInfo;
import com.telbeza.match.Comment;
import com.telbeza.match.Match;
import com.telbeza.match.SetScore;
import com.telbeza.nbb.R;
import com.telbeza.news.NewsItem;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerEntry;
import com.telbeza.ranking.Ranking;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.structure.Draw;

import java.util.List;

/**
 * The list adapter for rows of mixed kinds: section headers, and a title/detail/score row for each
 * model (tournaments, draws, matches, players, clubs, teams, ...; other objects show their text).
 */
public class EntryAdapter extends ArrayAdapter<Object>
{
    public static final int DEFAULT_STYLE = 0;

    /**
     * A bit set tested against AdapterStyle constants; several can be combined, and describe
     * checks each with a bitwise and.
     */
    private int style = DEFAULT_STYLE;
    /**
     * Headers and detail lines start out visible; clearing a bit hides them without removing
     * items.
     */
    private int displayFlags = AdapterStyle.SHOW_SECTIONS | AdapterStyle.SHOW_DETAILS;

    public EntryAdapter(Context context, int resource, List items)
    {
        super(context, resource, items);
    }

    /**
     * Rows already on screen keep their old text until the list draws them again.
     */
    public void setStyle(int style)
    {
        this.style = style;
    }

    public void setDisplayFlags(int displayFlags)
    {
        this.displayFlags = displayFlags;
    }

    /** A footer that shows that more rows are loading. */
    public static View createFooterView(Context context)
    {
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(android.view.Gravity.CENTER);
        footer.addView(new ProgressBar(context));
        return footer;
    }

    @Override
    public int getViewTypeCount()
    {
        // Two kinds, matching getItemViewType: 1 for section headers and 0 for every other row, so
        // the list never hands a header row to a data item or the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        return getItem(position) instanceof SectionHeader ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position)
    {
        Object item = getItem(position);
        // Headers and plain String items are shown but cannot be tapped; every other object can.
        return !(item instanceof SectionHeader || item instanceof String);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent)
    {
        Object item = getItem(position);
        if (item instanceof SectionHeader)
        {
            if (row == null)
            {
                row = LayoutInflater.from(getContext()).inflate(R.layout.list_section_header, parent, false);
            }
            ((TextView) row.findViewById(R.id.entryTitle)).setText(((SectionHeader) item).getTitle());
            // With SHOW_SECTIONS cleared, the header keeps its position in the list but is hidden
            // with GONE.
            row.setVisibility((displayFlags & AdapterStyle.SHOW_SECTIONS) != 0 ? View.VISIBLE : View.GONE);
            return row;
        }
        if (row == null)
        {
            // Match and MatchHolder items inflate the match layout and other items the tournament
            // layout; both must contain entryTitle, entryDetail and entryScore.
            row = LayoutInflater.from(getContext()).inflate(item instanceof Match || item instanceof MatchHolder
                    ? R.layout.list_match_item_new : R.layout.list_tournament_item, parent, false);
        }
        // describe always returns three entries; the detail is dropped when SHOW_DETAILS is
        // cleared, and show hides any view whose text ends up null or empty.
        CharSequence[] text = describe(item);
        ((TextView) row.findViewById(R.id.entryTitle)).setText(text[0]);
        show((TextView) row.findViewById(R.id.entryDetail), (displayFlags & AdapterStyle.SHOW_DETAILS) != 0 ? text[1] : null);
        show((TextView) row.findViewById(R.id.entryScore), text[2]);
        return row;
    }

    private static void show(TextView view, CharSequence text)
    {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Title, detail and score text of a row. */
    CharSequence[] describe(Object item)
    {
        if (item instanceof TournamentItem)
        {
            // A TournamentItem is unwrapped here so that it falls into the Tournament branch just
            // below.
            item = ((TournamentItem) item).getTournament();
        }
        if (item instanceof Tournament)
        {
            Tournament t = (Tournament) item;
            // For a tournament with club "Arena" and a null city, place is "Arena", and the detail
            // is that place, a newline, then the dates.
            String place = join(", ", t.getClub(), t.getCity());
            String dates = t.hasDateRange() ? DateFormatter.formatDate(t.getStartDate()) + " - " + DateFormatter.formatDate(t.getEndDate())
                    : DateFormatter.formatDate(t.getStartDate());
            if ((style & AdapterStyle.LAST_UPDATED) != 0)
            {
                // With LAST_UPDATED set, the last update time replaces the start and end dates.
                dates = getContext().getString(R.string.lastupdated) + ": " + DateFormatter.formatDateTime(t.getLastUpdate());
            }
            return row(t.getName(), join("\n", place, dates), null);
        }
        if (item instanceof Match)
        {
            Match m = (Match) item;
            // Lists with PLAYER_MATCHES or MATCHES show date and time; others show only the time.
            String when = (style & (AdapterStyle.PLAYER_MATCHES | AdapterStyle.MATCHES)) != 0
                    ? DateFormatter.formatDateTime(m.getDate()) : DateFormatter.formatTime(m.getDate());
            // Falls back from the draw's name to the event's name, then to an empty string that
            // join drops.
            String where = m.getDraw() != null ? m.getDraw().getName() : m.getEvent() != null ? m.getEvent().getName() : "";
            if ((style & AdapterStyle.DRAW_MATCHES) != 0)
            {
                where = m.getMatchDay();
            }
            // Two sets of 21-18 and 19-21 give the score "21-18  19-21", with sets separated by
            // two spaces.
            return row(m.getTeam1Name() + " - " + m.getTeam2Name(), join(" | ", when, m.getCourtName(), where), scores(m.getScores()));
        }
        if (item instanceof MatchHolder)
        {
            MatchHolder h = (MatchHolder) item;
            // Team one as A and null, team two as C and D, gives "A - C / D": null players are
            // skipped, and an empty side is dropped by join.
            String players = join(" - ", names(h.getTeam1Player1(), h.getTeam1Player2()), names(h.getTeam2Player1(), h.getTeam2Player2()));
            return row(h.getName(), players, scores(h.getSets()));
        }
        if (item instanceof Draw)
        {
            Draw d = (Draw) item;
            String detail = (style & AdapterStyle.STYLE_DRAWS) != 0 && d.getTournament() != null ? d.getTournament().getName() : d.getEventTitle();
            return row(d.getName(), detail, d.getCount() > 0 ? String.valueOf(d.getCount()) : null);
        }
        if (item instanceof ClubTeam)
        {
            ClubTeam team = (ClubTeam) item;
            String detail = (style & AdapterStyle.TEAMS) != 0 && team.getDraw() != null ? team.getDraw().getName()
                    : team.getClub() != null ? team.getClub().getName() : "";
            return row(team.getName(), detail, null);
        }
        if (item instanceof Player)
        {
            Player p = (Player) item;
            return row(p.getName(), p.getClub() != null ? p.getClub().getName() : p.getCountryCode(), null);
        }
        if (item instanceof PlayerEntry)
        {
            return row(names(((PlayerEntry) item).getPlayers().toArray(new Player[0])), null, null);
        }
        if (item instanceof Club)
        {
            Club c = (Club) item;
            return row(c.getName(), c.getLocation() != null ? c.getLocation().getCity() : "", null);
        }
        if (item instanceof LocationInfo)
        {
            LocationInfo l = (LocationInfo) item;
            return row(l.getName(), join(", ", l.getFullAddress(), join(" ", l.getPostalCode(), l.getCity())), null);
        }
        if (item instanceof Ranking)
        {
            Ranking r = (Ranking) item;
            // A ranking with a player shows the rank and name as the title and the points as the
            // score; one without shows the ranking's name and category, with its date and rank.
            if (r.getPlayer() != null)
            {
                String date = (style & AdapterStyle.RANKING_HISTORY) != 0 ? DateFormatter.formatDate(r.getDate()) : null;
                return row(r.getRank() + ". " + r.getPlayer().getName(), date, String.valueOf(r.getPoints()));
            }
            String category = r.getCategory() != null ? r.getCategory().getName() : "";
            // The rank is shown as "#n" only when above zero, so rank 3 reads "#3" and rank 0 is
            // left out.
            return row(join(" - ", r.getName(), category), join(" | ", DateFormatter.formatDate(r.getDate()), r.getRank() > 0 ? "#" + r.getRank() : ""), null);
        }
        if (item instanceof Comment)
        {
            Comment c = (Comment) item;
            return row(c.getText(), join(" | ", c.getAuthor(), DateFormatter.formatDateTime(c.getDate())), null);
        }
        if (item instanceof ActionItem)
        {
            return row(((ActionItem) item).getIcon() + "  " + ((ActionItem) item).getTitle(), null, null);
        }
        if (item instanceof NewsItem)
        {
            return row(((NewsItem) item).getTitle(), DateFormatter.formatDateTime(((NewsItem) item).getDate()), null);
        }
        if (item instanceof InfoRow)
        {
            return row(((InfoRow) item).getLabel(), ((InfoRow) item).getValue(), null);
        }
        // Any other object shows its toString as the title, and a null item shows "null" through
        // String.valueOf.
        return row(String.valueOf(item), null, null);
    }

    private static CharSequence[] row(CharSequence title, CharSequence detail, CharSequence score)
    {
        return new CharSequence[] { title, detail, score };
    }

    /**
     * Only SetScore entries add text; anything else in the list is skipped, and a list with none
     * gives an empty string, which hides the score view.
     */
    private static String scores(List<?> sets)
    {
        StringBuilder text = new StringBuilder();
        for (Object set : sets)
        {
            if (set instanceof SetScore)
            {
                text.append(text.length() > 0 ? "  " : "").append(((SetScore) set).getTeam1Score()).append('-').append(((SetScore) set).getTeam2Score());
            }
        }
        return text.toString();
    }

    private static String names(Player... players)
    {
        StringBuilder text = new StringBuilder();
        for (Player p : players)
        {
            if (p != null)
            {
                text.append(text.length() > 0 ? " / " : "").append(p.getName());
            }
        }
        return text.toString();
    }

    /**
     * Skips null and empty parts and puts the separator only between the parts it keeps, so
     * join(", ", null, "Paris") is "Paris", and no kept parts give an empty string.
     */
    private static String join(String separator, String... parts)
    {
        StringBuilder text = new StringBuilder();
        for (String part : parts)
        {
            if (!TextUtils.isEmpty(part))
            {
                text.append(text.length() > 0 ? separator : "").append(part);
            }
        }
        return text.toString();
    }
}
