package com.telbeza.myprofile;

import base.net.service.request.RequestHelper;

import com.telbeza.common.ServiceRequest;
import android.widget.ImageView;

import app.core.membership.Membership;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.XmlUtils;
import com.telbeza.match.Match;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;
import com.telbeza.sportapp.SharedPreferencesAdapter;
import com.telbeza.tournament.Tournament;
import com.telbeza.tournament.structure.Draw;
import com.telbeza.sportapp.ApplicationController;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * The app's user: logged out until a login succeeds, then the member's profile as the server sends
 * it (element &lt;Profile&gt;) with the session's codes. Stored in the login store so that a
 * restart keeps the login.
 */
public class LoginProfile implements Serializable
{
    private static final long serialVersionUID = 1L;

    private boolean loggedIn;
    private boolean internal;
    private boolean settings = true;
    private String profileCode = "";
    private String sessionKey = "";
    private String personId = "";
    private String memberId = "";
    private String displayName = "";
    private String firstName = "";
    private String middleName = "";
    private String lastName = "";
    private String gender = "";
    private Date birthDate;
    private String email = "";
    private String address = "";
    private String postalCode = "";
    private String city = "";
    private String state = "";
    private String countryCode = "";
    private String phoneHome = "";
    private String phoneWork = "";
    private String phoneMobile = "";
    private String clubName = "";
    private String address2 = "";
    private String address3 = "";
    private String profileUrl = "";
    private int sportId;
    private String singleLevel = "";
    private String doubleLevel = "";
    private String mixedLevel = "";
    private int singleLevelId;
    private int doubleLevelId;
    private String badgeCode = "";
    private int strengthSystem;
    private float singleStrength;
    private float doubleStrength;
    private MemberInfo memberInfo;
    private MemberBadge memberBadge;
    private boolean subscriptionsLoaded;
    private ArrayList<Draw> drawSubscriptions = new ArrayList<Draw>();
    private ArrayList<Player> playerSubscriptions = new ArrayList<Player>();

    /**
     * Key of the int in the favourites store (type 101) that is set to 1 once the local favourites
     * have been sent to the member's account, or the member chose never to send them.
     */
    public static final String FAVOURITE_SYNC_DONE = "FavouriteSyncDone";

