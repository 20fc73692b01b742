package com.telbeza.myprofile;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A listener that starts a matches reload when the user started a pull reload action in the
 * matches or results list.
 */
class MyMatchesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyMatchesFragment host;
    MyMatchesRefreshListener(MyMatchesFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        // The host must be attached to a MyMatchesActivity; getActivity() is null once detached.
        MyMatchesActivity activity = (MyMatchesActivity)host.getActivity();
        activity.loadMatches(true);
    }
}
