/*
 * Shows notice items in a ListView inside an XRefreshView. onCreateView inflates gonggao_view;
 * onActivityCreated finds the refresh view and list and configures refreshing; onStart calls
 * reload, which refills the list. The adapter is created on the first load and only notified on
 * later ones, so it keeps working on the same items list, which is changed in place.
 */
package com.lornenex.sporteducation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.andview.refreshview.XRefreshView;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.GonggaoAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 公告fragment
 * */
public class GonggaoFragment extends Fragment {
    private View rootView;
    private FragmentActivity activity;
    private XRefreshView refreshView;
    private ListView listView;
    private GonggaoAdapter adapter;
    private List<String> items = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshView = (XRefreshView) rootView.findViewById(R.id.xrefre_view);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        initRefreshView();
    }

    private void initRefreshView() {
        // The header stays pinned for 1000 ms; pull-up loading is disabled, so only pull-down
        // refresh reaches the listener in practice.
        refreshView.setPinnedTime(1000);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(false);
        refreshView.setAutoLoadMore(false);
        refreshView.enableReleaseToLoadMore(true);
        refreshView.enableRecyclerViewPullUp(true);
        refreshView.enablePullUpWhenLoadCompleted(true);
        // Both callbacks just stop the refresh animation without reloading anything, so a pull
        // never changes the list.
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                refreshView.stopRefresh();
            }

            @Override
            public void onRefresh(boolean isSilence) {
                super.onRefresh(isSilence);
                refreshView.stopRefresh();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gonggao_view, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        reload();
    }

    private void loadItems() {
        // Clearing first means repeated onStart calls leave exactly ten entries, the fixed text
        // plus an index from 0 to 9, instead of growing the list.
        items.clear();
        for (int i = 0; i < 10; i++) {
            items.add("四好风骚if哈沙发后" + i);
        }
        if (items != null && items.size() > 0) {
            // The first call needs listView to be set already, which holds when reload runs from
            // onStart after onActivityCreated.
            if (adapter == null) {
                adapter = new GonggaoAdapter(activity, items);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    //重新加载
    public void reload() {
        loadItems();
    }
}
