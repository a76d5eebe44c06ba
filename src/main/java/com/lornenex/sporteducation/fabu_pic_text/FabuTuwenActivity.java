/*
 * Screen for publishing a text post to the broadcast whose id arrives as "boBaoID", with an
 * optional picture and an optional linked user. initViews reads that id and the stored uid, then
 * sets up a title bar whose red "发布" action reports to onClick. The picture comes back through
 * onGetToImage after showFromWhere(0). The linked user comes back through onActivityResult under
 * request code 1000. publish checks login and content, builds form params and an optional file
 * map, and uploads them with a lazily created OkDownLoadData. On error code 0 it posts
 * FabuTuwenSuccessBean on EventBus and finishes.
 */
package com.lornenex.sporteducation.fabu_pic_text;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.PublicInfo;
import com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list.BoBaoAboutUserListActivityKt;
import com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list.BoBaoAboutUserListItemBean;
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.lornenex.sporteducation.utils.UrlCodeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FabuTuwenActivity extends AbstractReadImageActivity implements View.OnClickListener {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_remove_user)
    TextView tvRemoveUser;
    @BindView(R.id.tv_add_or_replace_user)
    TextView tvAddOrReplaceUser;
    /**
     * Taken from the launching intent. It is used for both the user-list request and the publish
     * URL.
     */
    private String boBaoId;
    private OkDownLoadData downLoader;
    /**
     * An empty string here makes publish stop with a login prompt.
     */
    private String uid;
    /**
     * Stays null until a readable image arrives, and only then is a file uploaded.
     */
    private File picFile;
    /**
     * While null, publish leaves uid_guanlian out of the params.
     */
    private BoBaoAboutUserListItemBean selectedUser;

    @Override
    protected void createPresenter() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fabu_pic_text;
    }

    @Override
    protected void initViews() {
        boBaoId = getIntent().getStringExtra("boBaoID");
        uid = SPUtils.getString2("uid", "");
        initTitle();
        initView();
    }

    private void initTitle() {
        initGoBack();
        setTitleBackgroundColor(R.color.white);
        setTitle("发布图文");
        setRightTvColor(ContextCompat.getColor(this, R.color.red));
        // The right title text reports to onClick, where R.id.tv_right triggers publish.
        enableRightTv("发布", this);
    }


    private void initView() {
        ivPic.setOnClickListener(this);
        tvAddOrReplaceUser.setOnClickListener(this);
        tvRemoveUser.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns early, so any previously linked user stays.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 1000 matches the request code passed to startUserListActivity in onClick.
            case 1000: {
                Object data1 = data.getSerializableExtra("userData");
                // The instanceof test also rejects a missing "userData" extra, since null is not
                // an instance.
                if (data1 instanceof BoBaoAboutUserListItemBean) {
                    selectedUser = (BoBaoAboutUserListItemBean) data1;
                    GlideApp.with(this)
                            .asBitmap()
                            .load(selectedUser.getTouxiang())
                            .fitCenter()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(ivUserAvatar);
                    tvUserName.setText(selectedUser.getRealname());
                    tvRemoveUser.setVisibility(View.VISIBLE);
                    // The button reads "更换" while a user is linked, and the remove branch resets
                    // it to "添加".
                    tvAddOrReplaceUser.setText("更换");
                }
                break;
            }
        }
    }

    @Override
    public void onGetToImage(int startActivity, File file, Uri uri) {
        // Accepts only picks tagged 0 (the picture view) for a file that exists and can be read.
        // Anything else keeps the previous picture and picFile.
        if (startActivity == 0 && file.exists() && file.canRead()) {
            GlideUtils.loadImage(this, file.getAbsolutePath(), ivPic);
            picFile = file;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hides the keyboard before every action, including publish.
        hideSoftKeyboard();
        if (id == R.id.iv_pic) {
            showFromWhere(0);
        } else if (id == R.id.tv_add_or_replace_user) {
            BoBaoAboutUserListActivityKt.startUserListActivity(this, boBaoId, 1000);
        } else if (id == R.id.tv_right) {
            publish();
        } else if (id == R.id.tv_remove_user) {
            //移除关联用户，重置页面
            selectedUser = null;
            GlideApp.with(this).load(R.mipmap.icon_bobao_default_avatar).into(ivUserAvatar);
            tvUserName.setText("");
            tvRemoveUser.setVisibility(View.GONE);
            tvAddOrReplaceUser.setText("添加");
        }
    }

    /**
     * 发布图文
     */
    private void publish() {
        if (TextUtils.isEmpty(uid)) {
            toast("请先登录");
            return;
        }
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            toast("请输入发布内容");
            return;
        }

        Map<String, Object> params = new HashMap<>(8);
        params.put("bobao_arc_content", content);
        if (null != selectedUser) {
            // A linked user without a uid still sends uid_guanlian, as an empty string, so the key
            // is present whenever a user is selected.
            if (null == selectedUser.getUid()) {
                //无uid则传空参
                params.put("uid_guanlian", "");
            } else {
                params.put("uid_guanlian", selectedUser.getUid());
            }
        }
        // Stays null with no picture, so pic_word_video gets null rather than an empty map.
        Map<String, Object> files = null;
        if (picFile != null) {
            files = new HashMap<>(1);
            files.put("bobao_arc_pic", picFile);
        }
        // The content goes into the URL, encoded, as well as into the raw form params.
        String url = OkNetUrl.buildBobaoContentUrl(uid, boBaoId, UrlCodeUtils.encode(content), "1");
        // Created on the first publish and reused by later attempts. onDestroy checks it for null
        // for the same reason.
        if (downLoader == null) {
            downLoader = new OkDownLoadData(getClass().getName());
        }
        // Only showResult hides this progress.
        showProgress();
        downLoader.pic_word_video(url, params, files, null, new OkDownLoadData.ObjectCallBack() {

            // A null info, meaning the response could not be parsed, shows the no-network text and
            // stops. Otherwise the server message is toasted, and error 0 posts the success event
            // and closes the screen.
            private void showResult(PublicInfo error) {
                FabuTuwenActivity.this.hideProgress();
                if (error == null) {
                    FabuTuwenActivity.this.toast(R.string.no_net);
                    return;
                } else {
                    FabuTuwenActivity.this.toast(error.message);
                }
                if (error.error == 0) { //成功
                    EventBus.getDefault().post(new FabuTuwenSuccessBean(true));
                    FabuTuwenActivity.this.finish();
                }
            }

            @Override
            public void onResponse(String jsonStr) {
                PublicInfo info = GsonUtils.fromJsonString(jsonStr, PublicInfo.class);
                // Parsing happens in the callback, while the toast, progress and finish work is
                // moved to the main thread.
                runOnUiThread(() -> showResult(info));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downLoader != null) {
            // Only runs if publish ever created the downloader.
            downLoader.cacleOk();
        }
    }

}
