/*
 * Deletes a match comment on the server after the user confirms, then reports back to the screen.
 * onClick starts an AsyncTask whose background step sends the request and wraps it in a
 * ServiceResponse. onPostExecute runs on the UI thread and passes the comment and that response
 * back to the activity.
 */
package com.telbeza.match;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.ServiceResponse;

/**
 * The "yes" of the delete-comment dialog: deletes the comment in the background
 * (DELETEMATCHCOMMENT: TournamentCode, MatchID, CommentID) and hands the outcome to
 * TeamMatchActivity.onCommentDeleteResult.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener
{
    final TeamMatchActivity activity;
    final Comment comment;

    ConfirmDeleteListener(TeamMatchActivity activity, Comment comment)
    {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        new AsyncTask<Void, Void, ServiceResponse>()
        {
            @Override
            protected ServiceResponse doInBackground(Void... params)
            {
                ServiceRequest request = new ServiceRequest("DELETEMATCHCOMMENT");
                request.initialize();
                request.addParameter("TournamentCode", activity.tournament.getCode());
                // A comment whose own match id is 0 falls back to the id of the match the activity
                // shows.
                request.addParameter("MatchID", comment.getMatchId() != 0 ? comment.getMatchId() : activity.match.getId());
                request.addParameter("CommentID", comment.getId());
                // The execute result is not tested here. The ServiceResponse is built from the
                // request either way, so both success and failure reach onCommentDeleteResult.
                request.execute();
                // The response is created before close, so it is built from the request while it
                // is still open.
                ServiceResponse response = new ServiceResponse(request);
                request.close();
                return response;
            }

            @Override
            protected void onPostExecute(ServiceResponse response)
            {
                activity.onCommentDeleteResult(comment, response);
            }
        }.execute();
    }
}
