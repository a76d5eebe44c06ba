/*
 * Shows a user's profile and review progress for the "uid" intent extra. onCreate finds the views,
 * wires the clicks and starts loadUserCenter. Its DataLoader callback fetches
 * EduApi.fetchUserInfo, then either fills every view through fillUserInfo or, on a nonzero error,
 * sends the user to LoginActivity. The fetched UserCenterBean is kept in userCenter and read later
 * by showConfirmDialog, whose confirm calls submitConfirmation; a successful confirmation hides
 * the bottom layout and deletes the cached photo folder. The top-right button clears the
 * UserSession credentials and returns to MainActivity.
 */
package com.lornenex.sporteducation.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.UserSession;
import com.lornenex.sporteducation.activity.newuser.NewUserBaomingStep1Activity;
import com.lornenex.sporteducation.bean.ReturnCodeBean;
import com.lornenex.sporteducation.bean.UserCenterBean;
import com.lornenex.sporteducation.network.EduApi;
import com.lornenex.sporteducation.util.CommonUtil;
import com.lornenex.sporteducation.util.DialogHelper;
import com.lornenex.sporteducation.util.ToastUtil;
import com.lornenex.sporteducation.view.mylistview.DataLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * 个人中心页,需要输入UID
 */
public class UserCenterActivity extends Activity implements View.OnClickListener {
    private TextView confirmView;
    private TextView modifyView;
    /**
     * Visible only while is_update is not "Y", and hidden again after a successful confirmation.
     */
    private LinearLayout bottomLayout;
    private ImageView teachingStatusIcon;
    private TextView teachingTimeView;
    private TextView teachingTitleView;
    private ImageView nationalStatusIcon;
    private TextView nationalTimeView;
    private TextView nationalTitleView;
    private ImageView provincialStatusIcon;
    private TextView provincialTimeView;
    private TextView provincialTitleView;
    private ImageView schoolStatusIcon;
    private TextView schoolPhoneView;
    private TextView schoolTimeView;
    private TextView schoolHeadView;
    private TextView reviewStatusTitleView;
    private TextView scoreInfoView;
    private TextView interviewTitleView;
    private TextView professionView;
    private TextView schoolView;
    private TextView certificateNumView;
    private TextView sportLevelView;
    private TextView idCardView;
    private TextView registrationNumView;
    private TextView provinceView;
    private TextView addressView;
    private TextView postcodeView;
    private TextView phoneView;
    private TextView sportItemView;
    private TextView educationView;
    private TextView nativePlaceView;
    private TextView birthdayView;
    private TextView nameView;
    private TextView schoolStatusTitleView;
    /**
     * Top-right button. Its text is set to "退出登录" once the data loads, and a click clears the
     * session.
     */
    private TextView rightButton;
    /**
     * Read from the "uid" extra and used only for fetchUserInfo; the confirmation request sends
     * UserSession.userId.
     */
    private String userId;
    /**
     * The latest profile response. It stays null until the load callback runs, and
     * showConfirmDialog checks for that.
     */
    private UserCenterBean userCenter;
    /**
     * The profile load and the confirmation each use their own loader instance, so setting one
     * callback leaves the other untouched.
     */
    private DataLoader loadTask = new DataLoader();
    private DataLoader confirmTask = new DataLoader();
    private ImageView backButton;
    private TextView titleView;
    private SimpleDraweeView avatarView;
    private SimpleDraweeView sexIconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);

        userId = getIntent().getStringExtra("uid");
        findViews();

        backButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);

        bindClickListeners();
        // Runs after the listeners are wired; a confirm tap before the response arrives is dropped
        // by showConfirmDialog's guard.
        loadUserCenter();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        modifyView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    private void loadUserCenter() {
        loadTask.setCallback(new DataLoader.DataCallback() {
            @Override
            public Object fetchData() {
                // showData casts this result to UserCenterBean, so the two must stay in step.
                return EduApi.fetchUserInfo(userId);
            }

            @Override
            public void showData(Object data) {
                userCenter = (UserCenterBean) data;
                // On a nonzero error the server message is toasted, LoginActivity is opened and
                // this screen is finished, so no view is filled.
                if (userCenter.error == 0) {
                    fillUserInfo();
                } else {
                    ToastUtil.showShortToast(UserCenterActivity.this, userCenter.message);
                    startActivity(new Intent(UserCenterActivity.this, LoginActivity.class));
                    finish();
                }
            }
        }).load(this);
    }

    private void fillUserInfo() {
        // Only userCenter and data are checked here. The lines below assume data.list and
        // data.info are present, score_info.list has at least one entry and status_info.list has
        // at least four.
        if (userCenter == null || userCenter.data == null) {
            return;
        }
        // An is_update of exactly "Y" hides the bottom actions, because equals is case-sensitive.
        // Any other value, "y" included, shows them and opens an alert with the note text and no
        // callback.
        if (userCenter.data.list.is_update.equals("Y")) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            DialogHelper.showAlertDialog(UserCenterActivity.this, "温馨提示", userCenter.data.list.note, null);
        }
        titleView.setText(userCenter.data.info.title);
        rightButton.setText("退出登录");
        avatarView.setImageURI(Uri.parse(userCenter.data.list.near_pic));
        // A sex value of "1", compared without case, picks the boy placeholder, and any other
        // value picks the girl one. Only the placeholder is set; no image URI is given.
        sexIconView.getHierarchy().setPlaceholderImage(userCenter.data.list.athlete_sex.equalsIgnoreCase("1") ? R.mipmap.boy : R.mipmap.girl);
        nameView.setText(userCenter.data.list.athlete_realname);
        birthdayView.setText(userCenter.data.list.athlete_birthday);
        nativePlaceView.setText(userCenter.data.list.athlete_jiguan_value);
        educationView.setText(userCenter.data.list.degrees);
        sportItemView.setText(userCenter.data.list.athlete_project_value);
        phoneView.setText(userCenter.data.list.athlete_mobile);
        postcodeView.setText(userCenter.data.list.postcode);
        addressView.setText(userCenter.data.list.address);
        provinceView.setText(userCenter.data.list.baokao_province_value);
        registrationNumView.setText(userCenter.data.list.baokao_number);
        idCardView.setText(userCenter.data.list.athlete_idcard);
        sportLevelView.setText(userCenter.data.list.exercise_class);
        certificateNumView.setText(userCenter.data.list.exercise_class_number);
        schoolView.setText(userCenter.data.list.college);
        professionView.setText(userCenter.data.list.profession);
        interviewTitleView.setText(userCenter.data.list.score_info.title);
        // Only the first score entry is shown, as the text of its toString.
        scoreInfoView.setText(userCenter.data.list.score_info.list.get(0).toString());
        reviewStatusTitleView.setText(userCenter.data.list.status_info.title);
        // status_info.list entries are used by position: 0 fills the school views, 1 the
        // provincial, 2 the national and 3 the teaching views. Only entry 0 also fills the head
        // name and phone.
        schoolStatusTitleView.setText(userCenter.data.list.status_info.list.get(0).sub_title);
        schoolHeadView.setText(userCenter.data.list.status_info.list.get(0).sub_list.relname);
        schoolTimeView.setText(userCenter.data.list.status_info.list.get(0).sub_list.time);
        schoolPhoneView.setText(userCenter.data.list.status_info.list.get(0).sub_list.tel);
        // Status "3" picks shenhe_status_tongguo_3, "1" picks shenhe_status_weishenhe_1, and any
        // other value, such as "2" or "", picks shenhe_status_weitongguo_2. The same rule repeats
        // for the other three stages.
        if (userCenter.data.list.status_info.list.get(0).sub_list.status.equalsIgnoreCase("3")) {
            schoolStatusIcon.setImageResource(R.mipmap.shenhe_status_tongguo_3);
        } else if (userCenter.data.list.status_info.list.get(0).sub_list.status.equalsIgnoreCase("1")) {
            schoolStatusIcon.setImageResource(R.mipmap.shenhe_status_weishenhe_1);
        } else {
            schoolStatusIcon.setImageResource(R.mipmap.shenhe_status_weitongguo_2);
        }
        // Entry 1 has no head or phone views, so only its title, time and icon are filled.
        provincialTitleView.setText(userCenter.data.list.status_info.list.get(1).sub_title);
        provincialTimeView.setText(userCenter.data.list.status_info.list.get(1).sub_list.time);
        if (userCenter.data.list.status_info.list.get(1).sub_list.status.equalsIgnoreCase("3")) {
            provincialStatusIcon.setImageResource(R.mipmap.shenhe_status_tongguo_3);
        } else if (userCenter.data.list.status_info.list.get(1).sub_list.status.equalsIgnoreCase("1")) {
            provincialStatusIcon.setImageResource(R.mipmap.shenhe_status_weishenhe_1);
        } else {
            provincialStatusIcon.setImageResource(R.mipmap.shenhe_status_weitongguo_2);
        }
        nationalTitleView.setText(userCenter.data.list.status_info.list.get(2).sub_title);
        nationalTimeView.setText(userCenter.data.list.status_info.list.get(2).sub_list.time);
        if (userCenter.data.list.status_info.list.get(2).sub_list.status.equalsIgnoreCase("3")) {
            nationalStatusIcon.setImageResource(R.mipmap.shenhe_status_tongguo_3);
        } else if (userCenter.data.list.status_info.list.get(2).sub_list.status.equalsIgnoreCase("1")) {
            nationalStatusIcon.setImageResource(R.mipmap.shenhe_status_weishenhe_1);
        } else {
            nationalStatusIcon.setImageResource(R.mipmap.shenhe_status_weitongguo_2);
        }
        // Entry 3 is the last one read; any entries after index 3 are not shown.
        teachingTitleView.setText(userCenter.data.list.status_info.list.get(3).sub_title);
        teachingTimeView.setText(userCenter.data.list.status_info.list.get(3).sub_list.time);
        if (userCenter.data.list.status_info.list.get(3).sub_list.status.equalsIgnoreCase("3")) {
            teachingStatusIcon.setImageResource(R.mipmap.shenhe_status_tongguo_3);
        } else if (userCenter.data.list.status_info.list.get(3).sub_list.status.equalsIgnoreCase("1")) {
            teachingStatusIcon.setImageResource(R.mipmap.shenhe_status_weishenhe_1);
        } else {
            teachingStatusIcon.setImageResource(R.mipmap.shenhe_status_weitongguo_2);
        }
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.mIvBack);
        titleView = (TextView) findViewById(R.id.mTvTitle);
        rightButton = (TextView) findViewById(R.id.mTvRight);
        avatarView = (SimpleDraweeView) findViewById(R.id.mIvTouXiang);
        sexIconView = (SimpleDraweeView) findViewById(R.id.mIvSex);
        nameView = (TextView) findViewById(R.id.mTvName);
        birthdayView = (TextView) findViewById(R.id.mTvBrith);
        nativePlaceView = (TextView) findViewById(R.id.mTvJiGuan);
        educationView = (TextView) findViewById(R.id.mTvXueLi);
        sportItemView = (TextView) findViewById(R.id.mTvYunDongXiangMu);
        phoneView = (TextView) findViewById(R.id.mTvTel);
        postcodeView = (TextView) findViewById(R.id.mTvYouBian);
        addressView = (TextView) findViewById(R.id.mTvAddress);
        provinceView = (TextView) findViewById(R.id.mTvHometown);
        registrationNumView = (TextView) findViewById(R.id.mTvBaoKaoNum);
        idCardView = (TextView) findViewById(R.id.mTvIDCard);
        sportLevelView = (TextView) findViewById(R.id.mTvYunDongLevel);
        certificateNumView = (TextView) findViewById(R.id.mTvZhengShuNum);
        schoolView = (TextView) findViewById(R.id.mTvSchool);
        professionView = (TextView) findViewById(R.id.mTvProfession);
        interviewTitleView = (TextView) findViewById(R.id.mTvMianShiTitle);
        scoreInfoView = (TextView) findViewById(R.id.mTvScoreInfo);
        reviewStatusTitleView = (TextView) findViewById(R.id.mTvShengHeStatusTitle);
        schoolStatusTitleView = (TextView) findViewById(R.id.mTvSchoolTitle);
        schoolHeadView = (TextView) findViewById(R.id.mTvSchoolHead);
        schoolTimeView = (TextView) findViewById(R.id.mTvSchoolTime);
        schoolPhoneView = (TextView) findViewById(R.id.mTvSchoolTel);
        schoolStatusIcon = (ImageView) findViewById(R.id.mIvSchoolIcon);
        provincialTitleView = (TextView) findViewById(R.id.mTvShengTitle);
        provincialTimeView = (TextView) findViewById(R.id.mTvShengTime);
        provincialStatusIcon = (ImageView) findViewById(R.id.mIvShengIcon);
        nationalTitleView = (TextView) findViewById(R.id.mTvCountryTitle);
        nationalTimeView = (TextView) findViewById(R.id.mTvCountryTime);
        nationalStatusIcon = (ImageView) findViewById(R.id.mIvCountryIcon);
        teachingTitleView = (TextView) findViewById(R.id.mTvKeJiaoSiTitle);
        teachingTimeView = (TextView) findViewById(R.id.mTvKeJiaoSiTime);
        teachingStatusIcon = (ImageView) findViewById(R.id.mIvKeJiaoSiIcon);
        bottomLayout = (LinearLayout) findViewById(R.id.mLLBottomLayout);
        modifyView = (TextView) findViewById(R.id.mTvModify);
        confirmView = (TextView) findViewById(R.id.mTvConfirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.mTvConfirm:
                showConfirmDialog();
                break;
            case R.id.mTvModify:
                // Opens the first registration step with the boolean extra "isModify" set to true;
                // this screen stays open underneath.
                startActivity(new Intent(UserCenterActivity.this, NewUserBaomingStep1Activity.class).putExtra("isModify", true));
                break;
            case R.id.mIvBack:
                // Back starts MainActivity and then finishes this screen, instead of only
                // returning to the caller.
                startActivity(new Intent(UserCenterActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.mTvRight:
                // Logout sets all three UserSession fields to the empty string before opening
                // MainActivity, so anything reading them afterwards gets "" rather than null.
                UserSession.account="";
				UserSession.password="";
                UserSession.userId="";
                startActivity(new Intent(UserCenterActivity.this,MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    private void showConfirmDialog() {
        // Does nothing until a profile with data.list has loaded, for example on a tap while the
        // first request is still running.
        if (userCenter == null || userCenter.data == null || userCenter.data.list == null) {
            return;
        }
        // The dialog body is the profile's queren_note. Only the confirm callback is given; the
        // second callback is null.
        DialogHelper.showConfirmDialog(UserCenterActivity.this, "温馨提示", userCenter.data.list.queren_note, new DialogHelper.OnConfirmCallback() {
            @Override
            public void onConfirm() {
                submitConfirmation();
            }
        }, null);
    }

    private void submitConfirmation() {
        confirmTask.setCallback(new DataLoader.DataCallback() {
            @Override
            public Object fetchData() {
                return EduApi.confirmRegistration(UserSession.userId);
            }

            @Override
            public void showData(Object data) {
                ReturnCodeBean result = (ReturnCodeBean) data;
                // The server message is toasted whether or not the confirmation succeeded; the
                // cleanup below runs only on error 0.
                ToastUtil.showShortToast(UserCenterActivity.this, result.message);
                if (result.error == 0) {
                    clearCachedPhotos();
                }
            }
        }).load(this);
    }

    private void clearCachedPhotos() {
        // After success the bottom actions are hidden. The folder passed to CommonUtil.deleteFile
        // is the SD card path followed by "/education/photo/".
        bottomLayout.setVisibility(View.GONE);
        CommonUtil.deleteFile(new File(CommonUtil.getSdCardPath() + "/education/photo/"));
    }
}
