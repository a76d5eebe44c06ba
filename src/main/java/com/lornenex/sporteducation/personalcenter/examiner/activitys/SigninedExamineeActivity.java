/*
 * Shows the sign-in detail for one application: the exam site summary at the top and the list of
 * signed-in entries below. onCreate reads apply_id from the launching intent, sets up the title
 * and adapter, then sends a single request. The response is parsed on the UI thread and passed to
 * handleData, which fills the header text views and replaces the list. There is no paging or
 * pull-to-refresh, so the data is loaded once for each time the screen is created.
 */
package com.lornenex.sporteducation.personalcenter.examiner.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.adapter.SigninedExamineeAdapter;
import com.lornenex.sporteducation.personalcenter.examiner.beans.SigninedExamineeBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.SigninedExamineeDataBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.SigninedExamineeKaodianDataBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.SigninedExamineeSigninDataItemBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SigninedExamineeActivity extends RootActivity {


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_test_num)
    TextView tvTestNum;
    @BindView(R.id.tv_signin_num)
    TextView tvSigninNum;
    @BindView(R.id.listview)
    ListView listview;

    private SigninedExamineeAdapter adapter;
    /**
     * Keeps the empty default only when there is no intent; if the intent lacks the extra,
     * getStringExtra returns null and that value is sent.
     */
    private String applyId = "";

    /**
     * Backing list of the adapter, filled only by handleData.
     */
    private List<SigninedExamineeSigninDataItemBean> items;

    //考点相关信息
    private SigninedExamineeKaodianDataBean kaodianData;
    /**
     * A new instance is created for each request.
     */
    private OkDownLoadData downloader;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_signined_examinee;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntentData();
        initTitle();
        initView();
        requestData(applyId);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // The list screen sets this extra in its item click, from the tapped row's apply_id.
        applyId = intent.getStringExtra("apply_id");
    }

    @Override
    protected void initViews() {
    }

    private void initTitle() {
        initGoBack();
        setTitle(getString(R.string.signined_examinee_title));
        setTitleTextColor(R.color.white);
        setTitleLeftImg(R.mipmap.icon_title_back_white);
        // Hides the title bottom line and uses white text and a white back icon, set together with
        // the title.
        setTitleBottomLineVisiable(View.GONE);
    }

    private void initView() {
        items = new ArrayList<>();
        // Built before requestData so handleData has an adapter to notify.
        adapter = new SigninedExamineeAdapter(activity, items, R.layout.item_signined_examinee_adapter);
        listview.setAdapter(adapter);
    }

    private void requestData(String applyId) {
        showProgress();
        downloader = new OkDownLoadData(getClass().getName());
        downloader.get(OkNetUrl.buildScanSignDetailUrl(applyId), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure and response handling both run on the UI thread because they touch views
                // and show toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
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
                        // A body that does not parse yields null and the generic empty-content
                        // toast; a missing data object shows the server message if there is one.
                        SigninedExamineeBean bean = GsonUtils.fromJsonString(json, SigninedExamineeBean.class);
                        if (null == bean) {
                            toast(R.string.common_ept_content);
                            return;
                        }

                        SigninedExamineeDataBean data = bean.getData();
                        String message = bean.getMessage();
                        if (null == data) {
                            if (TextUtils.isEmpty(message)) {
                                toast(R.string.common_ept_content);
                            } else {
                                toast(message);
                            }
                            return;
                        }
                        handleData(data);
                    }
                });
            }
        });
    }

    private void handleData(SigninedExamineeDataBean data) {
        SigninedExamineeKaodianDataBean bean = data.getKaodian_data();
        // Without site data the header views keep whatever text they already had.
        if (null != bean) {
            kaodianData = bean;
            setTextOrEmpty(bean.getExam_time(), tvTime);
            setTextOrEmpty(kaodianData.getKaodain_name(), tvAddress);
            setTextOrEmpty(kaodianData.getItem(), tvProject);
            // The rank suffix string is appended only when a rank exists. Example: rank "3" shows
            // "3" followed by the rank string, and an empty rank shows nothing.
            tvRank.setText(TextUtils.isEmpty(kaodianData.getRank()) ? "" : kaodianData.getRank() + getString(R.string.rank));
            setTextOrEmpty(kaodianData.getBaoming_num(), tvTestNum);
            setTextOrEmpty(kaodianData.getSign_num(), tvSigninNum);
        }

        List<SigninedExamineeSigninDataItemBean> list = data.getSign_data();
        // An empty or missing sign list returns before clearing, so existing rows stay as they
        // are.
        if (ListUtils.isListEmpty(list)) return;
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Null or empty content becomes an empty string, so any earlier text in the view is cleared.
     */
    private void setTextOrEmpty(String content, TextView textView) {
        textView.setText(TextUtils.isEmpty(content) ? "" : content);
    }
}
