/*
 * Shows the signed-in user's invigilation list for source "1" as a ListView with pull-to-refresh
 * and load-more, and passes the examiner header data to the host as tab index 0. initViews wires
 * the adapter to invigilateList and loads page 1. Each loadInvigilateList call sends page `page`
 * with a new ExaminationSpotLoadCallback, which parses on the main thread and calls
 * showExaminerData. The reply decides through `page` whether to replace or extend the rows; a
 * refresh sets it back to 1 first.
 */
package com.lornenex.sporteducation.personalcenter.examiner.fragments;

import android.widget.ListView;

import butterknife.BindView;

import com.lornenex.baselib.common.fragment.RootFragment;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.adapter.ExaminationSpotAdapter;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ExaminerDataBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ExaminerExaminerDataBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ExaminerInvigilateDataBean;
import com.lornenex.sporteducation.personalcenter.examiner.interfaces.GetExaminerInfoCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的考官信息：待监考的考点（监考列表 source=1，第 0 个选项卡）
 */
public class ExaminationSpotFragment extends RootFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private GetExaminerInfoCallback examinerInfoCallback;
    /**
     * The adapter holds this same instance, so the list is changed only in place, by clear and
     * addAll.
     */
    private final List<ExaminerInvigilateDataBean> invigilateList = new ArrayList<>();
    private ExaminationSpotAdapter adapter;
    private OkDownLoadData downloader;
    /**
     * Page the next request asks for. Example: 10 rows on page 1 advance it to 2; a later empty
     * reply leaves it at 2.
     */
    int page = 1;
    private final int pageSize = 10;

    public void setExaminerInfoCallback(GetExaminerInfoCallback examinerInfoCallback) {
        this.examinerInfoCallback = examinerInfoCallback;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_examination_list;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {
        adapter = new ExaminationSpotAdapter(getActivity(), invigilateList, R.layout.item_examination_spot);
        // Unlike the source "2" tab, rows here keep the adapter's status shown.
        adapter.setStatusHidden(false);
        listview.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // With page back at 1, the reply replaces the list rather than appending.
            page = 1;
            loadInvigilateList();
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> loadInvigilateList());
        loadInvigilateList();
    }

    private void loadInvigilateList() {
        showProgress();
        // Made once and shared by all later requests of this fragment.
        if (null == downloader) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        ExaminationSpotLoadCallback callback = new ExaminationSpotLoadCallback();
        // Set before sending, because the reply is delivered to this fragment.
        callback.fragment = this;
        downloader.get(OkNetUrl.buildInvigilateListUrl(SPUtils.getUid(), page, pageSize, "1"), callback);
    }

    /**
     * 显示一页监考数据，并把标题、年审时间、所属机构交给宿主页
     */
    void showExaminerData(ExaminerDataBean data) {
        // Both spinners are ended on each delivered reply; the check skips this when the views are
        // unbound.
        if (null != smartRefreshLayout) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
        }
        ExaminerExaminerDataBean examiner = data.getExaminer_data();
        if (null != examinerInfoCallback) {
            examinerInfoCallback.onExaminerInfoLoaded(0, data.getTitle(),
                    null == examiner ? "" : examiner.getAnnual_trial_time(),
                    null == examiner ? "" : examiner.getJigou_name());
        }
        // The old rows are cleared only once new data has arrived, so they stay on screen during
        // the refresh.
        if (page == 1) {
            invigilateList.clear();
        }
        List<ExaminerInvigilateDataBean> list = data.getInvigilate_data();
        // Only a non-empty page moves the counter, so after an empty page load-more retries the
        // same page number.
        if (null != list && !list.isEmpty()) {
            invigilateList.addAll(list);
            page++;
        }
        adapter.notifyDataSetChanged();
    }
}
