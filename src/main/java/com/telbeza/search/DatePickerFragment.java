package com.telbeza.search;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker of the tournament search. Its tag tells which date it sets: "datePickerFrom" the
 * from date, "datePickerTo" the to date. It starts at that date, or today when it is not set.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
{
    private boolean isFromPicker()
    {
        return "datePickerFrom".equals(getTag());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        SearchTournamentsActivity activity = (SearchTournamentsActivity) getActivity();
        Date date = isFromPicker() ? activity.fromDate : activity.toDate;
        Calendar c = Calendar.getInstance();
        if (date != null)
        {
            c.setTime(date);
        }
        return new DatePickerDialog(activity, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day)
    {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        SearchTournamentsActivity activity = (SearchTournamentsActivity) getActivity();
        if (isFromPicker())
        {
            activity.setFromDate(c.getTime());
        }
        else
        {
            activity.setToDate(c.getTime());
        }
    }
}
