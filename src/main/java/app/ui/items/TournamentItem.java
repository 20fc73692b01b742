/*
 * Wraps one Tournament so a list row shows its name through toString and hands back the
 * tournament; Serializable only if Tournament is.
 */
package app.ui.items;

import com.telbeza.tournament.Tournament;

import java.io.Serializable;

/**
 * A row of the tournament search results: one tournament.
 */
public class TournamentItem implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Tournament tournament;

    public TournamentItem(Tournament tournament)
    {
        this.tournament = tournament;
    }

    public Tournament getTournament()
    {
        return tournament;
    }

    @Override
    public String toString()
    {
        return tournament.getName();
    }
}
