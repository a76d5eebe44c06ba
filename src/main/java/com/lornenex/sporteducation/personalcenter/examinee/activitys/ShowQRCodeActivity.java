/*
 * Shows a QR code built from the base URL, the Base64-encoded uid and the registration id passed
 * in the intent. onCreate reads the extras before building the content string. The bitmap is drawn
 * only after the image view has been laid out, so it is sized to the view's actual width and
 * height.
 */
package com.lornenex.sporteducation.personalcenter.examinee.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.Base64;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.netlib.net.ConfigUrl;
import com.lornenex.scanner.scan.encode.CodeCreator;
import com.lornenex.sporteducation.R;
import com.google.zxing.WriterException;

/**
 * 显示二维码
 */
public class ShowQRCodeActivity extends RootActivity {

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    private String uid;//用户id
    private String baomingId;//报名id

    /**
     * 需要扫描到的二维码内容
     */
    private StringBuffer qrContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_show_qrcode;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void createPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        // getIntentData must run before buildQrContent, which reads uid and baomingId.
        getIntentData();
        buildQrContent();
        initView();
    }

    /**
     * 获取接收的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        uid = intent.getStringExtra("uid");
        baomingId = intent.getStringExtra("baomingId");
    }

    private void initView() {
        ivQrCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the code is generated once rather than on
                // every later layout pass.
                ivQrCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtils.error("ShowQRCodeActivity", ivQrCode.getWidth() + "  " + ivQrCode.getHeight() + "  " + ivQrCode.getMeasuredWidth() + "  " + ivQrCode.getMeasuredHeight());
                // The view's size is known only after layout; before it, width and height are
                // zero.
                createQrCode(ivQrCode.getWidth(), ivQrCode.getHeight());
            }
        });
    }

    /**
     * 构建二维码上显示的内容
     */
    private void buildQrContent() {
        qrContent = new StringBuffer();
        // The content is ConfigUrl.baseUrl, then the Base64 of the uid bytes (platform default charset),
        // then "&&", then baomingId. A null baomingId is appended as the text "null".
        qrContent.append(ConfigUrl.baseUrl);
        qrContent.append(Base64.encode(uid.getBytes()));
        qrContent.append("&&");
        qrContent.append(baomingId);
        LogUtils.error("ShowQRCodeActivity","baomingId:"+baomingId + "  sb:" + qrContent.toString());
    }

    private void createQrCode(int reqWidth, int reqHeight) {
        try {
            // The bitmap is requested at the view's own size, so it fills the view without
            // scaling.
            Bitmap qrCode = CodeCreator.createQRCode(qrContent.toString(), reqWidth, reqHeight);
            ivQrCode.setImageBitmap(qrCode);
        } catch (WriterException e) {
            // On a WriterException the stack trace is printed and the image view is left without a
            // code.
            e.printStackTrace();
        }
    }
}
