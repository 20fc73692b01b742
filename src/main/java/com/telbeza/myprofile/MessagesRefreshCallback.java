package com.telbeza.myprofile;

import android.view.View;

/** The reply button of the messages screen: sends the typed reply to the open conversation. */
class MessagesRefreshCallback implements View.OnClickListener
{
    final MyMessagesActivity activity;

    MessagesRefreshCallback(MyMessagesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.sendMessage_Clicked(v);
    }
}
