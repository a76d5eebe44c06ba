/*
 * Shows a paged, two-column list of sport grade notices with pull-to-refresh and load-more.
 * Requests use tag 0 for a full refresh and tag 1 for the next page. getRequest builds the URL
 * from the page kept in params. onLoadStep1InBackgroundThread parses the reply into loadedItems
 * and returns 1 on success or -1 on failure. onLoadStep2InUIThread then merges loadedItems into
 * the displayed items and updates the refresh controls. The params page counter, loadedItems and
 * the decoration's include positions are shared across these steps.
 */
package com.lornenex.sporteducation.activitys;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.ad.AdListBean;
import com.lornenex.sporteducation.beans.NoticeInfo;
import com.lornenex.sporteducation.beans.SportLeverInfoDataTitleBean;
import com.lornenex.sporteducation.libs.activity.ActivityBaseNeedExtends;
import com.lornenex.sporteducation.vholders.VHolderSportLeverAdTop;
import com.lornenex.sporteducation.vholders.VHolderSportLeverInfoData;
import com.lornenex.sporteducation.vholders.VHolderSportLeverListData;
import com.lornenex.sporteducation.vholders.VHolderSportLeverListDataTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zy.libs.recycler_view.AbsEntity;
import com.zy.libs.recycler_view.BackageColorItemDecoration;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.stateful_layout_helper.Step1Result;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SportLeverActivity extends ActivityBaseNeedExtends implements OnRefreshLoadmoreListener {

    /**
     * Replaced by every successful response, including load-more pages.
     */
    ShareBean shareData;

    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    /**
     * The list the adapter displays. It is changed only in onLoadStep2InUIThread, on the UI
     * thread.
     */
    private List<AbsEntity> items = new ArrayList<>();
    /**
     * Handed from the background step to the UI step; it holds only the most recent batch, not the
     * whole list.
     */
    private List<AbsEntity> loadedItems = new ArrayList<>();
    /**
     * Shared with the adapter through its constructor. "page" is the next page to request;
     * "page_size" is never set here, so requests use the default of 10.
     */
    private Map<String, Object> params = new HashMap<>();
    private RecyclerViewAdapter<AbsEntity> adapter = null;
    private GridLayoutManager layoutManager;
    private BackageColorItemDecoration decoration = null;
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sport_lever;
    }

    private void initView() {
        setTitle("国家体育总局运动员技术等级");
        initGoBack();

        smartRefreshLayout.setOnRefreshLoadmoreListener(this);

        adapter = new RecyclerViewAdapter<>(this, recyclerView, items, params);
        recyclerView.setAdapter(adapter);

        // The view type numbers must match the ones the entities report. SpanSizeLookupImpl also
        // depends on 23 being the info-data type.
        adapter.registerViewHolder(26, VHolderSportLeverAdTop.class);
        adapter.registerViewHolder(23, VHolderSportLeverInfoData.class);
        adapter.registerViewHolder(24, VHolderSportLeverListData.class);
        adapter.registerViewHolder(27, VHolderSportLeverListDataTitle.class);

        // Two columns, vertical orientation
        layoutManager = new GridLayoutManager(this, 2, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new SpanSizeLookupImpl());

        decoration = new BackageColorItemDecoration(getResources().getColor(R.color.color_sport_lever_info_data_bgcolor));
        recyclerView.addItemDecoration(decoration);
    }

    // Info data items take one column, everything else spans the full width
    protected class SpanSizeLookupImpl extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // The default is the full width of 2. For example, a row of view type 23 gets 1, so
            // two such rows share a line, while a position that throws (such as one past the end
            // of items) falls back to 2.
            int spanSize = 2;
            try {
                int viewType = items.get(position).getViewType();
                if (viewType == 23) {
                    spanSize = 1;
                } else {
                    spanSize = 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
                spanSize = 2;
            }
            return spanSize;
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void createPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.onEvent(this, "Technical_grade");

        initView();

        setStatefulFlags(true, true, 0);
    }

    @Override
    public void registerStatefulLayout(HashSet<Integer> stateFulLayoutIds) {
        // Only tag 0 is mapped to this layout in registerTagAndStatefulContact; tag 1 has no
        // entry.
        stateFulLayoutIds.add(R.id.statefulLayout);
    }

    @Override
    public void registerTagAndStatefulContact(HashMap<Integer, Integer> tagStatefulMap) {
        tagStatefulMap.put(0, R.id.statefulLayout);
    }

    @Override
    public Request getRequest(Request.Builder builder, int tag) throws Exception {
        // Any tag other than 0 or 1 gets no request.
        if (QuickWorkUtils.equalsAny(tag, 0, 1)) {
            if (tag == 0) {
                // A refresh restarts at page 1. Load-more keeps the page left by the last
                // successful parse: the first load asks for page 1 and bumps it to 2, so the next
                // onLoadmore asks for page 2.
                params.put("page", 1);
            }
            // The uid is empty when no one is logged in; a missing page or page_size falls back to
            // 1 or 10.
            return builder.url(OkNetUrl.buildRankNoticeUrl(
                    SPUtils.getString2("uid", ""),
                    QuickWorkUtils.getIntOr("page", params, 1) + "",
                    QuickWorkUtils.getIntOr("page_size", params, 10) + ""
            )).build();

        } else {
            return null;
        }
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody body, Response response, String result, int tag, Step1Result step1Result) throws Exception {

        // Tags other than 0 and 1 return 0 and are not parsed.
        if (QuickWorkUtils.equalsAny(tag, 0, 1)) {
            List<AbsEntity> loaded = new ArrayList<>();
            if (tag == 0) {
                // A refresh clears the decoration positions and parses into a fresh list, so old
                // rows are never kept.
                decoration.clearExcludePositions();
                decoration.clearIncludePositions();
            }

            String json = body.string();

            QuickWorkUtils.showErrorMessage(this, json, true, "确定", null);

            NoticeInfo noticeInfo = QuickWorkUtils.parseJson(json, NoticeInfo.class);

            // A null parse result or a non-zero error returns -1 and leaves loadedItems as it was
            // from the previous load.
            if (QuickWorkUtils.allNotNull(noticeInfo)) {
                if (noticeInfo.getError() == 0) {
                    NoticeInfo.Data data = noticeInfo.getData();

                    shareData = data.share_data;

                    // The ad, info-data and title rows are built only on a refresh, so load-more
                    // pages carry list rows alone.
                    if (tag == 0) {
                        if (QuickWorkUtils.isNotEmpty(data.getAd_top())) {
                            AdListBean adListBean = new AdListBean(data.getAd_top());
                            loaded.add(adListBean);
                        }

                        if (QuickWorkUtils.isNotEmpty(data.getInfo_data())) {
                            // The positions refer to loaded, which matches items because a refresh
                            // clears items first. For example, with an ad row oldSize is 1, and
                            // four info items make newSize 5, len 4 and includePositions
                            // {1,2,3,4}; without the ad row they would be {0,1,2,3}.
                            int oldSize = loaded.size();
                            loaded = QuickWorkUtils.copyList(data.getInfo_data(), loaded, false);
                            int newSize = loaded.size();
                            int len = newSize - oldSize;

                            int[] includePositions = new int[len];
                            int count = 0;
                            for (int i = oldSize; i < newSize; i++) {
                                includePositions[count] = i;
                                count++;
                            }
                            decoration.setIncludePositions(includePositions);
                        }


                        // The title row is added on every successful refresh, even when list_data
                        // is empty.
                        SportLeverInfoDataTitleBean titleBean = new SportLeverInfoDataTitleBean();
                        loaded.add(titleBean);
                    }

                    // The page advances only when rows arrive, so an empty page is requested again
                    // on the next load-more.
                    if (QuickWorkUtils.isNotEmpty(data.getList_data())) {
                        loaded = QuickWorkUtils.copyList(data.getList_data(), loaded, false);
                        QuickWorkUtils.addToValue("page", params, 1);
                    }
                    loadedItems = loaded;
                    // Returns 1 even when the batch is empty, so step 2 still counts it as a
                    // success.
                    return 1;

                } else {
                    return -1;
                }

            } else {
                return -1;
            }

        } else {
            return 0;
        }
    }

    @Override
    public void onLoadStep2InUIThread(int resultCode, int tag, Step1Result step1Result) throws Exception {

        if (QuickWorkUtils.equalsAny(tag, 0, 1)) {

            // Both paths refresh the adapter because a refresh clears items here.
            if (tag == 0) {
                // A refresh clears items whatever the result, so a failed refresh leaves the list
                // empty.
                items.clear();
            }
            // resultCode is 1 on success and -1 on failure, since the other tags never reach this
            // block.
            if (resultCode > -1) {
                items.addAll(loadedItems);
                adapter.notifyDataSetChanged();
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.setEnableRefresh(true);
                showStatefulState(R.id.statefulLayout);
            } else {
                // Both pull gestures are turned off, and only a later successful step 2 turns them
                // back on.
                adapter.notifyDataSetChanged();
                smartRefreshLayout.setEnableLoadMore(false);
                smartRefreshLayout.setEnableRefresh(false);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Tag 0 is a full reload, which resets the page and the header rows.
        applyStatefulState(true, false, 0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Tag 1 appends the next page to the current items.
        applyStatefulState(true, false, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("Technical_grade");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("Technical_grade");
    }

}
