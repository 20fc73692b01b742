package com.telbeza.club;

import java.io.Serializable;

/**
 * What a club search asks for: a query, a postal code or position, and a distance around it.
 */
public class ClubSearchParams implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String query = "";
    public int distance;
    public String postalCode = "";
    /** The province to search in; "" for any. */
    public String province = "";
    public double longitude;
    public double latitude;
}
