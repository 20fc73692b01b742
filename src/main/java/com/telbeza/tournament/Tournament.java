/*
 * Describes a tournament built either from a server XML element or from local database rows.
 * fromNode gives the full details, the events, and optional score settings and location;
 * fromCursor gives only summary columns and sets needsLoad. isLoaded tells the two apart. Beyond
 * its fields, it lists the tournament's days, tells whether it spans more than a day, checks
 * whether it is a favourite in shared preferences, and loads its logo on a background thread. The
 * events list is filled during parsing, while the draws list starts empty and is handed out live
 * for callers to fill and clear.
 */
package com.telbeza.tournament;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import com.telbeza.common.XmlUtils;
import com.telbeza.location.LocationInfo;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.DayItem;
import com.telbeza.sportapp.SharedPreferencesAdapter;
import com.telbeza.tournament.scoring.ScoreSettings;
import com.telbeza.tournament.structure.Draw;
import com.telbeza.tournament.structure.TournamentEvent;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A tournament or league as the server describes it (element &lt;Tournament&gt;).
 */
public class Tournament implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Text fields default to empty, so a Tournament from a null node has no null text; fromCursor
     * can still store null from a NULL column.
     */
    private String id = "";
    private String code = "";
    private String name = "";
    private String club = "";
    private String city = "";
    private String countryCode = "";
    private String infoMessage = "";
    private String onlineEntryUrl = "";
    private String regulations = "";
    private String logoUrl = "";
    /**
     * Dates stay null when absent; getDays and hasDateRange both check for that.
     */
    private Date startDate;
    private Date endDate;
    private Date onlineEntryCloseDate;
    private Date lastUpdate;
    private int type;
    private int sportId;
    private int playerProfileMode;
    /**
     * -1 means not set; fromNode replaces it only when a FieldBackground child exists.
     */
    private int fieldBackground = -1;
    private boolean league;
    private boolean winners;
    private boolean onlineEntry;
    private boolean liveScore;
    private boolean access;
    private boolean editRights;
    private boolean editable;
    private boolean enabled;
    /**
     * Set only by fromCursor and setNeedsLoad, so it is false for tournaments parsed by fromNode.
     */
    private boolean needsLoad;
    /**
     * Created once at construction and never reassigned, so fromNode can write its flags directly
     * and getSettings never returns null.
     */
    private TournamentSettings settings = new TournamentSettings();
    /**
     * scoreSettings and location stay null unless the matching child element is present.
     */
    private ScoreSettings scoreSettings;
    private LocationInfo location;
    private ArrayList<TournamentEvent> events = new ArrayList<TournamentEvent>();
    private ArrayList<Draw> draws = new ArrayList<Draw>();

    public static Tournament fromNode(Node node)
    {
        Tournament t = new Tournament();
        // A null or non-element node gives an empty Tournament (empty strings, null dates, no
        // events) rather than null.
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return t;
        }
        t.id = XmlUtils.getChildText(node, "ID");
        t.code = XmlUtils.getChildText(node, "Code");
        t.name = XmlUtils.getChildText(node, "Name");
        t.club = XmlUtils.getChildText(node, "Club");
        t.city = XmlUtils.getChildText(node, "City");
        t.countryCode = XmlUtils.getChildText(node, "CountryCode");
        t.infoMessage = XmlUtils.getChildText(node, "InfoMessage");
        t.onlineEntryUrl = XmlUtils.getChildText(node, "OnlineEntryUrl");
        t.regulations = XmlUtils.getChildText(node, "Regulations");
        t.logoUrl = XmlUtils.getChildText(node, "LogoUrl");
        t.startDate = XmlUtils.getDate(node, "StartDate");
        t.endDate = XmlUtils.getDate(node, "EndDate");
        t.onlineEntryCloseDate = XmlUtils.getDate(node, "OnlineEntryCloseDate");
        t.lastUpdate = XmlUtils.getDate(node, "LastUpdate");
        t.type = XmlUtils.getInt(node, "Type");
        t.sportId = XmlUtils.getInt(node, "SportID");
        t.playerProfileMode = XmlUtils.getInt(node, "PlayerProfileMode");
        if (XmlUtils.getChildNode(node, "FieldBackground") != null)
        {
            t.fieldBackground = XmlUtils.getInt(node, "FieldBackground");
        }
        t.league = XmlUtils.getChildBoolean(node, "IsLeague");
        t.winners = XmlUtils.getChildBoolean(node, "HasWinners");
        t.onlineEntry = XmlUtils.getChildBoolean(node, "HasOnlineEntry");
        t.liveScore = XmlUtils.getChildBoolean(node, "HasLiveScore");
        t.access = XmlUtils.getChildBoolean(node, "HasAccess");
        t.editRights = XmlUtils.getChildBoolean(node, "HasEditRights");
        t.editable = XmlUtils.getChildBoolean(node, "IsEditable");
        t.enabled = XmlUtils.getChildBoolean(node, "IsEnabled");
        // The three club flags are stored in the settings object, not in fields of their own.
        t.settings.hideClubs = XmlUtils.getChildBoolean(node, "HideClubs");
        t.settings.allowOtherClubs = XmlUtils.getChildBoolean(node, "AllowOtherClubs");
        t.settings.allowClubSelection = XmlUtils.getChildBoolean(node, "AllowClubSelection");
        Node scoring = XmlUtils.getChildNode(node, "ScoreSettings");
        if (scoring != null)
        {
            t.scoreSettings = ScoreSettings.fromNode(scoring);
        }
        Node location = XmlUtils.getChildNode(node, "Location");
        if (location != null)
        {
            t.location = LocationInfo.fromNode(location);
        }
        // Events are parsed last, so each TournamentEvent receives this partly built tournament
        // with its other fields already set.
        NodeList events = XmlUtils.getChildElements(XmlUtils.getChildNode(node, "Events"));
        for (int i = 0; i < events.getLength(); i++)
        {
            t.events.add(TournamentEvent.fromNode(events.item(i), t));
        }
        return t;
    }

    /** The tournaments of rows read from TournamentDataSource. */
    public static ArrayList<Tournament> fromCursor(Cursor cursor)
    {
        ArrayList<Tournament> tournaments = new ArrayList<Tournament>();
        // A null cursor gives an empty list. Otherwise rows are read from the cursor's current
        // position to the end and the cursor is then closed, so the caller must not use it
        // afterwards.
        if (cursor == null)
        {
            return tournaments;
        }
        while (cursor.moveToNext())
        {
            Tournament t = new Tournament();
            t.code = cursor.getString(cursor.getColumnIndexOrThrow("code"));
            t.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            t.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            t.club = cursor.getString(cursor.getColumnIndexOrThrow("club"));
            t.city = cursor.getString(cursor.getColumnIndexOrThrow("city"));
            t.countryCode = cursor.getString(cursor.getColumnIndexOrThrow("countrycode"));
            t.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
            // league is stored as an integer; any non-zero value counts as true.
            t.league = cursor.getInt(cursor.getColumnIndexOrThrow("league")) != 0;
            // Dates are stored as epoch milliseconds, with 0 meaning no date: 0 becomes null,
            // while 1700000000000 becomes a Date at that instant.
            long start = cursor.getLong(cursor.getColumnIndexOrThrow("startdate"));
            long end = cursor.getLong(cursor.getColumnIndexOrThrow("enddate"));
            t.startDate = start == 0 ? null : new Date(start);
            t.endDate = end == 0 ? null : new Date(end);
            // A stored row lacks the full details; the overview loads them again.
            t.needsLoad = true;
            tournaments.add(t);
        }
        cursor.close();
        return tournaments;
    }

    /**
     * Each of the four static checks returns false for a null tournament; the second argument is
     * never read.
     */
    public static boolean hasAccess(Tournament tournament, Object unused)
    {
        return tournament != null && tournament.access;
    }

    public static boolean hasEditRights(Tournament tournament, Object unused)
    {
        return tournament != null && tournament.editRights;
    }

    public static boolean isEditable(Tournament tournament, Object unused)
    {
        return tournament != null && tournament.editable;
    }

    public static boolean isEnabled(Tournament tournament, Object unused)
    {
        return tournament != null && tournament.enabled;
    }

    /** The key of this tournament in the favourites store. */
    public String getKey()
    {
        // For example, code "ABC" gives "tournament_ABC", and an empty code gives the bare prefix,
        // so keys are only as distinct as the codes.
        return "tournament_" + code;
    }

    public boolean isFavourite()
    {
        // Builds a new SharedPreferencesAdapter on every call and asks it whether this tournament
        // is stored.
        return new SharedPreferencesAdapter(ApplicationController.getInstance(), 101).containsObject(this);
    }

    /** True when the full details are here (not only a code or id from a link or the history). */
    public boolean isLoaded()
    {
        // Both tests matter: a cursor row has a name but needsLoad set, while a tournament given
        // only setCode or setId has needsLoad false but an empty name.
        return !needsLoad && !TextUtils.isEmpty(name);
    }

    public void setNeedsLoad(boolean needsLoad)
    {
        this.needsLoad = needsLoad;
    }

    /** Every day from the start to the end date, null without a start date. */
    public ArrayList<DayItem> getDays()
    {
        if (startDate == null)
        {
            return null;
        }
        ArrayList<DayItem> days = new ArrayList<DayItem>();
        // Steps one calendar day at a time from the start's exact time, in the default time zone.
        // Start day 1 at 10:00 and end day 3 at 12:00 gives three items, but an end of day 3 at
        // 09:00 gives two, since day 3 at 10:00 is after it. A missing end gives only the start
        // day, and an end before the start gives an empty list.
        Calendar day = Calendar.getInstance();
        day.setTime(startDate);
        Date last = endDate == null ? startDate : endDate;
        while (!day.getTime().after(last))
        {
            days.add(new DayItem(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** True when the tournament spans more than one day. */
    public boolean hasDateRange()
    {
        // Compares elapsed milliseconds, not calendar days. An end exactly 24 hours after the
        // start counts, but an end 23 hours later on the next calendar day does not.
        return startDate != null && endDate != null && endDate.getTime() - startDate.getTime() >= DateUtils.DAY_IN_MILLIS;
    }

    /** Shows the logo in view, loaded from the server's logo address; hides the view without one. */
    public void loadLogo(final ImageView view)
    {
        // A null or empty address hides the view and starts no thread.
        if (TextUtils.isEmpty(logoUrl))
        {
            view.setVisibility(View.GONE);
            return;
        }
        // Each call starts a new thread for the download and decode; only setImageBitmap is posted
        // to the main looper, because views must be changed on the UI thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    InputStream in = new URL(logoUrl).openStream();
                    // Data that cannot be decoded gives a null bitmap, which is still posted and
                    // clears the image.
                    final Bitmap logo = BitmapFactory.decodeStream(in);
                    in.close();
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            view.setImageBitmap(logo);
                        }
                    });
                }
                catch (Exception e)
                {
                    // The view keeps what it showed.
                }
            }
        }).start();
    }

    public void clearDraws()
    {
        // Empties the list in place, so a list obtained earlier from getDraws is emptied too.
        draws.clear();
    }

    public List<Draw> getDraws()
    {
        // Returns the live list, not a copy, so changes made through it change this tournament.
        return draws;
    }

    public List<TournamentEvent> getEvents()
    {
        // Also the live list, the same one fromNode filled.
        return events;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public String getClub()
    {
        return club;
    }

    public String getCity()
    {
        return city;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public String getInfoMessage()
    {
        return infoMessage;
    }

    public String getOnlineEntryUrl()
    {
        return onlineEntryUrl;
    }

    public String getRegulations()
    {
        return regulations;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public Date getOnlineEntryCloseDate()
    {
        return onlineEntryCloseDate;
    }

    /** When the tournament's results last changed. */
    public Date getLastUpdate()
    {
        return lastUpdate;
    }

    public int getType()
    {
        return type;
    }

    public int getSportId()
    {
        return sportId;
    }

    public int getPlayerProfileMode()
    {
        return playerProfileMode;
    }

    /** The live score field background, -1 when the tournament sets none. */
    public int getFieldBackground()
    {
        return fieldBackground;
    }

    public boolean isLeague()
    {
        return league;
    }

    public boolean hasWinners()
    {
        return winners;
    }

    public boolean hasOnlineEntry()
    {
        return onlineEntry;
    }

    public boolean hasLiveScore()
    {
        return liveScore;
    }

    /** How its submatches' sets are won (&lt;ScoreSettings&gt;); null when the server sends none. */
    public ScoreSettings getScoreSettings()
    {
        return scoreSettings;
    }

    public TournamentSettings getSettings()
    {
        return settings;
    }

    public LocationInfo getLocation()
    {
        return location;
    }
}
