/*
 * Runs in three AsyncTask steps. onPreExecute shows a wait dialog kept in activity.progressDialog.
 * doInBackground builds and executes the request from the first MatchHolder passed in.
 * onPostExecute dismisses the dialog, then reports the failure or shows the validation marks. On a
 * valid result it swaps the saved submatch into the team match's list and finishes the activity.
 * The fields saved and message are written on the background thread and read only in
 * onPostExecute.
 */
package com.telbeza.match;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import base.core.matches.MatchHolder;
import base.core.model.ValidationResult;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.XmlUtils;
import com.telbeza.nbb.R;
import com.telbeza.player.Player;

import java.util.ArrayList;

import org.w3c.dom.Node;

/** Sends a submatch result (SAVESUBMATCHRESULT); marks what the server finds invalid, or returns the updated team match. */
class SubmitTask extends AsyncTask<MatchHolder, Void, ValidationResult>
{
    /**
     * The order must match the players array built in doInBackground. Index i of both names the
     * same position, so reordering one alone sends a player under the wrong parameter.
     */
    private static final String[] SLOTS = {"Team1Player1", "Team1Player2", "Team2Player1", "Team2Player2"};
    private final MatchEditActivity activity;
    private MatchHolder saved;
    private String message;

    /**
     * The second argument is ignored.
     */
    SubmitTask(MatchEditActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.pleasewait));
    }

    @Override
    protected ValidationResult doInBackground(MatchHolder... params)
    {
        MatchHolder result = params[0];
        ServiceRequest request = new ServiceRequest("SAVESUBMATCHRESULT");
        request.initialize();
        request.addParameter("TournamentCode", activity.tournament.getCode());
        request.addParameter("MatchID", result.getMatch().getId());
        request.addParameter("SubMatchID", result.getId());
        Player[] players = {result.getTeam1Player1(), result.getTeam1Player2(), result.getTeam2Player1(), result.getTeam2Player2()};
        // Null slots are left out. For example, a singles submatch with only Team1Player1 and
        // Team2Player1 sends two player parameters.
        for (int i = 0; i < SLOTS.length; i++)
        {
            if (players[i] != null)
            {
                request.addParameter(SLOTS[i], players[i].getId());
            }
        }
        for (SetScore set : result.getSets())
        {
            // For example, set 2 ending 21 to 15 sends Set2 = "21-15".
            request.addParameter("Set" + set.getSetNumber(), set.getTeam1Score() + "-" + set.getTeam2Score());
        }
        request.addParameter("WinnerCode", result.getWinnerCode());
        request.addParameter("ScoreValidationDisabled", result.isScoreValidationDisabled());
        ValidationResult marks = null;
        // Only status 0 reads the answer. Any other status leaves marks null, which onPostExecute
        // treats as failure.
        if (request.execute() == 0)
        {
            Node answer = request.getResultNode();
            marks = ValidationResult.fromNode(XmlUtils.getChildNode(answer, "ValidationResult"));
            saved = MatchHolder.fromNode(XmlUtils.getChildNode(answer, "SubMatch"));
            // The parsed submatch gets the team match it was sent with, so onPostExecute can reach
            // that match's submatch list.
            saved.setMatch(result.getMatch());
        }
        message = request.getMessage();
        request.close();
        return marks;
    }

    @Override
    protected void onPostExecute(ValidationResult marks)
    {
        activity.progressDialog.dismiss();
        if (marks == null)
        {
            activity.showToast(activity.getString(R.string.failed) + ": " + message);
            return;
        }
        // Marks are shown before the validity check, so an invalid result is marked on a screen
        // that stays open.
        MatchEditActivity.showValidationResult(activity, marks);
        if (!marks.isValid())
        {
            return;
        }
        ArrayList<MatchHolder> subMatches = saved.getMatch().getSubMatches();
        for (int i = 0; i < subMatches.size(); i++)
        {
            // Entries are matched by id, and every entry with the saved id is replaced.
            if (subMatches.get(i).getId() == saved.getId())
            {
                subMatches.set(i, saved);
            }
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("match", saved.getMatch()).putExtra("subMatch", saved).putExtra("tournament", activity.tournament));
        activity.finish();
    }
}
