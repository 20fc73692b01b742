/*
 * A section header row for a list, holding a title and an integer type that callers can read back.
 */
package com.telbeza.sportapp;

import java.io.Serializable;

/**
 * A header row that starts a section of a list.
 */
public class SectionHeader implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty rather than null, so the no-argument constructor gives an empty title; setTitle
     * can still store null. Type stays 0 unless the two-argument constructor sets it.
     */
    private String title = "";
    private int type;

    public SectionHeader()
    {
    }

    public SectionHeader(String title)
    {
        this.title = title;
    }

    public SectionHeader(String title, int type)
    {
        this.title = title;
        this.type = type;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public int getType()
    {
        return type;
    }
}
