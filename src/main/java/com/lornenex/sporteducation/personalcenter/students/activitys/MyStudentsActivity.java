/*
 * Shows a user's students in two lists: a three-column grid of current students that grows by one
 * page each time the "more" text is tapped, and a paged list of all students driven by
 * pull-to-refresh and load-more. onCreate reads the uid extra, sets up the title and adapters,
 * then requests the first page of each list. Both requests share one lazily created downloader.
 * Replies are parsed on the UI thread. An unparseable or empty reply ends in a toast, and a
 * successful page is added to the backing list its adapter reads from.
 */
package com.lornenex.sporteducation.personalcenter.students.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.personalcenter.students.adapter.NowStudentsAdapter;
import com.lornenex.sporteducation.personalcenter.students.adapter.StudentsAdapter;
import com.lornenex.sporteducation.personalcenter.students.beans.NowStudentBean;
import com.lornenex.sporteducation.personalcenter.students.beans.NowStudentDataBean;
import com.lornenex.sporteducation.personalcenter.students.beans.NowStudentItemBean;
import com.lornenex.sporteducation.personalcenter.students.beans.StudentsBean;
import com.lornenex.sporteducation.personalcenter.students.beans.StudentsDataBean;
import com.lornenex.sporteducation.personalcenter.students.beans.StudentsItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的学员
 */
