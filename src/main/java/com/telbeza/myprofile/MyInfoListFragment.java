/*
 * Shows one profile list page inside a pager, taking its list adapter from the hosting
 * MyInfoActivity_New according to the page number passed in the "num" argument. The static
 * getPageTitle maps the same numbers to tab titles.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.EntryAdapter;

public class MyInfoListFragment extends ListFragment {
    int pageNumber;
    /**
     * Numbers 0 to 3 map to string resources; any other number falls back to its one-based form,
     * e.g. 5 gives "6".
     */
    static public String getPageTitle(int id) {
        switch (id) {
            case 0:
                return ApplicationController.getInstance().getString(R.string.personal);
            case 1:
                return ApplicationController.getInstance().getString(R.string.contact);
            case 2:
                return ApplicationController.getInstance().getString(R.string.sport);
            case 3:
                return ApplicationController.getInstance().getString(R.string.memberships);
            default:
                return ""+(id+1);
        }
    }

    /**
     * Row clicks are ignored on every page.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when there are no arguments; when arguments exist but lack "num", getInt
        // yields 0.
        pageNumber=1;
        if(getArguments()!=null)
            pageNumber = getArguments().getInt("num");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EntryAdapter adapter =null;
        // Page numbers outside 0 to 3 leave the list without an adapter.
        switch(pageNumber) {
            case 0: adapter = ((MyInfoActivity_New)getActivity()).personalAdapter;
                setListAdapter(adapter); break;
            case 1: adapter = ((MyInfoActivity_New)getActivity()).addressAdapter;
                setListAdapter(adapter); break;
            case 2: adapter = ((MyInfoActivity_New)getActivity()).playerAdapter;
                setListAdapter(adapter); break;
            case 3: adapter = ((MyInfoActivity_New)getActivity()).membershipAdapter;
                setListAdapter(adapter); break;
        }
        getListView().setDivider(null);
    }
}
