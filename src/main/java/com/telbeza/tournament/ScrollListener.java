package com.telbeza.tournament;

import android.widget.AbsListView;

/**
 * Infinite scroll of the day's matches: when the end of the list shows, the next page is loaded.
 * Only leagues are paged by the server; a page that brought no rows ends the paging of the day.
 */
class ScrollListener implements AbsListView.OnScrollListener
{
    final TournamentMatchesActivity activity;
    private int requestedPage;
    private int countAtRequest;

    ScrollListener(TournamentMatchesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        int count = activity.adapter.getCount();
        if (!activity.scrollLoadEnabled || !activity.tournament.isLeague() || count == 0
                || firstVisibleItem + visibleItemCount < totalItemCount)
        {
            return;
        }
        // The last requested page is still loading, or brought nothing.
        if (activity.currentPage == requestedPage && count <= countAtRequest)
        {
            return;
        }
        requestedPage = activity.currentPage + 1;
        countAtRequest = count;
        activity.loadDay(requestedPage);
    }
}
