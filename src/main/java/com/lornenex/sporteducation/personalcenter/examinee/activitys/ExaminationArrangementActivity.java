/*
 * Shows a paged list of exam records, either for the user or for a chosen child, with
 * pull-to-refresh and load-more. loadArrangement sends a GET for the current page. On the UI
 * thread the response goes either to bindArrangement or, on failure, to a rollback of the page
 * number. page, loadingMore, uid and childIndex are shared by the refresh listeners, the child
 * popup and the callbacks, which set page and loadingMore before each load. In child mode the
 * responses supply the children, set uid and build the child picker once.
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

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.common.bean.BaseSiftTxt;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examinee.adapters.ExamineeArrangementAdapter;
import com.lornenex.sporteducation.personalcenter.examinee.beans.ExamineeArrangementBean;
import com.lornenex.sporteducation.personalcenter.examinee.beans.ExamineeArrangementChildBean;
import com.lornenex.sporteducation.personalcenter.examinee.beans.ExamineeArrangementDataBean;
import com.lornenex.sporteducation.personalcenter.examinee.beans.ExamineeArrangementItemBean;
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener;
import com.lornenex.sporteducation.signup.widget.SignPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的考试安排/子女的考试安排
 */
public class ExaminationArrangementActivity extends RootActivity implements View.OnClickListener {
    /**
     * Moved back after a load-more that fails or comes back empty, so the next load-more asks for
     * the same page again.
     */
    private int page = 1;//分页
    private int pageSize = 10;//分页大小
    private String uid = "";//用户id
    /**
     * Sent together with uid in every request URL.
     */
    private String toUid = "";//用户id
    private boolean isLookChild;//是否查看子女的考试安排
    private boolean loadingMore;
    /**
     * Index into childrenData. It is also the popup's selected position, and it starts at the
     * first child.
     */
    private int childIndex = 0;//选择的子女的索引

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

    private ExamineeArrangementAdapter adapter;
    /**
     * The adapter reads this list directly, so each change must be followed by
     * notifyDataSetChanged.
     */
    private List<ExamineeArrangementItemBean> examRecords;

    private List<ExamineeArrangementChildBean> childrenData;//孩子的信息
    private List<BaseSiftTxt> childNames;//孩子的姓名
    private SignPopupWindow childPopup;//孩子的姓名下拉菜单

