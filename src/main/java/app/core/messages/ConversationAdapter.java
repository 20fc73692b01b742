/*
 * Renders a conversation through the inherited row reuse of MessageAdapter, overriding only bind,
 * which puts sender and date-time on the first line and the body below, and never sets bold read
 * state.
 */
package app.core.messages;

import android.content.Context;

import com.telbeza.common.DateFormatter;

import java.util.ArrayList;

/** A conversation's rows: sender and date, then the message text. */
public class ConversationAdapter extends MessageAdapter
{
    public ConversationAdapter(Context context, int resource, ArrayList<Message> messages)
    {
        super(context, resource, messages);
    }

    @Override
    void bind(RowHolder holder, Message message)
    {
        holder.title.setText(message.getSenderName() + " - " + DateFormatter.formatDateTime(message.getDate()));
        holder.subtitle.setText(message.getBody());
    }
}
