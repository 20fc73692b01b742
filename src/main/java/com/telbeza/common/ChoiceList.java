package com.telbeza.common;

import com.telbeza.player.Player;

import java.util.ArrayList;

/** The entries of a team's player spinners. */
public class ChoiceList extends ArrayList<PlayerChoice>
{
    private static final long serialVersionUID = 1L;

    /** The position of the player's entry, 0 (select player) when the list lacks it. */
    public int positionOf(Player player)
    {
        for (int i = 0; i < size(); i++)
        {
            if (player.equals(get(i).getValue()))
            {
                return i;
            }
        }
        return 0;
    }
}
