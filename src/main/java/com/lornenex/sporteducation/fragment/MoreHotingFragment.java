/*
 * Shows a paged list of hot activities in a RecyclerView inside an XRefreshView. onCreateView
 * reads uid from SPUtils (empty when none is stored), requests page 1 and configures the refresh
 * listener. fetchPage builds the URL from page, pageSize, "app_hot" and uid, fetches it with
 * OkDownLoadData, parses the response into HotDataBean in the callback and posts renderItems to
 * the UI thread. The page, refreshing and noMoreData fields are shared between the listener and
 * renderItems: a refresh resets to page 1 and replaces the items, a load-more increments page and
 * appends, and an empty appended page sets noMoreData so later pulls only mark loading complete.
 * onDestroy cancels the latest downloader.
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
import com.lornenex.sporteducation.adapters.HotingAdapter;
import com.lornenex.sporteducation.beans.HotDataBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 热门活动的头部——更多
 * */
public class MoreHotingFragment extends Fragment {
    /**
     * Set in onCreateView and used for toasts, the adapter and runOnUiThread; activityOf exposes
     * it to the nested runnable class.
     */
    private Activity activity;
    private View rootView;
    private RecyclerView recyclerView;
    private HotingAdapter adapter;
    private String tag = MoreHotingFragment.class.getSimpleName();
    private List<HotDataBean.DataBean.ListDataBean> items = new ArrayList<>();
    private HotDataBean hotData;
    private OkDownLoadData downloader;
    private String uid;
    private XRefreshView refreshView;
    private int page = 1;
    private int pageSize = 10;
    private int itemCount, lastLoadCount;
    /**
     * Set true by a pull-down refresh and false by load-more; renderItems reads it to choose
     * between replacing and appending, so it stays true for every response until the next
     * load-more.
     */
    private boolean refreshing = false;
    /**
     * Set only by renderItems while appending, and cleared by a refresh.
     */
    private boolean noMoreData = false;

    /**
     * Static accessor that lets the separate runnable class read the private activity field.
     */
    static Activity activityOf(MoreHotingFragment fragment) {
        return fragment.activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(R.layout.hoting_fragment, null);
        refreshView = (XRefreshView) rootView.findViewById(R.id.xrefreshview);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.hoting_recycle);
        // uid ends up as the stored string, or an empty string when nothing is stored.
        if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
            uid = "";
        } else {
            uid = SPUtils.getString2("uid", "");
        }
        //访问网络   赋值   adapter   初始化设置
        fetchPage(page + "", pageSize + "");
        setupRefreshView();
        return rootView;
    }

    private void setupRefreshView() {
        refreshView.setPinnedTime(1000);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.enableReleaseToLoadMore(true);
        refreshView.enableRecyclerViewPullUp(true);
        refreshView.enablePullUpWhenLoadCompleted(true);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isSilence) {
                // Resets paging and requests page 1, then stops the refresh animation right away
                // instead of waiting for the response.
                refreshing = true;
                noMoreData = false;
                page = 1;

                fetchPage(page + "", pageSize + "");

                refreshView.stopRefresh();
            }

            @Override
            public void onLoadMore(boolean b) {
                refreshing = false;

                // page is incremented before the noMoreData check, so it keeps growing on each
                // pull after the end; for example, if page 3 came back empty, the next pull sets
                // page to 4 and sends no request, until a refresh resets it to 1.
                page = page + 1;
                if (noMoreData) {
                    refreshView.setLoadComplete(true);
                    ToastUtils.showShort(activity, "已无更多内容");
                } else {
                    fetchPage(page + "", pageSize + "");
                    // Loading is marked finished as soon as the request is sent; lastLoadCount
                    // records the item count before the new page arrives.
                    refreshView.stopLoadMore(true);
                    lastLoadCount = items.size();
                }
            }
        });
    }

    private void fetchPage(String page, String pageSize) {
        //获取更多  的URL
        String hotUrl = OkNetUrl.getHotDataUrl(page, pageSize, "app_hot", uid);

        LogUtils.debug(tag, "   MoreHotingFragment   URL =   " + hotUrl);

        // An empty URL sends no request, so nothing renders and no error is shown.
        if (!TextUtils.isEmpty(hotUrl)) {

            // A new downloader is created for each request and replaces the field, so onDestroy
            // can cancel only the most recent one.
            downloader = new OkDownLoadData(getClass().getName());

            downloader.get(hotUrl, new OkDownLoadData.ObjectCallBack() {

                @Override
                public void onResponse(String response) {

                    // Parsing runs in the network callback. The UI work is posted to the
                    // activity's UI thread, and a null parse result or one without data is skipped.
                    final HotDataBean parsed = GsonUtils.fromJsonString(response, HotDataBean.class);
                    // hotData keeps the latest parse result even when it is null.
                    hotData = parsed;

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.debug(tag, tag + "---0000-----initRecycle(HOT)--------------");
                            if (parsed != null && parsed.getData() != null) {
                                renderItems(parsed);
                            }
                        }
                    });
                }
            });
        }
    }

    private void renderItems(HotDataBean hotData) {
        //设置布局管理器
        //adapter   设置列表数据源  activity     RecyclerView  监听事件
        if (!refreshing) {
            // Only when appending does a null or empty list_data mark the end of the data; a
            // refresh never sets it, and onRefresh has already cleared it.
            noMoreData = hotData.getData().getList_data() == null || hotData.getData().getList_data().isEmpty();
        }
        // Refresh replaces and load-more appends; for example, 10 shown items plus a 10-item page
        // give 20, while a refresh returning 10 items leaves 10.
        if (hotData.getData().getList_data() != null) {
            if (refreshing) {
                items.clear();
                items.addAll(hotData.getData().getList_data());
                itemCount = items.size();
            } else {
                items.addAll(hotData.getData().getList_data());
                itemCount = items.size();
            }
        }

        // The adapter and the layout manager are set once, on the first render; the adapter holds
        // the same items list, so later renders only need notifyDataSetChanged.
        if (adapter == null) {
            adapter = new HotingAdapter(activity, items);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the action fields of the tapped row from items and hands them to
                    // FocusLink.handleAction, which decides where the tap leads.
                    String action = items.get(position).getAction();
                    String action_id = items.get(position).getAction_id();
                    String action_text = items.get(position).getAction_text();
                    FocusLink.handleAction(activity, action, action_id, action_text);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls cacleOk on the last downloader created by fetchPage; it is null only if no URL was
        // ever built.
        if (downloader != null) {
            downloader.cacleOk();
        }
    }
}
