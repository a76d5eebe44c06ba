/*
 * Lets the user type a question and its answer and save them with one GET request. onCreate binds
 * the bar and the two edit fields, then initData reads the uid and tvTitle extras and wires the
 * back and save buttons. onClick either closes the screen, or validates the fields, builds the URL
 * from uid, question and answer, and on reply toasts the server message and closes.
 */
package com.lornenex.sporteducation.activitys;

import java.io.IOException;
import okhttp3.Call;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.PublicInfo;

public class AddUsallyProblemActivity extends Activity implements View.OnClickListener {

    ImageView backima;
    TextView title;
    TextView cancel;
    EditText question;
    EditText answer;
    private String titleOut;
    private String uidOut;

    /**
     * One request helper per screen, tagged with this class's name and created at field
     * initialisation, so it already exists when the first click arrives.
     */
    private OkDownLoadData downLoadData = new OkDownLoadData(getClass().getName());

    //页面初始化
    private void initData() {
        uidOut = getIntent().getStringExtra("uid");
        titleOut = getIntent().getStringExtra("tvTitle");
        cancel.setText("保存");
        // A missing or empty tvTitle extra falls back to the default heading, so a caller that
        // passes nothing still gets a title.
        if (!TextUtils.isEmpty(titleOut) && titleOut != null) {
            title.setText(titleOut);
        } else {
            title.setText("常见问题");
        }
        backima.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    //网络请求
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back_ima:
                finish();
                break;
            case R.id.bar_add_text:
                String qus = question.getText().toString().trim();
                String ans = answer.getText().toString().trim();
                // Both values are trimmed first, so input made only of spaces counts as empty and
                // no request is sent.
                if (TextUtils.isEmpty(qus) || TextUtils.isEmpty(ans)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.no_null));
                    return;
                }
                final String answerAddUrl = OkNetUrl.buildWentiAddUrl(uidOut, qus, ans);
                downLoadData.get(answerAddUrl, new OkDownLoadData.ObjectCallBack() {
                    public void onFailure(Call call, IOException e) {
                        AddUsallyProblemActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(AddUsallyProblemActivity.this, getResources().getString(R.string.no_net));
                            }
                        });
                    }
                    @Override
                    public void onResponse(String obj) {
                        final PublicInfo ifoAnswerAdd = GsonUtils.fromJsonString(obj, PublicInfo.class);
                        // Toast and finish are posted through runOnUiThread, and the screen closes
                        // after every reply, whatever the message says.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ifoAnswerAdd != null) {
                                    ToastUtils.showShort(AddUsallyProblemActivity.this, ifoAnswerAdd.message);
                                }
                                finish();
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_usally_problem);
        backima = (ImageView) findViewById(R.id.bar_back_ima);
        title = (TextView) findViewById(R.id.bar_title);
        cancel = (TextView) findViewById(R.id.bar_add_text);
        question = (EditText) findViewById(R.id.question);
        answer = (EditText) findViewById(R.id.answer);
        // initData must come after the lookups above, because it sets text and listeners on those
        // views.
        initData();
    }
}
