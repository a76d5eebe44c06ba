/*
 * Shows the institutions linked to the signed-in user, pages through them, and lets each row
 * toggle its set-up state or open the search screen to add another. Load type 0 loads the first
 * page and type 2 appends the next one. Both go through getRequest, a background parse that builds
 * the complete new list, and a UI step that swaps that list in and adjusts the tip views from the
 * returned status. Type 3 is the toggle request from onMechanismSelected and reloads type 0 on
 * success, as does returning from the search screen with RESULT_OK.
 */
package com.lornenex.sporteducation.selfcenter.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.libs.activity.ActivityBaseNeedExtends;
import com.lornenex.sporteducation.net.StepObjectCallBackImpl;
import com.lornenex.sporteducation.selfcenter.interfaces.AddMechanismInterface;
import com.lornenex.sporteducation.selfcenter.jsonbeans.SetUpMechanismBean;
import com.lornenex.sporteducation.selfcenter.viewholders.VHolderMechanismItemForSetUp;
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

/**
 * 设置所属机构
 */
public class SetBelongedToMechanismActivity extends ActivityBaseNeedExtends implements
        OnRefreshLoadmoreListener, AddMechanismInterface {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tip_select_more_4_container)
    public View tip_select_more_4_container;
    @OnClick(R.id.tip_add_mechanism)
    public void to_search_mechanism() {
        Intent intent = new Intent();
        intent.setClass(SetBelongedToMechanismActivity.this, SearchMechanismAndAddActivity.class);
        startActivityForResult(intent, 1001);
    }
    @BindView(R.id.tip_add_mechanism)
    public View tip_add_mechanism;

    private RecyclerViewAdapter<SetUpMechanismBean.Data.JigouData> adapter;

    private List<SetUpMechanismBean.Data.JigouData> mechanisms = new ArrayList<>();

    /**
     * Rows built in the background thread, handed to the shown list in the UI thread.
     */
    private volatile List<SetUpMechanismBean.Data.JigouData> loadedMechanisms;

    /**
     * 加载数据相关参数
     */
    private Map<String, Object> params = new HashMap<>();

    private OkDownLoadData downloadData = new OkDownLoadData("SetBelongedToMechanismA");

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_belonged_to_mechanism;
    }

    @Override
    protected void createPresenter() {
    }

    @Override
    protected void initViews() {

    }

    /**
     * 判断机构是否已设置（"0"/"1" 或 "Y"）
     */
    private boolean isSetUp(String status) {
        // Accepts two encodings. With "0"/"1" only "1" counts as set; for any other value only "Y"
        // counts. For example, "1" and "Y" give true, and "0" and "N" give false.
        if (QuickWorkUtils.equalsAny(status, "0", "1")) {
            return QuickWorkUtils.safeEquals(status, "1");
        } else {
            return QuickWorkUtils.safeEquals(status, "Y");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.self_center_set_up_mechanism_title);
        initGoBack();

        smartRefreshLayout.setOnRefreshLoadmoreListener(this);

        // The adapter shares mechanisms and params by reference, so later changes to either are
        // seen without handing them over again.
        adapter = new RecyclerViewAdapter<>(this, recyclerView, mechanisms, params);
        adapter.registerViewHolder(18, VHolderMechanismItemForSetUp.class);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 15, 16));

        String uid = SPUtils.getString2("uid", null);
        params.put("uid", uid);
        params.put("page", 1);
        params.put("page_size", 10);
        // Makes this activity reachable as the AddMechanismInterface through the params map the
        // adapter holds.
        params.put("KEY_ADD_MECHANISM_INTERFACE", this);

        // Uses type 0, the same type that refresh, a successful toggle and a successful add use.
        setStatefulFlags(true, true, 0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        applyStatefulState(true, false, 0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        applyStatefulState(true, false, 2);
    }

    @Override
    public Request getRequest(Request.Builder builder, int type) throws Exception {
        if (!QuickWorkUtils.equalsAny(type, 0, 2)) {
            return null;
        }

        // Type 0 restarts at page 1 with size 10. Type 2 reads the page that Step 1 last advanced
        // to.
        if (QuickWorkUtils.safeEquals(0, type)) {
            params.put("page", 1);
            params.put("page_size", 10);
        }

        String uid = QuickWorkUtils.getStringOr("uid", params, null);
        int page = QuickWorkUtils.getIntOr("page", params, 0);
        int pageSize = QuickWorkUtils.getIntOr("page_size", params, 0);
        builder.url(OkNetUrl.buildSetUpJigouUrl(uid, page, pageSize));
        return builder.build();
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody body, Response response,
            String jsonString, int type, Step1Result step1Result) throws Exception {
        // Type 3 is the toggle response. An error of 0 yields 1 and any other error yields -1,
        // with the server message saved for the toast. Unknown types yield 0.
        if (!QuickWorkUtils.equalsAny(type, 0, 2)) {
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

        List<SetUpMechanismBean.Data.JigouData> loaded = new ArrayList<>();
        // For type 2 the new list starts as a copy of the shown rows and the page is appended, so
        // the result is the whole list. Type 0 starts empty and replaces the list.
        if (!QuickWorkUtils.safeEquals(0, type)) {
            loaded.addAll(mechanisms);
        }

        SetUpMechanismBean setUpMechanismBean = QuickWorkUtils.parseBody(body, SetUpMechanismBean.class);

        String title = setUpMechanismBean.getData().getTitle();
        params.put("title", title);

        String status = setUpMechanismBean.getData().getStatus();
        // The status decides which tip view Step 2 shows.
        params.put("status", status);

        step1Result.errorMessage = setUpMechanismBean;
        List<SetUpMechanismBean.Data.JigouData> jigou_data = setUpMechanismBean.getData()
                .getJigou_data();
        loaded = QuickWorkUtils.copyList(jigou_data, loaded, false);
        loadedMechanisms = loaded;
        // The page is advanced only when rows came back, so an empty page is requested again by
        // the next load-more.
        if (QuickWorkUtils.isNotEmpty(jigou_data)) {
            QuickWorkUtils.addToValue("page", params, 1);
        }
        // Returns the full row count; for example, 10 shown plus 4 loaded by type 2 gives 14.
        return loaded.size();
    }

    @Override
    public void onLoadStep2InUIThread(int resultCode, int type, Step1Result step1Result)
            throws Exception {
        if (!QuickWorkUtils.equalsAny(type, 0, 2)) {
            if (QuickWorkUtils.safeEquals(type, 3)) {
                String message = (String) step1Result.errorMessage;
                if (QuickWorkUtils.allNotBlank(message)) {
                    toast(message);
                }
                // A successful toggle reloads from page 1 so every row shows its new state. A
                // failure only shows the toast.
                if (resultCode == 1) {
                    // 1 更新成功
                    applyStatefulState(true, true, 0);
                }
            }
            return;
        }

        // Both indicators are finished whatever the type, so neither refresh nor load-more is left
        // running.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();

        // Only -1 counts as a failure and returns before the list is touched. A result of 0 still
        // replaces the list, so an empty first page clears it.
        if (resultCode == -1) {
            setStatefulMessage(R.id.statefulLayout,"获取机构信息异常",type);
            return;
        }

        // Applies the list prepared in Step 1. If none is pending, the shown list stays as it is.
        List<SetUpMechanismBean.Data.JigouData> loaded = loadedMechanisms;
        if (loaded != null) {
            loadedMechanisms = null;
            mechanisms.clear();
            mechanisms.addAll(loaded);
        }

        if (QuickWorkUtils.allKeysNonEmpty(params, "title")) {
            setTitle(QuickWorkUtils.getStringOr("title", params,
                    getResources().getString(R.string.self_center_set_up_mechanism_title)));
        }

        // Status "1" shows the select-more tip. Status "2" shows the add tip only while the list
        // is empty: 0 rows shows it and 3 rows hides it. Any other status leaves both views as
        // they were.
        String status = QuickWorkUtils.getStringOr("status", params, null);
        int size = mechanisms.size();
        if (QuickWorkUtils.safeEquals(status, "1")) {
            tip_select_more_4_container.setVisibility(View.VISIBLE);
        } else if (QuickWorkUtils.safeEquals(status, "2")) {
            if (size == 0) {
                tip_add_mechanism.setVisibility(View.VISIBLE);
            } else {
                tip_add_mechanism.setVisibility(View.GONE);
            }
        }

        adapter.notifyDataSetChanged();
        showStatefulState(R.id.statefulLayout);
    }

    @Override
    public void registerStatefulLayout(HashSet<Integer> set) {
        set.add(R.id.statefulLayout);
    }

    @Override
    public void registerTagAndStatefulContact(HashMap<Integer, Integer> map) {
        // Both list load types report into the same stateful layout.
        map.put(0, R.id.statefulLayout);
        map.put(2, R.id.statefulLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the search screen reports a successful add. Leaving it with
        // RESULT_CANCELED changes nothing.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            applyStatefulState(true, true, 0);
        }
    }

    @Override
    public void onMechanismSelected(SetUpMechanismBean.Data.JigouData mechanism, int position) {
        String uid = QuickWorkUtils.getStringOr("uid", params, null);
        // 机构UID
        String jigou_uid = mechanism.getJigou_uid();
        // 操作类型：已设置时为 0，否则为 1
        boolean currentIsSetUp = isSetUp(mechanism.getIs_set_up());
        String action_type = currentIsSetUp ? "0" : "1";
        // Without a stored uid the user is asked to log in again. With a uid, the toggle is sent
        // with callback type 3, so both load steps handle its response.
        if (QuickWorkUtils.allNotBlank(uid)) {
            downloadData.get(OkNetUrl.buildSetupUrl(uid, jigou_uid, action_type)
                    , new StepObjectCallBackImpl(3, this, this, -1, false));
        } else {
            toast("请重新登录");
        }
    }
}
