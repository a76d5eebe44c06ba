/*
 * Shows the yd_keji articles page by page in a pull-to-refresh list. A refresh resets page to 1,
 * and loadData requests the current page. The parsed reply goes to showInfo on the UI thread,
 * which clears items when page is 1, appends the rows and advances page. A failed request only
 * stops the refresh indicator and shows the network message.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.SportKeJiAdapter;
import com.lornenex.sporteducation.beans.SportKeJiInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 运动科技 (sport technology), opened by FocusLink's "sport_technoloy": the yd_keji articles, paged,
 * pull to refresh and load more; an article opens its action.
 */
public class SportKeJiActivity extends Activity {

    private ImageView back;
    private TextView titleTv;
    private PullToRefreshListView listView;

    /**
     * The next page to request; it advances only when a non-empty page arrives.
     */
    private int page = 1;
    private final List<SportKeJiInfo.DataBean.ListDataBean> items = new ArrayList<>();
    private SportKeJiAdapter adapter;
    private OkDownLoadData downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_keji);
        back = findViewById(R.id.back);
        titleTv = findViewById(R.id.title_tv);
        listView = findViewById(R.id.pulltofreshlistview);
        downloader = new OkDownLoadData(getClass().getName());

        titleTv.setText("运动科技");
        back.setOnClickListener(v -> finish());
        listView.setOnRefreshListener(new PullToRefreshListView.OnReFreshListener() {
            @Override
            public void refresh() {
                // Resetting page before loadData is what makes showInfo clear the list, because
                // clearing depends on page being 1.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        // position 0 is the list's header, so article i sits at position i + 1.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the header, so a tap on it opens nothing.
            if (position != 0) {
                SportKeJiInfo.DataBean.ListDataBean item = items.get(position - 1);
                FocusLink.handleAction(this, item.arc_action, item.arc_action_id, item.arc_action_text);
            }
        });
        adapter = new SportKeJiAdapter(this, items);
        listView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        downloader.get(OkNetUrl.getYdKejiUrl("" + page), new OkDownLoadData.ObjectCallBack() {
            // A network failure leaves items and page as they were.
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                        ToastUtils.showShort(SportKeJiActivity.this, getResources().getString(R.string.no_net));
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                final SportKeJiInfo info = GsonUtils.fromJsonString(response, SportKeJiInfo.class);
                // The reply is parsed where it arrives, and the view work runs on the UI thread.
                runOnUiThread(() -> showInfo(info));
            }
        });
    }

    private void showInfo(SportKeJiInfo info) {
        // The indicator is stopped first, so it ends on every outcome.
        listView.onRefreshComplete();
        if (info == null || info.data == null) {
            ToastUtils.showShort(this, getResources().getString(R.string.no_net));
            return;
        }
        // Clearing depends on page, not on a refresh flag: the first load and every refresh both
        // arrive with page 1. If page 1 came back empty, page stays 1, so the next load more also
        // clears first.
        if (page == 1) {
            items.clear();
        }
        if (ListUtils.isListEmpty(info.data.list_data)) {
            // An empty page shows "no more" even on a refresh, and page does not move. After pages
            // 1 and 2 loaded, page is 3, and an empty third reply leaves it at 3.
            ToastUtils.showShort(this, getString(R.string.no_more));
        } else {
            page++;
            items.addAll(info.data.list_data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloader.cacleOk();
    }
}
