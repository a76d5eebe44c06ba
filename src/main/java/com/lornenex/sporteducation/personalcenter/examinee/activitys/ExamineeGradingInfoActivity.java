/*
 * Shows a paged list of exam-grading records, either for the user or, in child mode, for one child
 * picked from a dropdown. onCreate reads the intent extras, sets up the title and list, then
 * fetches page 1. Pull-to-refresh, load-more and child switches all reuse loadGradingInfo, whose
 * parsed response bindGradingInfo merges into examRecords. Tapping a row fetches that record's
 * scores once through loadGradScore and later only toggles the row locally. The slide action opens
 * score declaration from those cached scores. The fields uid and page are shared with the network
 * callbacks, which read them back to drop or undo stale results.
 */
package com.lornenex.sporteducation.personalcenter.examinee.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.common.bean.BaseSiftTxt;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examinee.adapters.ExamineeGradingInfoAdapter;
import com.lornenex.sporteducation.personalcenter.examinee.beans.GradScoreBean;
import com.lornenex.sporteducation.personalcenter.examinee.beans.GradScoreDataBean;
import com.lornenex.sporteducation.personalcenter.examinee.beans.GradScoreScoreInfoBean;
import com.lornenex.sporteducation.personalcenter.examinee.beans.GradingInfoBean;
import com.lornenex.sporteducation.personalcenter.examinee.beans.GradingInfoChildrenItemBean;
import com.lornenex.sporteducation.personalcenter.examinee.beans.GradingInfoDataBean;
import com.lornenex.sporteducation.personalcenter.examinee.beans.GradingInfoExamRecordItemBean;
import com.lornenex.sporteducation.personalcenter.examinee.interfaces.GradItemSlideClickListener;
import com.lornenex.sporteducation.signup.activity.AchievementReportOrDeclareActivity;
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener;
import com.lornenex.sporteducation.signup.widget.SignPopupWindow;
import com.lornenex.sporteducation.utils.ShareUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的考级安排/子女的考级安排
 */
