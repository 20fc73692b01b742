package com.telbeza.sportapp;

/**
 * How EntryAdapter fills its rows (styles, OR-able) and what it shows (display flags).
 */
public class AdapterStyle
{
    public static final int LAST_UPDATED = 1;
    public static final int PLAYER = 2;
    public static final int PLAYER_MATCHES = 4;
    public static final int DRAW_MATCHES = 8;
    public static final int MATCHES = 16;
    public static final int TEAMS = 32;
    public static final int CLUB = 64;
    public static final int STYLE_DRAWS = 128;
    public static final int STYLE_PLAYERS = 256;
    public static final int RANKING_HISTORY = 512;

    public static final int SHOW_SECTIONS = 1;
    public static final int SHOW_DETAILS = 2;
}