    private OkDownLoadData netLoader;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_examination_arrangement;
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
        // startForSelf passes an empty to_uid, and startForChild passes an empty uid.
        toUid = getIntent().getStringExtra("to_uid");
        uid = getIntent().getStringExtra("uid");
        isLookChild = getIntent().getBooleanExtra("isLookChild", false);
        initGoBack();
        setTitle(isLookChild ? "子女的考试安排" : "我的考试安排");
        setTitleBackgroundColor(R.color.white);
        initView();
        // The first load clears the list. loadingMore is still false, so the response replaces the
        // rows.
        loadArrangement(true);
    }

    private void initView() {
        examRecords = new ArrayList<>();
        adapter = new ExamineeArrangementAdapter(activity, examRecords, R.layout.item_examinee_arrangement);
        listview.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadingMore = false;
                loadArrangement(false);
                // Ends the refresh animation after a fixed delay, whether or not the response has
                // arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page moves forward before the request, and every failure path moves it back.
                // Example: a failed request for page 3 leaves page at 2.
                page += 1;
                loadingMore = true;
                loadArrangement(false);
                refreshLayout.finishLoadmore(1000);
            }
        });
    }

    /**
     * 拉取考试安排；clear 为 true 时先清空列表
     */
    private void loadArrangement(boolean clear) {
        showProgress();
        if (netLoader == null) {
            netLoader = new OkDownLoadData(getClass().getName());
        }
        // Refresh passes false, so the old rows stay visible until bindArrangement replaces them.
        if (clear) {
            examRecords.clear();
            adapter.notifyDataSetChanged();
        }
        // Captured when the request is sent, so a listener that changes loadingMore later does not
        // change how this response is merged.
        final boolean isLoadMore = loadingMore;
        netLoader.get(OkNetUrl.buildMyExamRecordUrl(uid, toUid, page, pageSize), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Posted to the UI thread because it touches views and page.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the progress display first, then shows the no-network message.
                        hideProgress();
                        toast(R.string.no_net);
                        // Only a load-more is rolled back, and page never drops below 1.
                        if (isLoadMore && page > 1) {
                            page -= 1;
                        }
                    }
                });
            }

            @Override
            public void onResponse(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        ExamineeArrangementBean bean = GsonUtils.fromJsonString(message, ExamineeArrangementBean.class);
                        // A null bean is treated as empty content.
                        if (bean == null) {
                            toast(R.string.common_ept_content);
                            if (isLoadMore && page > 1) {
                                page -= 1;
                            }
                            return;
                        }
                        ExamineeArrangementDataBean data = bean.getData();
                        if (data == null) {
                            String tip = bean.getMessage();
                            // Shows the server message when there is one, otherwise the generic
                            // empty-content text.
                            toast(TextUtils.isEmpty(tip) ? getString(R.string.common_ept_content) : tip);
                            if (isLoadMore && page > 1) {
                                page -= 1;
                            }
                            return;
                        }
                        bindArrangement(data, isLoadMore);
                    }
                });
            }
        });
    }

    private void bindArrangement(ExamineeArrangementDataBean data, boolean isLoadMore) {
        // The title from the response replaces the screen title. An empty or null title sets "".
        setTitle(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        childrenData = data.getChildren_data();
        if (isLookChild && !ListUtils.isListEmpty(childrenData)) {
            // In child mode the selected child's uid is used for the following requests.
            uid = childrenData.get(childIndex).getUid();
            clChildContainer.setVisibility(View.VISIBLE);
            clChildContainer.setOnClickListener(this);
            tvChildName.setText(childrenData.get(childIndex).getRealname());
            childNames = new ArrayList<>();
            // One name per child, in the same order, so a popup position is also an index into
            // childrenData.
            for (final ExamineeArrangementChildBean child : childrenData) {
                childNames.add(new BaseSiftTxt() {
                    @Override
                    public String getText() {
                        return child.getRealname();
                    }
                });
            }
            // Only the first call builds the popup. Later calls keep the names it was first given.
            initChildPopup();
        } else {
            clChildContainer.setVisibility(View.GONE);
            clChildContainer.setOnClickListener(null);
        }

        // A refresh or first load replaces the rows, while a load-more appends to them.
        if (!isLoadMore) {
            examRecords.clear();
        }
        List<ExamineeArrangementItemBean> records = data.getExam_record_data();
        if (!ListUtils.isListEmpty(records)) {
            examRecords.addAll(records);
        } else if (isLoadMore && page > 1) {
            page -= 1;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 子女信息弹窗
     */
    private void initChildPopup() {
        if (childPopup != null) {
            return;
        }
        childPopup = new SignPopupWindow(activity, 1);
        childPopup.setTitle("");
        childPopup.setItems(childNames);
        childPopup.setSelectedIndex(childIndex);
        childPopup.setItemClickListener(new MOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ivChildStatus.setImageResource(R.mipmap.icon_arrow_down_blue);
                // Picking the child already shown only resets the arrow.
                if (position == childIndex) {
                    return;
                }
                childIndex = position;
                // Switching child restarts at page 1 and clears the list for the new uid.
                uid = childrenData.get(childIndex).getUid();
                tvChildName.setText(childrenData.get(childIndex).getRealname());
                page = 1;
                loadingMore = false;
                loadArrangement(true);
            }
        });
        childPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming set when the popup opened.
                backgroundAlpha(1.0f);
                ivChildStatus.setImageResource(R.mipmap.icon_arrow_down_blue);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cl_child_container) {
            // Ignores taps before the popup exists or while it is open.
            if (childPopup == null || childPopup.isShowing()) {
                return;
            }
            childPopup.showAsDropDown(clChildContainer);
            // Dims the window to half; the dismiss listener restores it.
            backgroundAlpha(0.5f);
            ivChildStatus.setImageResource(R.mipmap.icon_arrow_up_blue);
        }
    }

    /**
     * 我的考试安排
     */
    public static void startForSelf(Context context, String uid) {
        Intent intent = new Intent(context, ExaminationArrangementActivity.class);
        intent.putExtra("uid", uid);
        // An empty to_uid requests the records for uid itself.
        intent.putExtra("to_uid", "");
        intent.putExtra("isLookChild", false);
        context.startActivity(intent);
    }

    /**
     * 子女的考试安排：uid 由第一次返回的子女信息填入
     */
    public static void startForChild(Context context, String toUid) {
        Intent intent = new Intent(context, ExaminationArrangementActivity.class);
        intent.putExtra("to_uid", toUid);
        // uid stays empty until the first response gives the selected child's uid.
        intent.putExtra("uid", "");
        intent.putExtra("isLookChild", true);
        context.startActivity(intent);
    }
}
