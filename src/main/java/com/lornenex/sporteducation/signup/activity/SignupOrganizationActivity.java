/*
 * Shows an organization's signup page: onCreate reads the logged-in uid from SPUtils and the
 * organization uid and preview flag from the intent, sets up the title bar menu, then requests the
 * organization data. The response is parsed and handled on the UI thread, stored in organizeData
 * and rendered by renderPagers, which inflates a pager into a view stub for each section that has
 * data. getIntentData has to run before initTitle because isSelf and isPreview decide which title
 * bar action is shown, and the share action reads organizeData, so it only works after a load
 * succeeds.
 */
package com.lornenex.sporteducation.signup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.bean.SignupExaminerBean;
import com.lornenex.sporteducation.signup.bean.SignupExerciseBean;
import com.lornenex.sporteducation.signup.bean.SignupLocationBean;
import com.lornenex.sporteducation.signup.bean.SignupOrganizationBean;
import com.lornenex.sporteducation.signup.bean.SignupOrganizeBean;
import com.lornenex.sporteducation.signup.bean.SignupOrganizeDataBean;
import com.lornenex.sporteducation.signup.bean.SignupRecordDataBean;
import com.lornenex.sporteducation.signup.pager.SignupExaminerPager;
import com.lornenex.sporteducation.signup.pager.SignupExercisePager;
import com.lornenex.sporteducation.signup.pager.SignupGradingRecordsPager;
import com.lornenex.sporteducation.signup.pager.SignupLocationPager;
import com.lornenex.sporteducation.signup.pager.SignupOrganizationPager;
import com.lornenex.sporteducation.utils.ShareUtils;

import java.util.List;

/**
 * 报名=>机构
 */
public class SignupOrganizationActivity extends RootActivity {

    private String userUid;
    private String organizerUid = "";
    private boolean isSelf = false;
    /** 是否为预览模式 */
    private boolean isPreview = false;

    private SignupOrganizeDataBean organizeData;

    private OkDownLoadData downloader;

    //==========================================================活动创建==========================================================

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_signup_organization;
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

