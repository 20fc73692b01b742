/*
 * Gives the rest of the app read access to build-time settings: feature switches, display options,
 * links, texts and a few integer settings, each read from resources on every call instead of
 * cached. Only getSyncServer also looks at runtime data, preferring the "SyncServer" entry of the
 * private preferences file "AppSettingsFile" over the resource default. ApplicationController
 * creates a single instance in its onCreate and shares it through getConfig.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.content.res.Resources;

import com.telbeza.nbb.R;

/**
 * The app's configuration, read from res/values/config.xml. The sync server can be overridden in
 * the app's settings store (key "SyncServer").
 */
public class Config
{
    /**
     * Kept for the preferences lookup in getSyncServer; ApplicationController passes the
     * Application, so holding it does not keep an activity alive.
     */
    private final Context context;
    /**
     * Fetched once in the constructor; every getter below reads through it, so values follow the
     * resource qualifiers of that context's configuration.
     */
    private final Resources resources;

    /**
     * Package-private, so only code in this package, such as ApplicationController.onCreate,
     * creates one.
     */
    Config(Context context)
    {
        this.context = context;
        this.resources = context.getResources();
    }

    /** The data server's host (and port), from the settings store or else R.string.syncServer. */
    public String getSyncServer()
    {
        // The file is read on each call, so a changed server takes effect on the next call without
        // a restart; when the key is absent the resource value is returned.
        return context.getSharedPreferences("AppSettingsFile", Context.MODE_PRIVATE)
                .getString("SyncServer", resources.getString(R.string.syncServer));
    }

    /**
     * Switches from here on are plain reads of bool resources; unlike getSyncServer, none of them
     * has a preferences override, so changing one means changing config.xml.
     */
    public boolean isNotificationsEnabled()
    {
        return resources.getBoolean(R.bool.configNotificationsEnabled);
    }

    public boolean isPlayerProfileEnabled()
    {
        return resources.getBoolean(R.bool.configPlayerProfileEnabled);
    }

    public boolean isLoginEnabled()
    {
        return resources.getBoolean(R.bool.configLoginEnabled);
    }

    /**
     * The four search switches are independent of each other, and isSearchEnabled further down is
     * a separate resource; this class does not combine them.
     */
    public boolean isTournamentSearchEnabled()
    {
        return resources.getBoolean(R.bool.configTournamentSearchEnabled);
    }

    public boolean isLeagueSearchEnabled()
    {
        return resources.getBoolean(R.bool.configLeagueSearchEnabled);
    }

    public boolean isPlayerSearchEnabled()
    {
        return resources.getBoolean(R.bool.configPlayerSearchEnabled);
    }

    public boolean isClubSearchEnabled()
    {
        return resources.getBoolean(R.bool.configClubSearchEnabled);
    }

    public boolean isMyMatchesEnabled()
    {
        return resources.getBoolean(R.bool.configMyMatchesEnabled);
    }

    public boolean isMyTournamentsEnabled()
    {
        return resources.getBoolean(R.bool.configMyTournamentsEnabled);
    }

    public boolean isFavouritesEnabled()
    {
        return resources.getBoolean(R.bool.configFavouritesEnabled);
    }

    public boolean isUpdatesEnabled()
    {
        return resources.getBoolean(R.bool.configUpdatesEnabled);
    }

    public boolean isMessagesEnabled()
    {
        return resources.getBoolean(R.bool.configMessagesEnabled);
    }

    public boolean isPopularEnabled()
    {
        return resources.getBoolean(R.bool.configPopularEnabled);
    }

    public boolean isPopularLeaguesEnabled()
    {
        return resources.getBoolean(R.bool.configPopularLeaguesEnabled);
    }

    public boolean isLastVisitedEnabled()
    {
        return resources.getBoolean(R.bool.configLastVisitedEnabled);
    }

    public boolean isRankingsEnabled()
    {
        return resources.getBoolean(R.bool.configRankingsEnabled);
    }

    public boolean isLastUpdatedEnabled()
    {
        return resources.getBoolean(R.bool.configLastUpdatedEnabled);
    }

    public boolean isLiveScoreEnabled()
    {
        return resources.getBoolean(R.bool.configLiveScoreEnabled);
    }

    /**
     * A separate switch from getTwitterUrl and getTwitterFeedUrl; this class does not tie them
     * together.
     */
    public boolean isTwitterEnabled()
    {
        return resources.getBoolean(R.bool.configTwitterEnabled);
    }

    public boolean isNewsEnabled()
    {
        return resources.getBoolean(R.bool.configNewsEnabled);
    }

    public boolean isAboutAppEnabled()
    {
        return resources.getBoolean(R.bool.configAboutAppEnabled);
    }

    public boolean isAboutUsEnabled()
    {
        return resources.getBoolean(R.bool.configAboutUsEnabled);
    }

    public boolean isLogoRightEnabled()
    {
        return resources.getBoolean(R.bool.configLogoRightEnabled);
    }

    public boolean isSearchEnabled()
    {
        return resources.getBoolean(R.bool.configSearchEnabled);
    }

    public boolean isMatchEditEnabled()
    {
        return resources.getBoolean(R.bool.configMatchEditEnabled);
    }

    public boolean isMatchStatusEnabled()
    {
        return resources.getBoolean(R.bool.configMatchStatusEnabled);
    }

    public boolean isClubFavouritesEnabled()
    {
        return resources.getBoolean(R.bool.configClubFavouritesEnabled);
    }

