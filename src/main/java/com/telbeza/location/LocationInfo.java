/*
 * Holds one location read from a Location XML element and is Serializable, so it can travel as an
 * Intent extra between screens. fromNode copies each child element into a field. The setters for
 * website and coordinates let screens adjust those values after loading, as the contact screen
 * does with the website.
 */
package com.telbeza.location;

import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;

import java.io.Serializable;

/**
 * A place with its contact data (element &lt;Location&gt;): a tournament's venue, a club's hall.
 */
public class LocationInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * Text fields start as empty strings, so a location built from a null or non-element node
     * holds empty strings rather than nulls.
     */
    private String name = "";
    private String fullAddress = "";
    private String postalCode = "";
    private String city = "";
    private String countryCode = "";
    private String phone = "";
    private String email = "";
    private String website = "";
    /**
     * Coordinates stay 0 when the node is not an element.
     */
    private float latitude;
    private float longitude;

    public static LocationInfo fromNode(Node node)
    {
        LocationInfo l = new LocationInfo();
        // A null or non-element node yields a location with id 0, empty texts and zero coordinates
        // instead of null, so callers get an object either way.
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
        {
            return l;
        }
        l.id = XmlUtils.getInt(node, "ID");
        l.name = XmlUtils.getChildText(node, "Name");
        // Address holds only the street part. Postal code and city come from their own elements,
        // and screens join them.
        l.fullAddress = XmlUtils.getChildText(node, "Address");
        l.postalCode = XmlUtils.getChildText(node, "PostalCode");
        l.city = XmlUtils.getChildText(node, "City");
        l.countryCode = XmlUtils.getChildText(node, "CountryCode");
        l.phone = XmlUtils.getChildText(node, "Phone");
        l.email = XmlUtils.getChildText(node, "Email");
        l.website = XmlUtils.getChildText(node, "Website");
        l.latitude = XmlUtils.getFloat(node, "Latitude");
        l.longitude = XmlUtils.getFloat(node, "Longitude");
        return l;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    /** The street and number. */
    public String getFullAddress()
    {
        return fullAddress;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public String getCity()
    {
        return city;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getEmail()
    {
        return email;
    }

    public String getWebsite()
    {
        return website;
    }

    public void setWebsite(String website)
    {
        this.website = website;
    }

    public float getLatitude()
    {
        return latitude;
    }

    public void setLatitude(float latitude)
    {
        this.latitude = latitude;
    }

    public float getLongitude()
    {
        return longitude;
    }

    public void setLongitude(float longitude)
    {
        this.longitude = longitude;
    }
}
