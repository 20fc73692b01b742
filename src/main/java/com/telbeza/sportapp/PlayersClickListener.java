package com.telbeza.sportapp;

import java.util.AbstractMap;

/**
 * A key/value pair (despite its name): a label and its text, as in a match's extra info rows or
 * the entries of a KeyValueAdapter.
 */
public class PlayersClickListener extends AbstractMap.SimpleEntry<String, String>
{
    private static final long serialVersionUID = 1L;

    public PlayersClickListener(String key, String value)
    {
        super(key, value);
    }
}
