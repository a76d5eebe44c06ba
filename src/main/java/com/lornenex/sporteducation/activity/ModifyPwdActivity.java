/*
 * Lets a user set a new password. onCreate reads the user id from the "uid" intent extra, finds
 * the views and sends back and confirm clicks to onClick. Confirm runs submitNewPassword, which
 * checks both inputs on the device before any request. Only when both are non-empty and equal does
 * it give a DataLoader a callback that calls EduApi.updatePassword with the id and both encoded
 * inputs. A response with error 0 opens a dialog whose confirm button starts LoginActivity.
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
import com.lornenex.sporteducation.util.DialogHelper;
import com.lornenex.sporteducation.util.ToastUtil;
import com.lornenex.sporteducation.view.mylistview.DataLoader;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends Activity implements View.OnClickListener {
    /**
     * The screen keeps one loader, and each valid submit sets a new callback on it before calling
     * load.
     */
    private DataLoader asyncLoader = new DataLoader();
    /**
     * Holds the latest updatePassword response, cast from the object that showData receives.
     */
    private ReturnCodeBean result;
    private TextView confirmButton;
    private String userId;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
    private ImageView backButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);

        // getStringExtra gives null when the launching intent has no "uid" extra, and that value
        // is passed unchanged to updatePassword.
        userId = getIntent().getStringExtra("uid");
        findViews();

        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("修改密码");

        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.mIvBack);
        titleView = (TextView) findViewById(R.id.mTvTitle);
        newPwdInput = (EditText) findViewById(R.id.mEtNewPwd);
        confirmPwdInput = (EditText) findViewById(R.id.mEtConfirmPwd);
        confirmButton = (TextView) findViewById(R.id.mTvConfirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.mTvConfirm:
                submitNewPassword();
                break;
            case R.id.mIvBack:
                finish();
                break;
            default:
                break;
        }
    }

    private void submitNewPassword() {
        // The checks run in order and stop at the first failure, so only one toast shows: empty
        // new password, then empty confirmation, then mismatch. For example, "abc" and "abd" pass
        // both empty checks and stop at the mismatch toast.
        if (CommonUtil.isEmpty(newPwdInput.getText().toString())) {
            ToastUtil.showShortToast(this, "请输入新密码");
        } else if (CommonUtil.isEmpty(confirmPwdInput.getText().toString())) {
            ToastUtil.showShortToast(this, "请输入确认密码");
        } else if (!newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())) {
            ToastUtil.showShortToast(this, "两次密码输入不一致");
        } else {
            asyncLoader.setCallback(new DataLoader.DataCallback() {
                @Override
                public Object fetchData() {
                    // Each field is encoded separately; after the equality check above both hold
                    // the same text. showData casts whatever this returns to ReturnCodeBean.
                    return EduApi.updatePassword(userId, CommonUtil.encodePassword(newPwdInput.getText().toString()), CommonUtil.encodePassword(confirmPwdInput.getText().toString()));
                }

                @Override
                public void showData(Object data) {
                    result = (ReturnCodeBean) data;
                    // Error 0 means success, and the server's message becomes the dialog body.
                    if (result.error == 0) {
                        showSuccessDialog(result.message);
                    }
                }
            }).load(this);
        }
    }

    private void showSuccessDialog(String message) {
        DialogHelper.showAlertDialog(this, "温馨提示", message, new DialogHelper.OnConfirmCallback() {
            @Override
            public void onConfirm() {
                // finish is not called here, so this activity stays on the back stack under the
                // login screen.
                startActivity(new Intent(ModifyPwdActivity.this, LoginActivity.class));
            }
        });
    }
}
