/*
 * Lazily loaded fragment that lists topic articles in a pull-to-refresh list and opens a tapped
 * item's action through FocusLink. The first time it becomes visible it builds the list and
 * requests page 1 for the topicId stored in SPUtils. Pull-to-refresh resets page to 1, and
 * load-more requests the current page. Each response is parsed into info and handed on the UI
 * thread to onDataReady, then applyInfo, which replaces the list on page 1 and appends otherwise.
 * page advances only when a page was not empty. The shared downloader is cancelled in onDestroy.
 */
package com.lornenex.sporteducation.coach.signup.fragments;

import android.view.View;

import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.baselib.common.fragment.BaseLazyFragment;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.ZhuanTiAdapter;
import com.lornenex.sporteducation.beans.ZhuanTiInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ZhuanTiFragment extends BaseLazyFragment {

    private int tabIndex = -1;
    private ZhuanTiInfo info;
    /**
     * Number of the next page to request: after pages 1 and 2 have returned items it holds 3. It
     * stays put after an empty page, so the next load-more asks for that same page again.
     */
    private int page = 1;
    PullToRefreshListView listView;
    /**
     * Same list instance the adapter reads, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<ZhuanTiInfo.DataBean.ArcListBean> arcList = new ArrayList<>();
    private ZhuanTiAdapter adapter;
    private String topicId = "";
    private OkDownLoadData downloader;

    public ZhuanTiFragment() {
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_zhuanti;
    }


    private void initView() {
        final View headView = View.inflate(activity, R.layout.banner_onlyima_layout, null);
        headView.setVisibility(View.GONE);
        listView = rootView.findViewById(R.id.pulltofreshlistview);
        listView.setViewPager(headView);
        listView.setOnRefreshListener(new PullToRefreshListView.OnReFreshListener() {
            @Override
            public void refresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                initData();
            }
        });
        // position 0 is not a data item; data items start at position 1
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position != 0) {

                // Offset by one for the header, e.g. position 3 reads arcList index 2.
                FocusLink.handleAction(activity, arcList.get(position - 1).arc_action,
                        arcList.get(position - 1).arc_action_id,
                        arcList.get(position - 1).arc_action_text
                );
            }
        });

        adapter = new ZhuanTiAdapter(arcList);
        listView.setAdapter(adapter);
    }

    private void applyInfo(ZhuanTiInfo result) {
        // result.data is non-null here because onDataReady returns early otherwise.
        final ShareBean shareBean = result.data.share_data;
        if (shareBean != null)
            ShareDataUtils.INSTANCE.share(tabIndex,shareBean);
        /**
         * 如果等于1 就是刷新 就把list 清空
         */
        if (page == 1) {
            arcList.clear();
        }

        if (ListUtils.isListEmpty(result.data.arc_list)) {
            ToastUtils.showShort(activity, getResources().getString(R.string.no_more));
        } else {
            page++;
            arcList.addAll(result.data.arc_list);
        }
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        topicId = SPUtils.getString2("topicId","");
        final String url = OkNetUrl.buildTopicListUrl(topicId,""+page );
        showProgress();
        // Created once and reused, so onDestroy can cancel requests through the same instance.
        if(downloader==null){
            downloader = new OkDownLoadData(getClass().getName());
        }
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String response) {
                info = GsonUtils.fromJsonString(response, ZhuanTiInfo.class);
                activity.runOnUiThread(() -> {
                    onDataReady();
                });
            }

            private void onDataReady() {
                if (ZhuanTiFragment.this.listView != null) {
                    ZhuanTiFragment.this.listView.onRefreshComplete();
                }
                hideProgress();
                // A missing body leaves the list and page unchanged, while the refresh indicator
                // and progress were already cleared above.
                if (info == null || info.data == null) {
                    toast(R.string.no_content);
                    return;
                }
                bindInfo(info);
            }
        });
    }

    private void bindInfo(ZhuanTiInfo info) {
        applyInfo(info);
    }

    public ZhuanTiFragment setTabIndex(int category) {
        this.tabIndex = category;
        return this;
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // initView must come first, because initData's callback uses listView and applyInfo uses
        // adapter.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloader != null) {
            downloader.cacleOk();
        }
    }
}
