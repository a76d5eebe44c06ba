/*
 * Searches coaches by keyword, pages through the results and adds a chosen coach, then tells the
 * coach list screen to reload. The first load, pull to refresh, load more and the keyboard search
 * key all go through searchCoaches. Each caller first sets the shared page and loadingMore fields,
 * and a reply with coaches replaces or extends coachList and then advances page. Adding runs
 * through onCoachAdded into requestAddCoach, which on success posts ChangeTeacherListBean on
 * EventBus and closes the screen. Both requests share one lazily made downloader.
 */
package com.lornenex.sporteducation.personalcenter.teachers.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.beans.NetInfo;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.personalcenter.teachers.adapters.CoachSearchAdapter;
import com.lornenex.sporteducation.personalcenter.teachers.beans.ChangeTeacherListBean;
import com.lornenex.sporteducation.personalcenter.teachers.beans.CoachSearchBean;
import com.lornenex.sporteducation.personalcenter.teachers.beans.CoachSearchDataBean;
import com.lornenex.sporteducation.personalcenter.teachers.beans.CoachSearchItemBean;
import com.lornenex.sporteducation.personalcenter.teachers.interfaces.AddCoachListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCoachActivity extends RootActivity implements AddCoachListener {

    EditText searchEdit;
    TextView searchHint;
    ImageView clearButton;
    ListView coachListView;
    SmartRefreshLayout refreshLayout;

    private List<CoachSearchItemBean> coachList;
    private CoachSearchAdapter adapter;
    private String uid;
    private OkDownLoadData downloader;
    /**
     * Next page to ask for; it only moves forward after a reply with items, so once page 1 arrives
     * it is 2 and load more asks for page 2.
     */
    private int page = 1;   // page 从 1 计数
    private int pageSize = 10;
    /**
     * Read when a search reply arrives: false replaces coachList, true appends to it; every caller
     * sets it before searching.
     */
    private boolean loadingMore = false;

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_coach;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initData();
        initTitle();
        initView();
        loadingMore = false;
        // The first search uses whatever is in the box, usually empty; initView must run first,
        // since the reply writes to coachList, adapter and refreshLayout.
        searchCoaches(uid, searchEdit.getText().toString(), page, pageSize);
    }

    void bindViews() {
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchHint = (TextView) findViewById(R.id.tv_search);
        clearButton = (ImageView) findViewById(R.id.iv_search);
        coachListView = (ListView) findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
    }

    private void initData() {
        // The user id comes from SPUtils with "" as the default, unlike MyTeacherActivity, which
        // reads it from its Intent.
        uid = SPUtils.getString2("uid", "");
    }

    private void initTitle() {
        initGoBack();
        setTitle(getString(R.string.add_coach_title));
    }

    private void initView() {
        coachList = new ArrayList<>();
        adapter = new CoachSearchAdapter(activity, coachList, R.layout.item_add_coach_adapter);
        adapter.setAddCoachListener(this);
        coachListView.setAdapter(adapter);
        // Row positions index coachList directly, which works because the adapter was built on
        // that same list object.
        coachListView.setOnItemClickListener((parent, view, position, id) -> openCoachDetail(parent, view, position, id));

        refreshLayout.setOnRefreshListener(layout -> refreshCoaches(layout));
        refreshLayout.setOnLoadmoreListener(layout -> loadMoreCoaches(layout));

        searchEdit.setOnEditorActionListener((view, actionId, event) -> {
            return onSearchAction(view, actionId, event);
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint and the iv_search icon follow the same rule: both are hidden once any
                // text is typed and shown again when the box is empty.
                if (searchEdit.getText().toString().length() > 0) {   //隐藏占位符
                    searchHint.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                } else {  //显示占位符
                    searchHint.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void openCoachDetail(AdapterView<?> parent, View view, int position, long id) {
        CoachSearchItemBean coach = coachList.get(position);
        FocusLink.handleAction(activity, coach.getAction(), coach.getUid(), ""); // 跳转教练详情
    }

    private void refreshCoaches(RefreshLayout refreshlayout) {
        // A pull to refresh restarts from page 1 and clears loadingMore, so the reply replaces the
        // list instead of appending to it.
        page = 1;
        this.loadingMore = false;
        searchCoaches(uid, searchEdit.getText().toString(), page, pageSize);
    }

    private void loadMoreCoaches(RefreshLayout refreshlayout) {
        // page is left where the last successful reply moved it, so this asks for the next page
        // and the reply is appended.
        this.loadingMore = true;
        searchCoaches(uid, searchEdit.getText().toString(), page, pageSize);
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftKeyboard();
            String keyword = searchEdit.getText().toString();
            // An empty keyword is refused with a toast and no request is sent; pull to refresh
            // still searches with whatever text is there, empty included.
            if (TextUtils.isEmpty(keyword)) {
                toast(R.string.no_null);
                return false;
            }
            page = 1;
            loadingMore = false;
            searchCoaches(uid, keyword, page, pageSize);
        }
        return false;
    }

    /**
     * 通过关键字搜索教练
     */
    private void searchCoaches(String uid, String keyword, int page, int pageSize) {
        showProgress();
        // The downloader is made on first use and shared with requestAddCoach; it is tagged with
        // this class's name.
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        String url = OkNetUrl.buildAddCoachUrl(uid, page, pageSize, keyword);
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String str) {
                // All view and list updates are posted with runOnUiThread, so they run on the main
                // thread whatever thread delivers the reply.
                runOnUiThread(() -> {
                    hideProgress();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    CoachSearchBean coachBean = GsonUtils.fromJsonString(str, CoachSearchBean.class);
                    // A reply that does not parse, has no data or has no coaches shows a toast and
                    // returns, leaving coachList and page as they were.
                    if (coachBean == null) {
                        toast(R.string.common_ept_content);
                        return;
                    }
                    String message = coachBean.getMessage();
                    CoachSearchDataBean dataBean = coachBean.getData();
                    if (dataBean == null) {
                        if (TextUtils.isEmpty(message)) {
                            toast(R.string.common_ept_content);
                        } else {
                            toast(message);
                        }
                        return;
                    }
                    List<CoachSearchItemBean> coaches = dataBean.getCoach_data();
                    if (ListUtils.isListEmpty(coaches)) {
                        if (TextUtils.isEmpty(message)) {
                            toast(R.string.common_ept_content);
                        } else {
                            toast(message);
                        }
                        return;
                    }
                    // With loadingMore false the old rows are cleared first, so a fresh search
                    // shows only its own results.
                    if (!loadingMore) {
                        coachList.clear();
                    }
                    coachList.addAll(coaches);
                    adapter.notifyDataSetChanged();
                    // The field is reached through AddCoachActivity.this because the page
                    // parameter hides it; for example, a reply for page 1 sets it to 2.
                    AddCoachActivity.this.page++;
                });
            }
        });
    }

    /*
     * 添加教练
     */
    private void requestAddCoach(String uid, String coachUid, int action) {
        showProgress();
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        String url = OkNetUrl.buildCoachUrl(uid, coachUid);
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String str) {
                runOnUiThread(() -> {
                    hideProgress();
                    // The reply is read as NetInfo, where error 0 counts as success and any other
                    // value as failure.
                    NetInfo info = GsonUtils.fromJsonString(str, NetInfo.class);
                    if (info == null) {
                        toast(R.string.common_ept_content);
                        return;
                    }
                    String message = info.message;
                    if (info.error != 0) { //fail
                        if (TextUtils.isEmpty(message)) {
                            toast(R.string.common_ept_content);
                        } else {
                            toast(message);
                        }
                    } else {  //success
                        // On success the screen shows the message, posts ChangeTeacherListBean so
                        // that MyTeacherActivity reloads from page 1, and then closes.
                        toast(message);
                        EventBus.getDefault().post(new ChangeTeacherListBean());
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onCoachAdded(int action, String coachUid) {
        // Reached through the listener handed to CoachSearchAdapter in initView; it adds the
        // chosen coach for the stored user id.
        requestAddCoach(uid, coachUid, action);
    }
}
