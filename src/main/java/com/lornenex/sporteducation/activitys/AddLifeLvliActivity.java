/*
 * Adds one life-history entry made of a time text and a content text. setupPage takes the uid and
 * an optional page title from the intent. The save button then sends both fields through
 * buildLvliAddUrl. On success the server's message is shown and the page closes; an unparsable
 * response or a network failure shows the no-network toast and keeps the page open.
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

/**
 * 添加履历记录Activity
 *
 */
public class AddLifeLvliActivity extends Activity implements View.OnClickListener {
    ImageView backButton;

    TextView titleText;

    TextView saveButton;

    EditText timeEdit;

    EditText contentEdit;
    /**
     * Created in the constructor with this class's name and used for the add request.
     */
    private OkDownLoadData downloader;
    private String title;
    private String uid;

    public AddLifeLvliActivity() {
        downloader = new OkDownLoadData(getClass().getName());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lifelvli);
        bindViews();
        setupPage();
    }

    private void setupPage() {
        // The uid comes from the intent extra rather than stored preferences; a missing extra
        // leaves it null.
        uid = getIntent().getStringExtra("uid");
        title = getIntent().getStringExtra("tvTitle");
        // The bar's right-hand text view is reused as the save button.
        saveButton.setText("保存");
        // A missing or empty tvTitle extra falls back to the default heading.
        if(!TextUtils.isEmpty(title)&&title!=null){
            titleText.setText(title);
        }else{
            titleText.setText("人生履历");
        }
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    void bindViews() {
        backButton = findViewById(R.id.bar_back_ima);

        titleText = findViewById(R.id.bar_title);

        saveButton = findViewById(R.id.bar_add_text);

        timeEdit = findViewById(R.id.time);

        contentEdit = findViewById(R.id.content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back_ima:
                finish();
                break;
            case R.id.bar_add_text:
                String time = timeEdit.getText().toString().trim();
                String content = contentEdit.getText().toString().trim();
                // Both fields are required after trimming; if either is empty, the no_null toast
                // is shown and nothing is sent.
                if((TextUtils.isEmpty(content))||TextUtils.isEmpty(time)){
                    ToastUtils.showShort(this,getResources().getString(R.string.no_null));
                    return;
                }
                // uid, content and time are passed in that order.
                String url = OkNetUrl.buildLvliAddUrl(uid,content,time);
                downloader.get(url, new OkDownLoadData.ObjectCallBack() {
                    public void onFailure(Call call, IOException e) {
                        AddLifeLvliActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(AddLifeLvliActivity.this, getResources().getString(R.string.no_net));
                            }
                        });
                    }
                    @Override
                    public void onResponse(String rspData) {
                        // Parsed on the callback's thread; only the toast and finish run on the UI
                        // thread.
                        PublicInfo codeinfo = GsonUtils.fromJsonString(rspData,PublicInfo.class);
                        AddLifeLvliActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null parse result is reported like a network failure, and the
                                // page stays open.
                                if (codeinfo == null) {
                                    ToastUtils.showShort(AddLifeLvliActivity.this, getResources().getString(R.string.no_net));
                                    return;
                                }
                                // The server's message is shown as is, then the page closes.
                                ToastUtils.showShort(AddLifeLvliActivity.this,codeinfo.message);
                                finish();
                            }
                        });
                    }
                });
                break;
        }
    }
}
