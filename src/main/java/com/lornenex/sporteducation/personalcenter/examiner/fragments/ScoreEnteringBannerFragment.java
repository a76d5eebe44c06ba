/*
 * Shows one examinee's name, sign order, check-status icon and photo in a single page view.
 * onCreateView lets RootFragment inflate rootView, then reads a Serializable "examineeData"
 * argument and fills the bound views from it. initViews and createPresenter are left empty, so
 * every piece of display work happens in bindExamineeData.
 */
package com.lornenex.sporteducation.personalcenter.examiner.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.fragment.RootFragment;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringExamineeItemBean;

public class ScoreEnteringBannerFragment extends RootFragment {
    @BindView(R.id.iv_examinee_pic)
    ImageView ivExaminee;
    @BindView(R.id.tv_examinee_name)
    TextView tvExamineeName;
    @BindView(R.id.tv_examinee_sign)
    TextView tvExamineeSign;
    @BindView(R.id.iv_check_status)
    ImageView ivCheckStatus;

    /**
     * Set only from the arguments, and left null when they are missing.
     */
    private ScoreEnteringExamineeItemBean examinee;

    @Override
    protected void initViews() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_score_entering_banner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass call must come first, since bindExamineeData writes to views that must
        // already be non-null and rootView is returned afterwards.
        super.onCreateView(inflater, container, savedInstanceState);

        bindExamineeData();

        return rootView;
    }

    /**
     * 显示考生数据
     */
    private void bindExamineeData() {
        Bundle arguments = getArguments();
        // With no arguments, or no "examineeData" entry, the method returns early and the views
        // keep their layout defaults.
        if (arguments == null) {
            return;
        }
        examinee = (ScoreEnteringExamineeItemBean) arguments.getSerializable("examineeData");
        if (examinee == null) {
            return;
        }
        // TextUtils.isEmpty turns a null or empty name or sign_sort into "", so the text never
        // shows "null".
        tvExamineeName.setText(TextUtils.isEmpty(examinee.getRealname()) ? "" : examinee.getRealname());
        tvExamineeSign.setText(TextUtils.isEmpty(examinee.getSign_sort()) ? "" : examinee.getSign_sort());
        // Putting the constant first avoids a NullPointerException: status "1" shows the selected
        // icon, while null or any other value, such as "0", shows the unselected one.
        if ("1".equals(examinee.getStatus())) {
            ivCheckStatus.setImageResource(R.mipmap.icon_check_selected);
        } else {
            ivCheckStatus.setImageResource(R.mipmap.icon_check_unselected);
        }
        // While the photo loads, zhan_course_new shows as the placeholder, and it stays as the
        // error image if loading fails.
        GlideApp.with(getContext())
                .load(examinee.getAn_inch_photo())
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .into(ivExaminee);
    }
}
