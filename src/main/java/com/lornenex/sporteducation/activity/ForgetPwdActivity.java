/*
 * Screen for resetting a forgotten password through two server calls. The first asks for a
 * verification code for a phone number; the second submits the ID card number, phone number and
 * code. Each button checks its fields, then sets a DataLoader callback whose fetchData builds the
 * EduApi request and whose showData reads the ReturnCodeBean reply. A successful second call opens
 * ModifyPwdActivity with the returned user id under "uid".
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
import com.lornenex.sporteducation.bean.ReturnCodeBean;
import com.lornenex.sporteducation.network.EduApi;
import com.lornenex.sporteducation.util.CommonUtil;
import com.lornenex.sporteducation.util.ToastUtil;
import com.lornenex.sporteducation.view.mylistview.DataLoader;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends Activity implements View.OnClickListener {

    private ImageView backIcon;
    private TextView titleView;
    private EditText idCardEdit;
    private EditText telEdit;
    private EditText codeEdit;
    private TextView getCodeButton;
    private TextView nextButton;
    /**
     * Holds the latest reply from either request; both callbacks overwrite it.
     */
    private ReturnCodeBean returnCode;

    /**
     * Each button has its own loader. Every tap replaces that loader's callback and loads again
     * with the same instance.
     */
    private DataLoader codeRequest = new DataLoader();
    private DataLoader nextRequest = new DataLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        bindViews();
        backIcon.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("忘记密码");
        bindListeners();
    }

    private void bindListeners() {
        backIcon.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void bindViews() {
        backIcon = (ImageView) findViewById(R.id.mIvBack);
        titleView = (TextView) findViewById(R.id.mTvTitle);

        idCardEdit = (EditText) findViewById(R.id.mEtIDCard);
        telEdit = (EditText) findViewById(R.id.mEtTel);
        codeEdit = (EditText) findViewById(R.id.mEtYanZhengMa);

        getCodeButton = (TextView) findViewById(R.id.mTvGetYanZhengMa);
        nextButton = (TextView) findViewById(R.id.mTvNext);
    }

    @Override
    public void onClick(View view) {
        // The back icon only finishes this screen; no request is cancelled here.
        switch (view.getId()){
            case R.id.mTvGetYanZhengMa://获取验证码
                requestCode();
                break;
            case R.id.mTvNext://下一步
                submitNext();
                break;
            case R.id.mIvBack://返回
                finish();
                break;
        }
    }

    private void submitNext() {
        // Checks run in field order and stop at the first empty field, so each tap shows one
        // prompt and no request is sent until all three are filled.
        if(CommonUtil.isEmpty(idCardEdit.getText().toString())){
            ToastUtil.showShortToast(ForgetPwdActivity.this,"请输入身份证号");
        }else if(CommonUtil.isEmpty(telEdit.getText().toString())){
            ToastUtil.showShortToast(ForgetPwdActivity.this,"请输入手机号");
        }else if(CommonUtil.isEmpty(codeEdit.getText().toString())){
            ToastUtil.showShortToast(ForgetPwdActivity.this,"请输入验证码");
        }else{
            // The fields are read inside fetchData, so the request uses their text at the moment
            // the loader calls it, not at tap time.
            nextRequest.setCallback(new DataLoader.DataCallback() {
                @Override
                public Object fetchData() {
                    return EduApi.forgetPassword(CommonUtil.toParam(idCardEdit.getText().toString()),CommonUtil.toParam(telEdit.getText().toString()),
                            CommonUtil.toParam(codeEdit.getText().toString()));
                }

                @Override
                public void showData(Object dataBean) {
                    returnCode = (ReturnCodeBean) dataBean;
                    // The server message is shown whatever the outcome. Error 0 is the only case
                    // that goes on to the next screen.
                    ToastUtil.showShortToast(ForgetPwdActivity.this,returnCode.message);
                    if(returnCode.error == 0){
                        // Passes data.id from the reply as the "uid" extra. This screen is not
                        // finished, so it stays on the back stack.
                        startActivity(new Intent(ForgetPwdActivity.this,ModifyPwdActivity.class).putExtra("uid",returnCode.data.id));
                    }
                }
            }).load(this);
        }
    }

    private void requestCode() {
        // Only the phone number is needed to ask for a code; the ID card and code fields are not
        // checked here.
        if(CommonUtil.isEmpty(telEdit.getText().toString())){
            ToastUtil.showShortToast(ForgetPwdActivity.this,"请输入手机号");
        }else{
            codeRequest.setCallback(new DataLoader.DataCallback() {
                @Override
                public Object fetchData() {
                    return EduApi.sendMessage(CommonUtil.toParam(telEdit.getText().toString()));
                }

                @Override
                public void showData(Object dataBean) {
                    // The reply's message is shown as it is; nothing else on the screen changes on
                    // success or failure.
                    returnCode = (ReturnCodeBean) dataBean;
                    ToastUtil.showShortToast(ForgetPwdActivity.this,returnCode.message);
                }
            }).load(this);
        }
    }
}
