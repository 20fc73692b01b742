package base.app.ui.helper;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telbeza.match.SetScore;

/** Helpers for the set score fields of the score entry. */
public final class SetFieldHelper
{
    private SetFieldHelper()
    {
    }

    /** Tags the field with its set tag and returns the row's next field. */
    public static View tagAndFindNext(int tag, EditText current, LinearLayout row, int nextId)
    {
        current.setTag(Integer.valueOf(tag));
        return row.findViewById(nextId);
    }

    /** Writes the set's team 1 score after the given text into the field. */
    public static void setScoreText(SetScore set, StringBuilder text, EditText field)
    {
        field.setText(text.append(set.getTeam1Score()));
    }
}
