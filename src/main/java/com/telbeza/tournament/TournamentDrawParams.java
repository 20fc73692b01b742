package com.telbeza.tournament;

import com.telbeza.match.Match;
import com.telbeza.tournament.structure.Draw;

import java.util.ArrayList;

/**
 * What the draw pager shows: the draw's id (for its web page) and its matches.
 */
public class TournamentDrawParams
{
    private final Draw draw;

    /** The draw must have its tournament set (the matches are loaded with its code). */
    public TournamentDrawParams(Draw draw)
    {
        this.draw = draw;
    }

    public int getDrawId()
    {
        return draw.getId();
    }

    /** Loads the draw's matches from the server (blocking); empty when none could be loaded. */
    public ArrayList<Match> getMatches()
    {
        Draw loaded = draw.getMatches(false);
        return loaded == null ? new ArrayList<Match>() : loaded.getMatchList();
    }
}
