/*
 * Runs the screen for recovering or changing an account password with a phone number, an SMS code
 * and a new password, and offers a personal or organization tab. onCreate picks the tab from the
 * launch extras or the stored role. It sets the title from whether a uid is stored. In update mode
 * it locks the phone field and fills it from a user-info request. The code button posts an SMS
 * request and, on success, runs a 60-tick countdown on a Timer. The submit button validates the
 * input, signs the new password and posts it to the dataConvert endpoint; every request joins one
 * CompositeDisposable that onDestroy disposes along with the timer.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.AESCipherUtils;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.common.Api;
import com.lornenex.common.utils.EditTextUtil;
import com.lornenex.common.utils.RetrofitRequestBodyUtilsKt;
import com.lornenex.module.authentication.ui.activity.AccountFindZeroActivityKt;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.sporteducation.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.http.AccountBaseResponse;
import com.http.BaseResponse;
import com.http.RetrofitServiceAccountManager;
import com.http.RetrofitServiceManager;
import com.http.RxUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.libs.utils.QuickWorkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reachable through the router by this path, as well as through the start() helper below.
 */
@Route(path = "/user/FindPassWordActivity")
public class FindPassWordActivity extends RootActivity {
    /**
     * The bound view fields are filled by FindPassWordActivity_ViewBinding and set back to null on
     * unbind, which is why the countdown code null-checks findTime before touching it.
     */
    @BindView(R.id.find_phone_number)
    EditText findPhoneNumber;
    @BindView(R.id.find_time)
    Button findTime;
    @BindView(R.id.find_phone_number_code)
    EditText findPhoneNumberCode;
    @BindView(R.id.find_pass_word)
    EditText findPassWord;
    @BindView(R.id.find_password_close)
    ImageView findPasswordClose;
    @BindView(R.id.find_password_open)
    ImageView findPasswordOpen;
    @BindView(R.id.Oldfind_pass_word)
    EditText Oldfind_pass_word;
    @BindView(R.id.Oldfind_password_close)
    ImageView Oldfind_password_close;
    @BindView(R.id.Oldfind_password_open)
    ImageView Oldfind_password_open;
    @BindView(R.id.find_button_login)
    Button findButtonLogin;
    @BindView(R.id.tv_personal)
    TextView tv_personal;
    @BindView(R.id.tvFindAccount)
    TextView tvFindAccount;
    @BindView(R.id.tv_jigou)
    TextView tv_jigou;
    @BindView(R.id.OldRl)
    View OldRl;

    /**
     * Selected tab as a string: "1" for the personal tab and "2" for the organization tab.
     * onCreate narrows any other value to "2", so the Integer.valueOf call there can't fail.
     */
    private String sign = "1";
    private String phone;
    private String phoneCode;
    private String newPassword;
    /**
     * Launch flag read from IS_UPDATE_PSD. When true, the tabs are not clickable, the phone field
     * is not focusable, and the phone number is loaded from the server.
     */
    private boolean isUpdatePsd;
    /**
     * When true, the new-password field uses PasswordTransformationMethod (masked) and the close
     * icon is showing; the two eye-icon clicks flip this flag.
     */
    private boolean isPsdOpen = true;
    /**
     * Same meaning as isPsdOpen, but for the old-password field and its pair of icons.
     */
    private boolean isOldPsdOpen = true;
    private TimerTask tt;//验证码倒计时定时器
    /**
     * Kept together with tt so that onDestroy can stop a running countdown; each new countdown
     * replaces both fields.
     */
    private Timer mTimer;
    /**
     * Seconds left in the countdown, changed only on the UI thread. It is reset to 60 when the
     * countdown ends, so the next countdown starts from the full count.
     */
    private int count = 60;
    /**
     * -1 means no click has happened yet; these timestamps feed the 500 ms repeat-tap guard in
     * onClick.
     */
    private long mLastSendClickTime = -1;
    private long mLastLoginClickTime = -1;
    private OkDownLoadData mOkDownLoadData;

