/*
 * Shows a searchable, paged list of teachers fetched from the server and lets the user add one,
 * using the uid passed in the Intent. initViews reads the extras, sets the title, connects
 * pull-to-refresh and load-more, builds the adapter and requests the first page. Every list load
 * goes through loadList, which picks the page, and then requestList. The reply is handled on the
 * UI thread by handleListResponse, which either replaces or extends teacherList. The activity also
 * implements AddTeacherListCallback through onAddClick, and a successful add marks the row as
 * added and posts two events on the default EventBus.
 */
package com.lornenex.sporteducation.organize_space.add_teachers_list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.AddTeacherInfo;
import com.lornenex.sporteducation.beans.SelfHonorItemDeleteInfo;
import com.lornenex.sporteducation.organize_space.add_teachers_list.holders.AddTeacherListItemHolder;
import com.lornenex.sporteducation.organize_space.beans.OrganizeVideoPicBean;
import com.lornenex.sporteducation.organize_space.jigou_teacher_list.AddTeacherEvent;
import com.lornenex.sporteducation.utils.UrlCodeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.zy.libs.recycler_view.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddTeacherActivity extends RootActivity implements AddTeacherListCallback
{
    public static final String TAG = "AddTeacherActivity";

    /**
     * Shared by the list and add requests, created on first use in either requestList or
     * onAddClick and tagged with this class's name.
     */
    private OkDownLoadData downloader;
    private RecyclerViewAdapter<AddTeacherInfo.DataBean.ListDataBean> adapter;

    /**
     * Read from the "uid" extra in initViews; "0" selects the expert title, and it is the first
     * argument of both request URLs.
     */
    private String uid;//传过来的uid
    private String type;//传过来的type

    /**
     * Handed to the adapter with the list; it carries this activity under the
     * AddTeacherListCallback key.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Backing list shown by the adapter; handleListResponse clears it for page 1 and appends later
     * pages, notifying the adapter after each change.
     */
    private List<AddTeacherInfo.DataBean.ListDataBean> teacherList = new ArrayList<>();
    /**
     * Next page to request. loadList(true) resets it to 1, and only a non-empty reply increments
     * it. Example: after pages 1 and 2 return rows, page is 3; a load-more that returns nothing
     * leaves it at 3.
     */
    private int page = 1;

    @Override
    protected void createPresenter() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_teacher;
    }

    @BindView (R.id.et_search)
    EditText etSearch;
    @BindView (R.id.refresh_teachers_list)
    SmartRefreshLayout refreshTeachersList;
    @BindView (R.id.rv_teachers_list)
    RecyclerView rvTeachersList;

    /**
     * uid and type must be read before initTitle, which compares uid with "0". loadList(true) runs
     * last so the first request starts only after the adapter exists to show its rows.
     */
    @Override
    protected void initViews()
    {
        LogUtils.debug(TAG, "onCreate: AddTeacherActivity");
        //获取uid
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        type = intent.getStringExtra("type");
        LogUtils.debug(TAG, "传进来的参数uid========" + uid + "type=======" + type);

        initTitle();
        initRefresh();
        initView();
        loadList(true);
    }

    private void initRefresh()
    {
        refreshTeachersList.setOnRefreshListener(this::onRefresh);
        refreshTeachersList.setOnLoadmoreListener(this::onLoadMore);
    }

    private void initTitle()
    {
        // The back button hides the keyboard before finishing. The title depends on uid: "0" gives
        // the expert title, and any other value, null included, gives the teacher title.
        // handleListResponse may later replace it with a title from the server.
        initGoBack(this::onBackClicked);
        setTitleBottomLineVisiable(View.VISIBLE);
        if ("0".equals(uid)) {
            setTitle("添加专家");
        }
        else {
            setTitle("添加教师");
        }
    }

    private void initView()
    {
        params.put("AddTeacherListCallback", this);
        adapter = new RecyclerViewAdapter<>(this, rvTeachersList, teacherList, params);
        // Rows are built by the holder registered for view type 32.
        adapter.registerViewHolder(32, AddTeacherListItemHolder.class);
        rvTeachersList.setLayoutManager(new LinearLayoutManager(this));//ListView 样式
        rvTeachersList.setAdapter(adapter);
        etSearch.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Shared by first load, refresh, search and load-more. true restarts from page 1, and false
     * keeps the current page so the next page is appended. An empty search box is sent as an empty
     * keyword.
     */
    private void loadList(boolean noWifi)
    {
        if (noWifi) {
            page = 1;
        }
        String keyword = etSearch.getText().toString();
        requestList(TextUtils.isEmpty(keyword) ? "" : keyword);
    }

    private void onRefresh(RefreshLayout layout)
    {
        loadList(true);
    }

    private void onLoadMore(RefreshLayout layout)
    {
        loadList(false);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Asks the server to add the teacher at position for uid. The position is captured for the
     * reply, which is handed to the UI thread because handleAddResponse shows toasts and updates
     * the adapter.
     */
    @Override
    public void onAddClick(int position)
    {
        showProgress();
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        downloader.get(OkNetUrl.getAddTeacherUrl(uid, teacherList.get(position).uid),
                new OkDownLoadData.ObjectCallBack()
                {
                    @Override
                    public void onResponse(final String json)
                    {
                        runOnUiThread(() -> handleAddResponse(json, position));
                    }
                });
    }

    /**
     * Parses the reply as a SelfHonorItemDeleteInfo. A reply that cannot be parsed shows the
     * generic empty-content text. Otherwise the server message is always shown. Only error == 0
     * sets the row's is_already_add to "Y", refreshes the list and posts AddTeacherEvent(true) and
     * an empty OrganizeVideoPicBean.
     */
    private void handleAddResponse(String json, int position)
    {
        hideProgress();
        SelfHonorItemDeleteInfo deleteInfo = GsonUtils.fromJsonString(json, SelfHonorItemDeleteInfo.class);
        if (deleteInfo == null) {
            toast(R.string.common_ept_content);
            return;
        }
        toast(deleteInfo.message);
        if (0 == deleteInfo.error) {
            teacherList.get(position).is_already_add = "Y";
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new AddTeacherEvent(true));
            EventBus.getDefault().post(new OrganizeVideoPicBean());
        }
    }

    private void onBackClicked(View v)
    {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Only the keyboard's search action starts a fresh page-1 load and consumes the event; other
     * actions return false so default handling continues.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            loadList(true);
            return true;
        }
        return false;
    }

    private void requestList(String strContent)
    {
        hideSoftKeyboard();
        showProgress();
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        // The keyword is URL-encoded before it goes into the list URL together with uid and the
        // current page.
        downloader.get(OkNetUrl.getAddTeacherListUrl(uid, UrlCodeUtils.encode(strContent), page),
                new OkDownLoadData.ObjectCallBack()
                {
                    @Override
                    public void onResponse(final String json)
                    {
                        runOnUiThread(() -> handleListResponse(json));
                    }
                });
    }

    /**
     * Both the refresh and load-more indicators are finished first, so neither keeps spinning on
     * any early return. If the reply cannot be parsed or has no data, the server message is shown,
     * or the generic text when that message is empty.
     */
    private void handleListResponse(String json)
    {
        refreshTeachersList.finishRefresh();
        refreshTeachersList.finishLoadmore();
        hideProgress();
        AddTeacherInfo addTeacherInfo = GsonUtils.fromJsonString(json, AddTeacherInfo.class);
        if (addTeacherInfo == null) {
            toast(R.string.common_ept_content);
            return;
        }

        String msg = addTeacherInfo.message;
        AddTeacherInfo.DataBean data = addTeacherInfo.data;
        if (data == null) {
            if (TextUtils.isEmpty(msg)) {
                toast(R.string.common_ept_content);
            }
            else {
                toast(msg);
            }
            return;
        }

        String title = data.title;
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        List<AddTeacherInfo.DataBean.ListDataBean> list_data = data.list_data;
        //如果加载的是第一页，则应清除原数据
        if (page == 1) {
            teacherList.clear();
        }
        // An empty page only shows a message and leaves page unchanged. A non-empty page advances
        // page for the next load-more. Example: a refresh with page reset to 1 that returns 10
        // rows clears the old rows, adds the 10 and sets page to 2.
        if (ListUtils.isListEmpty(list_data)) {
            if (TextUtils.isEmpty(msg)) {
                toast(R.string.common_ept_content);
            }
            else {
                toast(msg);
            }
        }
        else {
            page++;
            teacherList.addAll(list_data);
        }
        adapter.notifyDataSetChanged();
    }

}
