package com.telbeza.tournament;

import java.io.Serializable;

/**
 * The tournament's own options for its screens.
 */
public class TournamentSettings implements Serializable
{
    private static final long serialVersionUID = 1L;

    public boolean hideClubs;
    public boolean allowOtherClubs;
    public boolean allowClubSelection;
}
