/*
 * Holds the one-character strings the screens show as icons, and the icon Typeface from the app's
 * assets that they are drawn in, for example through CustomTypefaceSpan. The Typeface is loaded on
 * first use and the same object is returned afterwards.
 */
package com.telbeza.common;

import android.graphics.Typeface;

import com.telbeza.sportapp.ApplicationController;

/**
 * The icon font (assets/fonts/icons.ttf) and the glyphs the screens draw with it.
 */
public class FontUtils
{
    /**
     * Several names share one character: ICON_HOME and ICON_CLUB; ICON_MESSAGE, ICON_MESSAGES and
     * ICON_NEWS; ICON_FAVOURITE and ICON_POPULAR; ICON_RANKING and ICON_RANKINGS; ICON_MATCHES and
     * ICON_HEAD2HEAD. Each constant is separate, so changing one of a group leaves the others as
     * they are.
     */
    public static final String ICON_HOME = "\u2302";
    public static final String ICON_TOURNAMENT = "\u2691";
    public static final String ICON_TOURNAMENTS = "\u2690";
    public static final String ICON_PLAYER = "\u263A";
    public static final String ICON_PLAYERS = "\u263B";
    public static final String ICON_CLUB = "\u2302";
    public static final String ICON_CLUBS = "\u2616";
    public static final String ICON_TEAMS = "\u2687";
    public static final String ICON_LEAGUES = "\u2617";
    public static final String ICON_MATCHES = "\u2694";
    public static final String ICON_DRAWS = "\u2637";
    public static final String ICON_EVENTS = "\u2630";
    public static final String ICON_SEEDINGS = "\u2116";
    public static final String ICON_WINNERS = "\u265B";
    public static final String ICON_STANDINGS = "\u2261";
    public static final String ICON_STATISTICS = "\u2211";
    public static final String ICON_FAVOURITE = "\u2605";
    public static final String ICON_FAVOURITES = "\u2606";
    public static final String ICON_UPDATES = "\u21BB";
    public static final String ICON_MESSAGE = "\u2709";
    public static final String ICON_MESSAGES = "\u2709";
    public static final String ICON_POPULAR = "\u2605";
    public static final String ICON_LAST_VISITED = "\u231A";
    public static final String ICON_LAST_UPDATED = "\u231B";
    public static final String ICON_RANKING = "\u2195";
    public static final String ICON_RANKINGS = "\u2195";
    public static final String ICON_LIVESCORE = "\u25C9";
    public static final String ICON_TWITTER = "\u2706";
    public static final String ICON_NEWS = "\u2709";
    public static final String ICON_INFO = "\u2139";
    public static final String ICON_SETTINGS = "\u2699";
    public static final String ICON_LOGOUT = "\u23CF";
    public static final String ICON_REGULATIONS = "\u2696";
    public static final String ICON_CONTACT = "\u260E";
    public static final String ICON_LOCATIONS = "\u2609";
    public static final String ICON_SEARCH = "\u2315";
    public static final String ICON_BIOGRAPHY = "\u270E";
    public static final String ICON_HEAD2HEAD = "\u2694";
    public static final String ICON_ADD_COMMENT = "\u270D";
    public static final String ICON_CONFIRMED = "\u2714";
    public static final String ICON_MOVED = "\u21C4";
    public static final String ICON_REVERSED = "\u21C6";
    public static final String ICON_WARNING = "\u26A0";
    public static final String ICON_SHARE = "\u21AA";
    public static final String ICON_NAVIGATE = "\u27A4";
    /**
     * Fallback glyph; its character is not shared with any named icon above.
     */
    public static final String DEFAULT_ICON = "\u25CF";

    /**
     * Null until the first call to getIconTypeface, then holds the loaded font.
     */
    private static Typeface iconTypeface;

    public static Typeface getIconTypeface()
    {
        // The font is created only on the first call, reading the assets through
        // ApplicationController's instance; later calls return the stored object without touching
        // the assets.
        if (iconTypeface == null)
        {
            iconTypeface = Typeface.createFromAsset(ApplicationController.getInstance().getAssets(), "fonts/icons.ttf");
        }
        return iconTypeface;
    }
}
