/*
 * Holds one player's details read from an XML element by fromNode, and runs the service search and
 * the background photo load. Text fields default to empty strings and are filled from child
 * elements. A club is attached only when the element has a ClubID child. Rankings come from the
 * elements under Rankings. Identity for equals, hashCode and the favourites key rests on the
 * numeric id.
 */
package com.telbeza.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.telbeza.club.Club;
import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.ranking.Ranking;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SharedPreferencesAdapter;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;

/**
 * A player (element &lt;Player&gt;). In a tournament the id is the tournament player id; a player
 * found outside it may have only a reference id. Equal by id (by reference id when both lack one).
 */
public class Player implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * Text fields start empty rather than null, so a blank player from new or from an empty
     * fromNode returns "" from its getters. A setter passed null can still change that.
     */
    private String refId = "";
    private String name = "";
    private String firstName = "";
    private String middleName = "";
    private String lastName = "";
    private String memberId = "";
    private String profileId = "";
    private String globalId = "";
    private String badgeId = "";
    private String countryCode = "";
    private String email = "";
    private String phone = "";
    private String address = "";
    private String rankingDate = "";
    private String photoUrl = "";
    private String biography = "";
    private ArrayList<Ranking> rankings = new ArrayList<Ranking>();
    /**
     * Stays null unless the element has a ClubID child or setClub is called.
     */
    private Club club;
    /**
     * These three flags are never read from XML; only their setters change them.
     */
    private boolean access;
    private boolean editable;
    private boolean newlyAdded;

    public static Player fromNode(Node node)
    {
        Player p = new Player();
        // A null or non-element node gives a blank player with id 0, which canBeFavourite rejects.
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return p;
        }
        p.id = XmlUtils.getInt(node, "ID");
        p.refId = XmlUtils.getChildText(node, "RefID");
        p.name = XmlUtils.getChildText(node, "Name");
        p.firstName = XmlUtils.getChildText(node, "FirstName");
        p.middleName = XmlUtils.getChildText(node, "MiddleName");
        p.lastName = XmlUtils.getChildText(node, "LastName");
        p.memberId = XmlUtils.getChildText(node, "MemberID");
        p.profileId = XmlUtils.getChildText(node, "ProfileID");
        p.globalId = XmlUtils.getChildText(node, "GlobalID");
        p.badgeId = XmlUtils.getChildText(node, "BadgeID");
        p.countryCode = XmlUtils.getChildText(node, "CountryCode");
        p.email = XmlUtils.getChildText(node, "Email");
        p.phone = XmlUtils.getChildText(node, "Phone");
        p.address = XmlUtils.getChildText(node, "Address");
        p.rankingDate = XmlUtils.getChildText(node, "RankingDate");
        // Club.fromNode is passed the player's own node, so the club's fields are read from the
        // player's children, not from a nested club element.
        if (XmlUtils.getChildNode(node, "ClubID") != null)
        {
            p.club = Club.fromNode(node);
        }
        p.photoUrl = XmlUtils.getChildText(node, "PhotoUrl");
        p.biography = XmlUtils.getChildText(node, "Biography");
        NodeList rankings = XmlUtils.getChildElements(XmlUtils.getChildNode(node, "Rankings"));
        for (int i = 0; i < rankings.getLength(); i++)
        {
            p.rankings.add(Ranking.fromNode(rankings.item(i)));
        }
        return p;
    }

    /**
     * The players whose name contains the query (PLAYERSEARCH), by last name. A blank query finds
     * nobody and sends no request. Runs the request on the calling thread.
     */
    public static ArrayList<Player> searchPlayers(String query)
    {
        ArrayList<Player> players = new ArrayList<Player>();
        // A null, empty or whitespace-only query returns early, so the service is never asked for
        // an empty search.
        if (query == null || query.trim().length() == 0)
        {
            return players;
        }
        ServiceRequest request = new ServiceRequest("PLAYERSEARCH");
        request.initialize();
        // The trimmed text is sent, so " abc " searches for "abc".
        request.addParameter("Query", query.trim());
        if (request.execute() == 0)
        {
            NodeList nodes = XmlUtils.getChildElements(request.getResultNode());
            for (int i = 0; i < nodes.getLength(); i++)
            {
                // Each child element of the result becomes one player, in the order the answer
                // lists them.
                players.add(Player.fromNode(nodes.item(i)));
            }
        }
        request.close();
        return players;
    }

    /**
     * Shows the player's photo in view, loaded from the photo address; a plain placeholder photo
     * stays when the player has none or it cannot be loaded.
     */
    public void loadPhoto(final ImageView view)
    {
        // The placeholder is set synchronously first, so the view drops any earlier image while
        // the new photo loads.
        view.setImageResource(R.drawable.player_photo);
        if (TextUtils.isEmpty(photoUrl))
        {
            return;
        }
        // Copied into a final local so the thread uses the address as it was at call time.
        final String url = photoUrl;
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // The download runs on a plain new thread, because network access is not
                    // allowed on the main thread.
                    InputStream in = new URL(url).openStream();
                    final Bitmap photo = BitmapFactory.decodeStream(in);
                    in.close();
                    // decodeStream returns null for data it cannot decode; the placeholder then
                    // stays.
                    if (photo != null)
                    {
                        // The bitmap is posted to the main looper because views may only be
                        // changed on the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                view.setImageBitmap(photo);
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                    // The placeholder stays.
                }
            }
        }).start();
    }

    /** The key of this player in the favourites store. */
    public String getKey()
    {
        // For id 42 the key is "player_42"; every player with id 0 would share "player_0".
        return "player_" + id;
    }

    public boolean isFavourite()
    {
        // Creates a new preferences adapter on each call and checks whether this player is stored.
        return new SharedPreferencesAdapter(ApplicationController.getInstance(), 101).containsObject(this);
    }

    /** A favourite is stored by id, so only a player with one can be a favourite. */
    public boolean canBeFavourite()
    {
        return id != 0;
    }

    /** The name element, or else the first, middle and last name joined. */
    public String getName()
    {
        // A non-empty name element wins; the joined parts are only a fallback.
        if (name != null && name.length() > 0)
        {
            return name;
        }
        StringBuilder b = new StringBuilder();
        for (String part : new String[] {firstName, middleName, lastName})
        {
            if (part != null && part.length() > 0)
            {
                // A space is added only between non-empty parts: first "X", middle "", last "Y"
                // gives "X Y", not "X  Y".
                b.append(b.length() > 0 ? " " : "").append(part);
            }
        }
        return b.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof Player))
        {
            return false;
        }
        Player other = (Player) o;
        // If either id is non-zero, only the ids count: 5 and 5 are equal, while 5 and 0 are not.
        // Only when both ids are 0 are the reference ids compared.
        return id != 0 || other.id != 0 ? id == other.id : refId.equals(other.refId);
    }

    @Override
    public int hashCode()
    {
        // Agrees with equals: equal players either share an id or both have id 0, and so hash the
        // same.
        return id;
    }

    @Override
    public String toString()
    {
        // Lets adapters and dialogs that display an object's toString show the player's name.
        return getName();
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        // Changing the id changes equals, hashCode and getKey, so a player should not be changed
        // while stored in a hash-based collection.
        this.id = id;
    }

    public String getRefId()
    {
        return refId;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getMiddleName()
    {
        return middleName;
    }

    public void setMiddleName(String middleName)
    {
        this.middleName = middleName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getBiography()
    {
        return biography;
    }

    /** The player's latest place in each ranking category, as the profile lists them. */
    public ArrayList<Ranking> getRankings()
    {
        // Returns the player's own list, so changes made through it change the player.
        return rankings;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

    public String getProfileId()
    {
        return profileId;
    }

    public String getGlobalId()
    {
        return globalId;
    }

    public String getBadgeId()
    {
        return badgeId;
    }

    public void setBadgeId(String badgeId)
    {
        this.badgeId = badgeId;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    /** The date of the player's latest ranking as text, empty without rankings. */
    public String getRankingDate()
    {
        return rankingDate;
    }

    public Club getClub()
    {
        return club;
    }

    public void setClub(Club club)
    {
        this.club = club;
    }

    public boolean hasAccess()
    {
        return access;
    }

    public void setAccess(boolean access)
    {
        this.access = access;
    }

    public boolean isEditable()
    {
        return editable;
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    public void setNewlyAdded(boolean newlyAdded)
    {
        this.newlyAdded = newlyAdded;
    }
}
