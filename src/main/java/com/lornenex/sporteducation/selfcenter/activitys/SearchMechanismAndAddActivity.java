/*
 * Lets a signed-in user search institutions by keyword, page through the results and link one to
 * their account. Load type 1 fetches the first page, on refresh or on search submit, and type 2
 * fetches the next page. Both types go through getRequest, a background parse in
 * onLoadStep1InBackgroundThread and a UI update in onLoadStep2InUIThread. Type 3 is the add
 * request started from onMechanismSelected; when it succeeds the activity sets RESULT_OK and
 * closes. The params map carries uid, paging, the search key and the parsed title between these
 * steps, and it is also handed to the adapter.
 */
package com.lornenex.sporteducation.selfcenter.activitys;

import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.libs.activity.ActivityBaseNeedExtends;
import com.lornenex.sporteducation.net.StepObjectCallBackImpl;
import com.lornenex.sporteducation.selfcenter.interfaces.AddMechanismInterface;
import com.lornenex.sporteducation.selfcenter.jsonbeans.SetUpMechanismBean;
import com.lornenex.sporteducation.selfcenter.viewholders.VHolderMechanismItemForSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.recycler_view.SpaceItemDecoration;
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

import org.jetbrains.annotations.NotNull;

/**
 * 搜索机构进行关联并添加
 */
