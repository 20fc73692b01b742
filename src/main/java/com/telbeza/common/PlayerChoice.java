package com.telbeza.common;

import com.telbeza.player.Player;

/** An entry of a player spinner: a team's player, or a fixed entry (select player, add player with its choice id). */
public class PlayerChoice
{
    private final String text;
    private final String key;
    private final int choiceId;
    private final Player player;

    public PlayerChoice(String text, String key)
    {
        this(text, key, 0, null);
    }

    public PlayerChoice(String text, String key, int choiceId)
    {
        this(text, key, choiceId, null);
    }

    public PlayerChoice(String text, String key, int choiceId, Player player)
    {
        this.text = text;
        this.key = key;
        this.choiceId = choiceId;
        this.player = player;
    }

    /** The player, or the key of a fixed entry. */
    public Object getValue()
    {
        return player != null ? player : key;
    }

    public int getChoiceId()
    {
        return choiceId;
    }

    @Override
    public String toString()
    {
        return text;
    }
}
