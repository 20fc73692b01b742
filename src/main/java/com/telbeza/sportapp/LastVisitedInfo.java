package com.telbeza.sportapp;

import java.io.Serializable;

/**
 * The entry type of the last-visited store (SharedPreferencesAdapter type 401). The last-visited
 * tournaments themselves are kept by TournamentDataSource.
 */
public class LastVisitedInfo implements Serializable
{
    private static final long serialVersionUID = 1L;
}