public class SearchMechanismAndAddActivity
        extends ActivityBaseNeedExtends
        implements SearchView.OnQueryTextListener,
                OnRefreshLoadmoreListener,
                AddMechanismInterface {

    @BindView(R.id.search) public SearchView search;
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout) public SmartRefreshLayout smartRefreshLayout;

    private RecyclerViewAdapter<SetUpMechanismBean.Data.JigouData> adapter;
    private OkDownLoadData downloadData = null;

    /**
     * Rows the adapter shows. The adapter holds this same list instance, so it is changed in place
     * and followed by notifyDataSetChanged instead of being replaced.
     */
    private List<SetUpMechanismBean.Data.JigouData> mechanisms = new ArrayList<>();

    /**
     * Rows parsed by the last list response, moved into mechanisms on the UI thread.
     */
    private List<SetUpMechanismBean.Data.JigouData> loadedRows = new ArrayList<>();

    /**
     * 加载数据相关参数
     */
    private Map<String, Object> params = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_mechanism_and_add;
    }

    @Override
    protected void createPresenter() {
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("设置所属机构");
        initGoBack();

        smartRefreshLayout.setOnRefreshLoadmoreListener(this);

        // The adapter receives mechanisms and params by reference, and rows are registered under
        // view type 18 with VHolderMechanismItemForSearch.
        adapter = new RecyclerViewAdapter<>(this, recyclerView, mechanisms, params);
        adapter.registerViewHolder(18, VHolderMechanismItemForSearch.class);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 15, 16));

        // uid comes from stored preferences and may be null. onMechanismSelected checks it before
        // sending any add request.
        String uid = SPUtils.getString2("uid", null);
        params.put("uid", uid);
        params.put("page", 1);
        params.put("page_size", 10);
        // Puts this activity, as the AddMechanismInterface, into the map the adapter holds, so
        // code with access to params can reach onMechanismSelected.
        params.put("KEY_ADD_MECHANISM_INTERFACE", this);

        search.setOnQueryTextListener(this);

        // Uses load type 1, the same type that refresh and search submit use.
        setStatefulFlags(true, true, 1);
        downloadData = new OkDownLoadData("SearchMechanismAndAddActivity");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads from the first page because getRequest resets the page for type 1.
        applyStatefulState(true, false, 1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load more keeps the page counter that the last non-empty response advanced.
        applyStatefulState(true, false, 2);
    }

    @Override
    public Request getRequest(@NotNull Request.Builder builder, int type) throws Exception {
        // Only list loads build a request here. The add action (type 3) is sent directly by
        // onMechanismSelected, so any other type returns null.
        if (!QuickWorkUtils.equalsAny(type, 1, 2)) {
            return null;
        }

        // Type 1 restarts paging at page 1 with size 10. Type 2 uses whatever page Step 1 last
        // advanced to; for example, after two non-empty pages it asks for page 3.
        if (QuickWorkUtils.safeEquals(1, type)) {
            params.put("page", 1);
            params.put("page_size", 10);
        }

        String uid = QuickWorkUtils.getStringOr("uid", params, null);
        int page = QuickWorkUtils.getIntOr("page", params, 0);
        int pageSize = QuickWorkUtils.getIntOr("page_size", params, 0);
        // Before any search is submitted the key is absent, so an empty string is sent.
        String searchKey = QuickWorkUtils.getStringOr("KEY_SEARCH_KEY", params, "");
        builder.url(OkNetUrl.buildSetUpJigouSearchUrl(uid, page, pageSize, searchKey));
        return builder.build();
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody body, Response response, String jsonString, int type, @NotNull Step1Result step1Result) throws Exception {
        // Type 3 is the add response. An error of 0 yields result 1 and any other error yields -1,
        // and the server message is kept for the toast in Step 2. Unknown types yield 0.
        if (!QuickWorkUtils.equalsAny(type, 1, 2)) {
            if (QuickWorkUtils.safeEquals(type, 3)) {
                int error = QuickWorkUtils.findJsonField(jsonString, Integer.class, "error");
                step1Result.errorMessage = QuickWorkUtils.findJsonField(jsonString, String.class, "message");
                if (error == 0) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                return 0;
            }
        }

        SetUpMechanismBean setUpMechanismBean = QuickWorkUtils.parseBody(body, SetUpMechanismBean.class);
        step1Result.errorMessage = setUpMechanismBean;

        String title = setUpMechanismBean.getData().getTitle();
        // The server title is stored so that Step 2 can apply it on the UI thread.
        params.put("title", title);

        List<SetUpMechanismBean.Data.JigouData> jigou_data = setUpMechanismBean.getData().getJigou_data();
        // New rows go to loadedRows, not to mechanisms, so the shown list is only touched on the
        // UI thread.
        loadedRows = QuickWorkUtils.copyList(jigou_data, new ArrayList<>(), false);
        // The page counter is raised by one only when rows came back. An empty page leaves the
        // next load-more asking for the same page.
        if (QuickWorkUtils.isNotEmpty(jigou_data)) {
            QuickWorkUtils.addToValue("page", params, 1);
        }
        // The result is the list size after this page is applied: only the new rows for type 1, or
        // the current rows plus the new ones for type 2. For example, 10 shown and 3 loaded gives
        // 13. 10 shown and 0 loaded gives 10, which still takes the positive branch in Step 2 and
        // appends nothing.
        return (QuickWorkUtils.safeEquals(1, type) ? 0 : mechanisms.size()) + loadedRows.size();
    }

    @Override
    public void onLoadStep2InUIThread(int resultCode, int type, @NotNull Step1Result step1Result) throws Exception {
        if (!QuickWorkUtils.equalsAny(type, 1, 2)) {
            if (QuickWorkUtils.safeEquals(type, 3)) {
                // Handles the add outcome. The server message is toasted if there is one. On
                // success the caller gets RESULT_OK and the screen closes; on failure it stays
                // open with RESULT_CANCELED.
                String message = (String) step1Result.errorMessage;
                if (QuickWorkUtils.allNotBlank(message)) {
                    toast(message);
                }
                if (resultCode == 1) {
                    // 1 更新成功
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // 更新失败
                    setResult(RESULT_CANCELED);
                }
            }
            return;
        }

        // A positive code means rows exist after this load. Type 1 replaces the list and type 2
        // appends loadedRows.
        if (resultCode > 0) {
            if (QuickWorkUtils.safeEquals(1, type)) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadmore();
            }

            // The title is applied only when the response gave a non-empty one, with the string
            // resource as the fallback.
            if (QuickWorkUtils.allKeysNonEmpty(params, "title")) {
                setTitle(QuickWorkUtils.getStringOr("title", params,
                        getResources().getString(R.string.self_center_set_up_mechanism_title)));
            }
            if (QuickWorkUtils.safeEquals(1, type)) {
                mechanisms.clear();
            }
            mechanisms.addAll(loadedRows);
            adapter.notifyDataSetChanged();
            showStatefulState(R.id.statefulLayout);
        } else if (resultCode == 0) {
            // Zero arises only when the resulting list is empty: a type 1 search with no hits, or
            // a type 2 load with nothing shown. Type 1 also clears the old rows before the
            // no-results message appears.
            if (QuickWorkUtils.safeEquals(1, type)) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
            if (QuickWorkUtils.safeEquals(1, type)) {
                mechanisms.clear();
                adapter.notifyDataSetChanged();
            }
            showStatefulMessage(R.id.statefulLayout, "未搜索到相关机构");
        } else {
            // Step 1 never returns a negative code for types 1 and 2. This branch shows the
            // load-failure message for the given type.
            if (QuickWorkUtils.safeEquals(1, type)) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
            setStatefulMessage(R.id.statefulLayout,"获取机构信息异常",type);
        }
    }

    @Override
    public void registerStatefulLayout(@NotNull HashSet<Integer> set) {
        set.add(R.id.statefulLayout);
    }

    @Override
    public void registerTagAndStatefulContact(@NotNull HashMap<Integer, Integer> map) {
        // Both list load types report into the same stateful layout.
        map.put(1, R.id.statefulLayout);
        map.put(2, R.id.statefulLayout);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Stores the query and runs a type 1 load, which resets to page 1 so the rows of an
        // earlier search are replaced. Returning false leaves the SearchView's own submit handling
        // in place.
        params.put("KEY_SEARCH_KEY", query);
        applyStatefulState(true, true, 1);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone never searches; only a submit does.
        return false;
    }

    @Override
    public void onMechanismSelected(SetUpMechanismBean.Data.JigouData mechanism, int position) {
        String uid = QuickWorkUtils.getStringOr("uid", params, null);
        // 机构UID
        String jigou_uid = mechanism.getJigou_uid();
        // Without a stored uid no request is made and the user is asked to log in again. With a
        // uid, the add request is sent with callback type 3, which routes its response through the
        // type 3 branches of both load steps.
        if (QuickWorkUtils.allNotBlank(uid)) {
            downloadData.get(OkNetUrl.buildAddJigouActionUrl(uid, jigou_uid)
                    , new StepObjectCallBackImpl(3, this, this, -1, false));
        } else {
            toast("请重新登录");
        }
    }
}
