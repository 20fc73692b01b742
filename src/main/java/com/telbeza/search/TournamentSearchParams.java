package com.telbeza.search;

import java.io.Serializable;
import java.util.Date;

/**
 * One tournament search: the query, the date range and the filters. The last one is kept in the
 * tournament search store (SharedPreferencesAdapter type 501).
 */
public class TournamentSearchParams implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String query = "";
    /** The query is a tournament code (the list's search mode); dates and filters do not apply. */
    public boolean codeSearch;
    public Date fromDate;
    public Date toDate;
    public boolean leagues;
    public boolean onlineEntry;
    public boolean liveScore;
    public boolean winners;
}
