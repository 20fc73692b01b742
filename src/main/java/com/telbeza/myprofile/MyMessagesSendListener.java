/*
 * On click, opens a tournament when the selected message is of type 2 and carries a tournament
 * code. In every other case, including when no message is selected, it does nothing.
 */
package com.telbeza.myprofile;

import android.text.TextUtils;
import android.view.View;

import com.telbeza.tournament.Tournament;

class MyMessagesSendListener implements View.OnClickListener {
    final MyMessagesActivity messagesActivity;

    MyMessagesSendListener(MyMessagesActivity messagesactivity) {
        messagesActivity = messagesactivity;
    }

    @Override
    public void onClick(View view) {
        Tournament tournament;
        if (messagesActivity.selectedMessage != null && messagesActivity.selectedMessage.getType() == 2 &&
            !TextUtils.isEmpty(messagesActivity.selectedMessage.getTournamentCode())) {
            // The Tournament is built with only its code set before the activity is asked to open
            // it.
            tournament = new Tournament();
            tournament.setCode(messagesActivity.selectedMessage.getTournamentCode());
            messagesActivity.openTournament(tournament);
        }
    }
}
