/*
 * Screen that changes the account's bound mobile number. The user enters a phone number and
 * requests an SMS code, then enters the code and a password and confirms. The code request posts
 * the phone to the account service; when it returns repCode "0", a 60-second countdown starts on
 * the code button. Confirm signs the password, builds a JSON body with the stored unique code and
 * an encrypted auth block, and sends it to the data-convert path. A nested AccountBaseResponse
 * with repCode "0" saves the new number and closes the screen. onDestroy releases the timer and
 * downLoader.
 */
package com.lornenex.sporteducation.activitys;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.AESCipherUtils;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.common.Api;
import com.lornenex.common.utils.RetrofitRequestBodyUtilsKt;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.login.LogInTransparentActivity;
import com.google.gson.JsonElement;
import com.http.AccountBaseResponse;
import com.http.BaseResponse;
import com.http.RetrofitServiceAccountManager;
import com.http.RetrofitServiceManager;
import com.http.RxUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BindNumberActivity extends RootActivity {
    ImageView backImage;
    EditText phoneEdit;
    Button timeButton;
    EditText codeEdit;
    Button bindButton;
    EditText pwdEdit;
    ImageView eyeImage;
    /**
     * When true, the next tap on the eye reveals the password; when false, it masks it again.
     */
    boolean pwdVisible = true;
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Seconds left on the code button; set back to 60 when the countdown ends.
     */
    private int countdown = 60;
    private OkDownLoadData downLoader;
    private String uid;
    private String smsType = "4";
    private String phone;
    private String code;
    private String sign = null;

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_number;
    }

    @Override
    protected void initViews() {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.sure_bind_button:
                // phone is kept in the field so that onBindResponse saves the number that was
                // actually sent.
                phone = phoneEdit.getText().toString().trim();
                code = codeEdit.getText().toString().trim();
                String pwd = pwdEdit.getText().toString().trim();
                if(TextUtils.isEmpty(phone)||TextUtils.isEmpty(code)||TextUtils.isEmpty(pwd)){
                    ToastUtils.showShort(this,"请输入完整信息");
                    return;
                }
                // Only the signed form of the password goes into the request.
                String pw = AESCipherUtils.sign(pwd);
                JSONObject jsonObject = new JSONObject();
                try {
                    // The unique code defaults to an empty string here but to -10001 inside the
                    // auth block.
                    jsonObject.put("uniqueCode", SPUtils.getString2("uniqueCode", ""));
                    jsonObject.put("newMobile", phone);
                    jsonObject.put("authCode", code);
                    jsonObject.put("password", pw);
                    jsonObject.put("interfaceSource", "/api/user/update_mobile");
                    // The auth block is a JSON string of uid, request time and token built by
                    // concatenation, then encrypted and added as one field.
                    jsonObject.put("csea_auth_code", AESCipherUtils.encryptString("{\"uid\":\"" + SPUtils.getString2("uniqueCode", "-10001") + "\"," + "\"request_time\":\"" + SPUtils.getString2("SingTime", "") + "\"," + "\"token\":\""+SPUtils.getString2("userToken","") + "\"}", "AES_KEY_PLACEHOLDER"));
                } catch (JSONException e) {
                    // A JSONException is only printed, and the request still goes out with
                    // whatever fields were set.
                    e.printStackTrace();
                }
                RequestBody mRequestBody2 = RetrofitRequestBodyUtilsKt.convertToJsonRequestBody(jsonObject.toString());

                // Success goes to onBindResponse; any thrown error shows the same failure dialog.
                RetrofitServiceManager.getInstance().create2(Api.class).urlPart("/Api/AccountCenter/dataConvert",mRequestBody2).compose(RxUtils.schedulersTransformer())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseResponse -> {
                            onBindResponse(baseResponse);
                        }, throwable -> {
                            showMessageDialog("更换失败");
                        });
                break;
            case R.id.bind_time:
                phone = phoneEdit.getText().toString().trim();
                // The only check is that the phone is non-empty; its format is not validated.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(this.activity, "请输入手机号");
                    return;
                }

                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("phone", phone);
                    jsonObject1.put("templateType", "23");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody mRequestBody3 = RetrofitRequestBodyUtilsKt.convertToJsonRequestBody(jsonObject1.toString());
                // This request goes through the account service manager, not the one used for
                // binding, and errors are passed to onSmsError.
                RetrofitServiceAccountManager.getInstance().create(Api.class).urlPartAccount("/api/message/send_sms_code",mRequestBody3).compose(RxUtils.schedulersTransformer())
                        .subscribe(baseResponse -> {
                            onSmsCodeResponse(baseResponse);
                        }, throwable -> {
                            onSmsError(throwable);
                        });
                break;
            default:
                break;
        }
    }

    private void onSmsCodeResponse(AccountBaseResponse accountBaseResponse) throws Exception {
        // Only repCode "0" starts the countdown. Any other code toasts the server message and
        // leaves the button clickable.
        if (accountBaseResponse.getRepCode().equals("0")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main thread because startCountdown changes the button.
                    startCountdown();
                    ToastUtils.showShort(BindNumberActivity.this, "发送成功");
                }
            });
        } else {
            ToastUtils.showShort(this, accountBaseResponse.getRepMsg());
        }
    }

    private static void onSmsError(Throwable throwable) throws Exception {

    }

    /**
     * There are two levels of status. The outer error must be 0, and then data must be a JSON
     * object whose parsed repCode is "0". Any other outcome shows a dialog and keeps the screen
     * open.
     */
    private void onBindResponse(BaseResponse baseResponse) throws Exception {
        if (baseResponse.getError() == 0) {
            JsonElement data = (JsonElement) baseResponse.getData();
            if (data == null || data.isJsonNull() || !data.isJsonObject()) {
                showMessageDialog("更换失败");
                return;
            }

            AccountBaseResponse response = GsonUtils.fromJsonElement(data, AccountBaseResponse.class);
            if (!"0".equals(response.getRepCode())) {
                showMessageDialog(response.getRepMsg());
                return;
            }
            SPUtils.putString("user_mobile", phone);
            // The new number is saved under both the mobile key and the login user-name key, so
            // the two entries match.
            SPUtils.putString(LogInTransparentActivity.userNameKey, phone);
            finish();
        } else {
            showMessageDialog(baseResponse.getMessage());
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The eye is looked up here rather than in findViews, and it must be found before its
        // listener is set below.
        eyeImage = (ImageView) findViewById(R.id.eye);
        uid = getIntent().getStringExtra("uid");
        sign = getIntent().getStringExtra("sign");
        findViews();
        // sign ends up as "1" when it is missing, empty or "1", and as "2" for any other value;
        // for example, "x" becomes "2".
        if (TextUtils.isEmpty(sign)) {
            sign = "1";
        }
        if (!"1".equals(sign)) {
            sign = "2";
        }
        eyeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pwdVisible) {
                    pwdVisible = false;
                    eyeImage.setImageResource(R.mipmap.open_eye);
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

                } else {
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyeImage.setImageResource(R.mipmap.close_eye);
                    pwdVisible = true;
                }
            }
        });
        timeButton.setText("获取验证码");
        downLoader = new OkDownLoadData(getClass().getName());
    }

    void findViews() {
        backImage = (ImageView) findViewById(R.id.setting_back);
        phoneEdit = (EditText) findViewById(R.id.bind_phone_number);
        timeButton = (Button) findViewById(R.id.bind_time);
        codeEdit = (EditText) findViewById(R.id.bind_phone_number_code);
        bindButton = (Button) findViewById(R.id.sure_bind_button);
        pwdEdit = (EditText) findViewById(R.id.tvPsdValue);
        backImage.setOnClickListener(this::onClick);
        timeButton.setOnClickListener(this::onClick);
        bindButton.setOnClickListener(this::onClick);
    }

    /**
     * Disables the button, shows 60, and schedules a tick every 1000 ms starting at once. The
     * first tick therefore shows 59s almost immediately. Each tick runs on the main thread, so
     * countdown and the button are only touched there. At zero it cancels the task and the timer,
     * resets countdown to 60 and makes the button clickable again.
     */
    private void startCountdown() {
        timeButton.setClickable(false);
        timeButton.setText(countdown + "");
        timeButton.setBackgroundResource(R.drawable.go_time_shape);
        (timer = new Timer()).schedule(timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown--;
                        if (countdown > 0) {
                            timeButton.setText(countdown + "s");

                        } else {
                            timeButton.setText("重新验证");
                            timerTask.cancel();
                            timer.cancel();
                            countdown = 60;
                            timeButton.setClickable(true);
                        }
                    }
                });

            }
        }, 0, 1000);

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from posting to a destroyed screen. downLoader is
        // then released through cacleOk.
        super.onDestroy();
        if (timerTask != null)
            timerTask.cancel();
        if (timer != null)
            timer.cancel();
        downLoader.cacleOk();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume to report this screen's visible period to MobclickAgent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Static accessors that expose the countdown state, and a way to start it, to code outside the
     * instance.
     */
    static TimerTask getTimerTask(BindNumberActivity bindNumberActivity) {
        return bindNumberActivity.timerTask;
    }

    static int getCountdown(BindNumberActivity bindNumberActivity) {
        return bindNumberActivity.countdown;
    }

    static void setCountdown(BindNumberActivity bindNumberActivity, int i) {
        bindNumberActivity.countdown = i;
    }

    static void startCountdownAfterSend(BindNumberActivity bindNumberActivity) {
        bindNumberActivity.startCountdown();
    }
}
