package com.telbeza.match;

import android.os.AsyncTask;

import com.telbeza.common.ServiceRequest;
import com.telbeza.common.ServiceResponse;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;

/**
 * Saves a new or changed comment of the team match (SAVEMATCHCOMMENT: TournamentCode, MatchID,
 * MatchCode, CommentID (0 = new), Text as typed, Author). On success the match is loaded again;
 * on failure a changed comment gets its original text back and "failed" is shown.
 */
class SendCommentTask extends AsyncTask<Comment, Void, ServiceResponse>
{
    final TeamMatchActivity activity;
    private Comment comment;

    SendCommentTask(TeamMatchActivity activity, Object unused)
    {
        this.activity = activity;
    }

    @Override
    protected ServiceResponse doInBackground(Comment... comments)
    {
        comment = comments[0];
        ServiceRequest request = new ServiceRequest("SAVEMATCHCOMMENT");
        request.initialize();
        request.addParameter("TournamentCode", activity.tournament.getCode());
        request.addParameter("MatchID", comment.getMatchId());
        request.addParameter("MatchCode", comment.getMatchCode());
        request.addParameter("CommentID", comment.getId());
        request.addParameter("Text", comment.getText());
        request.addParameter("Author", ApplicationController.getInstance().getProfile().getDisplayName());
        request.execute();
        ServiceResponse response = new ServiceResponse(request);
        request.close();
        return response;
    }

    @Override
    protected void onPostExecute(ServiceResponse response)
    {
        if (response.isSuccess())
        {
            new TeamMatchLoadTask(activity, null).execute();
        }
        else
        {
            comment.setText(comment.getOriginalText());
            activity.showToast(activity.getString(R.string.failed));
        }
    }
}
