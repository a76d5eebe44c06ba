/*
 * Shows the user's coaches in a paged list, opens a coach when its row is tapped, and reloads
 * after a coach is added on another screen. The first load, pull to refresh, load more and the
 * ChangeTeacherListBean event all end in loadCoaches, which reads the shared page field. Refresh
 * and the event reset page to 1 first, and each reply with items moves it on by one. Open it
 * through start, which supplies the uid extra that initData reads.
 */
package com.lornenex.sporteducation.personalcenter.teachers.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.personalcenter.teachers.adapters.CoachListAdapter;
import com.lornenex.sporteducation.personalcenter.teachers.beans.ChangeTeacherListBean;
import com.lornenex.sporteducation.personalcenter.teachers.beans.CoachBean;
import com.lornenex.sporteducation.personalcenter.teachers.beans.CoachDataBean;
import com.lornenex.sporteducation.personalcenter.teachers.beans.CoachItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTeacherActivity extends RootActivity {
    ListView listView;
    SmartRefreshLayout refreshLayout;

    private List<CoachItemBean> coachList;
    private CoachListAdapter adapter;
    private String uid;
    private OkDownLoadData downloader;
    /**
     * Next page to request; a reply for page 1 clears the list, and only a reply with items
     * advances it.
     */
    private int page = 1;   // page 从 1 计数

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_teacher;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = (ListView) findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        // The add button opens AddCoachActivity, which posts ChangeTeacherListBean on success so
        // this screen reloads.
        findViewById(R.id.iv_add_coach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加教练
                Intent intent = new Intent(activity, AddCoachActivity.class);
                startActivity(intent);

            }
        });
        // Registered in onCreate and unregistered in onDestroy, so events reach this screen for
        // its whole lifetime, including while AddCoachActivity is on top.
        EventBus.getDefault().register(this);
        initData();
        initTitle();
        initView();
        loadCoaches();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTeacherList(ChangeTeacherListBean changeTeacherListBean){
        // Resetting to page 1 makes the reply clear the list, so the newly added coach shows up in
        // a fresh first page.
        page = 1;
        loadCoaches();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        uid = getIntent().getStringExtra("uid");
    }

    private void initTitle() {
        initGoBack();
        setTitle(getString(R.string.my_teacher_title));
        setTitleBackgroundColor(R.color.white);
    }

    private void initView() {
        coachList = new ArrayList<>();
        adapter = new CoachListAdapter(this, coachList, R.layout.item_students_all_adapter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openCoach(parent, view, position, id));

        refreshLayout.setOnRefreshListener(layout -> refreshCoaches(layout));
        refreshLayout.setOnLoadmoreListener(layout -> loadMoreCoaches(layout));
    }

    private void openCoach(AdapterView<?> parent, View view, int position, long id) {
        CoachItemBean coach = coachList.get(position);
        // The coach's coach_uid, not a uid field, is the id passed to FocusLink.
        FocusLink.handleAction(parent.getContext(), coach.getAction(), coach.getCoach_uid(), "");
    }

    private void refreshCoaches(RefreshLayout refreshLayout) {
        page = 1;
        loadCoaches();
    }

    private void loadMoreCoaches(RefreshLayout refreshLayout) {
        loadCoaches();
    }

    /**
     * 加载教练数据
     */
    private void loadCoaches() {
        showProgress();
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        // The page this request was sent for, with a fixed page size of 10, kept so that the reply
        // can be matched against the field when it returns.
        final int requestPage = page;
        downloader.get(OkNetUrl.buildMyCoachUrl(uid, requestPage, 10), new OkDownLoadData.ObjectCallBack() {

            @Override
            public void onResponse(String data) {
                runOnUiThread(() -> {
                    // Example: two load more requests are both sent for page 2; the first reply
                    // moves page to 3, so the second sees 2 against 3 and is dropped instead of
                    // adding page 2 twice.
                    if (requestPage != page) {
                        // page moved on since this request was sent; a newer request owns the list.
                        return;
                    }
                    hideProgress();
                    // refreshLayout is checked for null before both finish calls, which run on
                    // each reply because either a refresh or a load more may be in progress.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                    CoachBean coachBean = GsonUtils.fromJsonString(data, CoachBean.class);
                    if (coachBean == null) {
                        toast(R.string.common_ept_content);
                        return;
                    }
                    String message = coachBean.getMessage();
                    CoachDataBean dataBean = coachBean.getData();
                    if (dataBean == null) {
                        if (TextUtils.isEmpty(message)) {
                            toast(R.string.common_ept_content);
                        } else {
                            toast(message);
                        }
                        return;
                    }
                    String title = coachBean.getData().getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        setTitle(title); //设置标题
                    }

                    if (page == 1) { // 当为第一页说明需要刷新数据，则需要清除集合内的数据，防止重复数据
                        coachList.clear();
                    }
                    // The clear above runs before this check, so a first page with no coaches
                    // leaves the list empty and still shows the toast.
                    List<CoachItemBean> studentlist = dataBean.getCoach_data();
                    if (ListUtils.isListEmpty(studentlist)) {
                        if (TextUtils.isEmpty(message)) {
                            toast(R.string.common_ept_content);
                        } else {
                            toast(message);
                        }
                    } else {
                        // page moves on only when items came back, so an empty page is asked for
                        // again on the next load more.
                        page++;
                        // 刷新数据
                        coachList.addAll(studentlist);
                    }
                    // Runs in both branches, so a list just cleared for page 1 is redrawn even
                    // when nothing was added.
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Builds the Intent with uid under the "uid" key that initData reads, and starts the screen
     * from the given context.
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, MyTeacherActivity.class);
        intent.putExtra("uid",uid);
        context.startActivity(intent);
    }
}
