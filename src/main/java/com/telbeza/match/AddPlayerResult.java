package com.telbeza.match;

import com.telbeza.player.Player;

import java.util.ArrayList;

/** The answer to adding a player to a team: success with the added player, or the server's errors. */
public class AddPlayerResult
{
    public boolean success;
    public ArrayList<String> errors = new ArrayList<String>();
    public Player player;
}
