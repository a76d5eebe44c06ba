/*
 * Collects a guardian's certification data in stages and uploads it in one multipart request.
 * loadUserStatus works out a stage from stored preferences and writes it to formData as
 * KEY_STATUS. Request tag 0 refreshes those preferences from the server, and its UI step inflates
 * the matching ViewStubs. The stubs nest: register includes ID card, which includes child info, so
 * an earlier stage also collects every later stage's fields. Text watchers and the photo picker
 * write straight into formData under the upload's parameter names. Each request tag (0 status, 1
 * submit, 2 image captcha, 3 SMS code) is built in getRequest, parsed in
 * onLoadStep1InBackgroundThread and shown in onLoadStep2InUIThread.
 */
package com.lornenex.sporteducation.certification;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.eventbuss.GuardianStatusChange;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.libs.activity.AbstractReadImageUseBaseActivity;
import com.lornenex.sporteducation.net.StepObjectCallBackImpl;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.zy.libs.impls.CountDownHandler;
import com.zy.libs.impls.CountDownListener;
import com.zy.libs.impls.EditListenerImpl;
import com.zy.libs.stateful_layout_helper.Step1Result;
import com.zy.libs.utils.QuickWorkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class GuardianCertificationActivity extends AbstractReadImageUseBaseActivity implements
        View.OnClickListener, CountDownListener {


    // * 当前状态
    private int currentStatus;
    // * 提交保存的数据
    private Map<String, Object> formData;
    /**
     * Used only to send the certification upload, which reports back under tag 1.
     */
    private OkDownLoadData downloader;

    // * imageView
    private TextView getCodeView;
    private ImageView imageCodeView, oneInchPhotoView, idCardPhotoView, passwordToggleView;
    private View oneInchTipView, idCardTipView, sampleView;

    // * edit
    private EditText phoneEdit, imageCodeEdit, smsCodeEdit, passwordEdit, idCardNumberEdit,
            childNameEdit, childIdCardEdit;

    // * 计时器
    private CountDownHandler countDownHandler;

    // * click
    private View loginView, submitView;

    public GuardianCertificationActivity() {
        formData = new HashMap<>();
        downloader = new OkDownLoadData(getClass().getSimpleName());
        currentStatus = -1;
    }

    /**
     * Looks up a view and makes this activity its click listener, so its clicks reach onClick.
     */
    private <T extends View> T findAndBindClick(@IdRes int id) {
        T v = findView2(id);
        v.setOnClickListener(this);
        return v;
    }

    /**
     * A ViewStub can be inflated only once, so this relies on updateStatusLayout running a stage
     * only when the status actually changes.
     */
    private void showChildInfoLayout() {
        ViewStub placeholder = findView2(R.id.child_info_layout);
        placeholder.inflate();
        childNameEdit = findView2(R.id.edit_child_name);
        childIdCardEdit = findView2(R.id.edit_child_id_card);
        // * FORM BIND
        bindTextWatcher("children_realname", formData, childNameEdit);
        bindTextWatcher("children_idcard", formData, childIdCardEdit);
    }

    private void updateStatusLayout() {
        // A missing KEY_STATUS reads as 0, the full register stage.
        final int newStatus = QuickWorkUtils.getIntOr("KEY_STATUS", formData, 0);
        // Skips everything when the status is unchanged, so stubs are not inflated twice.
        if (this.currentStatus == newStatus) {
            return ;
        }
        this.currentStatus = newStatus;
        // 0 inflates register, ID card and child info; 1 inflates ID card and child info; 2
        // inflates child info only; 3 shows a dialog whose button closes the screen; any other
        // value falls back to register.
        switch (currentStatus) {
            case 0:
                showRegisterLayout();
                break;
            case 1:
                showIdCardLayout();
                break;
            case 2:
                showChildInfoLayout();
                break;
            case 3:
                dialogShowMessage(-1, "提示", "请让监护人绑定你，再进行报名", "确定", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GuardianCertificationActivity.this.finish();
                    }
                }, false, false);
                break;
            default:
                showRegisterLayout();
                break;
        }

        // 原位更新
        submitView = findAndBindClick(R.id.submit_certification);

    }

    private void showIdCardLayout() {
        ViewStub placeholder = findView2(R.id.id_card_info_layout);
        placeholder.inflate();
        // （需要）
        showChildInfoLayout();
        idCardNumberEdit = findView2(R.id.deit_input_id_card_number);
        // 一寸照
        oneInchPhotoView = findAndBindClick(R.id.img_one_inch_photo);
        // 身份证照
        idCardPhotoView = findAndBindClick(R.id.img_id_card);
        // 样例
        sampleView = findAndBindClick(R.id.id_shili);
        oneInchTipView = findView2(R.id.tip_add_one_inch_photo);
        idCardTipView = findView2(R.id.tip_add_id_card_photo);
        // Hints stay visible until onGetToImage receives a photo for that slot.
        oneInchTipView.setVisibility(View.VISIBLE);
        idCardTipView.setVisibility(View.VISIBLE);
        // * FORM BIND
        bindTextWatcher("idcard", formData, idCardNumberEdit);
    }

    /**
     * Only the not-logged-in stage reaches here. Besides its own fields it sets up the SMS
     * countdown and the login link.
     */
    private void showRegisterLayout() {
        ViewStub
                placeholder = findView2(R.id.register_info_layout);
        placeholder.inflate();
        // 个人身份认证（需要）
        showIdCardLayout();

        // 返回登录
        loginView = findAndBindClick(R.id.to_login);
        // 验证码获取
        getCodeView = findAndBindClick(R.id.click_get_verification_code_number);
        // 图形验证码
        imageCodeView = findAndBindClick(R.id.click_verification_code_image);
        // 密码显示隐藏
        passwordToggleView = findAndBindClick(R.id.click_password_show_or_hiht);
        // 手机号码
        phoneEdit = findView2(R.id.edit_phone);
        // 图形验证码
        imageCodeEdit = findView2(R.id.edit_verification_code_image);
        // 验证码
        smsCodeEdit = findView2(R.id.edit_verification_code_number);
        // 密码
        passwordEdit = findView2(R.id.edit_password);
        // * FORM BIND
        bindTextWatcher("user_mobile", formData, phoneEdit);
        // Not in any submit key list; only requestSmsCode and the tag 3 request read it.
        bindTextWatcher("KEY_VERIFICATION_CODE_IMAGE", formData, imageCodeEdit);
        bindTextWatcher("code", formData, smsCodeEdit);
        bindTextWatcher("user_password", formData, passwordEdit);
        // 绑定计时
        countDownHandler = new CountDownHandler(getCodeView, 60,
                getResources().getString(R.string.text_get_verify));
        countDownHandler.setListener(this);
    }

    /**
     * The checks run in order: no uid gives 0 whatever the other flags say. A uid with
     * is_can_guardian "N" gives 3. Otherwise any auth_audit_status other than "3", including a
     * missing one, gives 1. Only "3" gives 2. uid goes into formData only when logged in, and the
     * tag 0 request needs it.
     */
    private void loadUserStatus() {
        int newStatus;
        if (!QuickWorkUtils.allNotBlank(SPUtils.getString2("uid", ""))) {
            // 未登录（需要密码登录）
            newStatus = 0;
        } else if (QuickWorkUtils.safeEquals(SPUtils.getString2("is_can_guardian", ""), "N")) {
            // 已经登录，需要绑定
            formData.put("uid", SPUtils.getString2("uid", ""));
            newStatus = 3;
        } else if (!QuickWorkUtils.safeEquals(SPUtils.getString2("auth_audit_status", null),
                "3")) {
            // 已经登录，需要身份证验证
            formData.put("uid", SPUtils.getString2("uid", ""));
            newStatus = 1;
        } else {
            // 已经登录，需要孩子姓名和身份证号码
            formData.put("uid", SPUtils.getString2("uid", ""));
            newStatus = 2;
        }
        // 保存当前状态
        formData.put("KEY_STATUS", newStatus);
    }

    private void requestImageCode(View view) {
        // Starts request tag 2. Its response bytes are carried to the UI thread and drawn into
        // imageCodeView.
        applyStatefulState(false, false, 2);
    }

    /**
     * Phone is checked first, so with both fields empty only the phone toast appears. Both values
     * must be present before request tag 3 starts.
     */
    private void requestSmsCode(View view) {
        final String imageCode = QuickWorkUtils.getStringOr("KEY_VERIFICATION_CODE_IMAGE",
                formData, null);
        final String phone = QuickWorkUtils.getStringOr("user_mobile", formData, null);
        if (!QuickWorkUtils.allNotBlank(phone)) {
            toast("请填写手机号");
        } else if (!QuickWorkUtils.allNotBlank(imageCode)) {
            toast("请填写图形验证码");
        } else {
            applyStatefulState(false, false, 3);
        }
    }

    /**
     * Chooses the keys required for the current stage. params stays null unless every key has a
     * non-empty value, and stages 3 and unknown always end at the "incomplete" toast.
     */
    private void submitCertification(View view) {
        final int status = QuickWorkUtils.getIntOr("KEY_STATUS", formData, 0);
        final String[] keys;
        Map<String, Object> params;
        Map<String, File> files = new HashMap<>();
        switch (status) {
            case 0:
                // * 上传（手机号，验证码，密码，身份证号码，身份证照片，孩子姓名, 孩子身份证，一寸照）
                keys = new String[]{
                        "user_mobile",
                        "code",
                        "user_password",
                        "idcard",
                        "idcard_pic",
                        "children_realname",
                        "children_idcard",
                        "an_inch_photo"
                };
                // Photo paths go into params through pickKeys and also into files under the same
                // keys, as File objects for the upload.
                if (QuickWorkUtils.allKeysNonEmpty(formData, keys)) {
                    params = QuickWorkUtils.pickKeys(formData, keys);
                    files.put("idcard_pic",
                            new File(QuickWorkUtils.getStringOr("idcard_pic",
                                    formData, null)));
                    files.put("an_inch_photo", new File(QuickWorkUtils.getStringOr(
                            "an_inch_photo", formData, null)));
                } else {
                    params = null;
                }
                break;
            case 1:
                // * 上传（用户标识，身份证号码，身份证照片，孩子姓名, 孩子身份证，一寸照）
                keys = new String[]{
                        "uid",
                        "idcard",
                        "idcard_pic",
                        "children_realname",
                        "children_idcard",
                        "an_inch_photo"
                };
                if (QuickWorkUtils.allKeysNonEmpty(formData, keys)) {
                    params = QuickWorkUtils.pickKeys(formData, keys);
                    files.put("idcard_pic",
                            new File(QuickWorkUtils.getStringOr("idcard_pic",
                                    formData, null)));
                    files.put("an_inch_photo", new File(QuickWorkUtils.getStringOr(
                            "an_inch_photo", formData, null)));
                } else {
                    params = null;
                }
                break;
            case 2:
                // * 上传（用户标识，孩子姓名, 孩子身份证）
                keys = new String[]{
                        "uid",
                        "children_realname",
                        "children_idcard"
                };
                // Stage 2 uploads no photos, so files stays empty.
                params = QuickWorkUtils.allKeysNonEmpty(formData, keys)
                        ? QuickWorkUtils.pickKeys(formData, keys) : null;
                break;
            case 3:
                keys = null;
                params = null;
                break;
            default:
                keys = null;
                params = null;
                break;
        }
        // Both params and keys must be non-empty to send. A null params from a missing field leads
        // to the toast.
        if (QuickWorkUtils.isMapNotEmpty(params) && QuickWorkUtils.isNotEmptyArray(keys)) {
            // The callback is built with tag 1, which routes the reply to the tag 1 branches of
            // both load steps.
            downloader.parameterObjectPicAndVideo(OkNetUrl.getGuardianRenzhengUrl(), params, files, null,
                    new StepObjectCallBackImpl(1, this, this, -1, false));
        } else {
            toast("请完整填写信息");
        }
    }

    /**
     * Each text change is copied into formOut under textFormKey, so formData always holds the
     * current field text.
     */
    private void bindTextWatcher(String textFormKey, Map<String, Object> formOut,
                                 EditText valueInput) {
        valueInput.addTextChangedListener(new EditListenerImpl(textFormKey, formOut));
    }

    @Override
    public void onCountDownStart(TextView textView) {
        // Disabled and greyed while the countdown runs, so no second SMS request can start.
        textView.setClickable(false);
        textView.setBackgroundColor(getResources().getColor(R.color.hui));
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    public void onCountDownFinish(TextView textView) {
        // Clickable again with its normal background once the 60 ticks finish.
        textView.setClickable(true);
        textView.setBackground(getResources().getDrawable(R.drawable.btn_bg_pressed));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guardian_certification;
    }

    @Override
    public Request getRequest(Request.Builder builder, int tag) throws Exception {
        // For tag 0 a null request is returned when uid is blank, which happens when no user is
        // logged in.
        if (QuickWorkUtils.safeEquals(tag, 0)) {
            // * 加载用户状态
            final String uid = QuickWorkUtils.getStringOr("uid", formData, "");
            if (QuickWorkUtils.allNotBlank(uid)) {
                return builder.url(OkNetUrl.getUserStatusUrl(uid)).build();
            }
            return null;
        } else if (QuickWorkUtils.safeEquals(2, tag)) {
            return builder.url(OkNetUrl.getVerifyUrl()).build();
        } else if (QuickWorkUtils.safeEquals(3, tag)) {
            // * 请求验证码
            final String imageCode = QuickWorkUtils.getStringOr(
                    "KEY_VERIFICATION_CODE_IMAGE",
                    formData, null);
            // Mobile number and image code are read from formData when the request is built, so
            // they reflect the latest typed text.
            return builder.url(OkNetUrl.buildMobileCodeUrl(
                    QuickWorkUtils.getStringOr("user_mobile", formData, null),
                    "5",
                    imageCode)).build();
        } else {
            return null;
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onClick(View v) {
        if (v == submitView) {
            // * 提交
            submitCertification(v);
        } else if (v == loginView) {
            // * 登录
            FocusLink.handleAction(this, "reg", null, null);
            hideSoftKeyboard();
            finish();
        } else if (v == getCodeView) {
            // * 获取短信验证码
            requestSmsCode(v);
        } else if (v == imageCodeView) {
            // * 获取图形验证码
            requestImageCode(v);
        } else if (v == oneInchPhotoView) {
            // * 获取一寸照
            setCheckMaxLength(0, 1024L * 1024 * 2);
            // Tag 0 is the one-inch photo and tag 1 the ID card; both cap the file at 2 MiB (1024
            // × 1024 × 2 = 2,097,152 bytes). The tags come back in onGetToImage.
            setAspectWH_and_outWH(0, 35, 50, 0, 0);
            showFromWhere(0);
        } else if (v == idCardPhotoView) {
            // * 获取身份证照片
            setCheckMaxLength(1, 1024L * 1024 * 2);
            showFromWhere(1);
        } else if (v == passwordToggleView) {
            // * 打开或关闭密码 TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            int inputType = passwordEdit.getInputType();
            // 0x90 contains the 0x80 bits, so the visible case must be tested first. Example: a
            // hidden field 0x81 (text class 0x01 plus 0x80) becomes 0x01 after subtracting 0x80,
            // then 0x91 after OR with 0x90.
            if ((inputType & 0x90) == 0x90) {
                // * 隐藏
                passwordToggleView.setSelected(false);
                // Subtracting is valid only because the test above proved all 0x90 bits are set.
                inputType -= 0x90; // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                inputType |= 0x80; // TYPE_TEXT_VARIATION_PASSWORD
                passwordEdit.setInputType(inputType);
            } else if ((inputType & 0x80) == 0x80) {
                // * 显示
                passwordToggleView.setSelected(true);
                // * 不使用密码规则
                inputType -= 0x80; // TYPE_TEXT_VARIATION_PASSWORD
                inputType |= 0x90; // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                passwordEdit.setInputType(inputType);
            }
        } else if (v == sampleView) {
            // * 显示ID卡样例图
            dialogShowMessage(R.mipmap.id_shili, null, null, "知道了");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadUserStatus must run before the stateful request with tag 0 so that uid is in
        // formData when getRequest builds the status URL.
        setTitle("监护人认证");
        setTitleTextColor(R.color.black);
        initGoBack();
        loadUserStatus();
        setStatefulFlags(false, false, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownHandler != null) {
            // 1256 is the message that tag 3 sends to start the countdown. Removing it stops
            // pending ticks from running after the activity is gone.
            countDownHandler.removeMessages(1256);
        }
    }

    @Override
    public void onGetToImage(int tag, File imageFile, Uri uri) {
        // Stores absolute paths; submitCertification later wraps them in File objects for the
        // upload.
        if (tag == 0) {
            GlideUtils.loadImageFromFragmentActivity(this, imageFile.getAbsolutePath(),
                    oneInchPhotoView);
            oneInchTipView.setVisibility(View.GONE);
            formData.put("an_inch_photo", imageFile.getAbsolutePath());
        } else if (tag == 1) {
            GlideUtils.loadImageFromFragmentActivity(this, imageFile.getAbsolutePath(),
                    idCardPhotoView);
            idCardTipView.setVisibility(View.GONE);
            formData.put("idcard_pic", imageFile.getAbsolutePath());
        }
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody responseBody, Response response, String url, int tag, Step1Result result) throws Exception {
        if (QuickWorkUtils.safeEquals(tag, 0)) {
            // * 请求监护人状态
            if (responseBody == null) {
                // A null body returns 0, which the UI step still counts as success and lays out
                // from the stored status.
                return 0;
            } else {
                final String json = responseBody.string();
                // * 1. 未登录
                if (!QuickWorkUtils.allKeysNonEmpty(formData, "uid")) {
                    formData.put("KEY_STATUS", 0);
                    return 0;
                }

                final Integer state = QuickWorkUtils.findJsonField(
                        json,
                        Integer.class,
                        "error");
                // The JSON "error" field must be 0. Anything else, including a missing field,
                // returns -1 and the UI step shows the retry message.
                if (!QuickWorkUtils.safeEquals(state, 0)) {
                    // * 更新失败
                    return -1;
                }
                // * 审核的状态（3，通过）
                final String status = QuickWorkUtils.findJsonField(
                        json,
                        String.class,
                        "data", "user_data", "auth_audit_status");
                // * 审核的监护人状态
                final String is_can_guardian = QuickWorkUtils.findJsonField(
                        json,
                        String.class,
                        "data", "user_data", "is_can_guardian");
                // Only non-blank server values overwrite preferences; loadUserStatus then
                // recomputes KEY_STATUS from them.
                if (QuickWorkUtils.allNotBlank(is_can_guardian)) {
                    SPUtils.putString("is_can_guardian", is_can_guardian);
                }
                if (QuickWorkUtils.allNotBlank(status)) {
                    SPUtils.putString("auth_audit_status", status);
                }
                loadUserStatus();
                return 1;
            }
        } else if (QuickWorkUtils.safeEquals(3, tag)) {
            // * 请求短信
            final String json;
            // The message text is toasted in the UI step. Error 0 starts the countdown; any other
            // code sets statusCode to -1, and the UI step then fetches a fresh image captcha.
            if (QuickWorkUtils.allNotBlank(json = responseBody.string())) {
                final String message = QuickWorkUtils.findJsonField(
                        json,
                        String.class,
                        "message");
                if (QuickWorkUtils.allNotBlank(message)) {
                    result.errorMessage = message;
                    final Integer errorCode = QuickWorkUtils.findJsonField(
                            json,
                            Integer.class,
                            "error");
                    if (errorCode.intValue() == 0) {
                        // * 0，开始倒计时
                        countDownHandler.sendEmptyMessage(1256);
                    } else {
                        result.statusCode = -1;
                    }
                }
            }
        } else if (QuickWorkUtils.safeEquals(1, tag)) {
            // * 提交认证
            QuickWorkUtils.showErrorMessage(this, url, false, "确定", null);
            // Returns 1 on error 0 and -1 otherwise. The UI step closes the screen only on 1.
            final Integer errorCode = QuickWorkUtils.findJsonField(url,
                    Integer.class,
                    "error");
            return QuickWorkUtils.safeEquals(errorCode, 0) ? 1 : -1;
        } else if (QuickWorkUtils.safeEquals(2, tag)) {
            // * 图形验证码
            result.errorMessage = responseBody.bytes();
        }
        // The SMS and captcha branches fall through to 0; their outcome travels in result instead.
        return 0;
    }

    @Override
    public void onLoadStep2InUIThread(int step1Result, int tag, Step1Result result) throws Exception {
        LogUtils.info("GuardianCertificationAc", "onLoadStep2InUIThread: tag=" + tag);
        if (QuickWorkUtils.safeEquals(0, tag)) {
            // Both 0 and 1 count as success here; only -1 shows the retry message.
            if (step1Result > -1) {
                // * 更新成功
                updateStatusLayout();
                showStatefulState(R.id.statefulLayout);
                // The register stage needs an image captcha at once, because the SMS request
                // checks for its text.
                if (QuickWorkUtils.getIntOr("KEY_STATUS", formData, 0) == 0) {
                    // * 请求图形验证码
                    requestImageCode(null);
                }
            } else {
                // * 状态失败
                setStatefulMessage(R.id.statefulLayout, "判断身份失败，请重试", tag);
            }
        } else if (QuickWorkUtils.safeEquals(3, tag)) {
            if (QuickWorkUtils.allNotNull(result.errorMessage)) {
                toast(result.errorMessage.toString());
            }
            if (result.statusCode == -1) {
                // * 更新图形验证码
                requestImageCode(null);
            }
        } else if (QuickWorkUtils.safeEquals(1, tag)) {
            // * 认证成功
            if (step1Result == 1) {
                // Posted sticky so subscribers that register after this screen closes still
                // receive the change.
                EventBus.getDefault()
                        // * 更新监护人绑定状态
                        .postSticky(new GuardianStatusChange());
                hideSoftKeyboard();
                finish();
            } else {
                // On failure the screen stays open and only the result is set to cancelled.
                setResult(RESULT_CANCELED);
            }
        } else if (QuickWorkUtils.safeEquals(2, tag)) {
            // * 更新图形验证码
            if (result.errorMessage != null && ((byte[]) result.errorMessage).length
                    > 0) {
                // Memory and disk caching are both off, so each new captcha replaces the old
                // image.
                GlideApp.with(GuardianCertificationActivity.this
                )
                        .load((byte[]) result.errorMessage)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerInside()
                        .into(imageCodeView);
            }
        }
    }

    @Override
    public void registerStatefulLayout(HashSet<Integer> set) {
        // Only this one stateful layout is registered.
        set.add(R.id.statefulLayout);
    }

    @Override
    public void registerTagAndStatefulContact(HashMap<Integer, Integer> map) {
        // Only tag 0 is tied to the stateful layout, so the status request alone drives its
        // loading and error states.
        map.put(0, R.id.statefulLayout);
    }
}
