package com.telbeza.club;

/**
 * Type of ClubStatisticsActivity's statsCollector field, which nothing uses: the statistics come
 * whole from the server (TOURNAMENTCLUBSTATS).
 */
class StatsCollector
{
}