public class MyStudentsActivity extends RootActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.grid_view)
    GridView grid_view;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Read from the "uid" intent extra that start puts in, and passed unchanged into both request
     * URLs.
     */
    private String uid;

    //当前学员列表
    private List<NowStudentItemBean> nowStudents;
    private NowStudentsAdapter nowStudentsAdapter;
    /**
     * Next current-students page to ask for. It advances only when a reply for exactly this page
     * brings data, so a second tap before the first reply arrives asks for the same page again.
     */
    private int nowPage = 1;


    //学员列表
    private List<StudentsItemBean> students;
    private StudentsAdapter studentsAdapter;
    /**
     * Page of the all-students list last requested: reset to 1 on refresh and raised by one on
     * each load-more, with pageSize fixed at 10 rows per page.
     */
    private int page = 1;
    private int pageSize = 10;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_students;
    }

    private OkDownLoadData downloader;

    private void getData() {
        uid = getIntent().getStringExtra("uid");
    }

    @Override
    protected void initViews() {

    }

    private void initTitle() {
        initGoBack();
        setTitleBackgroundColor(R.color.white);
        setTitle(getString(R.string.my_students_title));
    }

    private void initView() {
        nowStudents = new ArrayList<>();
        nowStudentsAdapter = new NowStudentsAdapter(activity, nowStudents, R.layout.item_students_now_adapter);
        // Current students are laid out three to a row.
        grid_view.setNumColumns(3);
        grid_view.setAdapter(nowStudentsAdapter);
        grid_view.setOnItemClickListener((parent, view, position, id) -> onNowItemClick(parent, view, position, id));

        students = new ArrayList<>();
        studentsAdapter = new StudentsAdapter(activity, students, R.layout.item_students_all_adapter);
        listview.setAdapter(studentsAdapter);
        listview.setOnItemClickListener((parent, view, position, id) -> onStudentItemClick(parent, view, position, id));

        smartRefreshLayout.setOnRefreshListener(layout -> refreshData(layout));
        smartRefreshLayout.setOnLoadMoreListener(layout -> loadMore(layout));
    }

    /**
     * Tells the student-list parser whether to replace the rows (refresh) or append to them
     * (load-more). It is set before each request and read only when the reply arrives.
     */
    private boolean loadingMore = false;

    private void refreshData(RefreshLayout layout) {
        page = 1;
        loadingMore = false;
        loadStudents(uid, page, pageSize);
        // The refresh header closes after 1000 ms, independently of the request, whether or not
        // the reply has come back yet.
        layout.finishRefresh(1000);
    }

    private void loadMore(RefreshLayout layout) {
        page++;
        loadingMore = true;
        loadStudents(uid, page, pageSize);
        layout.finishLoadmore(1000);
    }


    /*加载学员*/
    private void loadStudents(String uid, final int page, int pageSize) {
        showProgress();
        // Created on first use and shared with loadNowStudents, tagged with this activity's class
        // name.
        if (downloader == null) {
            downloader = new OkDownLoadData(this.getClass().getName());
        }
        downloader.get(OkNetUrl.getMyStudentsUrl(uid, page, pageSize), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String response) {
                // Parsing is posted to the UI thread because it touches the adapter, toasts and
                // the progress indicator.
                runOnUiThread(() -> parseStudentsResponse(response));
            }

            private void parseStudentsResponse(String json) {
                // The indicator is hidden first, so every outcome, including an unparseable reply,
                // dismisses the one shown above.
                hideProgress();
                StudentsBean bean = GsonUtils.fromJsonString(json, StudentsBean.class);
                if (bean == null) {
                    toast(R.string.common_ept_content);
                    return;
                }
                // The server message becomes the toast text when data is missing or empty;
                // otherwise the generic empty-content string is shown.
                String message = bean.getMessage();

                StudentsDataBean studentsDataBean = bean.getData();
                if (studentsDataBean == null) {
                    if (TextUtils.isEmpty(message)) toast(R.string.common_ept_content);
                    else toast(message);
                    return;
                }

                List<StudentsItemBean> student_data = studentsDataBean.getStudent_data();
                if (ListUtils.isListEmpty(student_data)) {
                    if (TextUtils.isEmpty(message)) toast(R.string.common_ept_content);
                    else toast(message);
                    return;
                }
                // An empty reply has already returned before this point, so the rows on screen
                // stay as they were. Otherwise page 1 from a refresh replaces the rows, while
                // load-more appends: page 2 with 10 items turns a 10-row list into 20 rows.
                if (!loadingMore) students.clear();
                students.addAll(student_data);
                studentsAdapter.notifyDataSetChanged();
            }
        });
    }

    /*加载现在的学员*/
    private void loadNowStudents(String uid, final int page) {
        if (downloader == null) {
            downloader = new OkDownLoadData(this.getClass().getName());
        }
        showProgress();
        downloader.get(OkNetUrl.getNowStudentsUrl(uid, page), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String response) {
                runOnUiThread(() -> parseStudentsResponse(response));
            }

            private void parseStudentsResponse(String json) {
                hideProgress();
                NowStudentBean bean = GsonUtils.fromJsonString(json, NowStudentBean.class);
                if (bean == null) {
                    toast(R.string.common_ept_content);
                    return;
                }
                String message = bean.getMessage();
                NowStudentDataBean dataBean = bean.getData();
                if (dataBean == null) {
                    if (TextUtils.isEmpty(message)) toast(R.string.common_ept_content);
                    else toast(message);
                    return;
                }

                List<NowStudentItemBean> now_student_data = dataBean.getNow_student_data();
                if (ListUtils.isListEmpty(now_student_data)) {
                    if (TextUtils.isEmpty(message)) toast(R.string.common_ept_content);
                    else toast(message);
                    return;
                }
                // Drops replies for a page already consumed. If two taps both request page 1, the
                // first reply adds its rows and moves nowPage to 2, so the second reply (page 1 ≠
                // 2) is ignored and nothing is added twice.
                if (page != nowPage) return;
                nowPage += 1;
                nowStudents.addAll(now_student_data);
                nowStudentsAdapter.notifyDataSetChanged();
            }

        });
    }

    private void onNowItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes straight into the backing list, which matches the adapter's rows
        // because the adapter was built on this same list.
        NowStudentItemBean item = nowStudents.get(position);
        FocusLink.handleAction(activity, item.getAction(), item.getUid(), "");
    }

    private void onStudentItemClick(AdapterView parent, View view, int position, long id) {
        StudentsItemBean item = students.get(position);
        FocusLink.handleAction(activity, item.getAction(), item.getUid(), "");
    }

    /**
     * The uid extra read in getData is supplied here.
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, MyStudentsActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
        initTitle();
        initView();
        // The first page of each list is requested right after the views and adapters exist.
        loadNowStudents(uid, nowPage);
        loadStudents(uid, page, pageSize);
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        // Each tap asks for the next page of current students, appended to the grid on success.
        loadNowStudents(uid, nowPage);
    }
}
