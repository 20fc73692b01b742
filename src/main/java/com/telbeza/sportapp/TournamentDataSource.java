/*
 * Keeps the tournaments the user opened in a SQLite table keyed by tournament code, each row with
 * the time of its last visit, and returns them newest first. open must be called before
 * addTournament or getLastVisited, since both use the database field that only open sets.
 */
package com.telbeza.sportapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telbeza.tournament.Tournament;

/**
 * The tournaments the user opened, newest first, kept in a local SQLite database.
 */
public class TournamentDataSource extends SQLiteOpenHelper
{
    /**
     * Null until open is called.
     */
    private SQLiteDatabase database;

    public TournamentDataSource(Context context)
    {
        // Database version 1; onUpgrade does nothing, so raising this number leaves the existing
        // table unchanged.
        super(context, "tournaments.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // code is the primary key, so the table holds at most one row per tournament; dates and
        // the visit time are stored as epoch milliseconds.
        db.execSQL("CREATE TABLE lastvisited (code TEXT PRIMARY KEY, id TEXT, name TEXT, club TEXT, city TEXT, countrycode TEXT, type INTEGER, league INTEGER, startdate INTEGER, enddate INTEGER, visited INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public void open()
    {
        database = getWritableDatabase();
    }

    /** Records a visit to the tournament: a new row, or the old row with a new visit time. */
    public void addTournament(Tournament tournament)
    {
        ContentValues values = new ContentValues();
        values.put("code", tournament.getCode());
        values.put("id", tournament.getId());
        values.put("name", tournament.getName());
        values.put("club", tournament.getClub());
        values.put("city", tournament.getCity());
        values.put("countrycode", tournament.getCountryCode());
        values.put("type", tournament.getType());
        // The boolean is stored as 1 or 0, since the column is INTEGER.
        values.put("league", tournament.isLeague() ? 1 : 0);
        // A missing start or end date is stored as 0.
        values.put("startdate", tournament.getStartDate() == null ? 0 : tournament.getStartDate().getTime());
        values.put("enddate", tournament.getEndDate() == null ? 0 : tournament.getEndDate().getTime());
        values.put("visited", System.currentTimeMillis());
        // On a repeated code, CONFLICT_REPLACE deletes the old row and inserts this one, so the
        // tournament gets its new visit time and moves to the top of getLastVisited.
        database.insertWithOnConflict("lastvisited", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The visited tournaments, the last visited first. */
    public Cursor getLastVisited()
    {
        // Returns every column of every row ordered by visit time, largest first; the caller owns
        // the returned cursor.
        return database.query("lastvisited", null, null, null, null, null, "visited DESC");
    }
}
