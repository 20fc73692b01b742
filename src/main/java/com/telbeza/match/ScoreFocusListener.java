package com.telbeza.match;

import android.view.View;
import android.widget.EditText;

/** A set field losing focus fills the other team's empty field of that set (autoFillScore, set index from the tag 1xx/2xx). */
class ScoreFocusListener implements View.OnFocusChangeListener
{
    private final MatchEditActivity activity;

    ScoreFocusListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus || v.getTag() == null)
        {
            return;
        }
        int tag = (Integer) v.getTag();
        EditText other = (EditText) v.getRootView().findViewWithTag(Integer.valueOf(tag > 200 ? tag - 100 : tag + 100));
        activity.autoFillScore((EditText) v, other, tag % 100 - 1, activity.tournament == null ? null : activity.tournament.getScoreSettings());
    }
}