    public static LoginProfile fromNode(Node node)
    {
        LoginProfile p = new LoginProfile();
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return p;
        }
        p.loggedIn = XmlUtils.getChildBoolean(node, "IsLoggedIn");
        p.internal = XmlUtils.getChildBoolean(node, "IsInternal");
        p.profileCode = XmlUtils.getChildText(node, "ProfileCode");
        p.sessionKey = XmlUtils.getChildText(node, "SessionKey");
        p.personId = XmlUtils.getChildText(node, "PersonID");
        p.memberId = XmlUtils.getChildText(node, "MemberID");
        p.displayName = XmlUtils.getChildText(node, "DisplayName");
        p.firstName = XmlUtils.getChildText(node, "FirstName");
        p.middleName = XmlUtils.getChildText(node, "MiddleName");
        p.lastName = XmlUtils.getChildText(node, "LastName");
        p.gender = XmlUtils.getChildText(node, "Gender");
        p.birthDate = XmlUtils.getDate(node, "BirthDate");
        p.email = XmlUtils.getChildText(node, "Email");
        p.address = XmlUtils.getChildText(node, "Address");
        p.postalCode = XmlUtils.getChildText(node, "PostalCode");
        p.city = XmlUtils.getChildText(node, "City");
        p.state = XmlUtils.getChildText(node, "State");
        p.countryCode = XmlUtils.getChildText(node, "CountryCode");
        p.phoneHome = XmlUtils.getChildText(node, "PhoneHome");
        p.phoneWork = XmlUtils.getChildText(node, "PhoneWork");
        p.phoneMobile = XmlUtils.getChildText(node, "PhoneMobile");
        p.clubName = XmlUtils.getChildText(node, "ClubName");
        p.address2 = XmlUtils.getChildText(node, "Address2");
        p.address3 = XmlUtils.getChildText(node, "Address3");
        p.profileUrl = XmlUtils.getChildText(node, "ProfileUrl");
        p.sportId = XmlUtils.getInt(node, "SportID");
        p.singleLevel = XmlUtils.getChildText(node, "SingleLevel");
        p.doubleLevel = XmlUtils.getChildText(node, "DoubleLevel");
        p.mixedLevel = XmlUtils.getChildText(node, "MixedLevel");
        p.singleLevelId = XmlUtils.getInt(node, "SingleLevelID");
        p.doubleLevelId = XmlUtils.getInt(node, "DoubleLevelID");
        p.badgeCode = XmlUtils.getChildText(node, "BadgeCode");
        p.strengthSystem = XmlUtils.getInt(node, "StrengthSystem");
        p.singleStrength = XmlUtils.getFloat(node, "SingleStrength");
        p.doubleStrength = XmlUtils.getFloat(node, "DoubleStrength");
        Node child = XmlUtils.getChildNode(node, "MemberInfo");
        p.memberInfo = child == null ? null : MemberInfo.fromNode(child);
        child = XmlUtils.getChildNode(node, "MemberBadge");
        p.memberBadge = child == null ? null : MemberBadge.fromNode(child);
        return p;
    }

    public boolean isLoggedIn()
    {
        return loggedIn;
    }

    /** Staff of the organisation, who get the internal tools on the settings screen. */
    public boolean isInternal()
    {
        return internal;
    }

    /** Whether the settings entry is offered to this user (also when logged out). */
    public boolean hasSettings()
    {
        return settings;
    }

    public String getProfileCode()
    {
        return profileCode;
    }

    public String getSessionKey()
    {
        return sessionKey;
    }

    public String getPersonId()
    {
        return personId;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getMiddleName()
    {
        return middleName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public String getGender()
    {
        return gender;
    }

    public Date getBirthDate()
    {
        return birthDate;
    }

    public String getEmail()
    {
        return email;
    }

    public String getAddress()
    {
        return address;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public String getCity()
    {
        return city;
    }

    public String getState()
    {
        return state;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public String getPhoneHome()
    {
        return phoneHome;
    }

    public String getPhoneWork()
    {
        return phoneWork;
    }

    public String getPhoneMobile()
    {
        return phoneMobile;
    }

    public String getClubName()
    {
        return clubName;
    }

    /**
     * Re-reads this member's profile from the server (DOWNLOADPROFILE, by profile code and session
     * key) on a background thread and makes it the app's user; an answer without a login keeps the
     * current one.
     */
    public void reload()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ServiceRequest request = RequestHelper.createRequest("DOWNLOADPROFILE");
                request.addParameter("ProfileCode", profileCode);
                request.addParameter("SessionKey", sessionKey);
                if (request.execute() == 0)
                {
                    LoginProfile profile = fromNode(XmlUtils.findNode(request.getResponse(), "Profile"));
                    if (profile.isLoggedIn())
                    {
                        ApplicationController.getInstance().setProfile(profile);
                    }
                }
                request.close();
            }
        }).start();
    }

    /**
     * Logs in on the server (LOGIN with LoginName and Password; the server checks the password).
     * Returns the member's profile, a logged-out profile when the server refuses the login, or null
     * when the server cannot be reached. Blocking: call it off the UI thread.
     */
    public static LoginProfile login(String user, String password)
    {
        ServiceRequest request = new ServiceRequest("LOGIN");
        request.initialize();
        request.addParameter("LoginName", user);
        request.addParameter("Password", password);
        int status = request.execute();
        LoginProfile profile = null;
        if (status == 0)
        {
            profile = fromNode(XmlUtils.getChildNode(request.getResultNode(), "Profile"));
        }
        else if (status != -1)
        {
            profile = new LoginProfile();
        }
        request.close();
        return profile;
    }

    /** A request about this member: the app's parameters and the member's ProfileCode. */
    private ServiceRequest createRequest(String method)
    {
        ServiceRequest request = new ServiceRequest(method);
        request.initialize();
        request.addParameter("ProfileCode", profileCode);
        return request;
    }

    /**
     * Whether the favourites kept on this device still wait to be sent to the member's account:
     * favourite sync is on, there are local favourites and they were neither sent nor declined.
     */
    public boolean shouldSyncFavourites()
    {
        SharedPreferencesAdapter store = new SharedPreferencesAdapter(ApplicationController.getInstance(), 101);
        return loggedIn && ApplicationController.getConfig().isFavouriteSyncEnabled()
                && store.getInt(FAVOURITE_SYNC_DONE, 0) == 0 && store.getAllObjects().size() > 0;
    }

    /** Whether to ask after the login if the local favourites go to the account. */
    public boolean shouldAskFavouriteSync()
    {
        return shouldSyncFavourites();
    }

    /**
     * Sends the device's favourite tournaments, players and clubs to the member's account
     * (SYNCFAVOURITES with comma-separated TournamentCodes, PlayerIDs and ClubIDs) and marks them as
     * sent. Blocking.
     */
    public boolean syncFavourites()
    {
        SharedPreferencesAdapter store = new SharedPreferencesAdapter(ApplicationController.getInstance(), 101);
        StringBuilder tournaments = new StringBuilder();
        StringBuilder players = new StringBuilder();
        StringBuilder clubs = new StringBuilder();
        for (Object item : store.getAllObjects())
        {
            if (item instanceof Tournament)
            {
                tournaments.append(tournaments.length() > 0 ? "," : "").append(((Tournament) item).getCode());
            }
            else if (item instanceof Player)
            {
                players.append(players.length() > 0 ? "," : "").append(((Player) item).getId());
            }
            else if (item instanceof Club)
            {
                clubs.append(clubs.length() > 0 ? "," : "").append(((Club) item).getId());
            }
        }
        ServiceRequest request = createRequest("SYNCFAVOURITES");
        request.addParameter("TournamentCodes", tournaments.toString());
        request.addParameter("PlayerIDs", players.toString());
        request.addParameter("ClubIDs", clubs.toString());
        boolean done = request.execute() == 0;
        request.close();
        if (done)
        {
            store.putInt(1, FAVOURITE_SYNC_DONE);
        }
        return done;
    }

    /** Shows the member's photo; there is no photo service, so this is the placeholder. */
    public void loadPhoto(ImageView view)
    {
        view.setImageResource(R.drawable.player_photo);
    }

    /** The member's matches still to be played (MYMATCHES, Played=false). Blocking. */
    public ArrayList<Match> getMatches()
    {
        return loadMatches(false);
    }

    /** The member's played matches (MYMATCHES, Played=true). Blocking. */
    public ArrayList<Match> getResults()
    {
        return loadMatches(true);
    }

    private ArrayList<Match> loadMatches(boolean played)
    {
        ArrayList<Match> matches = new ArrayList<Match>();
        ServiceRequest request = createRequest("MYMATCHES");
        request.addParameter("Played", played);
        if (request.execute() == 0)
        {
            NodeList nodes = XmlUtils.getChildElements(XmlUtils.getChildNode(request.getResultNode(), "Matches"));
            for (int i = 0; i < nodes.getLength(); i++)
            {
                Tournament tournament = Tournament.fromNode(XmlUtils.getChildNode(nodes.item(i), "Tournament"));
                matches.add(Match.fromNode(nodes.item(i), tournament.isLeague()));
            }
        }
        request.close();
        return matches;
    }

    /** The tournaments the member entered online (MYTOURNAMENTS, Type=entries). Blocking. */
    public ArrayList<Tournament> getOnlineEntries()
    {
        return loadTournaments("entries");
    }

    /** The tournaments the member played in (MYTOURNAMENTS, Type=played). Blocking. */
    public ArrayList<Tournament> getPlayedTournaments()
    {
        return loadTournaments("played");
    }

    private ArrayList<Tournament> loadTournaments(String type)
    {
        ArrayList<Tournament> tournaments = new ArrayList<Tournament>();
        ServiceRequest request = createRequest("MYTOURNAMENTS");
        request.addParameter("Type", type);
        if (request.execute() == 0)
        {
            NodeList nodes = XmlUtils.getChildElements(XmlUtils.getChildNode(request.getResultNode(), "Tournaments"));
            for (int i = 0; i < nodes.getLength(); i++)
            {
                tournaments.add(Tournament.fromNode(nodes.item(i)));
            }
        }
        request.close();
        return tournaments;
    }

    /**
     * Loads the member's update subscriptions (MYSUBSCRIPTIONS) when forced or not loaded yet; the
     * lists keep their old content when the server cannot be reached. Blocking.
     */
    public void refreshSubscriptions(boolean force)
    {
        if (subscriptionsLoaded && !force)
        {
            return;
        }
        ServiceRequest request = createRequest("MYSUBSCRIPTIONS");
        if (request.execute() == 0)
        {
            ArrayList<Draw> draws = new ArrayList<Draw>();
            NodeList nodes = XmlUtils.getChildElements(XmlUtils.getChildNode(request.getResultNode(), "Draws"));
            for (int i = 0; i < nodes.getLength(); i++)
            {
                Draw draw = Draw.fromNode(nodes.item(i));
                draw.setTournament(Tournament.fromNode(XmlUtils.getChildNode(nodes.item(i), "Tournament")));
                draws.add(draw);
            }
            ArrayList<Player> players = new ArrayList<Player>();
            nodes = XmlUtils.getChildElements(XmlUtils.getChildNode(request.getResultNode(), "Players"));
            for (int i = 0; i < nodes.getLength(); i++)
            {
                players.add(Player.fromNode(nodes.item(i)));
            }
            drawSubscriptions = draws;
            playerSubscriptions = players;
            subscriptionsLoaded = true;
        }
        request.close();
    }

    public ArrayList<Draw> getDrawSubscriptions()
    {
        return drawSubscriptions;
    }

    public ArrayList<Player> getPlayerSubscriptions()
    {
        return playerSubscriptions;
    }

    /**
     * Ends the member's updates of a subscribed draw (SETDRAWSUBSCRIPTION) or player
     * (SETPLAYERSUBSCRIPTION), with IsSubscribed=false, and drops it from the list. Blocking.
     */
    public boolean unsubscribe(Object item)
    {
        ServiceRequest request;
        if (item instanceof Draw)
        {
            Draw draw = (Draw) item;
            request = createRequest("SETDRAWSUBSCRIPTION");
            request.addParameter("TournamentCode", draw.getTournament() == null ? "" : draw.getTournament().getCode());
            request.addParameter("DrawID", draw.getId());
        }
        else if (item instanceof Player)
        {
            request = createRequest("SETPLAYERSUBSCRIPTION");
            request.addParameter("PlayerID", ((Player) item).getId());
        }
        else
        {
            return false;
        }
        request.addParameter("IsSubscribed", false);
        boolean done = request.execute() == 0;
        request.close();
        if (done)
        {
            drawSubscriptions.remove(item);
            playerSubscriptions.remove(item);
        }
        return done;
    }

    /**
     * Saves the player's non-empty fields to the member's profile (SAVEPROFILE with FirstName,
     * MiddleName, LastName, Email, Phone, Address, BadgeID, MemberID) and returns the profile as the
     * server now holds it, or null when the save failed. Blocking.
     */
    public LoginProfile savePlayer(Player player)
    {
        ServiceRequest request = createRequest("SAVEPROFILE");
        request.addParameter("SessionKey", sessionKey);
        String[][] fields = {
            {"FirstName", player.getFirstName()}, {"MiddleName", player.getMiddleName()}, {"LastName", player.getLastName()},
            {"Email", player.getEmail()}, {"Phone", player.getPhone()}, {"Address", player.getAddress()},
            {"BadgeID", player.getBadgeId()}, {"MemberID", player.getMemberId()}};
        for (String[] field : fields)
        {
            if (field[1] != null && field[1].length() > 0)
            {
                request.addParameter(field[0], field[1]);
            }
        }
        LoginProfile saved = null;
        if (request.execute() == 0)
        {
            saved = fromNode(XmlUtils.getChildNode(request.getResultNode(), "Profile"));
        }
        request.close();
        return saved != null && saved.isLoggedIn() ? saved : null;
    }

    public String getAddress2()
    {
        return address2;
    }

    public String getAddress3()
    {
        return address3;
    }

    /** The member's profile page on the web, "" when there is none. */
    public String getProfileUrl()
    {
        return profileUrl;
    }

    public int getSportId()
    {
        return sportId;
    }

    public String getSingleLevel()
    {
        return singleLevel;
    }

    public String getDoubleLevel()
    {
        return doubleLevel;
    }

    public String getMixedLevel()
    {
        return mixedLevel;
    }

    public int getSingleLevelId()
    {
        return singleLevelId;
    }

    public int getDoubleLevelId()
    {
        return doubleLevelId;
    }

    /** The code of the member's badge; set while the member has no badge yet, the levels are not shown. */
    public String getBadgeCode()
    {
        return badgeCode;
    }

    /** The rating system of the strengths (see DateFormatter.formatStrength). */
    public int getStrengthSystem()
    {
        return strengthSystem;
    }

    public float getSingleStrength()
    {
        return singleStrength;
    }

    public float getDoubleStrength()
    {
        return doubleStrength;
    }

    /** The federation's member record, null for a profile without one. */
    public MemberInfo getMemberInfo()
    {
        return memberInfo;
    }

    /** The member's badge (id, member id and levels), null when there is none. */
    public MemberBadge getMemberBadge()
    {
        return memberBadge;
    }

    /** Upcoming matches of the member's favourites, with the played ones when includeHistory is set (MYFAVOURITES). Blocking. */
    public ArrayList getUpcomingFavourites(boolean includeHistory)
    {
        return loadFavourites("Upcoming", includeHistory);
    }

    public ArrayList getTeamFavourites(boolean includeHistory)
    {
        return loadFavourites("Team", includeHistory);
    }

    public ArrayList getPlayerFavourites(boolean includeHistory)
    {
        return loadFavourites("Player", includeHistory);
    }

    public ArrayList getClubFavourites(boolean includeHistory)
    {
        return loadFavourites("Club", includeHistory);
    }

    public ArrayList getTournamentFavourites(boolean includeHistory)
    {
        return loadFavourites("Tournament", includeHistory);
    }

    /** The member's favourite draws. */
    public ArrayList getOtherFavourites(boolean includeHistory)
    {
        return loadFavourites("Other", includeHistory);
    }

    /** The member's favourites of a Type on the server (MYFAVOURITES); teams and draws come with their draw and tournament. */
    private ArrayList<Object> loadFavourites(String type, boolean includeHistory)
    {
        ArrayList<Object> items = new ArrayList<Object>();
        ServiceRequest request = createRequest("MYFAVOURITES");
        request.addParameter("Type", type);
        request.addParameter("IncludeHistory", includeHistory);
        if (request.execute() == 0)
        {
            NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < nodes.getLength(); i++)
            {
                Node node = nodes.item(i);
                String name = node.getNodeName();
                Tournament tournament = Tournament.fromNode(XmlUtils.getChildNode(node, "Tournament"));
                Draw draw = Draw.fromNode(name.equals("Draw") ? node : XmlUtils.getChildNode(node, "Draw"));
                draw.setTournament(tournament);
                if (name.equals("Tournament"))
                {
                    items.add(Tournament.fromNode(node));
                }
                else if (name.equals("Player"))
                {
                    items.add(Player.fromNode(node));
                }
                else if (name.equals("Club"))
                {
                    items.add(Club.fromNode(node));
                }
                else if (name.equals("Match"))
                {
                    items.add(Match.fromNode(node, tournament.isLeague()));
                }
                else if (name.equals("Draw"))
                {
                    items.add(draw);
                }
                else
                {
                    ClubTeam team = ClubTeam.fromNode(node);
                    team.setDraw(draw);
                    items.add(team);
                }
            }
        }
        request.close();
        return items;
    }

    /**
     * Makes a tournament, player, club or club team a favourite: in the device's store (type 101, by
     * its key; teams are not kept there) and, for a member with favourite sync, on the server
     * (SETFAVOURITE, in the background). Returns the store's answer.
     */
    public boolean addFavourite(Object item)
    {
        return setFavourite(item, true);
    }

    public boolean removeFavourite(Object item)
    {
        return setFavourite(item, false);
    }

    private boolean setFavourite(Object item, boolean favourite)
    {
        SharedPreferencesAdapter store = new SharedPreferencesAdapter(ApplicationController.getInstance(), 101);
        boolean stored = favourite ? store.save(item) : store.remove(item);
        if (loggedIn && ApplicationController.getConfig().isFavouriteSyncEnabled())
        {
            final ServiceRequest request = createRequest("SETFAVOURITE");
            request.addParameter("Type", item instanceof ClubTeam ? "Team" : item.getClass().getSimpleName());
            request.addParameter("ID", item instanceof Tournament ? ((Tournament) item).getCode() : String.valueOf(item instanceof Player
                    ? ((Player) item).getId() : item instanceof Club ? ((Club) item).getId() : ((ClubTeam) item).getId()));
            request.addParameter("IsFavourite", favourite);
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    request.execute();
                    request.close();
                }
            }).start();
        }
        return stored;
    }

    /** The federation's record of the member (element &lt;MemberInfo&gt;). */
    public static class MemberInfo implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private String memberId = "";
        private String nationalId = "";
        private String internationalId = "";
        private String singleLevel = "";
        private String doubleLevel = "";
        private String mixedLevel = "";
        private String clubName = "";
        private ArrayList<Membership> memberships = new ArrayList<Membership>();

        static MemberInfo fromNode(Node node)
        {
            MemberInfo m = new MemberInfo();
            m.memberId = XmlUtils.getChildText(node, "MemberID");
            m.nationalId = XmlUtils.getChildText(node, "NationalID");
            m.internationalId = XmlUtils.getChildText(node, "InternationalID");
            m.singleLevel = XmlUtils.getChildText(node, "SingleLevel");
            m.doubleLevel = XmlUtils.getChildText(node, "DoubleLevel");
            m.mixedLevel = XmlUtils.getChildText(node, "MixedLevel");
            m.clubName = XmlUtils.getChildText(node, "ClubName");
            NodeList nodes = XmlUtils.getChildElements(XmlUtils.getChildNode(node, "Memberships"));
            for (int i = 0; i < nodes.getLength(); i++)
            {
                m.memberships.add(Membership.fromNode(nodes.item(i)));
            }
            return m;
        }

        public String getMemberId()
        {
            return memberId;
        }

        public String getNationalId()
        {
            return nationalId;
        }

        public String getInternationalId()
        {
            return internationalId;
        }

        public String getSingleLevel()
        {
            return singleLevel;
        }

        public String getDoubleLevel()
        {
            return doubleLevel;
        }

        public String getMixedLevel()
        {
            return mixedLevel;
        }

        public String getClubName()
        {
            return clubName;
        }

        /** The member's active memberships. */
        public ArrayList<Membership> getMemberships()
        {
            return memberships;
        }
    }

    /** The member's badge (element &lt;MemberBadge&gt;). */
    public static class MemberBadge implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private String id = "";
        private String memberId = "";
        private String singleLevel = "";
        private String doubleLevel = "";
        private String mixedLevel = "";

        static MemberBadge fromNode(Node node)
        {
            MemberBadge b = new MemberBadge();
            b.id = XmlUtils.getChildText(node, "ID");
            b.memberId = XmlUtils.getChildText(node, "MemberID");
            b.singleLevel = XmlUtils.getChildText(node, "SingleLevel");
            b.doubleLevel = XmlUtils.getChildText(node, "DoubleLevel");
            b.mixedLevel = XmlUtils.getChildText(node, "MixedLevel");
            return b;
        }

        public String getId()
        {
            return id;
        }

        public String getMemberId()
        {
            return memberId;
        }

        public String getSingleLevel()
        {
            return singleLevel;
        }

        public String getDoubleLevel()
        {
            return doubleLevel;
        }

        public String getMixedLevel()
        {
            return mixedLevel;
        }
    }
}
