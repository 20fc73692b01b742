package com.telbeza.sportapp;

import java.io.Serializable;
import java.util.Date;

/**
 * One day of a tournament, as offered in the day picker.
 */
public class DayItem implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Date date;

    public DayItem(Date date)
    {
        this.date = date;
    }

    public Date getDate()
    {
        return date;
    }
}
