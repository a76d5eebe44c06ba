/*
 * Logs in with the saved credentials behind a window shrunk to one pixel with its content hidden,
 * so the user sees no screen. initViews binds the views and sends two requests: a common-config
 * request tagged action 0, and the login itself from autoLogin tagged action 1. Each reply is
 * parsed on a background thread in onLoadStep1InBackgroundThread and handled on the UI thread in
 * onLoadStep2InUIThread. After a successful login, saveLoginResult stores the session in SPUtils,
 * sets the push tags and alias, broadcasts the logged-in state and finishes. A sticky LogInInfo
 * event can also start an organisation login. The presenter's IM user signature triggers an IM
 * login with the uid from the saved response.
 */
package com.lornenex.sporteducation.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lornenex.baselib.action.libaction.action.SingleCall;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.common.activity.VersionUpdateActivityKt;
import com.lornenex.baselib.utils.AESCipherUtils;
import com.lornenex.baselib.utils.BaseExtensionsKt;
import com.lornenex.baselib.utils.DeviceIdUtils;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.netlib.net.bean.PostBean;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.HomeActivity;
import com.lornenex.sporteducation.beans.LogInIconInfo;
import com.lornenex.sporteducation.beans.LogInInfo;
import com.lornenex.sporteducation.eventbuss.LoginStateChange;
import com.lornenex.sporteducation.eventbuss.RegisterFinishCloseBeforeEventBus;
import com.lornenex.sporteducation.net.StepObjectCallBackImpl;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.lornenex.sporteducation.utils.JPushUtil;
import com.lornenex.sporteducation.utils.TagAliasOperatorHelper;
import com.lornenex.tecentimlibrary.MTIMManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.umeng.analytics.MobclickAgent;
import com.zy.libs.stateful_layout_helper.Step1Result;
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener;
import com.zy.libs.utils.QuickWorkUtils;
import com.zy.libs.viewpager.CustomTabEntityImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 透明的登录界面，启动后用保存的账号密码自动联网登录。
 */
public class LogInTransparentActivity extends RootActivity<LoginView, LoginPresenter> implements ZYCallbackTowStepListener, LoginView {
    /**
     * Set in initViews; holds the current instance without keeping it alive after it finishes.
     */
    private static WeakReference<LogInTransparentActivity> activityRef;

    @Override
    protected void createPresenter() {
        this.presenter = new LoginPresenter();
    }

    //用户名
    EditText phoneInput;

    //密码
    EditText passwordInput;

    //密码眼睛状态ImageView　关
    ImageView passwordCloseIcon;
    //密码眼睛状态ImageView　开
    ImageView passwordOpenIcon;

    ImageView topLogoView;

    View contentView;


    //登录身份选择:个人或者机构
    CommonTabLayout loginTabLayout;
    //用户身份，1=个人，2=机构
    private String loginRole = "1";
    /**
     * Created in initViews with the class name as its tag; only getData uses it.
     */
    private OkDownLoadData downloader;
    private String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    //密码是否隐藏
    private boolean passwordHidden = true;

    /**
     * Preference keys for the saved account and password; autoLogin reads them and LogInActivity
     * removes them on logout.
     */
    public static String userNameKey = "USER_NAME";
    public static String passwordKey = "USER_PWD";


    /**
     * Account of the login in progress; saveLoginResult stores it under the key for the current
     * role.
     */
    private String loginAccount;

    //登录成功后的登录信息，登录腾讯IM时使用
    private LogInInfo loginInfo;

    private void initView() {
        // Role 1 gives index 1 and anything else gives 0, so setCurrentTab(1 - index) selects tab
        // 0 (personal) for role 1. For example, role 2 gives index 0 and selects tab 1
        // (organisation).
        boolean match = QuickWorkUtils.safeEquals(loginRole, "1");
        int index = match ? 1 : 0;
        //登录身份选择:个人或者机构
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new CustomTabEntityImpl("个人登录"));
        tabEntities.add(new CustomTabEntityImpl("机构登录"));
        loginTabLayout.setTabData(tabEntities);
        //身份为1时选中第一个标签（个人登录）
        loginTabLayout.setCurrentTab(1 - index);

        loginTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 is the personal login and takes a phone number or account ID; tab 1 is the
                // organisation login and takes a phone number only.
                if (position == 0) {
                    setLoginRole(LogInTransparentActivity.this, "1");
                    phoneInput.setHint("输入手机号或账号ID");
                } else {
                    setLoginRole(LogInTransparentActivity.this, "2");
                    phoneInput.setHint("输入手机号");
                }

                // The role was set just above, so this refills the account with the name last
                // saved for that role, or an empty string if there is none.
                if (TextUtils.equals(getLoginRole(LogInTransparentActivity.this), "1")) {
                    phoneInput.setText(SPUtils.getString2("userLoginName", ""));
                } else {
                    phoneInput.setText(SPUtils.getString2("orgLoginName", ""));
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Removes the stored session fields but keeps the saved account and password, unlike
     * LogInActivity.clearLoginInfo, then posts a sticky logged-out event.
     */
    public static void clearSessionAndNotify() {
        // 清除保存的信息
        SPUtils.remove("uid");
        SPUtils.remove("user_role");
        SPUtils.remove("vip_status");
        SPUtils.remove("user_mobile");
        SPUtils.remove("is_can_guardian");
        SPUtils.remove("auth_audit_status");
        SPUtils.remove("is_consult_expert");
        EventBus.getDefault().postSticky(new LoginStateChange(false));
    }

    /**
     * Copies the list into a LinkedHashSet, which keeps first-seen order and drops duplicates; for
     * example [a, b, a] becomes [a, b].
     */
    private Set<String> toLinkedSet(ArrayList<String> strings) {
        Set<String> stringSet = new LinkedHashSet<>();
        for (String s : strings) {
            stringSet.add(s);
        }
        return stringSet;
    }


    /**
     * Static accessors that the anonymous tab listener uses to read and write the role of the
     * given instance.
     */
    static String getLoginRole(LogInTransparentActivity logInTransparentActivity) {
        return logInTransparentActivity.loginRole;
    }

    static void setLoginRole(LogInTransparentActivity logInTransparentActivity, String loginRole) {
        logInTransparentActivity.loginRole = loginRole;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        // Views must be bound first, because every step below reads them.
        bindViews();
        // With the content hidden and the window sized to 1 by 1 pixel, the login runs without a
        // visible screen.
        contentView.setVisibility(View.GONE);

        getWindowManager();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = 1;
        layoutParams.width = 1;
        getWindow().setAttributes(layoutParams);

        activityRef = new WeakReference<>(this);

        // Registered so that the sticky LogInInfo event and the close event handled below reach
        // this instance.
        BaseExtensionsKt.registerEventBus(this);
        downloader = new OkDownLoadData(getClass().getName());

        // Decides what Back does in onKeyDown; it is null when the caller passed no MinePager
        // extra.
        fromPage = getIntent().getStringExtra("MinePager");
        LogUtils.errorWithContext(this, "拿到的flag是===================" + fromPage);

        initView();
        // Called once while passwordHidden is true, so the password starts masked and the
        // closed-eye icon shows.
        togglePasswordVisibility();

        // The config request runs alongside the login; its reply only sets the top logo.
        getData();

        // 每次打开默认自动登录
        if (TextUtils.equals(loginRole, "1")) {
            // autoLogin overwrites this field straight away with the saved USER_NAME value.
            phoneInput.setText(SPUtils.getString2("userLoginName", ""));
        } else {
            phoneInput.setText(SPUtils.getString2("orgLoginName", ""));
        }
        autoLogin();
    }

    public void getData() {
        // Action 0 tags this request so that both callbacks treat its reply as LogInIconInfo.
        downloader.get(OkNetUrl.getCommonUrl(), new StepObjectCallBackImpl(0, this));
    }

    private void togglePasswordVisibility() {
        if (passwordHidden) {
            passwordCloseIcon.setVisibility(View.VISIBLE);
            passwordOpenIcon.setVisibility(View.GONE);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            passwordCloseIcon.setVisibility(View.GONE);
            passwordOpenIcon.setVisibility(View.VISIBLE);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }


    private void autoLogin() {
        LogUtils.error("LogInTransparentActivity", "开始自动登录..............");
        //自动登录
        showProgress();

        // The role follows the saved user_role: exactly 1 selects the personal login, and anything
        // else selects the organisation login, including an empty value after logout.
        loginRole = TextUtils.equals(SPUtils.getString2("user_role", ""), "1") ? "1" : "2";
        phoneInput.setText(SPUtils.getString2(userNameKey, ""));
        passwordInput.setText(SPUtils.getString2(passwordKey, ""));
        // Values are read back from the fields, so the account sent is the saved USER_NAME, not
        // the role-specific name that initViews filled in.
        loginAccount = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Both saved values must be present. Otherwise progress is hidden and the activity
        // finishes without a request, as happens after LogInActivity.clearLoginInfo has removed
        // them.
        if (!TextUtils.isEmpty(loginAccount) && !(TextUtils.isEmpty(password))) {

            //把密码加密
            String doEncrypt = AESCipherUtils.sign(password);

            // The saved password is passed through AESCipherUtils.sign before sending; the two
            // roles differ only in which request bean is built.
            PostBean postBean;
            if (QuickWorkUtils.safeEquals(loginRole, "1")) {
                //个人登录
                postBean = OkNetUrl.buildPasswordLoginBean(loginAccount, doEncrypt, DeviceIdUtils.getDeviceId(LogInTransparentActivity.this), "" + "0", "");
            } else {
                //机构登录
                postBean = OkNetUrl.buildMobileLoginBean(loginAccount, doEncrypt, DeviceIdUtils.getDeviceId(LogInTransparentActivity.this), "" + "0", "");
            }

            // Action 1 makes step one parse the reply as LogInInfo.
            OkDownLoadData.upLoadOnlyWord(postBean.getUrl(), postBean.getParams(), new StepObjectCallBackImpl(1, this, this, -1, true));
        } else {
            hideProgress();
            finish();
        }
    }

    private void loadLoginIcon(LogInIconInfo response) {
        // response.data must be present; only info may be null, and then the logo is left
        // unchanged.
        LogInIconInfo.DataBean.InfoBean info = response.data.info;
        if (info != null) {
            FoxGlide.loadImageFade(this, info.app_login_top_logo, R.drawable.login_image_csea, topLogoView);
        }

    }


    /**
     * Sticky, so a LogInInfo posted before registration in initViews is still delivered once this
     * instance registers; the handler runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGotoOrgLogin(LogInInfo loginInfo) {
        //机构登录
        performOrgLogin(loginInfo);
    }

    @Override
    public void onImUserSigLoaded(@NotNull LoginGetIMUsersigBean usersigBean) {
        String tecentUsersig = usersigBean.getUserSig();
        // A null or empty signature returns here without an IM login and without finishing the
        // activity.
        if (tecentUsersig == null || TextUtils.isEmpty(tecentUsersig)) {
            LogUtils.debug("LogInTransparentActivity", "--> getTencentUsersigSuccess userSig is null.");
            return;
        }

        // Uses the uid from the login response held in the loginInfo field, which
        // onLoadStep2InUIThread sets before saveLoginResult runs.
        MTIMManager.INSTANCE.login2(loginInfo.data.uid, tecentUsersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.debug("LogInTransparentActivity", "--> getTencentUsersigSuccess login tencent success.");

                onImLoginSuccess(LogInTransparentActivity.this);
            }

            @Override
            public void onError(int errorCode, @Nullable String errorMessage) {
                LogUtils.debug("LogInTransparentActivity", "--> getTencentUsersigSuccess login tencent fail. code: " + errorCode + "  desc: " + errorMessage);

                // An IM login failure only logs and finishes; the saved session stays in place.
                finish();
            }
        });
    }

    @Override
    public void showError(@NotNull String errorMessage) {
        LogUtils.debug("LogInTransparentActivity", "--> get tendent user sig fail.");
        toast(errorMessage);
    }

    /**
     * Forwards to onImLoginDone, whose body is empty, so a successful IM login changes nothing
     * here.
     */
    static void onImLoginSuccess(LogInTransparentActivity logInTransparentActivity) {
        logInTransparentActivity.onImLoginDone();
    }

    private void onImLoginDone() {
    }

    private void performOrgLogin(LogInInfo logInInfo) {
        // The role is forced to 2 before the check, so this path always builds the mobile login
        // bean, with the response's user_mobile as the account.
        loginRole = "2";
        loginAccount = logInInfo.data.user_mobile;
        String password = logInInfo.data.password;
        // Unlike autoLogin, the password is sent without signing. An empty account or password
        // shows a toast and keeps the activity open.
        if (!TextUtils.isEmpty(loginAccount) && !TextUtils.isEmpty(password)) {
            PostBean postBean;
            if (QuickWorkUtils.safeEquals(loginRole, "1")) {
                //个人登录
                postBean = OkNetUrl.buildPasswordLoginBean(loginAccount, password, DeviceIdUtils.getDeviceId(LogInTransparentActivity.this), "" + "0", "");
            } else {
                //机构登录
                postBean = OkNetUrl.buildMobileLoginBean(loginAccount, password, DeviceIdUtils.getDeviceId(LogInTransparentActivity.this), "" + "0", "");
            }
            OkDownLoadData.upLoadOnlyWord(postBean.getUrl(), postBean.getParams(), new StepObjectCallBackImpl(1, this));
        } else {
            ToastUtils.showShort(this, "用户名和密码不能为空");
        }
    }


    private void saveLoginResult(@NonNull Context context, @NonNull LogInInfo loginInfo) {
        // Returns before saving anything when data is missing; onLoadStep2InUIThread has already
        // handled that case before calling here.
        if (loginInfo.data == null) return;
        LogUtils.error("LogInTransparentActivity", "自动登录成功..........");
        //保存用户登录账号

        if (TextUtils.equals(loginRole, "1")) {
            // The account is saved under a per-role key so that switching tabs in initView
            // restores the matching name.
            SPUtils.putString("userLoginName", loginAccount);
        } else {
            SPUtils.putString("orgLoginName", loginAccount);
        }

        // Epoch milliseconds of this login, stored under LogInActivity.loginTimeKey.
        SPUtils.putLong(LogInActivity.loginTimeKey, System.currentTimeMillis());
        // These profile and action values are what LogInActivity.updateTimSelfInfo later sends to
        // the IM profile.
        SPUtils.putString("userNickName", loginInfo.data.realname);
        SPUtils.putString("userIcon", loginInfo.data.touxiang);
        SPUtils.putString("userAction", loginInfo.data.action);
        SPUtils.putString("userActionId", loginInfo.data.action_id);
        SPUtils.putString("userActionText", loginInfo.data.action_text);
        SPUtils.putString("userActionRole", loginInfo.data.user_role);

        // These are the session fields that clearSessionAndNotify removes when an auto login
        // fails.
        SPUtils.putString("uid", loginInfo.data.uid);
        SPUtils.putString("user_role", loginInfo.data.user_role);
        SPUtils.putString("vip_status", loginInfo.data.vip_status);
        SPUtils.putString("is_can_guardian", loginInfo.data.is_can_guardian);
        SPUtils.putString("is_consult_expert", loginInfo.data.is_consult_expert);
        SPUtils.putString("auth_audit_status", loginInfo.data.auth_audit_status);

        //设置推送的Tag
        ArrayList<String> push_tag = loginInfo.data.getPush_tag();
        // Tags are applied only when the list is non-empty, with duplicates first removed by
        // toLinkedSet.
        if (push_tag != null && push_tag.size() > 0) {
            Set<String> stringLinkedSet = toLinkedSet(push_tag);
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 1;
            tagAliasBean.isAliasAction = false;
            tagAliasBean.tags = stringLinkedSet;
            TagAliasOperatorHelper.getInstance().applyTagAlias(context, 0, tagAliasBean);
        } else {
            LogUtils.error("push_tag", "无数据");
        }

        //Jpush设置用户uid
        JPushUtil.setPushAlias(context.getApplicationContext(), SPUtils.getString2("uid", ""));

        // Posting sticky and then removing the sticky copy delivers the logged-in event to current
        // subscribers without keeping it for later ones. The logged-out events elsewhere stay
        // sticky.
        EventBus.getDefault().postSticky(new LoginStateChange(true));
        EventBus.getDefault().removeStickyEvent(LoginStateChange.class);
        hideProgress();

        SingleCall.getInstance().proceed();

        // 显示更新页面
        if (!TextUtils.isEmpty(loginInfo.data.pwd_edit_content)) {
            // A non-empty pwd_edit_content opens the password-change screen before this activity
            // finishes.
            VersionUpdateActivityKt.startPasswordChange(this, 1, loginInfo.data.pwd_edit_content);
        }

        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default Back handling runs first; a sticky logged-out event is then posted so
        // listeners treat Back as a cancelled login.
        EventBus.getDefault().postSticky(new LoginStateChange(false));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.errorWithContext(this, "=========返回键按下走的=======");
            // Back after arriving from MinePager sets currentitem to 0 and opens HomeActivity
            // without finishing this one. Any other or missing source just finishes.
            if (fromPage != null) {
                if (fromPage.equals("MinePager")) {
                    SPUtils.putInt("currentitem", 0);
                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody responseBody, Response response, String html, int action, Step1Result step1Result) throws Exception {
        // Runs on a background thread and hands the parsed object to step two through
        // step1Result.errorMessage. It returns -1 when parsing gives null, 1 when parsing
        // succeeds, and 0 for any other action.
        if (action == 1) {
            LogInInfo loginInfo = GsonUtils.fromJsonString(html, LogInInfo.class);
            step1Result.errorMessage = loginInfo;
            // 响应中含有密码，只记录返回的提示信息
            LogUtils.info("LogInTransparentActivity", "onLoadStep1InBackgroundThread: " + (loginInfo == null ? null : loginInfo.message));
            return loginInfo == null ? -1 : 1;
        } else if (action == 0) {
            LogInIconInfo icon = GsonUtils.fromJsonString(html, LogInIconInfo.class);
            step1Result.errorMessage = icon;
            return icon == null ? -1 : 1;
        }
        return 0;
    }


    @Override
    public void onLoadStep2InUIThread(int type, int resultCode, Step1Result step1Result) {
        //上一步解析网络数据返回的对象，这里把它转换为登录Bean
        if (resultCode == 1) {
            // With result code 1, only type 1 is handled as a login reply; any other type shows a
            // network error toast and finishes.
            if (type == 1) {
                Object object = step1Result.errorMessage;
                if (null != object) {
                    LogInInfo loginInfo = (LogInInfo) object;
                    // A reply without data means the saved login was rejected, so the stored
                    // session is cleared before finishing.
                    if (loginInfo.data == null) {

                        // 清除保存的信息
                        clearSessionAndNotify();

                        finish();
                        return;
                    }
                    String msg = loginInfo.message;
                    if (QuickWorkUtils.allNotBlank(msg)) {
                        TextUtils.equals(msg, "登录成功");
                    }
                    // Only the exact success message saves the session. Any other message hides
                    // the progress and finishes without clearing anything.
                    if (QuickWorkUtils.safeEquals(msg, "登录成功")) {
                        hideSoftKeyboard();
                        // Kept for onImUserSigLoaded, which needs the uid from this response for
                        // the IM login.
                        this.loginInfo = loginInfo;
                        saveLoginResult(this, loginInfo);
                    } else {
                        hideProgress();
                        finish();
                    }
                } else {
                    toast("网络异常");
                    finish();
                }
            } else {
                toast("网络异常");
                finish();
            }
        } else if (resultCode == 0) {
            // Result code 0 is handled as the logo reply: a non-zero error shows the server
            // message if it is not blank, and error 0 loads the logo.
            LogInIconInfo icon = (LogInIconInfo) step1Result.errorMessage;
            if (icon != null) {
                if (icon.error != 0) {
                    if (QuickWorkUtils.allNotBlank(icon.message)) {
                        ToastUtils.showShort(this, icon.message);
                    }
                } else {
                    loadLoginIcon(icon);
                }
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume, so analytics sees this screen's pause and
        // resume.
        MobclickAgent.onPause(this);
    }


    /**
     * Not sticky, so only a close event posted while this instance is registered finishes it.
     */
    @Subscribe
    public void onRegisterFinishCloseBeforeEventBus(RegisterFinishCloseBeforeEventBus close) {
        finish();
    }

    /**
     * Set from the MinePager extra in initViews; onKeyDown compares it with MinePager.
     */
    private String fromPage;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    void bindViews() {
        // Called from initViews before any of these fields is used; an id missing from
        // activity_login leaves its field null.
        phoneInput = (EditText) findViewById(R.id.login_phone_number);
        passwordInput = (EditText) findViewById(R.id.login_pass_word);
        passwordCloseIcon = (ImageView) findViewById(R.id.login_password_close);
        passwordOpenIcon = (ImageView) findViewById(R.id.login_password_open);
        topLogoView = (ImageView) findViewById(R.id.iam);
        contentView = findViewById(R.id.llView);
        loginTabLayout = (CommonTabLayout) findViewById(R.id.common_tab_layout_for_login);
    }
}
