/*
 * Takes one line of text and submits it as either a new invoice title or a new address, chosen by
 * the intent's type string. setupPage reads the stored uid and the type, and adapts the title and
 * hint to match. The sure button then builds the matching URL and sends it with the downloader.
 * Any response shows a success toast and closes the page, while a network failure shows the
 * no-network toast on the UI thread.
 */
package com.lornenex.sporteducation.activitys;

import java.io.IOException;
import okhttp3.Call;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.AddfapiaoTitleInfo;

/**
 * 添加发票抬头或者地址
 *
 */
public class AddFaPiaoTitleActiviy extends Activity implements View.OnClickListener {
    ImageView backButton;

    TextView titleText;

    Button sureButton;

    EditText inputEdit;
    private String uid;
    private String url;
    /**
     * Created in the constructor with this class's name; cacleOk is called on it in onDestroy.
     */
    private OkDownLoadData downloader;
    /**
     * The intent's type string is read as a mode flag: exactly "fapiao" means invoice title, and
     * any other value means address.
     */
    private String type;

    public AddFaPiaoTitleActiviy() {
        downloader = new OkDownLoadData(getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fapiao_title);
        bindViews();
        setupPage();
    }

    private void setupPage() {
        // An empty string is the fallback when no uid is stored, and that value still goes into
        // the request URL.
        uid = SPUtils.getString2("uid","");
        type = getIntent().getType();
        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        if(type.equals("fapiao")){
            titleText.setText("输入发票抬头");
            inputEdit.setHint(R.string.fapiao);
        }else {
            titleText.setText("输入新增地址");
            inputEdit.setHint(R.string.shouhuoaddress);
        }
        // Without a uid the page only shows a login toast and stays open.
        if(uid.isEmpty()||uid==null){
            ToastUtils.showShort(this,"请登录！");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                // Trimmed, so input made only of spaces counts as empty.
                String title = inputEdit.getText().toString().trim();
                if(TextUtils.isEmpty(title)){
                    // The same prompt text is shown in both modes.
                    ToastUtils.showShort(this,"请输入发票抬头");
                    return;
                }
                // The mode chosen in setupPage picks the URL builder; both builders take the uid
                // and the trimmed text.
                if(type.equals("fapiao")){
                    url = OkNetUrl.buildTitledUserUrl(uid,title);
                }else{
                    url = OkNetUrl.buildUserTitleUrl(uid,title);
                }
                downloader.get(url, new OkDownLoadData.ObjectCallBack() {
                    public void onFailure(Call call, IOException e) {
                        // The failure path posts to the UI thread before showing its toast.
                        AddFaPiaoTitleActiviy.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(AddFaPiaoTitleActiviy.this, getResources().getString(R.string.no_net));
                            }
                        });
                    }
                    @Override
                    public void onResponse(String rspData) {
                        // Whatever the body holds, the UI thread then shows the success toast and
                        // closes the page.
                        AddfapiaoTitleInfo code = GsonUtils.fromJsonString(rspData, AddfapiaoTitleInfo.class);
                        AddFaPiaoTitleActiviy.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(AddFaPiaoTitleActiviy.this, "添加成功");
                                finish();
                            }
                        });
                    }
                });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cacleOk runs after super.onDestroy, as the page is torn down.
        downloader.cacleOk();
    }

    void bindViews() {
        backButton = findViewById(R.id.back);
        titleText  = findViewById(R.id.title_tv);
        inputEdit  = findViewById(R.id.add_editetxt);
        sureButton = findViewById(R.id.sure);
    }

}
