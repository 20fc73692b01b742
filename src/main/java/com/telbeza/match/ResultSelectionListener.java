/*
 * Sets the activity's result spinner back to its bordered background once any entry after the
 * first is chosen. Position 0 is left alone, so an error look stays until a real choice is made.
 */
package com.telbeza.match;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.nbb.R;

/** The winner spinner: choosing a winner or result option clears its error mark. */
class ResultSelectionListener implements AdapterView.OnItemSelectedListener
{
    private final MatchEditActivity activity;

    ResultSelectionListener(MatchEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        if (position > 0)
        {
            activity.matchResultSpinner.setBackgroundResource(R.drawable.spinner_background_bordered);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
