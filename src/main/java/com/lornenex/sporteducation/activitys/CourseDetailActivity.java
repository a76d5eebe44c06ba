/*
 * Shows a paged list of course entries for the user given by the touid extra, loading pages over
 * the network and letting the user pull to refresh or scroll for more. loadPage fetches one page
 * and parses it with Gson. It then hands the result on the UI thread to applyInfo, which passes it
 * to showList to create or update the adapter. The page field is shared state: load-more
 * increments it and reload resets it to 1. A posted CourseDetailRefreshBean also triggers reload,
 * and the add button is shown only when uid equals touid.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.module.course.ui.CourseAddNewActivityKt;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.CourseDetailAdapter;
import com.lornenex.sporteducation.beans.CourseDetailInfo;
import com.lornenex.sporteducation.eventbuss.CourseDetailRefreshBean;
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Current page number; it starts at 1, so the first onLoadMore requests page 2.
     */
    private int page = 1;
    /**
     * Holds only the list from the most recently applied response, not all pages; the adapter
     * keeps the accumulated rows.
     */
    private List<CourseDetailInfo.DataBean.ListDataBean> dataList = new ArrayList<>();
    private CourseDetailAdapter adapter;
    ImageView backImage;
    TextView titleView;
    TextView addView;
    PullToRefreshListViewWithBar listView;
    private String uid;
    private String touid;
    private OkDownLoadData downloader;

    /**
     * Requests page pageNum for touid. shouldAppend is true for load-more, where rows are added
     * after the existing ones, and false for the first load or a refresh, where the adapter's rows
     * are replaced.
     */
    private void loadPage(int pageNum, final boolean shouldAppend) {
        final String url = OkNetUrl.buildProductListUrl(touid, pageNum + "");
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String bean) {
                LogUtils.error(CourseDetailActivity.class.getSimpleName(), "解析之前的数据:" + bean);
                final CourseDetailInfo courseDetailInfo = GsonUtils.fromJsonString(bean, CourseDetailInfo.class);
                LogUtils.error(CourseDetailActivity.class.getSimpleName(), "解析之后的数据:" + courseDetailInfo.toString());
                // Gson parsing runs on the callback's thread; only the view update is posted to
                // the UI thread.
                runOnUiThread(() -> applyInfo(courseDetailInfo, shouldAppend));
            }

            private void applyInfo(CourseDetailInfo courseDetailInfo, boolean shouldAppend) {
                // A missing data object is reported as a network problem, while data without
                // list_data means there are no further rows.
                if (courseDetailInfo.data != null) {
                    if (courseDetailInfo.data.list_data != null) {
                        List<CourseDetailInfo.DataBean.ListDataBean> cacheList =  dataList;
                        // In both branches dataList ends up holding just the page that was
                        // received; the branches differ only in whether showList clears the
                        // adapter first.
                        if (shouldAppend) {
                            //下一页，追加
                            cacheList.clear();
                            cacheList.addAll(courseDetailInfo.data.list_data);
                        } else {
                            //不用追加
                            cacheList.clear();
                            cacheList = courseDetailInfo.data.list_data;
                            dataList = cacheList;
                        }
                        showList(dataList, shouldAppend);
                    } else {
                        ToastUtils.showShort(CourseDetailActivity.this, getResources().getString(R.string.no_more));
                    }

                } else {
                    ToastUtils.showShort(CourseDetailActivity.this, getResources().getString(R.string.no_net));
                }
            }

        });
    }

    private void showList(List<CourseDetailInfo.DataBean.ListDataBean> dataArray, boolean shouldAppend) {
        // The first response builds the adapter from dataArray without consulting shouldAppend.
        // Later responses go through clearData/addData, so a refresh after three loaded pages
        // leaves only the new page-1 rows.
        if (adapter == null) {
            adapter = new CourseDetailAdapter(CourseDetailActivity.this, dataArray, uid,touid);
            listView.setAdapter(adapter);
        } else {
            if (!shouldAppend) {
                adapter.clearData();
            }
            adapter.addData(dataArray);
            adapter.notifyDataSetChanged();
        }
        // Stops the pull-to-refresh indicator once the rows are on screen.
        listView.onRefreshComplete();
    }

    /**
     * Resets paging and fetches page 1 in replace mode; used by pull-to-refresh and by the refresh
     * event.
     */
    private void reload() {
        //初始化page
        page = 1;
        loadPage(page, false);
        // Runs right after the request starts, so the indicator stops before the response arrives;
        // showList calls it again once the data is shown.
        listView.onRefreshComplete();
    }

    void bindViews() {
        backImage = (ImageView) findViewById(R.id.course_bar_back);
        titleView = (TextView) findViewById(R.id.course_title);
        addView = (TextView) findViewById(R.id.course_bar_add);
        listView = (PullToRefreshListViewWithBar) findViewById(R.id.course_listview);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_bar_back:
                finish();
                break;
            case R.id.course_bar_add:
                CourseAddNewActivityKt.startCourseAddNewActivity(this);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        bindViews();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On API level 26 the orientation is left unspecified; on every other level the screen is
        // locked to portrait.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        uid = getIntent().getStringExtra("uid");
        touid = getIntent().getStringExtra("touid");

        LogUtils.errorWithContext(this, touid + "拿到的uid是-----------==========" + uid);
        // The intent must carry a uid extra, since equals is called on it; the add button appears
        // only when it matches touid.
        if (uid.equals(touid)) {
            //自己，则显示添加
            addView.setVisibility(View.VISIBLE);
        } else {
            addView.setVisibility(View.GONE);
        }
        downloader = new OkDownLoadData(this.getClass().getName());
        //设置监听
        backImage.setOnClickListener(this);
        addView.setOnClickListener(this);

        listView.setOnRefreshListener(new PullToRefreshListViewWithBar.OnReFreshListener() {
            @Override
            public void onLoadMore() {
                // page is incremented before the request, whatever its outcome, so after a no_more
                // response the next scroll asks for the page after that.
                page++;
                loadPage(page, true);
                listView.onRefreshComplete();
            }

            @Override
            public void refresh() {
                reload();
            }
        });
        // Initial load of page 1 in replace mode.
        loadPage(page, false);
    }

    @Override
    protected void onDestroy() {
        if (downloader != null) {
            downloader.cacleOk();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so reload can touch views directly; the subscription lasts
     * from onCreate to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shouldRefreshData(CourseDetailRefreshBean bean) {
        reload();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session pause, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
