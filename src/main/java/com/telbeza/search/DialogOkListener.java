package com.telbeza.search;

import android.content.DialogInterface;

/**
 * The only button of the search help dialog: closes it.
 */
class DialogOkListener implements DialogInterface.OnClickListener
{
    final HelpClickListener listener;

    DialogOkListener(HelpClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
