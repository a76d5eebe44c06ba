/*
 * Shows a paged list of the logged-in user's examiner records, fetched over HTTP for the uid
 * stored in SPUtils. onCreate binds the views, then initData wires the back button and the
 * pull-to-refresh listener and asks for page 1. requestPage builds the URL from the uid and page
 * number, parses the JSON reply into ExaminerInfoInfo off the UI thread, and posts the result to
 * the UI thread. There, applyInfo either replaces or extends listData. The page field is shared
 * state: refresh resets it to 1, and load-more increments it before each request.
 */
package com.lornenex.sporteducation.activitys;

import java.io.IOException;
import okhttp3.Call;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.ExaminerInfoAdapter;
import com.lornenex.sporteducation.beans.ExaminerInfoInfo;
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;

import java.util.ArrayList;
import java.util.List;

public class ExaminerInfoActivity extends Activity {

    ImageView barBackIma;
    TextView barTitle;
    PullToRefreshListViewWithBar listView;
    /**
     * Current page number; it starts at 1, and applyInfo reads it to choose between the empty-list
     * toast and the end-of-list toast.
     */
    private int page = 1;
    private ExaminerInfoInfo info;
    private OkDownLoadData downloader = new OkDownLoadData(getClass().getName());
    private ExaminerInfoAdapter adapter;
    /**
     * Backing list handed to the adapter once; it is changed in place, so notifyDataSetChanged
     * shows later pages.
     */
    private List<ExaminerInfoInfo.DataBean.ListDataBean> listData = new ArrayList<>();
    private String uid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examiner_info);
        bindViews();
        initData();
    }

    void bindViews() {
        barBackIma = (ImageView) findViewById(R.id.bar_back_ima);
        barTitle = (TextView) findViewById(R.id.bar_title);
        listView = (PullToRefreshListViewWithBar) findViewById(R.id.listview);
    }

    /**
     * The clear flag means append when true and replace when false. For example, load-more from
     * page 1 sends page 2 with clear true, so its rows are added after the first page's rows.
     */
    private void requestPage(final int pages, final boolean clear) {
        String url = OkNetUrl.buildExaminerListUrl(uid, pages + "");
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            public void onFailure(Call call, IOException e) {
                ExaminerInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(ExaminerInfoActivity.this, getResources().getString(R.string.no_net));
                    }
                });
            }
            @Override
            public void onResponse(String json) {
                final ExaminerInfoInfo result = GsonUtils.fromJsonString(json, ExaminerInfoInfo.class);
                info = result;
                ExaminerInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that can't be parsed shows no toast and leaves the list
                        // unchanged; a non-zero error code shows the server's message instead.
                        if (result == null) {
                            return;
                        }
                        if (result.error == 0) {
                            applyInfo(result, clear);
                        } else {
                            ToastUtils.showShort(ExaminerInfoActivity.this, result.message);
                        }
                    }
                });
            }
        });
    }

    private void initData() {
        barTitle.setText("考官执考信息");
        // An empty string is the default when no uid has been saved, and it is put into the
        // request URL as it is.
        uid = SPUtils.getString2("uid", "");

        barBackIma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnRefreshListener(new PullToRefreshListViewWithBar.OnReFreshListener() {
            @Override
            public void refresh() {
                // Refresh restarts at page 1 and replaces the list; onRefreshComplete is called
                // right after the request is queued, not when its reply arrives.
                page = 1;
                requestPage(page, false);
                listView.onRefreshComplete();
            }

            @Override
            public void onLoadMore() {
                page++;
                requestPage(page, true);
                listView.onRefreshComplete();
            }
        });
        requestPage(page, false);
    }

    private void applyInfo(ExaminerInfoInfo info, boolean clear) {
        // A null list_data counts as no rows. On page 1 it means the list is empty, on later pages
        // it means there is nothing more to load, and listData is left as it was either way.
        if (info.data.list_data != null) {
            if (clear) {
                listData.addAll(info.data.list_data);
            } else {
                listData.clear();
                listData.addAll(info.data.list_data);
            }
            // The adapter is created on the first reply that has a list and is reused after that.
            if (adapter == null) {
                adapter = new ExaminerInfoAdapter(ExaminerInfoActivity.this, listData);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (page == 1) {
                ToastUtils.showShort(ExaminerInfoActivity.this, "暂无考点信息！");
            } else {
                ToastUtils.showShort(ExaminerInfoActivity.this, "没有更多信息了！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloader.cacleOk();
    }
}