public class ExamineeGradingInfoActivity extends RootActivity implements
        MOnItemClickListener, GradItemSlideClickListener,
        View.OnClickListener {
    /**
     * Page number of the next request, starting at 1. Load-more increments it, and a refresh or
     * child switch resets it to 1.
     */
    private int page = 1;//分页
    private int pageSize = 10;//分页大小
    /**
     * In child mode this starts empty and is replaced by the selected child's uid once a response
     * arrives. Callbacks also compare against it to discard responses for an earlier selection.
     */
    private String uid = "";//用户id
    private String toUid = "";//用户id
    private boolean isLookChild;//是否查看子女的报名信息
    /**
     * Lets only one score request run at a time; a row tap during a request is ignored.
     */
    private boolean loading;//是否正在拉取考试成绩
    /**
     * Holds the isLoadMore value of the latest list request, which is passed straight into
     * loadGradingInfo.
     */
    private boolean loadingMore;
    /**
     * Index into childrenData. It stays 0 until the popup picks another child, so the first child
     * is shown by default.
     */
    private int childIndex = 0;//查看子女的报名信息的选择子女的索引

    @BindView(R.id.cl_child_container)
    ConstraintLayout clChildContainer;//露出子女姓名的容器
    @BindView(R.id.tv_child_name)
    TextView tvChildName;//露出子女姓名的文本
    @BindView(R.id.iv_child_status)
    ImageView ivChildStatus;//下拉箭头

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private ExamineeGradingInfoAdapter adapter;
    /**
     * The adapter is built on this list instance, so records are added, cleared and replaced in
     * place and each change is followed by notifyDataSetChanged.
     */
    private List<GradingInfoExamRecordItemBean> examRecords;

    /**
     * Holds the latest response data and is null until a load succeeds. The share button reads its
     * share data.
     */
    private GradingInfoDataBean gradingInfo;//考级安排的信息

    private List<GradingInfoChildrenItemBean> childrenData;//孩子的信息
    private List<BaseSiftTxt> childNames;//孩子的姓名
    private SignPopupWindow childPopup;//孩子的姓名下拉菜单

    private OkDownLoadData netLoader;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_examinee_grading_info;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void createPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first because initTitle chooses the title from isLookChild and the first
        // load sends uid and toUid.
        initData();
        initTitle();
        initView();
        // The first load passes clear true and loadingMore false, so it replaces rather than
        // appends.
        loadGradingInfo(uid, toUid, page, pageSize, loadingMore, true);
    }

    private void initData() {
        toUid = getIntent().getStringExtra("to_uid");
        uid = getIntent().getStringExtra("uid");
        isLookChild = getIntent().getBooleanExtra("isLookChild", false);
    }

    private void initTitle() {
        initGoBack();
        setTitle(isLookChild ? "子女的考级安排" : "我的考级安排");
        setTitleBackgroundColor(R.color.white);
        enableRightImg(R.mipmap.icon_title_share_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing works only after a successful load that carried share data; otherwise a
                // toast is shown.
                if (gradingInfo == null) {
                    toast(R.string.common_ept_content);
                    return;
                }
                ShareBean share = gradingInfo.getShare_data();
                if (share == null) {
                    toast(R.string.common_ept_content);
                    return;
                }
                ShareUtils.showShareDialog(ExamineeGradingInfoActivity.this, share);
            }
        });
    }

    private void initView() {
        examRecords = new ArrayList<>();
        adapter = new ExamineeGradingInfoAdapter(activity, examRecords, R.layout.item_grading_info_top);
        adapter.setmOnItemClickListener(this);
        adapter.setSlideClickListener(this);
        listview.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with clear false. Old rows stay visible until the
                // response arrives, and bindGradingInfo then drops them because this is not a
                // load-more.
                page = 1;
                loadingMore = false;
                loadGradingInfo(uid, toUid, page, pageSize, loadingMore, false);
                // The indicator closes after a fixed 1000 ms delay, whether or not the request has
                // returned.
                refreshLayout.finishRefresh(1000);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onFailure rolls it back if it is
                // still current.
                page += 1;
                loadingMore = true;
                loadGradingInfo(uid, toUid, page, pageSize, loadingMore, false);
                refreshLayout.finishLoadmore(1000);
            }
        });
    }

    /**
     * 拉取考级安排信息
     */
    private void loadGradingInfo(final String uid, final String toUid, final int page, final int pageSize, final boolean isLoadMore, final boolean clear) {
        showProgress();
        if (netLoader == null) {
            netLoader = new OkDownLoadData(getClass().getName());
        }
        // Clearing before the request means a child switch never shows the previous child's rows
        // while loading.
        if (clear) {
            examRecords.clear();
            adapter.notifyDataSetChanged();
        }

        // The request is keyed by both ids plus page and pageSize.
        String url = OkNetUrl.buildRankScoreListUrl(uid, toUid, page, pageSize);
        netLoader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The grading-info request uses no loading flag. The progress indicator is
                        // reset and a failed load-more gives its page back.
                        hideProgress();
                        // The rollback applies only if uid and page have not changed since the
                        // request. For example, a load-more to page 3 that fails while page is
                        // still 3 resets page to 2, so the next load-more asks for page 3 again. A
                        // refresh or child switch in between leaves page alone.
                        if (isLoadMore && TextUtils.equals(uid, ExamineeGradingInfoActivity.this.uid)
                                && ExamineeGradingInfoActivity.this.page == page) {
                            ExamineeGradingInfoActivity.this.page = page - 1;
                        }
                        toast(R.string.no_net);
                    }
                });
            }

            @Override
            public void onResponse(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        // A response is dropped when uid has changed since the request, for
                        // example after another child was picked. The progress indicator is still
                        // hidden first.
                        if (!TextUtils.equals(uid, ExamineeGradingInfoActivity.this.uid)) {
                            return;
                        }
                        GradingInfoBean bean = GsonUtils.fromJsonString(message, GradingInfoBean.class);
                        // A null bean means the body could not be parsed into GradingInfoBean.
                        if (bean == null) {
                            toast(R.string.common_ept_content);
                            return;
                        }
                        gradingInfo = bean.getData();
                        String tip = bean.getMessage();
                        // The field has already been overwritten with the null data here, so
                        // sharing is disabled after such a response. The server message is shown
                        // if there is one.
                        if (gradingInfo == null) {
                            if (TextUtils.isEmpty(tip)) {
                                toast(R.string.common_ept_content);
                            } else {
                                toast(tip);
                            }
                            return;
                        }
                        bindGradingInfo(gradingInfo, isLoadMore);
                    }
                });
            }
        });
    }

    /**
     * 绑定考级安排查询的信息
     */
    private void bindGradingInfo(GradingInfoDataBean gradingInfo, boolean isLoadMore) {
        // The server title replaces the one set in initTitle, and a missing title leaves the title
        // blank.
        setTitle(TextUtils.isEmpty(gradingInfo.getTitle()) ? "" : gradingInfo.getTitle());//设置标题
        childrenData = gradingInfo.getChildren_data();//孩子的信息
        if (ListUtils.isListEmpty(childrenData)) {//没有孩子的信息则不露出孩子的姓名
            clChildContainer.setVisibility(View.GONE);
            clChildContainer.setOnClickListener(null);
        } else {
            if (isLookChild) {//查看子女报名信息界面
                // In child mode the list request switches to the selected child's uid. When the
                // screen was opened with an empty uid, this is what gives later refreshes and
                // load-mores a uid to send.
                uid = childrenData.get(childIndex).getUid();
                clChildContainer.setVisibility(View.VISIBLE);
                clChildContainer.setOnClickListener(this);
                tvChildName.setText(childrenData.get(childIndex).getRealname());
                // The name list is rebuilt on every bind, one entry per child, in childrenData
                // order.
                childNames = new ArrayList<>();
                for (final GradingInfoChildrenItemBean childData : childrenData) {
                    childNames.add(new BaseSiftTxt() {
                        @Override
                        public String getText() {
                            return childData.getRealname();
                        }
                    });
                }
                // initChildPopup builds the popup only on its first call, so the popup keeps the
                // name list from the first bind.
                initChildPopup();
            } else {
                clChildContainer.setVisibility(View.GONE);
                clChildContainer.setOnClickListener(null);
            }
        }

        // For a first page or a refresh, old rows are dropped only now, after the response has
        // arrived; load-more appends instead.
        if (!isLoadMore) {
            examRecords.clear();
        }

        List<GradingInfoExamRecordItemBean> _records = gradingInfo.getExam_record_data();
        // The adapter is notified in both branches so that a cleared list is redrawn empty.
        if (ListUtils.isListEmpty(_records)) {
            adapter.notifyDataSetChanged();
        } else {
            examRecords.addAll(_records);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 子女信息弹窗
     */
    private void initChildPopup() {
        // The popup is created only once.
        if (childPopup != null) {
            return;
        }
        childPopup = new SignPopupWindow(activity, 1);
        childPopup.setTitle("");
        childPopup.setItems(childNames);
        // The popup's selection starts at the current childIndex.
        childPopup.setSelectedIndex(childIndex);
        childPopup.setItemClickListener(new MOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The arrow is reset on every pick, including a pick of the current child, which
                // then does nothing more.
                ivChildStatus.setImageResource(R.mipmap.icon_arrow_down_blue);
                if (position == childIndex) {
                    return;
                }
                childIndex = position;
                uid = childrenData.get(childIndex).getUid();
                tvChildName.setText(childrenData.get(childIndex).getRealname());
                // Switching child restarts from page 1 and clears the list at once through clear
                // true.
                page = 1;
                loadingMore = false;
                loadGradingInfo(uid, toUid, page, pageSize, loadingMore, true);
            }
        });

        childPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full opacity that onClick lowered to 0.5.
                backgroundAlpha(1.0f);
                ivChildStatus.setImageResource(R.mipmap.icon_arrow_down_blue);
            }
        });
    }

    /**
     * 下拉菜单点击事件
     */
    @Override
    public void onClick(View view) {
        // The container only gets this listener in child mode, after initChildPopup has run, so
        // childPopup is set here.
        if (view.getId() == R.id.cl_child_container) {//子女信息容器
            // Prevents showing the popup twice and dimming the background a second time.
            if (childPopup.isShowing()) {
                return;
            }
            childPopup.showAsDropDown(clChildContainer);
            backgroundAlpha(0.5f);//改变背景透明度
            ivChildStatus.setImageResource(R.mipmap.icon_arrow_up_blue);
        }
    }

    /**
     * 拉取考试成绩
     */
    private void loadGradScore(final String baoming_id, final int position) {
        if (loading) {
            return;
        }
        loading = true;
        showProgress();
        if (netLoader == null) {
            netLoader = new OkDownLoadData(getClass().getName());
        }

        String url = OkNetUrl.buildScoreListUrl(baoming_id);
        netLoader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is reset on failure so the row can be tapped again.
                        loading = false;
                        hideProgress();
                        toast(R.string.no_net);
                    }
                });
            }

            @Override
            public void onResponse(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        hideProgress();
                        GradScoreBean bean = GsonUtils.fromJsonString(message, GradScoreBean.class);
                        if (bean == null) {
                            toast(R.string.common_ept_content);
                            return;
                        }
                        GradScoreDataBean mData = bean.getData();
                        String tip = bean.getMessage();
                        if (mData == null) {
                            if (TextUtils.isEmpty(tip)) {
                                toast(R.string.common_ept_content);
                            } else {
                                toast(tip);
                            }
                            return;
                        }
                        // A response with neither info nor scores is treated as empty. Nothing is
                        // cached, so the next tap fetches again.
                        if (mData.getInfo_data() == null && ListUtils.isListEmpty(mData.getScore_data())) {
                            if (TextUtils.isEmpty(tip)) {
                                toast(R.string.common_ept_content);
                            } else {
                                toast(tip);
                            }
                            return;
                        }
                        // position is the row index captured at tap time and is used as an index
                        // into examRecords if that row still holds the same record.
                        if (position >= examRecords.size()
                                || !TextUtils.equals(examRecords.get(position).getBaoming_id(), baoming_id)) {
                            return;
                        }
                        GradingInfoExamRecordItemBean item = examRecords.get(position);
                        // The flag is toggled rather than set. A row fetched for the first time is
                        // collapsed, so this opens it.
                        item.setExpand(!item.isExpand());
                        item.setGradScoreDataBean(mData);
                        examRecords.set(position, item);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Opens the user's own arrangement: uid is given, to_uid is empty and child mode is off.
     */
    public static final void startWithUid(Context context, String uid) {
        Intent intent = new Intent(context, ExamineeGradingInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("to_uid", "");
        intent.putExtra("isLookChild", false);
        context.startActivity(intent);
    }

    /**
     * Opens the child view: to_uid is given and uid stays empty until the first response picks a
     * child's uid.
     */
    public static final void startWithToUid(Context context, String toUid) {
        Intent intent = new Intent(context, ExamineeGradingInfoActivity.class);
        intent.putExtra("to_uid", toUid);
        intent.putExtra("uid", "");
        intent.putExtra("isLookChild", true);
        context.startActivity(intent);
    }

    /**
     * 某一项的报名数据点击事件回调
     */
    @Override
    public void onItemClick(int position) {
        // With cached scores a tap only toggles the row. Otherwise the first tap fetches the
        // scores, and their response does the expanding.
        GradingInfoExamRecordItemBean item = examRecords.get(position);

        if (item.getGradScoreDataBean() != null) {//如果已经拉取过了，则直接展开或合起
            item.setExpand(!item.isExpand());
            examRecords.set(position, item);
            adapter.notifyDataSetChanged();
        } else {//如果没有拉取，则拉取成绩数据
            loadGradScore(item.getBaoming_id(), position);
        }
    }

    /**
     * 申报成绩点击事件
     */
    @Override
    public void onSlideClick(int position, int gradLattribute) {
        // In child mode the slide action shows a notice instead of opening the declaration screen.
        if (isLookChild) {//查看模式下，不允许申报成绩
            dialogShowMessage("", getString(R.string.my_grading_info_dialog_notice), getString(R.string.common_confirm));
            return;
        }
        // gradLattribute is used as an index into score_data. This requires the row's score data
        // to have been loaded already; without info_data the name is left empty.
        GradScoreScoreInfoBean infoData = examRecords.get(position).getGradScoreDataBean().getInfo_data();
        AchievementReportOrDeclareActivity.startDeclare(this,
                examRecords.get(position).getBaoming_id(),
                examRecords.get(position).getGradScoreDataBean().getScore_data().get(gradLattribute).getSubject_id(),
                infoData == null ? "" : infoData.getRealname());
    }

}
