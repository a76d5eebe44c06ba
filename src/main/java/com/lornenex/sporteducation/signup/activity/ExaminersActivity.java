/*
 * Shows the examiners for the uid passed in the intent as a paged three-column grid. onCreate
 * wires the grid and the refresh callbacks, then loads page 1. A refresh resets to page 1 and
 * replaces the list; a load-more increments the page and appends. Each response is parsed on the
 * UI thread. A non-empty title becomes the screen title, and a non-empty examiner list is merged
 * through refreshExaminers. Tapping a cell passes that examiner's action and uid to FocusLink.
 */
package com.lornenex.sporteducation.signup.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.signup.adapter.SignupExaminerAdapter;
import com.lornenex.sporteducation.signup.bean.ExaminerBean;
import com.lornenex.sporteducation.signup.bean.ExaminerDataBean;
import com.lornenex.sporteducation.signup.bean.SignupExaminerBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExaminersActivity extends RootActivity {
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private String uid;
    private SignupExaminerAdapter adapter;
    private List<SignupExaminerBean> examiners;
    /**
     * page is the 1-based page number sent in the URL, and onRefresh, onLoadMore and onCreate
     * share it. For example, two load-mores after the first load request pages 2 and 3, with 10
     * entries each.
     */
    private int page = 1, pageSize = 10;
    private boolean isLoadingMore = false;
    private ExaminerDataBean examinerData;
    private OkDownLoadData downloader;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_examiners;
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
        // The uid is null if the extra is missing, and it goes into every page URL exactly as
        // read.
        uid = getIntent().getStringExtra("uid");
        initTitle();
        initView();
        loadExaminers(page, pageSize, isLoadingMore);
    }

    private void initTitle() {
        initGoBack();
    }

    private void initView() {
        examiners = new ArrayList<>();
        adapter = new SignupExaminerAdapter(activity, examiners, R.layout.layout_signup_examiner);
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onExaminerClick(parent, view, position, id));

        // These lambdas send the layout's callbacks to onRefresh and onLoadMore.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    /**
     * 加载考官列表
     *
     * @param page     page
     * @param pageSize pageSize
     */
    private void loadExaminers(int page, int pageSize, boolean isLoadingMore) {
        showProgress();

        // Only one downloader is created; every later page reuses it.
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        downloader.get(OkNetUrl.buildExaminerListGradeUrl(uid, page, pageSize), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(final String json) {
                // isLoadingMore here is the parameter captured when the request was sent, not the
                // field, so each response is merged in the mode it was requested with.
                runOnUiThread(() -> {
                    hideProgress();
                    ExaminerBean bean = GsonUtils.fromJsonString(json, ExaminerBean.class);
                    // Every error branch returns before refreshExaminers, so a bad or empty
                    // response leaves the shown list unchanged.
                    if (bean == null) {
                        toast(R.string.common_ept_content);
                        return;
                    }

                    // The field is overwritten by every response that parses, even one whose
                    // examiner list turns out to be empty.
                    examinerData = bean.getData();
                    String message = bean.getMessage();
                    if (examinerData == null) {
                        if (TextUtils.isEmpty(message)) {
                            toast(R.string.common_ept_content);
                        } else {
                            toast(message);
                        }
                        return;
                    }

                    // The title is applied before the empty-list check, so a response that has a
                    // title but no examiners still sets it.
                    String title = examinerData.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        setTitle(title);
                    }

                    List<SignupExaminerBean> examiner_data = examinerData.getExaminer_data();
                    if (ListUtils.isListEmpty(examiner_data)) {
                        // A non-empty server message is preferred; a blank one falls back to
                        // common_ept_content.
                        if (TextUtils.isEmpty(message)) {
                            toast(R.string.common_ept_content);
                        } else {
                            toast(message);
                        }
                        return;
                    }

                    refreshExaminers(isLoadingMore, examiner_data);
                });
            }
        });
    }

    /**
     * 点击考官
     *
     * @param parent   parent
     * @param view     view
     * @param position position
     * @param id       id
     */
    private void onExaminerClick(AdapterView<?> parent, View view, int position, long id) {
        SignupExaminerBean bean = examiners.get(position);
        // The last argument is always passed as "".
        FocusLink.handleAction(view.getContext(), bean.getAction(), bean.getExaminer_uid(), "");
    }

    /**
     * 下拉刷新
     *
     * @param layout layout
     */
    private void onRefresh(RefreshLayout layout) {
        // Back to page 1; with isLoadingMore false, the response replaces the list instead of
        // extending it.
        page = 1;
        isLoadingMore = false;
        loadExaminers(page, pageSize, isLoadingMore);
        // finishRefresh is called with 1000 right after the request is issued, without waiting for its
        // response.
        layout.finishRefresh(1000);
    }

    /**
     * 加载更多
     *
     * @param layout layout
     */
    private void onLoadMore(RefreshLayout layout) {
        // For example, after page 1 the first load-more requests page 2 and appends its items.
        page++;
        isLoadingMore = true;
        loadExaminers(page, pageSize, isLoadingMore);
        layout.finishLoadmore(1000);
    }

    /**
     * 刷新列表
     *
     * @param isLoadingMore isLoadingMore
     * @param list          list
     */
    private void refreshExaminers(boolean isLoadingMore, List<SignupExaminerBean> list) {
        // Only a non-load-more response clears the list; load-more responses append.
        if (!isLoadingMore) {
            examiners.clear();
        }
        examiners.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
