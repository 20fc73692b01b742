/*
 * Handles a tap on a row in the messages list. Rows that are not exactly Message objects are
 * ignored. Otherwise the message's status is changed and it is stored as the activity's
 * selectedMessage. Messages of type 1 open a reply view and load through LoadMessagesTask. Any
 * other type is shown at once as HTML in the activity's web view, with a header. Finally the
 * tapped row is marked selected and its read state is refreshed.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import app.core.messages.Message;
import app.core.messages.RowHolder;

class MyMessagesItemListener implements AdapterView.OnItemClickListener {
    final MyMessagesActivity messagesActivity;

    MyMessagesItemListener(MyMessagesActivity activity) {
        messagesActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // This is an exact class comparison, so rows of any other type, including subclasses of
        // Message, are ignored.
        if (item.getClass() != Message.class) {
            return;
        }
        Message message = (Message) item;
        // The status changes before the read state is pushed to the row at the end, so the row
        // gets the value read after this change.
        message.setStatus(2);
        messagesActivity.selectedMessage = message;
        if (message.getType() != 1) {
            StringBuilder html = new StringBuilder();
            html.append("<html><head><style type=\"text/css\">");
            html.append(MyMessagesActivity.instance.getString(R.string.css_usermessage));
            html.append("</style></head><body>");
            html.append(message.getBody());
            html.append("</body></html>");
            messagesActivity.rightLayer.openLayer(true);
            messagesActivity.conversationList.setVisibility(View.GONE);
            messagesActivity.webView.setVisibility(View.VISIBLE);
            // Loading about:blank first clears the previous message from the web view before the
            // new HTML is loaded.
            messagesActivity.webView.loadUrl("about:blank");
            // Taken as is: loadData would read a '%' or '#' in the body as part of a URL.
            messagesActivity.webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
            messagesActivity.replyBox.setVisibility(View.GONE);
            messagesActivity.headerTitle.setText(message.getTitle());
            messagesActivity.headerSubject.setText(message.getSubject());
            messagesActivity.headerDate.setText(DateFormatter.formatDate(message.getDate()));
            messagesActivity.headerLayout.setVisibility(View.VISIBLE);
        } else {
            // For type 1, the web view and header are hidden and the reply box is shown. The task
            // is given selectedMessage, which is the message just tapped.
            messagesActivity.conversationList.setVisibility(View.GONE);
            messagesActivity.webView.setVisibility(View.GONE);
            messagesActivity.headerLayout.setVisibility(View.GONE);
            messagesActivity.replyBox.setVisibility(View.VISIBLE);
            messagesActivity.rightLayer.openLayer(true);
            new LoadMessagesTask(messagesActivity, null).execute(messagesActivity.selectedMessage);
        }
        // Only rows tagged with a RowHolder get their read state updated here, without reloading
        // the list.
        Object tag = view.getTag();
        if (tag.getClass() == RowHolder.class) {
            ((RowHolder) tag).setReadState(message.getReadState());
        }
        view.setSelected(true);
    }
}
