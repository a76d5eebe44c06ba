/*
 * Login screen that checks both fields are filled and sends them through EduApi.login by way of a
 * DataLoader. On a successful reply it stores the account, password and user id in UserSession,
 * opens UserCenterActivity and closes itself. It also links to new-user sign-up and to
 * ForgetPwdActivity.
 */
package com.lornenex.sporteducation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.UserSession;
import com.lornenex.sporteducation.activity.newuser.NewUserBaomingStep1Activity;
import com.lornenex.sporteducation.bean.ReturnCodeBean;
import com.lornenex.sporteducation.network.EduApi;
import com.lornenex.sporteducation.util.CommonUtil;
import com.lornenex.sporteducation.util.ToastUtil;
import com.lornenex.sporteducation.view.mylistview.DataLoader;

/**
 * 用户登录
 */
public class LoginActivity extends Activity implements View.OnClickListener {

    private ImageView backIcon;
    private TextView titleView;
    private EditText accountEdit;
    private EditText pwdEdit;
    private TextView loginButton;
    private TextView newUserView;
    private TextView forgetPwdView;
    /**
     * One loader serves every login tap; each tap replaces its callback before calling load.
     */
    private DataLoader loginRequest = new DataLoader();
    /**
     * Keeps the last login reply after showData has run.
     */
    private ReturnCodeBean returnCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bindViews();
        backIcon.setVisibility(View.VISIBLE);
        titleView.setText("登录");
        bindListeners();
    }

    private void bindListeners() {
        backIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        newUserView.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
    }

    private void bindViews() {
        backIcon = (ImageView) findViewById(R.id.mIvBack);
        titleView = (TextView) findViewById(R.id.mTvTitle);
        accountEdit = (EditText) findViewById(R.id.mEtAccount);
        pwdEdit = (EditText) findViewById(R.id.mEtPwd);
        loginButton = (TextView) findViewById(R.id.mTvLogin);
        newUserView = (TextView) findViewById(R.id.mTvNewUser);
        forgetPwdView = (TextView) findViewById(R.id.mTvForgetPwd);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mTvNewUser://新用户报名
                startActivity(new Intent(this, NewUserBaomingStep1Activity.class));
                break;
            case R.id.mTvLogin://登录
                login();
                break;
            case R.id.mTvForgetPwd://忘记密码
                startActivity(new Intent(this,ForgetPwdActivity.class));
                break;
            case R.id.mIvBack://返回
                finish();
                break;
        }
    }

    /**
     * 用户登录
     */
    private void login() {
        // If either field is empty, one combined prompt is shown and no request is sent.
        if(CommonUtil.isEmpty(accountEdit.getText().toString()) || CommonUtil.isEmpty(pwdEdit.getText().toString())){
            ToastUtil.showShortToast(this,"请输入用户名和密码");
        }else{
            loginRequest.setCallback(new DataLoader.DataCallback() {
                @Override
                public Object fetchData() {
                    // Both values are read when fetchData runs, so the text sent is what the
                    // fields hold at that moment.
                    return EduApi.login(CommonUtil.toParam(accountEdit.getText().toString()),
                            CommonUtil.toParam(pwdEdit.getText().toString()));
                }

                @Override
                public void showData(Object dataBean) {
                    returnCode = (ReturnCodeBean) dataBean;
                    ToastUtil.showShortToast(LoginActivity.this,returnCode.message);
                    // Success needs both error 0 and a non-null data block, because data.id is
                    // read next. Otherwise only the message toast remains.
                    if(returnCode.error == 0 && returnCode.data != null){
                        // MainActivity reads these fields to choose between the login screen and
                        // the user centre; nothing in this screen clears them.
                        UserSession.account = accountEdit.getText().toString();
                        UserSession.password = pwdEdit.getText().toString();
                        UserSession.userId = returnCode.data.id;
                        startActivity(new Intent(LoginActivity.this,UserCenterActivity.class).putExtra("uid",returnCode.data.id));
                        // Finishing here drops the login screen, so going back from the user
                        // centre does not return to it.
                        finish();
                    }
                }
            }).load(this);
        }
    }
}
