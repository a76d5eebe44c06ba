/*
 * Screen for adding a work entry. The user types a title and content, picks a date from a wheel
 * dialog and picks a photo, then taps save. onCreate binds the views and wires the clicks. Picking
 * a photo starts with showFromWhere and ends in onGetToImage, which previews the file and stores
 * it in picParams. Save sends the text fields through a URL built by OkNetUrl, and the photo map,
 * using downLoader. It then toasts the server's message and closes the screen.
 */
package com.lornenex.sporteducation.activitys;

import java.io.IOException;
import okhttp3.Call;
import android.net.Uri;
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
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity;
import com.lornenex.sporteducation.selflayout.DateChooseWheelViewDialog;
import com.lornenex.sporteducation.utils.GlideUtils;

import java.io.File;
import java.util.HashMap;

public class AddZhuZuoActivity extends AbstractReadImageActivity implements View.OnClickListener {
    ImageView backImage;
    TextView titleText;
    TextView saveText;
    EditText titleEdit;
    TextView timeText;
    ImageView arrowImage;
    RelativeLayout timeLayout;
    EditText contentEdit;
    ImageView photoImage;
    /**
     * Tagged with this class's name and used only for the save upload.
     */
    private OkDownLoadData downLoader = new OkDownLoadData(getClass().getName());
    private String uid;
    private String title;
    /**
     * Flips on every tap of the date field and mirrors the arrow's selected state.
     */
    private boolean timeChecked = false;
    /**
     * Stays null until a photo is picked, which keeps save blocked.
     */
    HashMap<String, Object> picParams;

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_zhuzuo;
    }

    @Override
    protected void initViews() {

    }

    private void initView() {
        uid = getIntent().getStringExtra("uid");
        title = getIntent().getStringExtra("tvTitle");
        saveText.setText("保存");
        // Falls back to the default title when the caller passed no title or an empty one.
        if (!TextUtils.isEmpty(title) && title != null) {
            titleText.setText(title);
        } else {
            titleText.setText("著作");
        }
        backImage.setOnClickListener(this);
        timeText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        photoImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back_ima:
                finish();
                break;
            case R.id.photo:
                showFromWhere(0);
                break;
            case R.id.time:
                // Only the taps that turn the flag on open the dialog, so taps alternate between
                // opening it and just clearing the arrow.
                if (timeChecked) {
                    arrowImage.setSelected(false);
                    timeChecked = false;
                } else {
                    arrowImage.setSelected(true);
                    timeChecked = true;
                    // The chosen date clears the arrow but leaves timeChecked set, so the next tap
                    // only resets the flag.
                    DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(this, new DateChooseWheelViewDialog.DateChooseInterface() {
                        @Override
                        public void onDateChosen(String startTime, boolean startDateFirst) {
                            // Keeps the date part (yyyy-MM-dd, ten characters) of the chosen start time. A shorter
                            // string would throw StringIndexOutOfBoundsException.
                            timeText.setText(startTime.substring(0, 10));
                            arrowImage.setSelected(false);
                        }
                    });
                    dateChooseDialog.setDateDialogTitle("日期");
                    dateChooseDialog.showDateChooseDialog();
                }
                break;
            case R.id.bar_add_text:
                String time = timeText.getText().toString().trim();
                String title = titleEdit.getText().toString().trim();
                String content = contentEdit.getText().toString().trim();
                // After trimming, the date, title and content must all be non-empty, and a photo
                // must have been picked. The local title hides the field of the same name.
                if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && picParams != null) {
                    // uid comes from the launching intent, while the photo map is passed as the
                    // third argument.
                    downLoader.pic_word_video(OkNetUrl.buildZhuzuoAddUrl(uid, title, content, time), null, picParams, null, new OkDownLoadData.ObjectCallBack() {
                        public void onFailure(Call call, IOException e) {
                            // The toast is posted with runOnUiThread so that it shows on the main
                            // thread, whichever thread reports the failure.
                            AddZhuZuoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(AddZhuZuoActivity.this, getResources().getString(R.string.no_net));
                                }
                            });
                        }
                        @Override
                        public void onResponse(String result) {
                            // Parsing runs on the callback's thread and only the toast and finish
                            // are posted. A null parse result skips the toast but still closes the
                            // screen.
                            PublicInfo publicInfo = GsonUtils.fromJsonString(result, PublicInfo.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (publicInfo != null) {
                                        ToastUtils.showShort(AddZhuZuoActivity.this, publicInfo.message);
                                    }
                                    finish();
                                }
                            });
                        }
                    });
                } else {
                    ToastUtils.showShort(this, getResources().getString(R.string.no_null));

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run before initView, which sets text and listeners on the views it fills.
        findViews();
        initView();
    }

    void findViews() {
        backImage = (ImageView) findViewById(R.id.bar_back_ima);
        titleText = (TextView) findViewById(R.id.bar_title);
        saveText = (TextView) findViewById(R.id.bar_add_text);
        titleEdit = (EditText) findViewById(R.id.title);
        timeText = (TextView) findViewById(R.id.time);
        arrowImage = (ImageView) findViewById(R.id.jiantou);
        timeLayout = (RelativeLayout) findViewById(R.id.rela_time);
        contentEdit = (EditText) findViewById(R.id.content);
        photoImage = (ImageView) findViewById(R.id.photo);
    }

    /**
     * Only the file is used; index and imageUri are ignored.
     */
    @Override
    public void onGetToImage(int index, File fileUrl, Uri imageUri) {
        setPhoto(fileUrl);
    }

    private void setPhoto(File fileUrl) {
        GlideUtils.loadImage(AddZhuZuoActivity.this, fileUrl.getAbsolutePath(), photoImage);
        // A fresh map replaces any earlier one, so only the most recently picked photo is
        // uploaded, under the key pic.
        picParams = new HashMap<String, Object>();
        picParams.put("pic", fileUrl);
    }
}
