/*
 * Holds one label and value pair for a list row, both fixed at construction and kept serializable
 * with a constant serialVersionUID.
 */
package com.telbeza.sportapp;

import java.io.Serializable;

/**
 * A label and value row in a list.
 */
public class InfoRow implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final CharSequence label;
    private final CharSequence value;

    /**
     * Both arguments are stored as given, with no null check, so a row may carry a null label or
     * value.
     */
    public InfoRow(CharSequence label, CharSequence value)
    {
        this.label = label;
        this.value = value;
    }

    public CharSequence getLabel()
    {
        return label;
    }

    public CharSequence getValue()
    {
        return value;
    }
}
