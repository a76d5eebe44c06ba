/*
 * Shows a paged list of examinees to sign in for the stored user id, with a header of title, time
 * and a type icon, and opens a detail screen when a row is tapped. onCreate runs initData,
 * initTitle and initView before the first requestData, because the request uses uid and its
 * response fills items through the adapter built in initView. Every load, refresh or load-more
 * goes through requestData. Its callback moves to the UI thread and passes a non-null list bean to
 * bindListData. The listeners and bindListData share the page field: a refresh resets it to 1, and
 * only a non-empty page moves it forward.
 */
package com.lornenex.sporteducation.personalcenter.examiner.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.adapter.SigninExamineeAdapter;
import com.lornenex.sporteducation.personalcenter.examiner.beans.SigninExamineeBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.SigninExamineeDataBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.SigninExamineeItemDataBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.SigninExamineeListDataBean;
import com.lornenex.sporteducation.widget.ImageTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@Route(path = "/app/SigninExamineeActivity")
public class SigninExamineeActivity extends RootActivity implements View.OnClickListener {


    @BindView(R.id.iv_examiner_status)
    ImageView ivExaminerStatus;
    @BindView(R.id.tv_signin_title)
    TextView tvSigninTitle;
    @BindView(R.id.tv_signin_time)
    ImageTextView tvSigninTime;
    @BindView(R.id.rl_arrow_container)
    RelativeLayout rlArrowContainer;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.cl_top_container)
    ConstraintLayout clTopContainer;
    @BindView(R.id.refresh_signin_examinee)
    SmartRefreshLayout refreshSigninExaminee;

    /**
     * Wraps items, so changes to that list show on screen only after notifyDataSetChanged.
     */
    private SigninExamineeAdapter adapter;
    /**
     * Read once in initData; an absent value yields the empty-string default, which is still sent
     * with each request.
     */
    private String uid;

    /**
     * Backing list for the adapter; a page 1 response replaces its contents, and later pages
     * append to it.
     */
    private List<SigninExamineeItemDataBean> items;
    /**
     * Next page to request, starting at 1. Example: after the first non-empty load it is 2, so
     * load-more asks for page 2 and, if that returns rows, moves to 3.
     */
    private int page = 1;
    private int pageSize = 10;

    private SigninExamineeListDataBean signinList;
    /**
     * Created on the first request and reused for every later page and refresh.
     */
    private OkDownLoadData downloader;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_signin_examinee;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initTitle();
        initView();
        requestData(uid, page, pageSize);
    }

    @Override
    protected void initViews() {
    }

    private void initData() {
        uid = SPUtils.getString2("uid", "");
    }

    private void initTitle() {
        initGoBack();
        setTitle(getString(R.string.signin_examinee_title));
        setTitleBackgroundColor(R.color.white);
    }

    private void initView() {
        items = new ArrayList<>();
        // Must exist before requestData so bindListData has an adapter to notify.
        adapter = new SigninExamineeAdapter(activity, items, R.layout.item_signin_examinee_adapter);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes items directly, the same list the adapter shows.
                String applyId = items.get(position).getApply_id();
                Intent intent = new Intent(activity, SigninedExamineeActivity.class);
                intent.putExtra("apply_id", applyId);
                startActivity(intent);
            }
        });

        rlArrowContainer.setOnClickListener(this);

        refreshSigninExaminee.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes bindListData clear the old rows before adding the fresh
                // first page.
                page = 1;
                requestData(uid, page, pageSize);
            }
        });

        refreshSigninExaminee.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Requests the current page value, which bindListData already moved past the last
                // page loaded.
                requestData(uid, page, pageSize);
            }
        });
    }


    /**
     * The parameters shadow the fields; the page value is copied at call time, while bindListData
     * later reads the page field.
     */
    private void requestData(String uid, int page, int pageSize) {
        showProgress();

        if (null == downloader) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        downloader.get(OkNetUrl.getSigninExamineeUrl(uid, page, pageSize), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback is handled on the UI thread because it touches views and shows a
                // toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();

                        // The refresh layout field is set to null when the view bindings are
                        // cleared, so it is checked before the spinners are finished.
                        if (null != refreshSigninExaminee) {
                            // Both refresh and load-more are finished because either gesture may
                            // have started this request.
                            refreshSigninExaminee.finishRefresh();
                            refreshSigninExaminee.finishLoadmore();
                        }
                        toast(R.string.no_net);
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();

                        if (null != refreshSigninExaminee) {
                            refreshSigninExaminee.finishRefresh();
                            refreshSigninExaminee.finishLoadmore();
                        }

                        // A body that does not parse to the bean gives null here, shown as the
                        // generic empty-content toast.
                        SigninExamineeBean bean = GsonUtils.fromJsonString(json, SigninExamineeBean.class);
                        if (null == bean) {
                            toast(R.string.common_ept_content);
                            return;
                        }

                        String message = bean.getMessage();
                        SigninExamineeDataBean zoreData = bean.getData();
                        // A missing data or list object shows the server message when there is
                        // one, otherwise the generic empty-content toast, and leaves the list
                        // unchanged.
                        if (null == zoreData) {
                            if (TextUtils.isEmpty(message)) {
                                toast(R.string.common_ept_content);
                            } else {
                                toast(message);
                            }
                            return;
                        }
                        SigninExamineeListDataBean data = zoreData.getList();
                        if (null == data) {
                            if (TextUtils.isEmpty(message)) {
                                toast(R.string.common_ept_content);
                            } else {
                                toast(message);
                            }
                            return;
                        }
                        bindListData(data);
                    }
                });
            }
        });
    }

    private void bindListData(SigninExamineeListDataBean data) {
        signinList = data;

        // The header is revealed once any list bean arrives, even if that bean holds no rows.
        clTopContainer.setVisibility(View.VISIBLE);
        tvSigninTitle.setText(TextUtils.isEmpty(signinList.getTitle()) ? "" : signinList.getTitle());
        tvSigninTime.setText(TextUtils.isEmpty(signinList.getTime()) ? "" : signinList.getTime());

        String type = signinList.getType();
        // A type of "2" picks the first icon and any other non-empty type picks the second; an
        // empty type hides the icon with INVISIBLE, so the header keeps its space.
        if (!TextUtils.isEmpty(type)) {
            ivExaminerStatus.setImageResource("2".equals(type) ? R.mipmap.icon_examinee_first : R.mipmap.icon_examinee_second);
            ivExaminerStatus.setVisibility(View.VISIBLE);
        } else {
            ivExaminerStatus.setVisibility(View.INVISIBLE);
        }

        List<SigninExamineeItemDataBean> itemData = signinList.getItem_data();
        if (ListUtils.isListEmpty(itemData)) {
            // An empty first page clears stale rows. An empty later page keeps what is shown and
            // does not advance page, so the next load-more asks for the same page again.
            if (page == 1) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
            toast(R.string.common_ept_content);
            return;
        }

        if (page == 1) {
            items.clear();
        }
        items.addAll(itemData);
        adapter.notifyDataSetChanged();
        // Advanced only after rows were added. Example: page 1 returns 10 rows, items holds 10 and
        // page becomes 2.
        page++;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            case R.id.rl_arrow_container:
                // Toggles the list between shown and GONE, which collapses its space, and swaps
                // the arrow image to match.
                int visibility = listview.getVisibility();
                if (visibility == View.VISIBLE) {
                    listview.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.icon_signin_arrow_down);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.icon_signin_arrow_up);
                }
                break;
            default:
                break;
        }
    }
}
