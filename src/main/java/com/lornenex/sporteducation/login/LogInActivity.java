/*
 * Sends the user to the new login screen as soon as it is created, then finishes itself. Its
 * static helpers are what the rest of the app uses. Two of them remove saved session, credential
 * and profile values from SPUtils; only clearLoginInfo also posts a sticky logged-out event.
 * updateTimSelfInfo reads the saved profile back and sends it as the IM user's own profile.
 * startLogIn opens this screen from any Context. Its presenter and two-step loader callbacks are
 * left empty.
 */
package com.lornenex.sporteducation.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.module.newlogin.AcNewLoginActivity;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.eventbuss.LoginStateChange;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.zy.libs.stateful_layout_helper.Step1Result;
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener;
import com.zy.libs.views.ConstainsInterface;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@Route(path = "/app/LogInActivity")
public class LogInActivity extends RootActivity<LoginView, LoginPresenter>  implements ZYCallbackTowStepListener, LoginView, ConstainsInterface {
    /**
     * Preference key for the epoch-millisecond time of the last successful login, which
     * LogInTransparentActivity writes in saveLoginResult.
     */
    public static String loginTimeKey = "LOGIN_TIME";


    private boolean autoLogin = true;
    /**
     * Held weakly so this static field does not keep a finished activity in memory; finishActivity
     * reads it.
     */
    private static WeakReference<LogInActivity> activityRef;

    @Override
    protected void createPresenter() {
        presenter = new LoginPresenter();
    }

    //用户身份，1=个人，2=机构
    private String loginRole = "1";

    /**
     * 清除登录信息
     */
    public static void clearLoginInfo() {
        // Removes the saved account, password, session flags and IM profile values, then posts a
        // sticky logged-out event so subscribers that register later still receive it.
        SPUtils.remove(LogInTransparentActivity.passwordKey);
        SPUtils.remove(LogInTransparentActivity.userNameKey);
        SPUtils.remove("uid");
        SPUtils.remove("user_role");
        SPUtils.remove("vip_status");
        SPUtils.remove("user_mobile");
        SPUtils.remove("is_can_guardian");
        SPUtils.remove("auth_audit_status");
        SPUtils.remove("is_consult_expert");
        SPUtils.remove("userActionRole");
        SPUtils.remove("userActionText");
        SPUtils.remove("userActionId");
        SPUtils.remove("userIcon");
        SPUtils.remove("userNickName");
        SPUtils.remove("userAction");
        SPUtils.remove("uid");
        EventBus.getDefault().postSticky(new LoginStateChange(false));
    }

    /**
     * 清除用户数据
     */
    public static void clearUserData() {
        // Removes the same keys as clearLoginInfo but posts no LoginStateChange, so no listener is
        // told that the user logged out.
        SPUtils.remove(LogInTransparentActivity.passwordKey);
        SPUtils.remove(LogInTransparentActivity.userNameKey);
        SPUtils.remove("uid");
        SPUtils.remove("user_role");
        SPUtils.remove("vip_status");
        SPUtils.remove("user_mobile");
        SPUtils.remove("is_can_guardian");
        SPUtils.remove("auth_audit_status");
        SPUtils.remove("is_consult_expert");
        SPUtils.remove("userActionRole");
        SPUtils.remove("userActionText");
        SPUtils.remove("userActionId");
        SPUtils.remove("userIcon");
        SPUtils.remove("userNickName");
        SPUtils.remove("userAction");
        SPUtils.remove("uid");
    }

    public static void finishActivity() {
        // Does nothing when no instance was stored or the activity has already been collected.
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    public static void updateTimSelfInfo() {
        // Each value falls back to an empty string when nothing is saved, so after a logout an
        // empty profile is sent instead of a null.
        String userNickName = SPUtils.getString2("userNickName", "");
        String userIcon = SPUtils.getString2("userIcon", "");
        String userAction = SPUtils.getString2("userAction", "");
        String userActionId = SPUtils.getString2("userActionId", "");
        String userActionText = SPUtils.getString2("userActionText", "");
        String userActionRole = SPUtils.getString2("userActionRole", "");

        V2TIMUserFullInfo userInfo = new V2TIMUserFullInfo();
        userInfo.setNickname(userNickName);
        userInfo.setFaceUrl(userIcon);

        // The four action values go into the IM custom-info map as bytes in the platform default
        // charset, under the keys action, acid, actext and role.
        HashMap<String, byte[]> customInfo = new HashMap<String, byte[]>();
        customInfo.put("action", userAction.getBytes());
        customInfo.put("acid", userActionId.getBytes());
        customInfo.put("actext", userActionText.getBytes());
        customInfo.put("role", userActionRole.getBytes());
        userInfo.setCustomInfo(customInfo);
        V2TIMManager.getInstance().setSelfInfo(userInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {
                // Failures are only logged under the tag tim and are not retried; success needs no
                // handling.
                Log.i("tim", s);
            }
        });
    }

    private String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private HashMap<String, String> requestParams = new HashMap<>();

    public static void startLogIn(Context applicationContext) {
        Intent intent = new Intent(applicationContext, LogInActivity.class);
        // A non-Activity context such as the application context has no task to start into, so
        // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(applicationContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        applicationContext.startActivity(intent);
    }


    @Override
    public void onImUserSigLoaded(@NotNull LoginGetIMUsersigBean usersigBean) {

    }

    @Override
    public void showError(@NotNull String errorMessage) {
        // The debug line is fixed text whatever the error was; the user sees the presenter's
        // message as a toast.
        LogUtils.debug("LogInActivity", "--> get tendent user sig fail.");
        toast(errorMessage);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    private long firstTimestamp = -1;
    private long lastTimestamp = -1;

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        needButterKnife = false;
        super.onCreate(savedInstanceState);
        //直接跳转到新的登录页
        startActivity(new Intent(this, AcNewLoginActivity.class));
        // Finishing right after the new login screen starts keeps this screen off the back stack,
        // so Back from there does not return here.
        finish();
    }

    private boolean isCountingDown = false;
    private int countdownSeconds = 60;


    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody responseBody, Response response, String html, int action, Step1Result step1Result) throws Exception {
        // The loader interface requires these callbacks, but this screen makes no requests: step
        // one reports 0 and step two does nothing.
        return 0;
    }


    @Override
    public void onLoadStep2InUIThread(int type, int resultCode, Step1Result step1Result) {
    }

    @Override
    public void onContainsResult(boolean contain) {
    }

}