    @OnClick({R.id.find_password_close, R.id.find_password_open, R.id.find_time, R.id.find_button_login, R.id.Oldfind_password_close,
            R.id.Oldfind_password_open, R.id.tvFindAccount})
    public void onClick(View view) {
        View rootView;
        switch (view.getId()) {
            case R.id.find_password_close:
                hideSoftKeyboard();
                // Acts only while the field is masked, so repeated taps on an already-visible
                // field change nothing and the icons can't get out of step with the flag.
                if (isPsdOpen) {
                    findPasswordClose.setVisibility(View.INVISIBLE);
                    findPasswordOpen.setVisibility(View.VISIBLE);
                    isPsdOpen = false;
                    findPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // The cursor is put back at the end of the text after the transformation
                    // method changes.
                    rootView = findPassWord;
                    ((EditText) rootView).setSelection(findPassWord.getText().toString().length());
                }
                break;
            case R.id.Oldfind_password_close:
                hideSoftKeyboard();
                if (isOldPsdOpen) {
                    Oldfind_password_close.setVisibility(View.INVISIBLE);
                    Oldfind_password_open.setVisibility(View.VISIBLE);
                    isOldPsdOpen = false;
                    Oldfind_pass_word.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    rootView = Oldfind_pass_word;
                    try {
                        ((EditText) rootView).setSelection(Oldfind_pass_word.getText().toString().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.find_password_open:
                hideSoftKeyboard();
                if (!isPsdOpen) {
                    findPasswordClose.setVisibility(View.VISIBLE);
                    findPasswordOpen.setVisibility(View.INVISIBLE);
                    isPsdOpen = true;
                    findPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    rootView = findPassWord;
                    ((EditText) rootView).setSelection(findPassWord.getText().toString().length());

                }


                break;
            case R.id.Oldfind_password_open:
                hideSoftKeyboard();
                if (!isOldPsdOpen) {
                    Oldfind_password_close.setVisibility(View.VISIBLE);
                    Oldfind_password_open.setVisibility(View.INVISIBLE);
                    isOldPsdOpen = true;
                    Oldfind_pass_word.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    rootView = Oldfind_pass_word;
                    try {
                        ((EditText) rootView).setSelection(Oldfind_pass_word.getText().toString().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                break;
            //获取验证码
            case R.id.find_time:
                // Taps closer than 500 ms apart are dropped. For example, a tap at 1000 ms and one
                // at 1300 ms: the second returns early without updating the timestamp, so a third
                // tap at 1550 ms is measured from 1000 and goes through.
                if (mLastSendClickTime != -1 && (System.currentTimeMillis() - mLastSendClickTime < 500)) {
                    return;
                }
                mLastSendClickTime = System.currentTimeMillis();
                hideSoftKeyboard();
                // The phone number is trimmed and stored in the field; only emptiness is checked
                // before the request is sent.
                phone = findPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                // JSONObject.put with a non-null key and string values does not throw, so the body
                // is always built with both entries.
                JSONObject object = new JSONObject();
                try {
                    object.put("phone", phone);
                    object.put("templateType", "23");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody requestBody = RetrofitRequestBodyUtilsKt.convertToJsonRequestBody(object.toString());
                // Sent through the account service manager, not the one used for the reset.
                // Failures go to ignoreError, so a failed send leaves the button clickable and
                // starts no countdown.
                compositeDisposable.add(RetrofitServiceAccountManager.getInstance().create(Api.class).urlPartAccount("/api/message/send_sms_code", requestBody)
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(this::handleSmsResponse,
                                FindPassWordActivity::ignoreError));
                break;
            case R.id.find_button_login:
                if (mLastLoginClickTime != -1 && (System.currentTimeMillis() - mLastLoginClickTime < 500)) {
                    return;
                }
                mLastLoginClickTime = System.currentTimeMillis();
                hideSoftKeyboard();
                submitReset();
                break;
            case R.id.tvFindAccount:
                AccountFindZeroActivityKt.startAccountFindZeroActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Swallows SMS request failures without showing the user anything.
     */
    private static void ignoreError(Throwable error) throws Exception {
    }

    /**
     * A repCode of "0" means the code was sent. The countdown and success toast run through
     * runOnUiThread so they touch views on the UI thread, whichever thread delivers the result.
     * Any other code shows the server's repMsg.
     */
    private void handleSmsResponse(AccountBaseResponse accountBaseResponse) throws Exception {
        if (accountBaseResponse.getRepCode().equals("0")) {
            runOnUiThread(() -> {
                startCountdown();
                ToastUtils.showShort(this, "发送成功");
            });
        } else {
            toast(accountBaseResponse.getRepMsg());
        }
    }



    /**
     * The tab listeners keep sign and the tab highlight in step; in update mode both tabs are made
     * unclickable, so these don't fire.
     */
    private void selectPersonalTab(View v) {
        sign = "1";
        switchTab(1);
    }

    private void selectOrgTab(View v) {
        sign = "2";
        switchTab(2);
    }

    /**
     * Launch helper. onCreate reads both extras back, and a stored uid there overrides KEY_SIGN.
     */
    public static void start(Context context, String KEY_SIGN, boolean IS_UPDATE_PSD) {
        Intent starter = new Intent(context, FindPassWordActivity.class);
        starter.putExtra("KEY_SIGN", KEY_SIGN);
        starter.putExtra("IS_UPDATE_PSD", IS_UPDATE_PSD);
        context.startActivity(starter);
    }

    /**
     * Disables the code button and shows 60, then schedules a tick with no delay and every 1000 ms
     * after. Each tick decrements count on the UI thread: the first shows "59s", and the sixtieth
     * brings count to 0. At that point it restores the button, cancels both the task and the
     * timer, and resets count to 60.
     */
    private void startCountdown() {
        if (findTime != null) {
            try {
                findTime.setClickable(false);
                findTime.setText(count + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The tick cancels this local final copy; mTimer points at the same object so onDestroy
        // can cancel it too.
        final Timer timer = new Timer();
        mTimer = timer;
        tt = new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so count and the button are changed
                // only inside runOnUiThread.
                FindPassWordActivity.this.runOnUiThread(() -> {
                    count--;
                    if (findTime != null) {
                        if (count > 0) {
                            try {
                                findTime.setText(count + "s");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                findTime.setText("重新验证");
                                findTime.setClickable(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tt.cancel();
                            timer.cancel();
                            count = 60;
                        }
                    }
                });
            }
        };
        timer.schedule(tt, 0, 1000);
    }

    /**
     * With no stored uid the screen shows the recovery title and the account-lookup link;
     * otherwise it shows the change title and hides the link. This runs after switchTab in
     * onCreate, so its link visibility is the one shown when the screen opens.
     */
    private void initTitle() {
        initGoBack();
        if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
            setTitle("找回密码");
            tvFindAccount.setVisibility(View.VISIBLE);
            findButtonLogin.setText("找回密码");

        } else {
            setTitle("修改密码");
            tvFindAccount.setVisibility(View.INVISIBLE);
            findButtonLogin.setText("确认修改密码");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {


    }


    interface FindPassWordApi {
    }

    /**
     * Created at the start of onCreate, before requestUserInfo can add to it. Each request adds
     * its subscription here, and onDestroy disposes them all so no response is handled after the
     * screen is destroyed.
     */
    protected CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeDisposable = new CompositeDisposable();
        // Tab resolution: a missing extra becomes "1". A stored uid replaces the value with the
        // stored userActionRole, defaulting to "1". Any value other than "1" then becomes "2"; for
        // example "3" ends up as "2", so switchTab always receives 1 or 2.
        sign = getIntent().getStringExtra("KEY_SIGN");
        isUpdatePsd = getIntent().getBooleanExtra("IS_UPDATE_PSD", false);
        if (TextUtils.isEmpty(sign)) {
            sign = "1";
        }
        if (!TextUtils.isEmpty(SPUtils.getUid())) {
            sign = SPUtils.getString2("userActionRole", "1");
        }
        if (!"1".equals(sign)) {
            sign = "2";
        }
        switchTab(Integer.valueOf(sign));
        LogUtils.info("FindPassWordActivity", "onCreate: sign=" + sign);
        initTitle();
        this.findTime.setText(R.string.huoquyanzhengma);
        if (this.mOkDownLoadData == null) {
            mOkDownLoadData = new OkDownLoadData(FindPassWordActivity.this.getClass().getName());
        }
        // Both flags start true, so both password fields open masked, with their close icons
        // showing.
        togglePasswordVisibility();
        toggleOldPasswordVisibility();
        tv_personal.setOnClickListener(this::selectPersonalTab);
        tv_jigou.setOnClickListener(this::selectOrgTab);
        tv_personal.setClickable(!isUpdatePsd);
        tv_jigou.setClickable(!isUpdatePsd);
        // In update mode the phone number can't be edited; requestUserInfo's response fills it in.
        if (isUpdatePsd) {
            EditTextUtil.setFocusable(findPhoneNumber, Boolean.FALSE);
            requestUserInfo();
        } else {
            EditTextUtil.setFocusable(findPhoneNumber, Boolean.TRUE);
        }
    }

    /**
     * Reads the three inputs, stops with a toast if any is empty, and only then checks the
     * password rule. It then replaces newPassword with its AESCipherUtils.sign form, so the body
     * carries the signed value.
     */
    private void submitReset() {
        phone = findPhoneNumber.getText().toString().trim();
        phoneCode = findPhoneNumberCode.getText().toString().trim();
        newPassword = findPassWord.getText().toString().trim();
        Oldfind_pass_word.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phoneCode) || TextUtils.isEmpty(newPassword)) {
            toast("请填写完整信息");
            return;
        }
        // QuickWorkUtils.isValidPassword decides; the dialog states the expected rule: upper- and
        // lower-case letters plus digits, 8 to 16 characters.
        if (!QuickWorkUtils.isValidPassword(newPassword)) {
            QuickWorkUtils.showMessage(this.activity, "密码必须包含大小写字母和数字，8-16位", true, "确定", null);
            return;
        }
        newPassword = AESCipherUtils.sign(newPassword);
        JSONObject object = new JSONObject();
        try {
            object.put("newPassword", newPassword);
            object.put("uniqueCode", SPUtils.getString2("uniqueCode", ""));
            object.put("mobile", phone);
            object.put("authCode", phoneCode);
            // This call and requestUserInfo post to the same dataConvert path; interfaceSource and
            // the fields around it are what differ.
            object.put("interfaceSource", "/api/user/forget_password");
            // The auth code encrypts a JSON string built from the stored uniqueCode (default
            // -10001), the SingTime value as request_time, and the userToken; each value is
            // spliced into the string as it is stored.
            object.put("csea_auth_code", AESCipherUtils.encryptString("{\"uid\":\"" + SPUtils.getString2("uniqueCode", "-10001") + "\",\"request_time\":\"" +
                    SPUtils.getString2("SingTime", "") + "\",\"token\":\"" + SPUtils.getString2("userToken", "") + "\"}", "YOUR_AES_KEY"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RetrofitRequestBodyUtilsKt.convertToJsonRequestBody(object.toString());
        // The result goes to handleChangePasswordResponse; transport errors are only printed.
        compositeDisposable.add(RetrofitServiceManager.getInstance().create2(Api.class).urlPart("/Api/AccountCenter/dataConvert", requestBody)
                .compose(RxUtils.schedulersTransformer())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleChangePasswordResponse, Throwable::printStackTrace));
    }

    /**
     * Sets the selected state on exactly one tab for an index of 1 or 2. The account link shows
     * only on tab 1 when no uid is stored.
     */
    private void switchTab(int index) {
        tvFindAccount.setVisibility(TextUtils.isEmpty(SPUtils.getUid()) && index == 1 ? View.VISIBLE : View.INVISIBLE);
        tv_personal.setSelected(1 == index);
        tv_jigou.setSelected(2 == index);
    }

    /**
     * Called only in update mode, to fetch the current user's phone number for the locked phone
     * field.
     */
    private void requestUserInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("uniqueCode", SPUtils.getString2("uniqueCode", ""));
            object.put("interfaceSource", "/api/user/findUserByUniqueCode");
            object.put("csea_auth_code", AESCipherUtils.encryptString("{\"uid\":\"" + SPUtils.getString2("uniqueCode", "-10001") + "\",\"request_time\":\"" +
                    SPUtils.getString2("SingTime", "") + "\",\"token\":\"" + SPUtils.getString2("userToken", "") + "\"}", "YOUR_AES_KEY"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RetrofitRequestBodyUtilsKt.convertToJsonRequestBody(object.toString());
        compositeDisposable.add(RetrofitServiceManager.getInstance().create2(Api.class).urlPart("/Api/AccountCenter/dataConvert", requestBody)
                .compose(RxUtils.schedulersTransformer())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleUserInfoResponse, Throwable::printStackTrace));
    }

    /**
     * Sets the new-password field and its icons from isPsdOpen; onCreate calls it once.
     */
    private void togglePasswordVisibility() {
        if (isPsdOpen) {
            findPasswordClose.setVisibility(View.VISIBLE);
            findPasswordOpen.setVisibility(View.GONE);
            findPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            findPasswordClose.setVisibility(View.GONE);
            findPasswordOpen.setVisibility(View.VISIBLE);
            findPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Sets up the old-password field and its icons; onCreate calls it once, while both flags are
     * still true, so this field starts masked.
     */
    private void toggleOldPasswordVisibility() {
        if (isPsdOpen) {
            Oldfind_password_close.setVisibility(View.VISIBLE);
            Oldfind_password_open.setVisibility(View.GONE);
            Oldfind_pass_word.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            Oldfind_password_close.setVisibility(View.GONE);
            Oldfind_password_open.setVisibility(View.VISIBLE);
            Oldfind_pass_word.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Checks two levels: the outer error must be 0, then data must be a JSON object whose repCode
     * is "0". Null or non-object data returns silently. repData is serialized and parsed back to
     * get a JsonObject whatever type Gson produced; if it is not an object, getAsJsonObject throws
     * into the error consumer. A reply without a phone entry leaves the field unchanged.
     */
    private void handleUserInfoResponse(BaseResponse response) throws Exception {
        if (response.getError() == 0) {
            JsonElement data = (JsonElement) response.getData();
            if (data == null || data.isJsonNull() || !data.isJsonObject()) {
                return;
            }
            AccountBaseResponse baseResponse = GsonUtils.fromJsonElement(data, AccountBaseResponse.class);
            if (!"0".equals(baseResponse.getRepCode())) {
                showMessageDialog(baseResponse.getRepMsg());
                return;
            }
            JsonObject jsonObject = GsonUtils.fromJsonString(GsonUtils.toJson(baseResponse.getRepData()), JsonElement.class).getAsJsonObject();
            if (jsonObject.has("phone")) {
                findPhoneNumber.setText(jsonObject.get("phone").getAsString());
            }
        } else {
            showMessageDialog(response.getMessage());
        }
    }

    /**
     * Success needs an outer error of 0 and a repCode of "0"; it toasts and closes the screen.
     * Missing or non-object data shows a failure dialog, and other codes show the server's
     * message.
     */
    private void handleChangePasswordResponse(BaseResponse response) throws Exception {
        if (response.getError() == 0) {
            JsonElement data = (JsonElement) response.getData();
            if (data == null || data.isJsonNull() || !data.isJsonObject()) {
                showMessageDialog("修改失败");
                return;
            }
            AccountBaseResponse baseResponse = GsonUtils.fromJsonElement(data, AccountBaseResponse.class);
            if (!"0".equals(baseResponse.getRepCode())) {
                showMessageDialog(baseResponse.getRepMsg());
                return;
            }
            toast("修改成功");
            finish();
        } else {
            showMessageDialog(response.getMessage());
        }
    }

    /**
     * Cancels the countdown so no tick posts to a destroyed activity, and disposes pending
     * requests before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (tt != null) {
            tt.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The analytics agent's onPause and onResume calls are paired so each visit to this screen is
     * counted as one session span.
     */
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

}
