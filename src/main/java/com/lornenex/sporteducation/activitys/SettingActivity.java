/*
 * Settings screen that shows cache size, version, language and the bound phone number, and sends
 * taps to account screens, web pages, cache clearing and logout. The layout comes from
 * getLayoutResId, views are bound by ButterKnife, and initViews reads the KEY_UID and KEY_SIGN
 * extras set by start. Cache clearing goes from a confirm dialog to clearWebCacheAsync. That
 * method clears WebView caches and cookies on the calling thread, then runs clearAllCache on a
 * worker thread, which reports success or failure to cleanHandler by message code. Logout calls
 * the server and then the IM logout; either IM callback clears the stored login and closes the
 * screen. Rows that need a login are hidden when no uid is passed.
 */
package com.lornenex.sporteducation.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornenex.baselib.BaseApplication;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.utils.VersionsUtils;
import com.lornenex.common.Api;
import com.lornenex.common.Expand;
import com.lornenex.module.newlogin.AcNewLoginSelectRoleActivity;
import com.lornenex.module.newlogin.AcOtherLoginManager;
import com.lornenex.module.sports_single_recruit.model.ActionData;
import com.lornenex.netlib.net.ConfigUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.login.LogInActivity;
import com.lornenex.sporteducation.utils.AppConfig;
import com.lornenex.sporteducation.utils.DataCleanManager;
import com.lornenex.sporteducation.utils.FileUtils;
import com.lornenex.sporteducation.utils.MethodsCompat;
import com.lornenex.tecentimlibrary.MTIMManager;
import com.http.BaseResponse;
import com.http.RetrofitServiceManager;
import com.http.RxUtils;
import com.jalrinix.medo.ui.setting.mailing_address.address_list.MaillingAddressListActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.zy.libs.impls.ImplGetDataFromNet;
import com.zy.libs.utils.QuickWorkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SettingActivity extends RootActivity {

    private String uid;
    /**
     * Passed on to the bind-phone and change-password screens.
     */
    private String sign = null;
    @BindView(R.id.change_password_enter)
    ImageView changePasswordEnter;
    @BindView(R.id.bind_phone_number)
    TextView bindPhoneNumber;
    @BindView(R.id.clear_enter)
    TextView clearEnter;
    @BindView(R.id.rl_mailling_address)
    RelativeLayout rl_mailling_address;
    @BindView(R.id.goto_comment_enter)
    ImageView gotoCommentEnter;
    @BindView(R.id.back_login)
    TextView backLogin;
    @BindView(R.id.setting_back)
    ImageView settingBack;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.goto_fankui_enter)
    ImageView gotoFankuiEnter;
    /**
     * Shown only when the passed uid is not blank.
     */
    @BindView(R.id.login_can_view_container)
    View login_can_view_container;

    /**
     * The label drops to "0KB" right away, before the background clearing has finished and
     * whatever its outcome.
     */
    private void onConfirmClear(DialogInterface dialog, int which) {
        clearWebCacheAsync();
        clearEnter.setText("0KB");
    }

    @SuppressLint("SetTextI18n")
    private void showClearCacheDialog() {

        // The positive button runs onConfirmClear; the negative button only dismisses the dialog.
        AlertDialog.Builder builder = createConfirmDialog(SettingActivity.this, "是否清空缓存?", (dialog, which) -> onConfirmClear(dialog, which));
        builder.show();
    }

    /**
     * Launch helper; these extra keys must match the ones initViews reads.
     */
    public static void start(Context context, String uid, String sign) {

        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("KEY_UID", uid);
        intent.putExtra("KEY_SIGN", sign);
        context.startActivity(intent);

    }


    /**
     * Adds the sizes of the internal files dir and the cache dir; a total of 0 shows "0KB", and
     * anything else is formatted by FileUtils. Databases and the external cache, which
     * clearAllCache also cleans, are not counted here.
     */
    private void refreshCacheSize() {
        File json = this.getFilesDir();
        File cumFile = this.getCacheDir();

        long wenjiancun = FileUtils.getFolderSize(json);
        LogUtils.errorWithContext(this, wenjiancun + "文件的缓存四========");
        long json1 = wenjiancun + FileUtils.getFolderSize(cumFile);
        LogUtils.errorWithContext(this, json1 + "cacheDI和文件缓存========");
        String futureStudioIconPath2 = "0KB";
        if (json1 > 0) {
            futureStudioIconPath2 = FileUtils.formatFileSize(json1);
        }
        clearEnter.setText(futureStudioIconPath2);
        LogUtils.errorWithContext(this, futureStudioIconPath2 + "缓存的大小是===========");

    }


    /**
     * The message goes through Html.fromHtml, so it may contain simple markup. The builder is
     * returned unshown so the caller decides when to show it.
     */
    public static AlertDialog.Builder createConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setMessage(Html.fromHtml(message));
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", null);
        return builder;
    }

    public static AlertDialog.Builder newDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that creates the activity. That lets the worker's message post its toast on that thread. The
     * toasts use the application instance, not the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler cleanHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case successWhat:
                    ToastUtils.showShort(BaseApplication.getInstance(), "清除成功");
                    break;
                case failWhat:
                    ToastUtils.showShort(BaseApplication.getInstance(), "清除失败");
                    break;
            }
        }
    };

    public static boolean isSdkAtLeast(int apiLv) {
        return Build.VERSION.SDK_INT >= apiLv;
    }

    /**
     * Gives the cleaning worker a fixed name so it can be told apart in thread listings.
     */
    private static Thread newCleanThread(Runnable runnable) {

        Thread thread = new Thread(runnable);
        thread.setName("clean cache");
        return thread;
    }

    /**
     * Runs on the worker thread. Any Exception thrown by clearAllCache turns into failWhat, and a
     * message is sent in both cases.
     */
    private void runCleanCache() {
        Message message = new Message();
        try {


            clearAllCache();
            message.what = successWhat;
        } catch (Exception e) {
            e.printStackTrace();
            message.what = failWhat;

        }
        cleanHandler.sendMessage(message);
    }

    /**
     * Message codes used only to tell success from failure in cleanHandler; they just need to
     * differ.
     */
    private final int successWhat = 0x03e9;

    private final int failWhat = 0x03ea;

    /**
     * Both logout-request callbacks are empty, so the server's reply does not affect the local
     * logout.
     */
    private static void onLogoutResponse(BaseResponse response) throws Exception {

    }

    private static void onLogoutError(Throwable error) throws Exception {

    }


    /**
     * Cleans, in order, the caches, databases, internal cache, files dir and external cache. It
     * then removes config keys that begin with "temp" and clears ImplGetDataFromNet. It runs on
     * the worker thread and is expected to throw on failure.
     */
    public void clearAllCache() {
        DataCleanManager.cleanAllCache(BaseApplication.getInstance());
        DataCleanManager.cleanDatabases(BaseApplication.getInstance());
        DataCleanManager.cleanInternalCache(BaseApplication.getInstance());
        DataCleanManager.cleanFilesDir(BaseApplication.getInstance());

        LogUtils.errorWithContext(this, "清除缓存走过==============");
        if (isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
            DataCleanManager.cleanPath(MethodsCompat.getExternalCacheDir(SettingActivity.this) + "");
        }
        Properties properties = loadConfigProperties();
        for (Object key : properties.keySet()) {
            String keyStr = key.toString();
            // Only the prefix counts: "tempToken" would be removed, "token" kept.
            if (keyStr.startsWith("temp")) {
                removeTempKeys(keyStr);
            }
        }
        ImplGetDataFromNet.getInstance().clear();
    }

    /**
     * The keys are handed to AppConfig together as one array.
     */
    public void removeTempKeys(String... keys) {
        AppConfig.getInstance(this).removeConfig(keys);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        LogUtils.error("SettingActivity", "onCreate: SettingActivity");
        uid = getIntent().getStringExtra("KEY_UID");
        // A blank or missing uid hides the logged-in-only container.
        boolean isVisible = QuickWorkUtils.allNotBlank(uid);
        login_can_view_container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        sign = getIntent().getStringExtra("KEY_SIGN");

        refreshCacheSize();

        // Without a uid, logout, switch-login and other-login rows are hidden. With one,
        // switch-login and logout are shown and the other-login row keeps its layout visibility.
        if (TextUtils.isEmpty(uid)) {
            backLogin.setVisibility(View.GONE);
            findViewById(R.id.change_login).setVisibility(View.GONE);
            findViewById(R.id.rlchange_other_login).setVisibility(View.GONE);
        } else {
            findViewById(R.id.change_login).setVisibility(View.VISIBLE);
            backLogin.setVisibility(View.VISIBLE);
        }


        String result = "版本号 " + VersionsUtils.getVersionName(SettingActivity.this);
        tvVersion.setText(result);
        // Falls back to the localized default both when no "lang" value is stored and when an
        // empty one is.
        String lange = SPUtils.getString2("lang", getString(R.string.xitongyuyan));
        if (TextUtils.isEmpty(lange)) {
            lange = getString(R.string.xitongyuyan);
        }
        TextView ctext = findViewById(R.id.changglang);
        ctext.setText(lange);
        findViewById(R.id.change_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1010; onActivityResult closes this screen when the child returns
                // result code 1010.
                startActivityForResult(new Intent(SettingActivity.this, AcNewLoginSelectRoleActivity.class), 1010);
            }
        });

        findViewById(R.id.tvBeianhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FocusLink.handleAction(SettingActivity.this, "wap", "https://beian.miit.gov.cn/", "");
            }
        });
        findViewById(R.id.rlchangglang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, ChangeLang.class));


            }
        });

        findViewById(R.id.rlchange_other_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AcOtherLoginManager.class));
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code, so any child that returns 1010 closes
        // settings.
        if (resultCode == 1010) {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void createPresenter() {

    }

    /**
     * Handler bound to R.id.back with no action.
     */
    @OnClick(R.id.back)
    public void onClick() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Page name matches the onPageStart call in onResume so the two pair up.
        MobclickAgent.onPageEnd("activity_mes"); //统计页面
    }


    @Override
    protected void onResume() {

        super.onResume();
        // Read again on every resume, so a number changed in BindNumberActivity shows on return.
        String phone = SPUtils.getString2("user_mobile", "");
        bindPhoneNumber.setText(phone);

        MobclickAgent.onPageStart("activity_mes"); //统计页面
        MobclickAgent.onResume(this);

    }

    /**
     * WebView cache and cookie failures are caught and printed, so the file clearing below still
     * runs. The X5 and system WebView cookie stores are both cleared.
     */
    public void clearWebCacheAsync() {
        try {
            //清除x5的webview响应缓存
            QbSdk.clearAllWebViewCache(this, true);
            //清除x5 webview的cookie
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();

            // 清除系统自带webview的cookie
            android.webkit.CookieSyncManager.createInstance(this);
            android.webkit.CookieManager cookie = android.webkit.CookieManager.getInstance();
            cookie.removeAllCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The pool has no core threads, at most 1 thread, a zero keep-alive and a queue of 1024.
        // So the single task runs on one named worker that ends once the queue is empty. A new
        // pool is created on each call.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(
                0,
                1,
                0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024),
                (Runnable runnable) -> newCleanThread(runnable),
                new ThreadPoolExecutor.AbortPolicy()
        );
        executorService.execute(
                () ->
                        runCleanCache()
        );

    }

    public Properties loadConfigProperties() {
        AppConfig appConfig = AppConfig.getInstance(this);
        return appConfig.loadConfig();
    }


    @OnClick({R.id.back_login, R.id.rlchange_password_enter, R.id.rlbind_phone_number, R.id.rlAccountClear, R.id.rlclear_enter, R.id.rl_mailling_address, R.id.rlYsClick, R.id.rlabout_enter, R.id.rlgoto_fankui_enter, R.id.retext, R.id.setting_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlAccountClear:
                AccountCancellationActivityKt.startAccountCancellationActivity(this);
                break;
            case R.id.back_login:
                // Requires a stored "uid" in SPUtils (not the intent uid); otherwise it shows a
                // toast and stops.
                if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                    ToastUtils.showShort(SettingActivity.this, "请先登录");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("uid", SPUtils.getUid());

                // Sends the stored uid to the logout endpoint with the shared scheduler transform;
                // its result is ignored.
                RetrofitServiceManager.getInstance().create2(Api.class).url("/Api/Login/logout", map)
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(baseResponse ->
                                onLogoutResponse(baseResponse),
                                throwable ->
                                        onLogoutError(throwable)
                        );

                // Success and error run the same steps, so the local login is cleared and the
                // screen closes even if the IM logout fails.
                MTIMManager.INSTANCE.logout2(new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        LogInActivity.clearLoginInfo();
                        finish();
                    }

                    @Override
                    public void onSuccess() {
                        LogInActivity.clearLoginInfo();
                        finish();
                    }
                });

                break;
            case R.id.rlbind_phone_number:
                Intent intent = new Intent(this, BindNumberActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("sign", sign);
                startActivity(intent);
                break;
            case R.id.rlchange_password_enter:
                // Opens password change with the sign and a true flag.
                FindPassWordActivity.start(SettingActivity.this, sign, true);
                break;
            case R.id.rlclear_enter:
                showClearCacheDialog();
                break;
            case R.id.rl_mailling_address:
                startActivity(new Intent(this, MaillingAddressListActivity.class));

                break;
            case R.id.rlabout_enter:

                String url = "https://www.company.example/app/";
                // Opens the about page as a web page with no title text.
                FocusLink.handleAction(SettingActivity.this, "wap", url, null);
                break;
            case R.id.rlYsClick:
                // Builds the policy page URL from the configured base and a fixed query.
                String urltext = ConfigUrl.textUrl + "m=m&c=public&a=signup_common&id=868";
                FocusLink.handleAction(SettingActivity.this, "wap", urltext, "");
                break;
            case R.id.rlgoto_fankui_enter:
                // With no customer-service action configured, tapping feedback does nothing.
                final ActionData action = Expand.INSTANCE.getKefuAction();
                if (action != null) {

                    FocusLink.handleAction(SettingActivity.this, action.getAction(), action.getAction_id(), action.getAction_text());
                }

                break;
            case R.id.setting_back:
                finish();
                break;
        }
    }

}
