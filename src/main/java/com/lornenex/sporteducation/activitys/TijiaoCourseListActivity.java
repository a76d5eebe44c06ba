/*
 * Shows either a course list or an activity list in one pull-to-refresh grid, picked by the
 * intent's type, "course" or "activity". onCreate binds the views and reads uid from preferences,
 * then initListeners sets the title, installs the refresh and load-more callbacks, and requests
 * page 1. fetchList builds the URL for the current type, parses the response and posts it to
 * bindCourseList or bindActivityList on the UI thread; these clear or append to the item list,
 * create the adapter once and notify it after that. The page counter and the two item lists are
 * shared by the refresh callbacks, fetchList and the item click handler, which indexes the list by
 * position.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.ActivityListAdapter;
import com.lornenex.sporteducation.adapters.CourseListAdapter;
import com.lornenex.sporteducation.beans.ActivityListInfo;
import com.lornenex.sporteducation.beans.TijiaoCoreseListInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.PullToRefreshGlideView;
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TijiaoCourseListActivity extends Activity implements View.OnClickListener {

    /**
     * 显示数据的列表
     */
    PullToRefreshGlideView listView;
    /**
     * 返回按钮
     */
    ImageView backButton;

    /**
     * 标题栏标题
     */
    TextView titleText;
    /**
     * 用户id，用于请求课程列表
     */
    private String uid;
    /**
     * 列表适配器
     */
    private CourseListAdapter courseAdapter;
    private ActivityListAdapter activityAdapter;
    /**
     * 根据activity、course显示相应的课程列表、活动列表
     */
    private String listType;
    /**
     * Built when the field is initialized, tagged with the runtime class name.
     */
    private OkDownLoadData downloader = new OkDownLoadData(this.getClass().getName());
    /**
     * 记录加载第几页数据
     */
    private int page = 1;
    /**
     * Once an adapter exists it is only notified, so the bind methods change these lists in place
     * and never reassign them.
     */
    private List<TijiaoCoreseListInfo.DataBean.ListDataBean> courseItems = new ArrayList<>();
    private List<ActivityListInfo.DataBean.ListDataBean> activityItems = new ArrayList<>();
    private String logTag = "TijiaoCourseListActivity";
    /**
     * 解析后的课程列表
     */
    TijiaoCoreseListInfo courseInfo;

    /**
     * 解析后的活动列表
     */
    ActivityListInfo activityInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tijiao_course_list);
        backButton = findViewById(R.id.course_bar_back);
        titleText = findViewById(R.id.course_title);
        listView = findViewById(R.id.grideview);
        // Null when no uid is stored; a course fetch turns it into an empty string, while the
        // activity branch leaves it as it is.
        uid = SPUtils.getString2("uid", null);
        initListeners();
    }


    private void initListeners() {
        backButton.setOnClickListener(this);
        // The list type comes from Intent.getType(); any value other than "course" or "activity"
        // leaves the title unchanged, and fetchList then sends no request.
        listType = getIntent().getType();
        if ("course".equals(listType)) {
            LogUtils.error(logTag, "---课程列表---");
            MobclickAgent.onEvent(this, "Course_list");
            titleText.setText("课程");
        } else if ("activity".equals(listType)) {
            titleText.setText("活动");
        }
        listView.setOnRefreshListener(new PullToRefreshListViewWithBar.OnReFreshListener() {

            @Override
            public void refresh() {

                // Page 1 with isLoadMore false makes the bind step clear the list before adding
                // the new rows.
                page = 1;
                fetchList(page, false);
                // The refresh indicator is completed as soon as the request is sent, not when its
                // response arrives.
                listView.onRefreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; if the response has null list_data, the
                // list stays as it was and only the no-more toast appears.
                page++;
                fetchList(page, true);
                listView.onRefreshComplete();
            }
        });
        fetchList(page, false);
        // position indexes the list for the current type; course clicks pass go_action,
        // go_action_id and uid, while activity clicks always use "activity_detail" with
        // activity_id.
        listView.setOnItemClickListener((parent, view, position, id) -> {

            if ("course".equals(listType)) {
                if (courseItems != null) {
                    LogUtils.error(logTag, "   课程详情页面  ");
                    MobclickAgent.onEvent(view.getContext(), "Course_details");
                    FocusLink.handleAction(view.getContext(), courseItems.get(position).go_action, courseItems.get(position).go_action_id, uid);
                }

            } else if ("activity".equals(listType)) {
                if (activityItems != null) {
                    LogUtils.error(logTag, "   活动详情页面  ");
                    FocusLink.handleAction(view.getContext(), "activity_detail", activityItems.get(position).activity_id, null);
                }

            }

        });
    }


    /**
     * 获取课程、活动列表  显示数据
     */
    private void fetchList(int pageIndex, boolean isLoadMore) {
        if ("course".equals(listType)) {
            if (uid != null) {
                // An absent uid is sent as an empty string, and the field keeps that value for
                // later course requests and clicks.
                uid = uid;
            } else {
                uid = "";
            }
            LogUtils.error(logTag, "uid=========" + uid);
            // The URL builder's result gets a fixed show_type parameter added to it.
            String myCoursesUrl = OkNetUrl.buildProductListAltUrl(uid, pageIndex + "") + "&show_type=mScrollView";
             downloader.get(myCoursesUrl, new OkDownLoadData.ObjectCallBack() {
                @Override
                public void onResponse(String str) {
                    // The parsed result is stored in a field and bound on the UI thread with the
                    // isLoadMore value captured when this fetch was started.
                    courseInfo = GsonUtils.fromJsonString(str, TijiaoCoreseListInfo.class);
                    runOnUiThread(() -> {
                                bindCourseList(courseInfo, isLoadMore);
                            }
                    );
                }
            });


        } else if ("activity".equals(listType)) {
            String reqUrl = OkNetUrl.buildActivityListUrl(pageIndex + "");
             downloader.get(reqUrl, new OkDownLoadData.ObjectCallBack() {
                @Override
                public void onResponse(String str) {
                    activityInfo = GsonUtils.fromJsonString(str, ActivityListInfo.class);
                    runOnUiThread(() -> {
                                bindActivityList(activityInfo, isLoadMore);
                            }
                    );
                }
            });


        }
    }

    private void bindActivityList(ActivityListInfo info, boolean isLoadMore) {
        // Worked example: page 1 brings 10 rows, so the list holds 10; a load-more bringing 8
        // makes it 18; a refresh clears it and it shows 10 again. Null list_data only shows the
        // no-more toast.
        if (info.data.list_data != null) {
            if (!isLoadMore) {
                activityItems.clear();
            }
            activityItems.addAll(info.data.list_data);
            // The adapter is created on the first response that has list_data and is reused after
            // that.
            if (activityAdapter == null) {
                activityAdapter = new ActivityListAdapter(this, activityItems);
                listView.setAdapter(activityAdapter);
            } else {
                activityAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.no_more));
        }
    }

    private void bindCourseList(TijiaoCoreseListInfo courseInfo, boolean isLoadMore) {

        // Follows the same clear-or-append and create-once rules as bindActivityList, but for
        // course rows.
        if (courseInfo.data.list_data != null) {
            if (!isLoadMore) {
                courseItems.clear();
            }
            courseItems.addAll(courseInfo.data.list_data);
            if (courseAdapter == null) {
                courseAdapter = new CourseListAdapter(this, courseItems);
                listView.setAdapter(courseAdapter);
            } else {
                courseAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.no_more));
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back button has this activity as its click listener.
        if (v.getId() == R.id.course_bar_back) {
            finish();
        }

    }


}
