package app.core.messages;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/** The views of a message row (the row's tag); an unread message's title is bold. */
public class RowHolder
{
    final TextView title;
    final TextView subtitle;

    RowHolder(View row)
    {
        title = (TextView) row.findViewById(android.R.id.text1);
        subtitle = (TextView) row.findViewById(android.R.id.text2);
    }

    public void setReadState(boolean read)
    {
        title.setTypeface(null, read ? Typeface.NORMAL : Typeface.BOLD);
    }
}
