/*
 * Full-screen, transparent dialog offering three publish choices (text with picture, video,
 * voice), plus an optional ad image and a cancel icon. The constructor only stores the broadcast
 * id, three permission flags, the ad URL and three link arguments. onCreate inflates the layout,
 * and bindViews then routes every clickable view to onClick. A permitted choice starts its
 * activity with the broadcast id under "boBaoID" and dismisses the dialog. A refused choice shows
 * a no-permission toast and leaves the dialog open.
 */
package com.lornenex.sporteducation.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.FabuVideoActivity;
import com.lornenex.sporteducation.activitys.FabuVoiceActivity;
import com.lornenex.sporteducation.fabu_pic_text.FabuTuwenActivity;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;

/**
 * 发布图文、视频、语音的选择弹窗
 */
public class FabuDialog extends Dialog implements View.OnClickListener {

    /**
     * Used to load the ad image, start the publish activities and show toasts.
     */
    private Activity activity;
    private View rootView;
    /**
     * Replaced on each publish click, so only the last started intent stays referenced.
     */
    private Intent intent;
    /**
     * 播报ID
     */
    private String bobaoId;
    //播报中发布文字闸机
    private String bobaoEnabled;
    //播报中发布视频闸机
    private String videoEnabled;
    //播报中发布声音闸机
    private String voiceEnabled;

    //广告图
    private String imageUrl;

    /**
     * The three link arguments are passed unchanged to FocusLink.handleAction when the ad image is
     * tapped.
     */
    private String focusArgOne;
    private String focusArgTwo;
    private String focusArgThree;

    /**
     * The ad picture comes from imaguUrl, while imaUrl only appears in the log line below. The
     * three flags are compared with "Y" later, in onClick.
     */
    public FabuDialog(Activity context, String imaUrl, String bobao_id, String isBobao, String isVideo, String isVoice, String isLogin, String imaguUrl,
        String focusArgOne, String focusArgTwo, String focusArgThree) {
        super(context);
        this.activity = context;
        this.bobaoId = bobao_id;
        this.bobaoEnabled = isBobao;
        this.videoEnabled = isVideo;
        this.voiceEnabled = isVoice;
        this.imageUrl = imaguUrl;
        this.focusArgOne = focusArgOne;
        this.focusArgTwo = focusArgTwo;
        this.focusArgThree = focusArgThree;
        LogUtils.errorWithContext(context, "传进来的参数是 =========imaUrl" + imaUrl + "=====bobao_id" + bobao_id + "=====isBobao" + isBobao + "=====isVideo" + isVideo + "=====isVoice" + isVoice + "=====");
    }

    /**
     * Must run after setContentView in onCreate, because rootView stays null until then.
     */
    private void bindViews() {

        ImageView ad_ima = rootView.findViewById(R.id.ad_ima);
        ImageView chacle_fabu = rootView.findViewById(R.id.cacle_fabu);
        RelativeLayout rela_fabutuwen = rootView.findViewById(R.id.rela_fabutuwen);
        RelativeLayout rela_fabuvideo = rootView.findViewById(R.id.rela_fabuvideo);
        RelativeLayout rela_fabuvoice = rootView.findViewById(R.id.rela_fabuvoice);
        //检测图片的存在

        if (!TextUtils.isEmpty(imageUrl)) {
            // With a null or empty URL the image is hidden instead, so a gone view receives no ad
            // clicks.
            FoxGlide.loadImage(activity, imageUrl, R.mipmap.zhan_kecheng, ad_ima);
        } else {
            ad_ima.setVisibility(View.GONE);
        }


        ad_ima.setOnClickListener(this);
        chacle_fabu.setOnClickListener(this);
        rela_fabutuwen.setOnClickListener(this);
        rela_fabuvideo.setOnClickListener(this);
        rela_fabuvoice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ad_ima) {
            FocusLink.handleAction(activity, focusArgOne, focusArgTwo, focusArgThree);

        } else if (i == R.id.cacle_fabu) {
            dismiss();

        } else if (i == R.id.rela_fabutuwen) {
            // Calling equalsIgnoreCase on the literal makes a null flag simply false. For example,
            // "y" and "Y" open the screen, while null or "N" show the toast.
            if ("Y".equalsIgnoreCase(bobaoEnabled)) {
                intent = new Intent(activity, FabuTuwenActivity.class);
                intent.putExtra("boBaoID", bobaoId);
                activity.startActivity(intent);

                // Dismisses only after the activity starts. A refused choice keeps the dialog up
                // so another can be picked.
                dismiss();

            } else {
                ToastUtils.showShort(activity, "暂无发布权限");

            }


        } else if (i == R.id.rela_fabuvideo) {
            if ("Y".equalsIgnoreCase(videoEnabled)) {
                intent = new Intent(activity, FabuVideoActivity.class);
                intent.putExtra("boBaoID", bobaoId);
                activity.startActivity(intent);
                dismiss();

            } else {
                ToastUtils.showShort(activity, "暂无发布权限");
            }

        } else if (i == R.id.rela_fabuvoice) {
            if ("Y".equalsIgnoreCase(voiceEnabled)) {
                intent = new Intent(activity, FabuVoiceActivity.class);
                intent.putExtra("boBaoID", bobaoId);
                activity.startActivity(intent);
                dismiss();

            } else {
                ToastUtils.showShort(activity, "暂无发布权限");

            }


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the window background so only the inflated layout draws.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rootView = View.inflate(activity, R.layout.fragment_fabutuwen_view, null);
        setContentView(rootView);
        // MATCH_PARENT, so the dialog window fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews();


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A Dialog receives touches that no child view consumed. With the window filling the
        // screen, a tap anywhere outside the clickable children closes it before default handling
        // runs.
        dismiss();
        return super.onTouchEvent(event);
    }
}