        getIntentData();
        initTitle();
        loadData();
    }

    /** 获取从其他界面启动时传递的数据 */
    private void getIntentData() {
        userUid = SPUtils.getString2("uid", "");
        Intent intent = getIntent();
        // When the extra is absent this leaves organizerUid null, and equals() below then returns
        // false, so the page is not treated as the user's own.
        organizerUid = intent.getStringExtra("jigou_uid");
        isPreview = intent.getBooleanExtra("isPreview", false);
        isSelf = userUid.equals(organizerUid);
    }

    /** 根据isSelf属性初始化标题栏菜单 */
    private void initTitle() {
        initGoBack();
        setTitleBottomLineVisiable(View.GONE);
        setTitleBackgroundColor(R.color.white);
        // Example: the user's own organization opened normally gets the preview text button; the
        // same organization opened from that button (isPreview true), or anyone else's
        // organization, gets the share icon.
        if (isSelf && !isPreview) {
            // 自己的机构且不是预览时显示预览按钮,否则显示分享
            setRightTvColor(getResources().getColor(R.color.myblue));
            enableRightTv(getString(R.string.organize_preview), this::openPreview);
        } else {
            setTitleRightImg(R.mipmap.icon_title_share_black);
            enableRightImg(this::shareOrganize);
        }
    }

    /** 请求数据 */
    private void loadData() {
        showProgress();
        // The downloader is created once, tagged with the class name, and reused on later loads.
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        downloader.get(OkNetUrl.buildMechanismBaomingIndexUrl(organizerUid), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String result) {
                // Parsing, toasts and view updates all run inside this posted block, so no view is
                // touched from the callback thread directly.
                runOnUiThread(() -> {
                    hideProgress();
                    SignupOrganizeBean data = GsonUtils.fromJsonString(result, SignupOrganizeBean.class);
                    // An unparseable result shows the generic empty-content toast and leaves
                    // organizeData unchanged.
                    if (data == null) {
                        ToastUtils.showShort(SignupOrganizationActivity.this, getResources().getString(R.string.common_ept_content));
                        return;
                    }
                    organizeData = data.getData();
                    // When the payload has no data, the server's message is preferred and the
                    // generic toast is used only if that message is empty.
                    if (organizeData == null) {
                        String message = data.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(SignupOrganizationActivity.this, getResources().getString(R.string.common_ept_content));
                        } else {
                            ToastUtils.showShort(SignupOrganizationActivity.this, message);
                        }
                        return;
                    }
                    // Rendering runs only after organizeData is set, since every pager reads from
                    // it.
                    renderPagers();
                });
            }
        });
    }

    /** 打开预览界面 */
    private void openPreview(View view) {
        // Starts a new instance of this activity with isPreview true; isSelf stays true there, so
        // it shows the share icon and selectable exam locations.
        Intent intent = new Intent(activity, SignupOrganizationActivity.class);
        intent.putExtra("jigou_uid", organizerUid);
        intent.putExtra("isPreview", true);
        startActivity(intent);
    }

    /** 分享本页 */
    private void shareOrganize(View view) {
        // Sharing before a load succeeds, or when the response had no share data, only shows a
        // no-content toast.
        if (organizeData == null) {
            ToastUtils.showShort(activity, getString(R.string.no_content));
            return;
        }
        ShareBean shareData = organizeData.getShare_data();
        if (shareData != null) {
            ShareUtils.showShareDialog(this, shareData);
        } else {
            ToastUtils.showShort(activity, getString(R.string.no_content));
        }
    }

    /** 更新页面 */
    private void renderPagers() {
        // Each section is rendered only when its list is non-empty, so empty sections leave their
        // view stubs uninflated.
        List<SignupExerciseBean> rank_kaodian_data = organizeData.getRank_kaodian_data();
        if (!ListUtils.isListEmpty(rank_kaodian_data)) {
            SignupExercisePager exercisePager = new SignupExercisePager(this, R.id.viewstub_exercise);
            exercisePager.setTargetUid(organizerUid);
            exercisePager.updateExercises(rank_kaodian_data);
        }

        SignupOrganizationBean organization = organizeData.getInfo_data();
        if (organization != null) {
            SignupOrganizationPager pager = new SignupOrganizationPager(this, R.id.viewstub_organization);
            pager.setTargetUid(organizerUid);
            // Only the presence of the "isJigou" extra is checked, not its value.
            if (getIntent().hasExtra("isJigou")) {
                pager.useSpaceLink = true;
            }
            pager.setOrganization(organization);
        }

        if (organization != null) {
            String title = organization.getRealname();
            // A null or empty name sets an empty title.
            setTitle(TextUtils.isEmpty(title) ? "" : title);
        }

        List<SignupLocationBean> exam_address_data = organizeData.getExam_address_data();
        if (!ListUtils.isListEmpty(exam_address_data)) {
            SignupLocationPager pager = new SignupLocationPager(this, R.id.viewstub_examination);
            pager.setTargetUid(organizerUid);
            // Exam locations are selectable only in preview mode.
            pager.setSelectable(isPreview);
            pager.updateLocations(exam_address_data);
        }

        List<SignupExaminerBean> examiner_data = organizeData.getExaminer_data();
        if (!ListUtils.isListEmpty(examiner_data)) {
            SignupExaminerPager pager = new SignupExaminerPager(this, R.id.viewstub_examiner);
            // The examiner pager takes its uid from the info data rather than organizerUid, and
            // gets none when info data is missing.
            if (organization != null) {
                pager.setUid(organization.getUid());
            }
            pager.updateExaminers(examiner_data);
        }

        List<SignupRecordDataBean> rank_record_data = organizeData.getRank_record_data();
        if (!ListUtils.isListEmpty(rank_record_data)) {
            SignupGradingRecordsPager pager = new SignupGradingRecordsPager(this, R.id.viewstub_grading_records);
            pager.updateRecords(rank_record_data);
        }
    }
}
