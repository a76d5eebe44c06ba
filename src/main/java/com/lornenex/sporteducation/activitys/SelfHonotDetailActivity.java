/*
 * Shows a paged, pull-to-refresh list of honor entries for the user in the "touid" extra, drawn
 * through SelfHonorDetailAdapter. loadData fetches one page, parses the JSON in the download
 * callback and then switches to the UI thread. There it either replaces or extends dataList and
 * passes the rows to updateAdapter. The page field is shared: load-more increments it, while
 * reload and every SelfHonotDetailRefreshBean event reset it to 1. The add button shows only when
 * the viewer's "uid" equals "touid", and it opens the editor.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.SelfHonorDetailAdapter;
import com.lornenex.sporteducation.beans.SelfHonorLise;
import com.lornenex.sporteducation.eventbuss.SelfHonotDetailRefreshBean;
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfHonotDetailActivity extends Activity implements View.OnClickListener {

    /**
     * Backing rows: a fresh load swaps in the response list, and a load-more appends the new page
     * to it.
     */
    private List<SelfHonorLise.DataBean.ListDataBean> dataList = new ArrayList<>();
    private SelfHonorDetailAdapter adapter;
    private OkDownLoadData downloader;
    private String uid;
    /**
     * 1-based page number sent in the request URL; onLoadMore raises it before requesting and
     * reload sets it back to 1.
     */
    private int page;
    private String toUid;

    /**
     * isMore picks append (load more) or replace (fresh load). A failed parse, or a null data or
     * list_data, shows the "no more" toast and leaves both the list and the adapter as they were,
     * for example when asking for a page past the end.
     */
    private void loadData(int page, boolean isMore) {
        String url = OkNetUrl.buildRongyuListUrl(toUid, page + "");
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {

            @Override
            public void onResponse(final String response) {
                final SelfHonorLise selfHonorLise = GsonUtils.fromJsonString(response, SelfHonorLise.class);

                // List and adapter changes are posted to the UI thread because the adapter is
                // bound to the ListView.
                runOnUiThread(() -> {
                    if (selfHonorLise != null && selfHonorLise.data != null && selfHonorLise.data.list_data != null) {
                        if (isMore) {
                            dataList.addAll(selfHonorLise.data.list_data);
                        } else {
                            dataList.clear();
                            dataList = selfHonorLise.data.list_data;
                        }
                        // On load more only the new page is passed, so the adapter appends just
                        // those rows; a fresh load passes the whole replaced list.
                        updateAdapter(isMore ? selfHonorLise.data.list_data : dataList, isMore);
                    } else {
                        ToastUtils.showShort(SelfHonotDetailActivity.this, getResources().getString(R.string.no_more));
                    }
                });
            }
        });
    }

    /**
     * The first result creates and binds the adapter. Later calls clear the adapter first on a
     * fresh load and then add the rows, so a reload after three pages leaves only page 1's rows.
     */
    private void updateAdapter(List<SelfHonorLise.DataBean.ListDataBean> data, boolean isMore) {
        if (adapter == null) {
            // The adapter gets its own copy of the rows, so later reassignments of dataList don't
            // change its contents.
            adapter = new SelfHonorDetailAdapter(this, new ArrayList<>(data), uid, toUid);
            listView.setAdapter(adapter);
        } else {
            if (!isMore) {
                adapter.clearItems();
            }
            adapter.addItems(data);

            adapter.notifyDataSetChanged();

        }
    }


    ImageView backButton;
    TextView titleView, addButton;
    PullToRefreshListViewWithBar listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_honor);

        backButton = findViewById(R.id.self_honor_bar_back);
        titleView = findViewById(R.id.self_honor_title);
        addButton = findViewById(R.id.self_honor_bar_add);
        listView = findViewById(R.id.self_honor_listview);

        // The check keeps the same subscriber from being registered with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        page = 1;
        uid = getIntent().getStringExtra("uid");
        toUid = getIntent().getStringExtra("touid");

        // Requires the "uid" extra to be non-null; a missing "touid" simply makes the comparison
        // false and hides the add button.
        if (uid.equals(toUid)) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
        downloader = new OkDownLoadData(this.getClass().getName());

        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshListViewWithBar.OnReFreshListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so each pull asks for the next page.
                page++;
                loadData(page, true);
                listView.onRefreshComplete();
            }

            @Override
            public void refresh() {
                reload();
            }
        });
        // Initial fresh load of page 1.
        loadData(page, false);


    }

    private void reload() {
        page = 1;
        loadData(page, false);
        listView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.self_honor_bar_back:
                finish();
                break;
            case R.id.self_honor_bar_add:
                // Opens the honor editor for the viewer's own uid; after an edit, a posted refresh
                // event reloads this list.
                Intent intent = new Intent(SelfHonotDetailActivity.this, EditSelfHonorActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so no refresh event reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(SelfHonotDetailActivity.this)) {
            EventBus.getDefault().unregister(SelfHonotDetailActivity.this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    /**
     * Delivered on the main thread; any posted SelfHonotDetailRefreshBean reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shouldRefreshData(SelfHonotDetailRefreshBean event) {
        reload();
    }
}