    public boolean isOnlineEntryAllowed()
    {
        return resources.getBoolean(R.bool.configOnlineEntryAllowed);
    }

    public boolean isBiographyEnabled()
    {
        return resources.getBoolean(R.bool.configBiographyEnabled);
    }

    public boolean isHead2HeadEnabled()
    {
        return resources.getBoolean(R.bool.configHead2HeadEnabled);
    }

    /**
     * isResultEntryAllowed and isMatchEditEnabled are separate resources, and nothing here ties
     * either of them to getMinEditVersion.
     */
    public boolean isResultEntryAllowed()
    {
        return resources.getBoolean(R.bool.configResultEntryAllowed);
    }

    public boolean isCommentAllowed()
    {
        return resources.getBoolean(R.bool.configCommentAllowed);
    }

    public boolean isFavouriteSyncEnabled()
    {
        return resources.getBoolean(R.bool.configFavouriteSyncEnabled);
    }

    public boolean isStrengthVisible()
    {
        return resources.getBoolean(R.bool.configStrengthVisible);
    }

    public boolean isRestrictedMode()
    {
        return resources.getBoolean(R.bool.configRestrictedMode);
    }

    public boolean isGradingEnabled()
    {
        return resources.getBoolean(R.bool.configGradingEnabled);
    }

    public boolean isLiveScoreAlwaysShown()
    {
        return resources.getBoolean(R.bool.configLiveScoreAlwaysShown);
    }

    /**
     * A separate value from Tournament.isLeague, which ApplicationController.getMatchIntent checks
     * per tournament; this one is a single value for the whole app.
     */
    public boolean isLeagueMode()
    {
        return resources.getBoolean(R.bool.configLeagueMode);
    }

    public boolean showFavouriteTournaments()
    {
        return resources.getBoolean(R.bool.configShowFavouriteTournaments);
    }

    public boolean showFavouriteTeams()
    {
        return resources.getBoolean(R.bool.configShowFavouriteTeams);
    }

    public boolean showFavouritePlayers()
    {
        return resources.getBoolean(R.bool.configShowFavouritePlayers);
    }

    public boolean showFavouriteClubs()
    {
        return resources.getBoolean(R.bool.configShowFavouriteClubs);
    }

    public boolean showFavouriteMatches()
    {
        return resources.getBoolean(R.bool.configShowFavouriteMatches);
    }

    public boolean showPlayerLevels()
    {
        return resources.getBoolean(R.bool.configShowPlayerLevels);
    }

    public boolean hideCountryFlags()
    {
        return resources.getBoolean(R.bool.configHideCountryFlags);
    }

    public boolean usesMetric()
    {
        return resources.getBoolean(R.bool.configUsesMetric);
    }

    /** Whether lists that change often are cached for a shorter time. */
    public boolean useShortCache()
    {
        return resources.getBoolean(R.bool.configUseShortCache);
    }

    /**
     * Texts and links come back exactly as stored in resources; they are not checked or turned
     * into Uri objects here, so callers that open them must handle a malformed value.
     */
    public String getAboutText()
    {
        return resources.getString(R.string.configAboutText);
    }

    /**
     * getWebsiteUrl, getEmail, getFacebookUrl and getTwitterUrl have App counterparts below, read
     * from separate resources, so the two sets can differ.
     */
    public String getWebsiteUrl()
    {
        return resources.getString(R.string.configWebsiteUrl);
    }

    public String getEmail()
    {
        return resources.getString(R.string.configEmail);
    }

    public String getFacebookUrl()
    {
        return resources.getString(R.string.configFacebookUrl);
    }

    public String getTwitterUrl()
    {
        return resources.getString(R.string.configTwitterUrl);
    }

    public String getAppEmail()
    {
        return resources.getString(R.string.configAppEmail);
    }

    public String getAppFacebookUrl()
    {
        return resources.getString(R.string.configAppFacebookUrl);
    }

    public String getAppTwitterUrl()
    {
        return resources.getString(R.string.configAppTwitterUrl);
    }

    public String getAppGooglePlusUrl()
    {
        return resources.getString(R.string.configAppGooglePlusUrl);
    }

    public String getTwitterAccount()
    {
        return resources.getString(R.string.configTwitterAccount);
    }

    public String getTwitterFeedUrl()
    {
        return resources.getString(R.string.configTwitterFeedUrl);
    }

    public String getLostLoginUrl()
    {
        return resources.getString(R.string.configLostLoginUrl);
    }

    public String getRegistrationUrl()
    {
        return resources.getString(R.string.configRegistrationUrl);
    }

    /**
     * Must be dot-separated whole numbers, since ApplicationController.compareVersions parses each
     * part with Integer.parseInt; for example "3.2" requires app version 3.2 or later, so 3.10
     * passes and 3.1 does not.
     */
    public String getMinEditVersion()
    {
        return resources.getString(R.string.configMinEditVersion);
    }

    /**
     * Integer settings come from integer resources read with getInteger; what each number means is
     * decided by the code that reads it, not here.
     */
    public int getTournamentTypeFilter()
    {
        return resources.getInteger(R.integer.configTournamentTypeFilter);
    }

    /**
     * getSetMode, getScoreType and getFieldBackground return the raw integer with no range check,
     * so callers must handle unexpected values.
     */
    public int getSetMode()
    {
        return resources.getInteger(R.integer.configSetMode);
    }

    public int getScoreType()
    {
        return resources.getInteger(R.integer.configScoreType);
    }

    public int getFieldBackground()
    {
        return resources.getInteger(R.integer.configFieldBackground);
    }
}
