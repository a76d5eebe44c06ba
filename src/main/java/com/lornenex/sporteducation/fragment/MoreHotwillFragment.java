/*
 * Shows a paged list of items fetched from the network, with pull-down refresh and pull-up
 * load-more. requestHotData fetches one page, parses it and hands it to showList on the UI thread,
 * where the page replaces or extends dataList and the adapter is created or notified. page,
 * refreshing, loadingMore, totalCount and loadedCount are shared between the refresh listener and
 * showList, and together they decide which page is asked for and whether a load-more request runs
 * at all. Tapping a row passes that row's action fields to FocusLink.handleAction.
 */
package com.lornenex.sporteducation.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.HotwillAdapter;
import com.lornenex.sporteducation.beans.HotDataBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreHotwillFragment extends Fragment {

    private Activity activity;
    private View rootView;
    private RecyclerView recyclerView;
    private String uid;
    private HotDataBean hotData;
    private HotwillAdapter adapter;
    /**
     * Backing list handed to the adapter and read by the click handler by position; only showList
     * changes it.
     */
    private List<HotDataBean.DataBean.ListDataBean> dataList = new ArrayList<>();
    private XRefreshView refreshView;
    /**
     * One-based page number sent with each request; reset to 1 on refresh and raised on every
     * load-more attempt that passes the loadingMore guard.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Size of dataList when the last load-more request was issued; onLoadMore compares it with
     * loadedCount to detect that the last page added nothing.
     */
    private int totalCount;
    /**
     * Size of dataList after the last non-null page was applied; stays 0 until a page with entries
     * arrives.
     */
    private int loadedCount;
    /**
     * Set by a pull-down refresh and cleared by the next load-more; it tells showList to replace
     * the list rather than append.
     */
    private boolean refreshing = false;
    /**
     * Set once a load-more request is issued so further pull-ups are ignored; cleared when
     * showList runs or a refresh starts.
     */
    private boolean loadingMore = false;

    private String logTag = "MoreHotwillFragment";
    //用于返回取消下载
    private OkDownLoadData downloader;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(R.layout.hotwill_fragment, null);
        recyclerView = ((RecyclerView) rootView.findViewById(R.id.hotwill_recycler));
        refreshView = rootView.findViewById(R.id.xrefreshview);
        // uid ends up as the stored value, or an empty string when none is stored, and is sent
        // with every request.
        if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
            uid = "";
        } else {
            uid = SPUtils.getString2("uid", "");
        }
        // The first page is requested before the refresh listener exists; its response later
        // reaches showList through the callback.
        requestHotData(page + "", pageSize + "");
        initRefreshView();
        return rootView;
    }

    private void requestHotData(String page, String pageSize) {
        String hot_url = OkNetUrl.getHotDataUrl("" + page, "" + pageSize, "app_coming", uid);
        LogUtils.error(logTag, "getHotModelData :  " + hot_url);
        // An empty URL skips the request entirely, so showList does not run and the list stays as
        // it was.
        if (!TextUtils.isEmpty(hot_url)) {

            // Each call replaces downloader, so only the most recent request can be cancelled in
            // onDestroy.
            downloader = new OkDownLoadData(this.getClass().getName());
            downloader.get(hot_url, new OkDownLoadData.ObjectCallBack() {
                @Override
                public void onResponse(String response) {
                    final HotDataBean pageData = GsonUtils.fromJsonString(response, HotDataBean.class);
                    hotData = pageData;
                    LogUtils.error(logTag, logTag + "getHotModelData(HOT)---" + response);


                    // Parsing happens on the callback's thread, while the list and adapter changes
                    // are posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.error(logTag, logTag + "---0000-----initRecycle(HOT)--------------");
                            showList(pageData);
                        }
                    });
                }

                class NetworkErrorToast implements Runnable {
                    @Override
                    public void run() {
                        ToastUtils.showShort(activity, "网络出错，请稍后重试");
                    }
                }
            });
        }
    }

    /**
     * On refresh the new page replaces the list; otherwise it is appended. After a non-null page,
     * loadedCount equals the list size. A null page leaves the list as it was but still updates
     * the adapter.
     */
    private void showList(HotDataBean data) {
        // Clearing the flag here lets the next pull-up issue a new request once this page has been
        // applied.
        loadingMore = false;
        if (data != null && data.getData() != null && data.getData().getList_data() != null) {
            if (refreshing) {
                dataList.clear();
                dataList.addAll(data.getData().getList_data());
                loadedCount = dataList.size();
            } else {
                dataList.addAll(data.getData().getList_data());
                loadedCount = dataList.size();
            }

        }
        // The adapter and layout manager are set once per view; later responses only notify it.
        if (adapter != null && recyclerView.getAdapter() == adapter) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Reached the first time a response arrives for this view; the adapter works over
        // dataList, so later pages only need a notify.
        adapter = new HotwillAdapter(activity, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is looked up in dataList by position, so the position must match
                // the list order given to the adapter.
                String action = dataList.get(position).getAction();
                String action_id = dataList.get(position).getAction_id();
                String action_text = dataList.get(position).getAction_text();
                FocusLink.handleAction(activity, action, action_id, action_text);
            }
        });
    }

    private void initRefreshView() {
        // 设置刷新完成以后，headerview固定的时间
        refreshView.setPinnedTime(1000);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.enableReleaseToLoadMore(true);
        refreshView.enableRecyclerViewPullUp(true);
        refreshView.enablePullUpWhenLoadCompleted(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {


            @Override
            public void onRefresh(boolean isPullDown) {
                // 重置相关参数
                refreshing = true;
                loadingMore = false;
                page = 1;
                // 获取最新数据
                requestHotData(page + "", pageSize + "");
                // 加载数据结束
                refreshView.stopRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // A pull-up while a load-more is pending only closes the footer and requests
                // nothing.
                if (loadingMore) {
                    refreshView.stopLoadMore(true);
                    return;
                }
                refreshing = false;
                page++;
                // With a first page of 10 and totalCount 0, page 2 is requested and totalCount
                // becomes 10; if page 2 adds 10, loadedCount is 20 and page 3 is asked for; once a
                // page adds nothing, loadedCount equals totalCount and the end is signalled.
                // loadedCount 0 (no entries yet) also ends loading.
                if (totalCount == loadedCount || loadedCount == 0) {
                    refreshView.setLoadComplete(true);
                    ToastUtils.showShort(activity, "已无更多内容");
                } else {
                    requestHotData(page + "", pageSize + "");
                    loadingMore = true;
                    totalCount = dataList.size();
                    refreshView.stopLoadMore(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest request is cancelled, since downloader holds just that one.
        if (downloader != null) {
            downloader.cacleOk();
        }
    }
}
