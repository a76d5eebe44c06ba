/*
 * Lets the user add an entry with a title, content and date, and saves it with one GET request.
 * onCreate binds the views, then initData reads the uid and tvTitle extras and wires back, date
 * and save. Tapping the date opens a wheel dialog whose choice fills the date text. Saving checks
 * all three fields, builds the URL and closes the screen once the server message is toasted.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.PublicInfo;
import com.lornenex.sporteducation.selflayout.DateChooseWheelViewDialog;

public class AddXueShuActivity extends Activity implements View.OnClickListener {

    ImageView backima;
    TextView title;
    TextView cancel;
    TextView time;
    EditText titl;            //标题
    EditText content;         //内容
    ImageView jiantou;        //日期选择箭头
    RelativeLayout relaTime;  //时间
    private String titleOut;
    private String uidOut;

    /**
     * Created at field initialisation, one per screen and tagged with the class name, so it is
     * ready before any click.
     */
    private OkDownLoadData downLoadData = new OkDownLoadData(getClass().getName());
    /*用于判断日期弹出框弹出状态*/
    private boolean dateWheelVis = false;

    //页面初始化
    private void initData() {
        uidOut = getIntent().getStringExtra("uid");
        titleOut = getIntent().getStringExtra("tvTitle");
        cancel.setText("保存");
        // A missing or empty tvTitle extra falls back to the default heading.
        if (!TextUtils.isEmpty(titleOut) && titleOut != null) {
            title.setText(titleOut);
        } else {
            title.setText("学术");
        }
        backima.setOnClickListener(this);
        time.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    void bindViews() {
        backima = (ImageView) findViewById(R.id.bar_back_ima);
        title = (TextView) findViewById(R.id.bar_title);
        cancel = (TextView) findViewById(R.id.bar_add_text);
        titl = (EditText) findViewById(R.id.title);
        time = (TextView) findViewById(R.id.time);
        content = (EditText) findViewById(R.id.content);
        jiantou = (ImageView) findViewById(R.id.jiantou);
        relaTime = (RelativeLayout) findViewById(R.id.rela_time);
    }

    //网络请求
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back_ima:
                finish();
                break;
            case R.id.time:                //日期选择
                // dateWheelVis flips on each tap, and closing the dialog (choosing a date or
                // cancelling) resets both the arrow and the flag, so the next tap opens it again.
                if (dateWheelVis) {
                    jiantou.setSelected(false);
                    dateWheelVis = false;
                } else {
                    jiantou.setSelected(true);
                    dateWheelVis = true;
                    // A new dialog is built each time it opens. Its callback writes into the
                    // screen's date view through AddXueShuActivity.this, because the parameter
                    // time hides the field of the same name.
                    final DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(this, new DateChooseWheelViewDialog.DateChooseInterface() {
                        @Override
                        public void onDateChosen(String time, boolean istime) {
                            // The date part (yyyy-MM-dd, the first ten characters) of the chosen string is shown, and
                            // that is what saving later sends as the date; istime is not used.
                            AddXueShuActivity.this.time.setText(time.substring(0, 10));
                            jiantou.setSelected(false);
                            dateWheelVis = false;
                        }
                    });
                    dateChooseDialog.setOnDismissListener(dialog -> {
                        jiantou.setSelected(false);
                        dateWheelVis = false;
                    });
                    dateChooseDialog.setDateDialogTitle("日期");
                    dateChooseDialog.showDateChooseDialog();
                }
                break;
            case R.id.bar_add_text:         //保存
                String string = this.time.getText().toString().trim();
                String string1 = this.titl.getText().toString().trim();
                String string2 = this.content.getText().toString().trim();
                // All three values are trimmed, so input made only of whitespace is rejected and
                // no request starts.
                if (TextUtils.isEmpty(string) || TextUtils.isEmpty(string1) || TextUtils.isEmpty(string2)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.no_null));
                    return;
                }
                // Values go in as uid, title, content and date, in that order.
                final String xueShuAddUrl = OkNetUrl.buildXueshuAddUrl(uidOut, string1, string2, string);
                downLoadData.get(xueShuAddUrl, new OkDownLoadData.ObjectCallBack() {
                    public void onFailure(Call call, IOException e) {
                        AddXueShuActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(AddXueShuActivity.this, getResources().getString(R.string.no_net));
                            }
                        });
                    }
                    @Override
                    public void onResponse(String obj) {
                        final PublicInfo ifoXueShuAdd = GsonUtils.fromJsonString(obj, PublicInfo.class);
                        // Toast and finish run on the UI thread, and the screen closes after any
                        // reply, whatever its message.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ifoXueShuAdd != null) {
                                    ToastUtils.showShort(AddXueShuActivity.this, ifoXueShuAdd.message);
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
        setContentView(R.layout.activity_add_xueshu);
        // bindViews must run first because initData sets text and listeners on the bound views.
        bindViews();
        initData();
    }
}
