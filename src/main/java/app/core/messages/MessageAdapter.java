/*
 * Adapts a list of Message objects to two-line rows from the platform's simple_list_item_2 layout,
 * reusing recycled rows with their cached RowHolder; subclasses change only bind.
 */
package app.core.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telbeza.common.DateFormatter;

import java.util.ArrayList;

/** The inbox rows: title (bold while unread), then subject and date. */
public class MessageAdapter extends ArrayAdapter<Message>
{
    public MessageAdapter(Context context, int resource, ArrayList<Message> messages)
    {
        super(context, resource, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A row is inflated only when none is recycled; the holder kept as its tag saves the
        // findViewById calls on later binds.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            convertView.setTag(new RowHolder(convertView));
        }
        bind((RowHolder) convertView.getTag(), getItem(position));
        return convertView;
    }

    /**
     * Package-private hook run for every row shown; ConversationAdapter overrides it.
     */
    void bind(RowHolder holder, Message message)
    {
        holder.title.setText(message.getTitle());
        holder.subtitle.setText(message.getSubject() + " - " + DateFormatter.formatDateTime(message.getDate()));
        holder.setReadState(message.getReadState());
    }
}
