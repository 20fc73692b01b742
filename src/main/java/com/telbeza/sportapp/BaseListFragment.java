package com.telbeza.sportapp;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListFragment whose list sits in a SwipeRefreshLayout, so that pulling the list down asks the
 * refresh listener to reload it. Subclasses handle a tapped row in onItemClick.
 */
public class BaseListFragment extends ListFragment
{
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View listContainer = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = new SwipeRefreshLayout(inflater.getContext());
        refreshLayout.addView(listContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The list sits inside the list fragment's container, so the pull starts only when the
        // list itself is scrolled to its top.
        refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback()
        {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child)
            {
                ListView list = getListView();
                return list.getVisibility() == View.VISIBLE && list.canScrollVertically(-1);
            }
        });
        return refreshLayout;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        refreshLayout = null;
    }

    /** Passes a tapped row to onItemClick. */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        onItemClick(l, v, position, id);
    }

    /** A row was tapped; does nothing here. */
    public void onItemClick(ListView l, View v, int position, long id)
    {
    }

    /** The layout around the list, null while the fragment has no view. */
    public SwipeRefreshLayout getRefreshLayout()
    {
        return refreshLayout;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener)
    {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setColorSchemeResources(int... colorResIds)
    {
        refreshLayout.setColorSchemeResources(colorResIds);
    }

    /** Shows or stops the refresh indicator; ignored while the fragment has no view. */
    public void setRefreshing(boolean refreshing)
    {
        if (refreshLayout != null)
        {
            refreshLayout.setRefreshing(refreshing);
        }
    }
}
