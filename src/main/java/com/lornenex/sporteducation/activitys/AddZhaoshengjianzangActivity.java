/*
 * Adds an entry made of a title, content and a chosen date, and sends it to the server with one
 * GET request. After onCreate binds the views, initData takes the uid and tvTitle extras and sets
 * up the back, date and save buttons. The date row opens a wheel dialog that fills in the date
 * text. The save button requires all three values, builds the request URL, toasts the server's
 * message and closes.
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

public class AddZhaoshengjianzangActivity extends Activity implements View.OnClickListener {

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
     * One helper per screen, built with the class name when the activity is constructed and used
     * for every save.
     */
    private OkDownLoadData downLoadData = new OkDownLoadData(getClass().getName());
    /*用于判断日期弹出框弹出状态*/
    private boolean dateWheelVis = false;

    /**
     * Must run after bindViews, since every line below touches a bound view or reads the launching
     * intent.
     */
    private void initData() {
        uidOut = getIntent().getStringExtra("uid");
        titleOut = getIntent().getStringExtra("tvTitle");
        cancel.setText("保存");
        // The default heading is used when the tvTitle extra is absent or empty.
        if (!TextUtils.isEmpty(titleOut) && titleOut != null) {
            title.setText(titleOut);
        } else {
            title.setText("招生简章");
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
        jiantou = (ImageView) findViewById(R.id.jiantou);
        relaTime = (RelativeLayout) findViewById(R.id.rela_time);
        content = (EditText) findViewById(R.id.content);
    }

    /*网络请求*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back_ima:
                finish();
                break;
            case R.id.time:                //日期选择
                // The flag alternates with each tap on the date, and closing the dialog (choosing
                // a date or cancelling) deselects the arrow and clears the flag, so the next tap
                // shows the wheel again.
                if (dateWheelVis) {
                    jiantou.setSelected(false);
                    dateWheelVis = false;
                } else {
                    jiantou.setSelected(true);
                    dateWheelVis = true;
                    // The dialog is recreated on every opening. The callback names the field as
                    // AddZhaoshengjianzangActivity.this.time because its own time parameter would
                    // otherwise hide it.
                    final DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(this, new DateChooseWheelViewDialog.DateChooseInterface() {
                        @Override
                        public void onDateChosen(String time, boolean istime) {
                            // The date view gets the date part (yyyy-MM-dd, ten characters) of the
                            // chosen string, and that text is what a save sends; istime is ignored.
                            AddZhaoshengjianzangActivity.this.time.setText(time.substring(0, 10));
                            jiantou.setSelected(false);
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
                // Values are trimmed before the check, so blank or whitespace-only fields show the
                // no_null toast and nothing is sent.
                if (TextUtils.isEmpty(string) || TextUtils.isEmpty(string1) || TextUtils.isEmpty(string2)) {
                    ToastUtils.showShort(this, getResources().getString(R.string.no_null));
                    return;
                }
                // Arguments follow the order uid, title, content, date.
                final String zhaoshengjianzangAddUrl = OkNetUrl.buildJianzhangAddUrl(uidOut, string1, string2, string);
                downLoadData.get(zhaoshengjianzangAddUrl, new OkDownLoadData.ObjectCallBack() {
                    public void onFailure(Call call, IOException e) {
                        AddZhaoshengjianzangActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(AddZhaoshengjianzangActivity.this, getResources().getString(R.string.no_net));
                            }
                        });
                    }
                    @Override
                    public void onResponse(String obj) {
                        final PublicInfo ifoZhaoshengjianzangAdd = GsonUtils.fromJsonString(obj, PublicInfo.class);
                        // The reply's message is toasted on the UI thread and the screen then
                        // closes, whatever the server answered.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ifoZhaoshengjianzangAdd != null) {
                                    ToastUtils.showShort(AddZhaoshengjianzangActivity.this, ifoZhaoshengjianzangAdd.message);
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
        setContentView(R.layout.activity_add_zhaoshengjianzang);
        // Views are looked up before initData uses them.
        bindViews();
        initData();
    }
}
