package com.telbeza.myprofile;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import app.core.messages.Message;
import app.core.messages.RowHolder;

class MyMessagesItemListener implements AdapterView.OnItemClickListener {
    final MyMessagesActivity messagesActivity;

    MyMessagesItemListener(MyMessagesActivity messagesactivity) {
        messagesActivity = messagesactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Object obj = adapterview.getItemAtPosition(i);
        // The exact class is compared, so subclasses of Message are ignored as well as other rows.
        if (obj.getClass() != Message.class) {
            return;
        }
        Message message = (Message) obj;
        // The message is marked with status 2 before it is shown. The row's holder is updated with
        // that status at the end.
        message.setStatus(2);
        messagesActivity.selectedMessage = message;
        // Type 1 messages are loaded by LoadMessagesTask. Every other type renders its body
        // locally inside an HTML page styled from the css_usermessage string.
        if (message.getType() != 1) {
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append("<html><head><style type=\"text/css\">");
            stringbuilder.append(MyMessagesActivity.instance.getString(R.string.css_usermessage));
            stringbuilder.append("</style></head><body>");
            // The body is inserted as is, so its markup is rendered by the WebView.
            stringbuilder.append(message.getBody());
            stringbuilder.append("</body></html>");
            String s = stringbuilder.toString();
            messagesActivity.rightLayer.openLayer(true);
            messagesActivity.conversationList.setVisibility(View.GONE);
            messagesActivity.webView.setVisibility(View.VISIBLE);
            // Loading about:blank first clears the previous message before the new data is shown.
            messagesActivity.webView.loadUrl("about:blank");
            // Taken as is: loadData would read a '%' or '#' in the body as part of a URL.
            messagesActivity.webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
            messagesActivity.replyBox.setVisibility(View.GONE);
            messagesActivity.headerTitle.setText(message.getTitle());
            messagesActivity.headerSubject.setText(message.getSubject());
            messagesActivity.headerDate.setText(DateFormatter.formatDate(message.getDate()));
            messagesActivity.headerLayout.setVisibility(View.VISIBLE);
        } else {
            messagesActivity.conversationList.setVisibility(View.GONE);
            messagesActivity.webView.setVisibility(View.GONE);
            messagesActivity.headerLayout.setVisibility(View.GONE);
            messagesActivity.replyBox.setVisibility(View.VISIBLE);
            messagesActivity.rightLayer.openLayer(true);
            LoadMessagesTask loadmessagestask = new LoadMessagesTask(messagesActivity, null);
            Message amessage[] = new Message[1];
            amessage[0] = messagesActivity.selectedMessage;
            loadmessagestask.execute(amessage);
        }
        Object obj1 = view.getTag();
        if (obj1.getClass() == RowHolder.class) {
            ((RowHolder) obj1).setReadState(message.getReadState());
        }
        view.setSelected(true);
    }
}
