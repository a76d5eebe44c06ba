/*
 * Lets a user add an honor entry made of a title, a content text and a picture, and upload it. The
 * base class drives setup through getLayoutResId and initViews. It delivers picked images to
 * onGetToImage, keyed by the request code passed to showFromWhere. submit checks the inputs, shows
 * a progress dialog and uploads the image file with a URL built from uid, title and content. On a
 * zero error code it posts refresh events and closes the screen.
 */
package com.lornenex.sporteducation.activitys;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.UpLoadTouxiangInfo;
import com.lornenex.sporteducation.eventbuss.SelfHonotDetailRefreshBean;
import com.lornenex.sporteducation.eventbuss.UserSpaceRefreshBean;
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity;
import com.lornenex.sporteducation.utils.ProgressDialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class EditSelfHonorActivity extends AbstractReadImageActivity {

    ImageView backImage;
    EditText titleEdit;
    EditText contentEdit;
    ImageView picImage;
    /**
     * Set only by onGetToImage; submit refuses to run while it is null.
     */
    private File imageFile;
    private OkDownLoadData downloader;
    private String uid;

    /**
     * All three inputs are required; if any is missing, the no_null message is shown and nothing
     * is sent.
     */
    private void submit() {
        //请求接口,上传图片
        final String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)||imageFile==null) {
            toast(R.string.no_null);
            return;
        }
        //初始化数据
        final ProgressDialogUtil dialog = new ProgressDialogUtil(EditSelfHonorActivity.this);
        dialog.initDialog();
        dialog.showDialog();
        // Title and content travel in the URL built here, while the picture goes as the file part
        // named pic.
        String url= OkNetUrl.buildHonorUrl(uid,title,content);
        //上传图片
        downloader.upLoadIma(url, null, imageFile, "pic", new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String bean) {
                final UpLoadTouxiangInfo uploadTouxiangInfo= GsonUtils.fromJsonString(bean,UpLoadTouxiangInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //对各种情况进行处理
                        dialog.setCancelListener();
                        // When parsing yields null, the failure is reported as 添加失败 and the screen
                        // stays open, so the user can submit again.
                        if (uploadTouxiangInfo==null){
                            ToastUtils.showShort(EditSelfHonorActivity.this,"添加失败");
                            return;
                        }
                        // The server's message is shown for both success and failure; only an
                        // error value of 0 counts as success.
                        ToastUtils.showShort(EditSelfHonorActivity.this,uploadTouxiangInfo.message);
                        if (uploadTouxiangInfo.error==0){
                            //成功后通知刷新并关闭页面
                            EventBus.getDefault().post(new SelfHonotDetailRefreshBean());
                            EventBus.getDefault().post(new UserSpaceRefreshBean());
                            finish();
                        }
                    }
                });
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

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_self_honor;
    }

    @Override
    protected void initViews() {
        backImage = (ImageView) findViewById(R.id.edit_project_back);
        titleEdit = (EditText) findViewById(R.id.edit_self_honor_toppic);
        contentEdit = (EditText) findViewById(R.id.edit_self_honor_content);
        picImage = (ImageView) findViewById(R.id.edit_self_honor_ima);
        // All three clickable views route to onClick, which switches on the view id.
        backImage.setOnClickListener(this::onClick);
        picImage.setOnClickListener(this::onClick);
        findViewById(R.id.sure).setOnClickListener(this::onClick);

        LogUtils.error("EditSelfHonorActivity", "initViews: " + EditSelfHonorActivity.class.getSimpleName());

        uid = getIntent().getStringExtra("uid");
        downloader = new OkDownLoadData(getClass().getName());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_project_back:
                finish();
                break;
            case R.id.edit_self_honor_ima:
                // 256 is the request code that onGetToImage checks before accepting the picked
                // picture.
                showFromWhere(256);
                break;
            case R.id.sure:
                //提交
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (downloader!=null){
            downloader.cacleOk();
        }
        super.onDestroy();
    }

    @Override
    public void onGetToImage(int type, File imageFile, Uri uri) {
        switch (type) {
            case 256:
                this.imageFile=imageFile;
                // Keeps the chosen file for upload and previews it in the picture slot through
                // Glide; other request codes are ignored.
                GlideApp.with(this).load(imageFile).into(picImage);
                break;
            default: {
                break;
            }
        }
    }
}
