/*
 * Shows a paged list inside a fragment. onCreateView wires the refresh layout, RecyclerView and
 * adapter around the shared entities list and, when loadOnCreate is set, records refresh settings.
 * The base fragment replays those settings once the view exists and the fragment is visible.
 * Requests pass through getRequest, which builds a page URL and fills in the user's uid, then
 * parse into pendingEntities on a background thread. On the UI thread they are swapped into
 * entities, and the refresh and stateful layouts are updated through the helper's show methods.
 * Refresh and load-more gestures go through refresh, which records the settings and loads at once.
 */
package com.lornenex.sporteducation.libs.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.ConfigUrl;
import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zy.libs.recycler_view.AbsEntity;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.recycler_view.VHolderZYBottom;
import com.zy.libs.recycler_view.ZYBottomEntity;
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

public abstract class ListFragmentBaseNeedExtends extends BaseFragmentNeedExtends
        implements OnRefreshLoadmoreListener {
    /**
     * Assigned in onCreateView; setLoadmoreEnabled and step 2 need the view to have been created.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The adapter's backing list. Step 2 refills it in place, and the grid span lookup indexes it
     * by position.
     */
    protected List<AbsEntity> entities = new ArrayList<>();
    protected Map<String, Object> extraParams = new HashMap<>();
    protected RecyclerViewAdapter<AbsEntity> adapter = null;
    /**
     * 1-based page. getRequest rewinds it to 1 for a refresh, and step 1 advances it after each
     * non-empty parse.
     */
    private int page = 1;
    private int pageSize = 10;
    private ZYBottomEntity bottomEntity = null;
    /**
     * Written on the background thread in step 1, then consumed and cleared on the UI thread in
     * step 2.
     */
    private List<AbsEntity> pendingEntities = null;

    /**
     * 创建页面时是否立即加载数据
     */
    private boolean loadOnCreate = true;

    /**
     * Shuts both gestures after a failure; a later successful load turns them back on.
     */
    private void setRefreshLoadmoreEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
        refreshLayout.setEnableLoadmore(enabled);
    }

    public void setLoadmoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadmore(enabled);
    }

    @Override
    public void registerStatefulLayout(@NonNull HashSet<Integer> layoutIds) {
        layoutIds.add(R.id.zy_stateful_layout);
    }

    @Override
    public void registerTagAndStatefulContact(
            @NonNull HashMap<Integer, Integer> linkedMap) {
        // Only refresh requests are tied to the stateful layout.
        linkedMap.put(2147482647, R.id.zy_stateful_layout);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.zy_list_activity_layout;
    }

    /**
     * 外部待载入stateful layout onCreateView
     *
     * @param recyclerView recyclerView
     */

    protected void configureRecyclerView(@NonNull RecyclerView recyclerView) {

    }

    /**
     * 配置适配器
     *
     * @param adapter adapter
     */
    @SuppressWarnings("rawtypes")
    protected abstract void configureAdapter(@NonNull RecyclerViewAdapter adapter);

    /**
     * 已经载入了stateful layout onCreateView
     *
     * @param stateful     stateful
     * @param rootView     rootView
     * @param recyclerView recyclerView
     * @param adapter      adapter
     * @param entities     entities
     */
    protected abstract void onViewReady(@NonNull Activity stateful,
                                        @NonNull Fragment fragment,
                                        @NonNull View rootView,
                                        @NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerViewAdapter<AbsEntity> adapter,
                                        @NonNull List<AbsEntity> entities,
                                        Bundle args);

    /**
     * 获取载入数据的url
     *
     * @param isLoadmore 是否加载更多
     * @param page       page
     * @param pageSize   pageSize
     * @return url
     */
    @Nullable
    protected abstract String buildUrl(boolean isLoadmore, int page, int pageSize);

    /**
     * Returns null for types other than refresh and load-more, and also when buildUrl gives no
     * URL. A refresh always asks for page 1.
     */
    @Override
    public Request getRequest(@NonNull Request.Builder builder, int requestType) throws Exception {
        //2147482647为刷新，2147482648为加载更多
        if (!QuickWorkUtils.equalsAny(requestType,
                2147482647, 2147482648)) {
            return null;
        }
        if (requestType == 2147482647) {
            page = 1;
        }

        String url = buildUrl(requestType == 2147482648, page, pageSize);
        if (url == null) {
            return null;
        }
        //将url中的占位符替换为当前用户的uid参数
        if (url.contains(ConfigUrl.uidParam)) {
            // Every occurrence of ConfigUrl.uidParam becomes "&csea_uid=" followed by
            // SPUtils.getUid(); with a uid of 42 the placeholder turns into "&csea_uid=42". URLs
            // without the placeholder are sent unchanged.
            String uidParam = "&csea_uid=" + SPUtils.getUid();
            url = url.replace(ConfigUrl.uidParam, uidParam);
        }
        return builder.url(url).build();
    }


    /**
     * Step order: the adapter is attached, then configureRecyclerView runs, then a default linear
     * manager is set if none was given. The span lookup follows for the final manager, then
     * configureAdapter runs before the bottom holder is registered, and onViewReady comes last
     * with the fragment arguments.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = findView(R.id.zy_smart_refresh_layout);
        recyclerView = findView(R.id.zy_recycler_view);

        refreshLayout.setOnRefreshLoadmoreListener(this);

        adapter = new RecyclerViewAdapter<>(this, recyclerView, entities, extraParams);
        recyclerView.setAdapter(adapter);

        configureRecyclerView(recyclerView);

        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final int spanCount = gridLayoutManager.getSpanCount();
            // Grid rows: the bottom placeholder spans every column and other items take one. With
            // spanCount 2, the bottom item returns 2.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    AbsEntity entity = entities.get(position);
                    //103598为底部占位项的viewType
                    if (entity.getViewType() == 103598) {
                        return spanCount;
                    } else {
                        return 1;
                    }
                }
            });
        }
        configureAdapter(adapter);
        adapter.registerViewHolder(103598, VHolderZYBottom.class);
        onViewReady(getActivity(), this, view, recyclerView, adapter, entities, getArguments());
        // notifyLoadData only records the refresh settings; the load itself runs in onViewCreated
        // or on a later visible hint in the base fragment.
        if (loadOnCreate) {
            notifyLoadData(true, true, 2147482647);
        }
        return view;
    }

    /**
     * Background-thread parse of the response text. Null counts as failure (-1), and an empty list
     * counts as no data.
     */
    @Nullable
    protected abstract List<? extends AbsEntity> parseEntities(boolean isLoadMore,
                                                               @Nullable String result,
                                                               @NonNull Step1Result step1Result) throws Exception;

    /**
     * Runs on the UI thread once entities is refilled. An exception here turns the result into a
     * failure, and the returned int is ignored.
     */
    protected abstract int handleLoadResult(boolean isLoadmore, int loadSize,
                                            @NonNull Step1Result step1Result) throws Exception;

    /**
     * Runs on a background thread. A refresh starts from an empty copy of entities before parsing;
     * the copy replaces entities on the UI thread in step 2. The Step1Result
     * passed to parseEntities reaches step 2 through errorMessage. The return value is -1 for a
     * null list, 0 for an empty one, otherwise the item count, and page advances only on a
     * non-empty list. For example, page 1 yielding 10 items returns 10, and the next load-more
     * asks for page 2.
     */
    @Override
    public int onLoadStep1InBackgroundThread(@Nullable ResponseBody body, @Nullable Response response,
                                             @Nullable String result, int requestType,
                                             @NonNull Step1Result step1Result) throws Exception {
        if (!QuickWorkUtils.equalsAny(requestType,
                2147482647, 2147482648)) {
            return 0;
        }
        //load all entities
        if (body != null) {
            // A body's text, when present, replaces the result argument.
            result = body.string();
        }
        Step1Result step1ResultTemp = new Step1Result();
        step1Result.errorMessage = step1ResultTemp;

        boolean isLoadmore = requestType == 2147482648;
        // A copy keeps the adapter's list untouched off the UI thread. A refresh empties it so
        // parsed items replace the old ones, while load-more keeps the current items.
        List<AbsEntity> newEntities = new ArrayList<>(entities);
        if (!isLoadmore) {
            newEntities.clear();
        }
        pendingEntities = newEntities;
        List<? extends AbsEntity> list = parseEntities(isLoadmore, result, step1ResultTemp);
        boolean isNotEmpty = QuickWorkUtils.isNotEmpty(list);
        //移除老的bottom
        if (isNotEmpty && this.bottomEntity != null) {
            // The previous bottom item is removed only when new items came and it sits last, so
            // the bottom can be appended again after the merge.
            int size = newEntities.size();
            if (size > 0) {
                AbsEntity absEntity = newEntities.get(size - 1);
                if (absEntity instanceof ZYBottomEntity) {
                    newEntities.remove(bottomEntity);
                }
            }
        }
        newEntities = QuickWorkUtils.copyList(list, newEntities, false);
        //添加新的bottom
        if (isNotEmpty) {
            // An empty or null parse leaves page unchanged, so the next load-more retries the same
            // page.
            page++;
            if (bottomEntity != null && bottomEntity.getHeight() > 0) {
                // Full span in a staggered grid matches what the span lookup does for a plain
                // grid.
                bottomEntity.setFullSpan(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager);
                newEntities.add(bottomEntity);
            }
        }
        pendingEntities = newEntities;
        return list == null ? -1 : list.size();
    }

    @Override
    public void onLoadStep2InUIThread(int loadSize, int requestType,
                                      @NonNull Step1Result step1Result) throws Exception {
        if (!QuickWorkUtils.equalsAny(requestType, 2147482647, 2147482648)) {
            return;
        }
        // clear and addAll keep the adapter's list object; the pending list is dropped once
        // copied.
        if (pendingEntities != null) {
            entities.clear();
            entities.addAll(pendingEntities);
            pendingEntities = null;
            adapter.notifyDataSetChanged();
        }
        // Step 1 stored the parser's Step1Result in errorMessage; it is cast back here for
        // handleLoadResult.
        Step1Result step1ResultTemp = (Step1Result) step1Result.errorMessage;
        boolean isLoadmore = requestType == 2147482648;
        boolean failed = false;
        try {
            handleLoadResult(isLoadmore, loadSize, step1ResultTemp);
        } catch (Exception ex) {
            ex.printStackTrace();
            //子类处理出错时按加载失败处理
            failed = true;
        }

        // A positive count finishes the running gesture and shows content. Zero on refresh shows
        // the empty message, and zero on load-more marks no more data. A count of -1 or a
        // handleLoadResult exception goes to the failure branch.
        if (!failed && loadSize >= 0) {
            if (loadSize == 0) {
                if (requestType == 2147482647) {
                    setRefreshLoadmoreEnabled(true);
                    refreshLayout.finishRefresh();
                    adapter.notifyDataSetChanged();
                    notifyStatefulLayoutShowEmpty(R.id.zy_stateful_layout, "暂无数据");
                } else {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            } else {
                adapter.notifyDataSetChanged();
                setRefreshLoadmoreEnabled(true);
                if (isLoadmore) {
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefresh();
                }
                notifyStatefulLayoutShowContent(R.id.zy_stateful_layout);
            }
        } else {
            // A failed refresh shows the error on the stateful layout with the refresh type as its
            // code; a failed load-more only disables the gestures.
            if (requestType == 2147482647) {
                adapter.notifyDataSetChanged();
                notifyStatefulLayoutShowError(R.id.zy_stateful_layout, "加载失败", requestType);
            }
            setRefreshLoadmoreEnabled(false);
        }
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        // Load-more records its settings and loads at once, with isOffline true and showLoading
        // false.
        refresh(true, false, 2147482648);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset so load-more is available again after an earlier finishLoadmoreWithNoMoreData.
        this.refreshLayout.setLoadmoreFinished(false);
        refresh(true, false, 2147482647);
    }

}
