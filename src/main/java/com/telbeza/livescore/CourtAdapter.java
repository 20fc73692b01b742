/*
 * Binds one Match per row of the live-score courts list. getView inflates a row only when no
 * recycled view is given, fills the court name, and then shows either the two team names with the
 * joined score or the no-active-match text, depending on the match status. scoreText is static: it
 * walks the match's score entries and flattens game summaries into their games, so both kinds read
 * as the same space-separated pairs.
 */
package com.telbeza.livescore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.match.GameSummary;
import com.telbeza.match.Match;
import com.telbeza.match.SetScore;
import com.telbeza.nbb.R;

/**
 * The rows of the courts list: the court's name, the match on it (both sides) and its score per
 * set (per game in game scoring), or "no match" for a court without one.
 */
class CourtAdapter extends ArrayAdapter<Match>
{
    CourtAdapter(Context context)
    {
        super(context, R.layout.list_livescore_court);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        if (view == null)
        {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_livescore_court, parent, false);
        }
        Match match = getItem(position);
        // An empty court name falls back to the court label plus position + 1, so the first
        // unnamed row reads as court 1.
        String court = match.getCourtName();
        ((TextView) view.findViewById(R.id.courtName)).setText(court.length() > 0 ? court
                : getContext().getString(R.string.court) + " " + (position + 1));
        TextView matchView = (TextView) view.findViewById(R.id.courtMatch);
        TextView scoreView = (TextView) view.findViewById(R.id.courtScore);
        // A status above zero counts as a match on the court. Zero or below shows the
        // no-active-match text and clears the score, so a recycled row keeps no old score.
        if (match.getStatus() > 0)
        {
            matchView.setText(match.getTeam1Name() + " - " + match.getTeam2Name());
            scoreView.setText(scoreText(match));
        }
        else
        {
            matchView.setText(R.string.noActiveMatch);
            scoreView.setText("");
        }
        return view;
    }

    /** The scores as "21-15 18-21": sets, or the games of the game summary. */
    static String scoreText(Match match)
    {
        StringBuilder b = new StringBuilder();
        // Entries of any other type are skipped, and no entries give an empty string.
        for (Object o : match.getScores())
        {
            if (o instanceof GameSummary)
            {
                for (SetScore s : ((GameSummary) o).getGames())
                {
                    // Each game of a summary adds its own pair, e.g. games 21-15 and 18-21 give
                    // "21-15 18-21". A space goes only between pairs, never first.
                    b.append(b.length() > 0 ? " " : "").append(s.getTeam1Score()).append('-').append(s.getTeam2Score());
                }
            }
            else if (o instanceof SetScore)
            {
                SetScore s = (SetScore) o;
                b.append(b.length() > 0 ? " " : "").append(s.getTeam1Score()).append('-').append(s.getTeam2Score());
            }
        }
        return b.toString();
    }
}
