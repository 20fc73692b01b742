package com.telbeza.myprofile;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped subscription row (a draw or a player) asks whether to unsubscribe from its updates.
 */
class SubscriptionItemClick implements AdapterView.OnItemClickListener
{
    final MySubscriptionsActivity activity;

    SubscriptionItemClick(MySubscriptionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.showUnsubscribeDialog(parent.getItemAtPosition(position));
    }
}
