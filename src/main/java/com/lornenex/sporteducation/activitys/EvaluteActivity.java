/*
 * Sends the user's feedback text to the server for the uid stored in preferences. onCreate reads
 * that uid and builds the downloader and the title bar handling only when it is non-empty. onClick
 * then validates the text and issues a GET built by buildFeedbackUrl. On the UI thread it shows
 * the server message, clears the field and hides the keyboard.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.widget.bar.OnTitleBarListener;
import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.EvalueInfo;
import com.umeng.analytics.MobclickAgent;

public class EvaluteActivity extends Activity implements View.OnClickListener {

    EditText contentEdit;
    Button submitButton;
    private String uid;
    private OkDownLoadData downloader;

    @Override
    public void onClick(View v) {
        // The edit field also routes its clicks here, but only the submit button's id leads to any
        // action.
        if (v.getId() == R.id.submit) {
            // Without a stored uid, onCreate never creates the downloader, so submitting does
            // nothing.
            if (downloader==null){
                return;
            }
            String text = contentEdit.getText().toString().trim();
            // The text is trimmed first, so whitespace-only feedback is rejected with a prompt.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort(EvaluteActivity.this, "请反馈后在提交");
                return;
            }
            String url = OkNetUrl.buildFeedbackUrl(text, uid);
            //提交数据
            downloader.get(url, new OkDownLoadData.ObjectCallBack() {

                @Override
                public void onResponse(String bean) {
                    final EvalueInfo evalueInfo= GsonUtils.fromJsonString(bean,EvalueInfo.class);
                    // When parsing yields null, nothing is shown and the text stays in the field.
                    if (evalueInfo == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The message is shown whatever the outcome, and the field is cleared
                            // after any parsed response.
                            ToastUtils.showShort(EvaluteActivity.this,evalueInfo.message);
                            contentEdit.setText("");
                            //关闭键盘
                            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
                        }
                    });
                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalute);
        contentEdit = (EditText) findViewById(R.id.edittext_evalute);
        submitButton = (Button) findViewById(R.id.submit);
        //设置监听
        contentEdit.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        uid = SPUtils.getString2("uid", "");
        // Returning here skips creating the downloader and the title bar listener, so neither
        // submitting nor the left title button has any effect on this screen.
        if (uid == null || uid.isEmpty()) {
            ToastUtils.showShort(this, "请登录！");
            return;
        }
        downloader = new OkDownLoadData(this.getClass().getName());
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                //结束了
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
