/*
 * Search result screen that fills a list with five fixed sample strings each time it starts and
 * shows them through ResultAdapter inside an XRefreshView. onCreate binds the views and configures
 * the refresh view, and onStart reloads the data. The refresh and load-more handlers only stop
 * their own animation at once, so neither gesture changes the list.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.ResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaomingSearchActivity extends Activity {
    private ImageView backImage;
    private TextView titleText;
    private ImageView shareImage;
    private XRefreshView refreshView;
    private ListView listView;
    private ImageView adImage;
    private ResultAdapter resultAdapter;
    private List<String> data = new ArrayList<String>();
    /**
     * Pull-up loading is disabled while pull-to-refresh stays on. The listener below ends each
     * gesture immediately.
     */
    private void initRefreshView() {
        refreshView.setPinnedTime(1000);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(false);
        refreshView.setAutoLoadMore(false);
        refreshView.enableReleaseToLoadMore(true);
        refreshView.enableRecyclerViewPullUp(true);
        refreshView.enablePullUpWhenLoadCompleted(true);
        //设置监听器
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isSilence) {
                super.onRefresh(isSilence);

                getRefreshView(BaomingSearchActivity.this).stopRefresh();

            }


            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);

                getRefreshView(BaomingSearchActivity.this).stopLoadMore();
            }

        });
    }

    private void findViews() {
        backImage = (ImageView) findViewById(R.id.bar_back_ima);
        titleText = (TextView) findViewById(R.id.bar_title);
        shareImage = (ImageView) findViewById(R.id.bar_white_share_ima);
        refreshView = (XRefreshView) findViewById(R.id.xrefre_view);
        listView = (ListView) findViewById(R.id.list_view);
        adImage = (ImageView) findViewById(R.id.ad_ima);
    }
    /**
     * Sizes the ListView to the sum of its rows' heights so it shows every row without scrolling;
     * for example, five rows of 120px give 600px. Divider heights and padding are not added, and
     * nothing changes when no adapter is set.
     */
    public static void setListViewHeight(ListView listView) {

        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // Zero specs mean UNSPECIFIED, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight ;
        listView.setLayoutParams(params);
    }

    /**
     * Clearing first keeps the list at five items across repeated onStart calls instead of letting
     * it grow.
     */
    private void loadData() {
        data.clear();
        data.add("哈是否1");
        data.add("哈是否2");
        data.add("哈是否3");
        data.add("哈是否4");
        data.add("哈是否5");
        // Only the first load creates the adapter and fixes the height. Later loads just notify,
        // so the height is not recomputed.
        if (resultAdapter == null) {
            resultAdapter = new ResultAdapter(this, data);
            listView.setAdapter(resultAdapter);
            setListViewHeight(listView);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    public void refreshData(){
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoming_search);
        findViews();
        initRefreshView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshData();
    }

    /**
     * Static accessor that lets the listener reach the refresh view.
     */
    static XRefreshView getRefreshView(BaomingSearchActivity activity) {
        return activity.refreshView;
    }
}
