/*
 * Shows one topic: its title, its share data and its articles in pages. loadData asks for the page
 * held in `page` and parses the reply into ZhuanTiInfo. It then posts showInfo to the UI thread,
 * which stops the refresh indicator, stores the share data and title, and merges the articles into
 * arcList. arcList is the list the adapter was built with. Refresh sets page to 1 before loading,
 * and load more reuses the current page. showInfo decides whether to replace or append by whether
 * page is 1.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.ZhuanTiAdapter;
import com.lornenex.sporteducation.beans.ZhuanTiInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.PullToRefreshListView;
import com.lornenex.sporteducation.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 专题 (topic) detail, opened by FocusLink's "topic_detail" with the "topicId" extra: the topic's
 * title and its articles, paged, pull to refresh and load more; an article opens its action. The
 * share button shares the topic's share data, the search button opens the search screen.
 */
public class ZhuanTiActivity extends Activity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.news_detail_bar_share)
    ImageView newsDetailBarShare;
    @BindView(R.id.pulltofreshlistview)
    PullToRefreshListView pulltofreshlistview;
    @BindView(R.id.bar_search)
    ImageView barSearch;

    /**
     * The next page to request; it advances only when a non-empty page arrives.
     */
    private int page = 1;
    private String topicId = "";
    private final List<ZhuanTiInfo.DataBean.ArcListBean> arcList = new ArrayList<>();
    private ZhuanTiAdapter adapter;
    private ShareBean shareBean;
    private OkDownLoadData downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanti);
        ButterKnife.bind(this);
        topicId = getIntent().getStringExtra("topicId");
        // A missing extra becomes "" before it is put into the list URL.
        if (topicId == null) topicId = "";
        downloader = new OkDownLoadData(getClass().getName());

        back.setOnClickListener(v -> finish());
        barSearch.setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        newsDetailBarShare.setOnClickListener(v -> {
            // shareBean is null until a response with share data arrives; until then the button
            // does nothing.
            if (shareBean != null) ShareUtils.showShareDialog(this, shareBean);
        });

        pulltofreshlistview.setOnRefreshListener(new PullToRefreshListView.OnReFreshListener() {
            @Override
            public void refresh() {
                // Must come before loadData, because showInfo clears arcList only when page is 1.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        // position 0 is the list's header, so article i sits at position i + 1.
        pulltofreshlistview.setOnItemClickListener((parent, view, position, id) -> {
            if (position != 0) {
                ZhuanTiInfo.DataBean.ArcListBean arc = arcList.get(position - 1);
                FocusLink.handleAction(this, arc.arc_action, arc.arc_action_id, arc.arc_action_text);
            }
        });
        adapter = new ZhuanTiAdapter(arcList);
        pulltofreshlistview.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        downloader.get(OkNetUrl.buildTopicListUrl(topicId, "" + page), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String response) {
                final ZhuanTiInfo info = GsonUtils.fromJsonString(response, ZhuanTiInfo.class);
                runOnUiThread(() -> showInfo(info));
            }
        });
    }

    private void showInfo(ZhuanTiInfo info) {
        pulltofreshlistview.onRefreshComplete();
        // A failed or empty response keeps the current list, page and share data.
        if (info == null || info.data == null) {
            ToastUtils.showShort(this, getString(R.string.no_content));
            return;
        }
        // Replaced on every response, even with null, so the share button follows the latest page.
        shareBean = info.data.share_data;
        if (info.data.topic_info != null) {
            titleTv.setText(info.data.topic_info.topic_title);
        }
        // page 1 covers both the first load and a refresh. Example: a refresh sets page to 1, the
        // reply replaces every article, and page becomes 2.
        if (page == 1) {
            arcList.clear();
        }
        // Unlike a refresh in the publications screen, an empty page shows no_more even on page 1.
        // page stays put, so the next load more asks for the same page.
        if (ListUtils.isListEmpty(info.data.arc_list)) {
            ToastUtils.showShort(this, getString(R.string.no_more));
        } else {
            page++;
            arcList.addAll(info.data.arc_list);
        }
        adapter.notifyDataSetChanged();
    }
}
