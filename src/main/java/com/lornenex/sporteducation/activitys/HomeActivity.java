/*
 * Runs the main screen: a pager of five pages driven by a bottom tab bar, where selectTab keeps
 * the tab highlights, home logo, stored "currentitem" index and pager position in step. Startup in
 * initViews binds views, builds the pages, restores the last tab, then starts background work: a
 * delayed version check, a token refresh when the last login is over a day old, and an optional
 * promotional entry. IM login is lazy: an IMLoginWorkBean event stores one piece of work, a user
 * signature is requested, and the work runs once login succeeds, with imLoggedIn and pendingImWork
 * shared between these steps. EventBus events also switch tabs, route network actions, report
 * payments and raise a forced-offline dialog whose two buttons are handled by separate listener
 * classes.
 */
package com.lornenex.sporteducation.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.lornenex.baselib.BaseApplication;
import com.lornenex.baselib.beans.IMLoginOutBean;
import com.lornenex.baselib.beans.IMLoginWorkBean;
import com.lornenex.baselib.beans.PaySuccessEvent;
import com.lornenex.baselib.beans.VersionDataRsp;
import com.lornenex.baselib.common.activity.VersionUpdateActivity;
import com.lornenex.baselib.common.activity.VersionUpdateActivityKt;
import com.lornenex.baselib.utils.BaseExtensionsKt;
import com.lornenex.baselib.utils.CallPhoneUtils;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ThreadUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.common.ExpandKt;
import com.lornenex.module.netCourseNewPage.NewNetCoursePage;
import com.lornenex.module.newlogin.NewLoginInRsp;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.scanner.scan.decode.QRCodeDecoder;
import com.lornenex.sporteducation.MessageNotificationUtil;
import com.lornenex.sporteducation.MyAppliction;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.ViewPagerAdapter;
import com.lornenex.sporteducation.beans.UpLoadTouxiangInfo;
import com.lornenex.sporteducation.eventbuss.GoHomeTabEvent;
import com.lornenex.sporteducation.eventbuss.LoginStateChange;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.jigou_list.jigou.JiGouModel;
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean;
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity;
import com.lornenex.sporteducation.login.LogInActivity;
import com.lornenex.sporteducation.login.LoginGetIMUsersigBean;
import com.lornenex.sporteducation.login.LoginPresenter;
import com.lornenex.sporteducation.login.LoginService;
import com.lornenex.sporteducation.login.LoginView;
import com.lornenex.sporteducation.pager.Basepager;
import com.lornenex.sporteducation.pager.NewHomeCenterPage;
import com.lornenex.sporteducation.pager.NewHomeFindPage;
import com.lornenex.sporteducation.pager.NoScrollViewPager;
import com.lornenex.sporteducation.pager.homev5.NewHomePager5;
import com.lornenex.sporteducation.selfcenter.pagers.HomeModel;
import com.lornenex.sporteducation.selfcenter.pagers.SelfCenterContainerPager;
import com.lornenex.sporteducation.thirdpush.ThirdPushTokenMgr;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.lornenex.sporteducation.widget.ShadowView;
import com.lornenex.tecentimlibrary.MTIMManager;
import com.http.ApiException;
import com.http.BaseObserver;
import com.http.RetrofitServiceManager;
import com.http.RxUtils;
import com.http.base.NetActionData;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.mob.MobSDK;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.TUIRouter;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.interfaces.C2CChatEventListener;
import com.umeng.analytics.MobclickAgent;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@SuppressLint("NonConstantResourceId")
public class HomeActivity extends AbstractReadImageActivity implements LoginView {

    /**
     * Created once in initView; later calls only notify it instead of replacing it.
     */
    public ViewPagerAdapter pagerAdapter;
    public ShadowView shadowView;
    public ImageView logoImage;
    public TextView vipTab;
    /**
     * Page positions follow the order built in initView: 0 home, 1 find, 2 net course, 3 centre
     * page, 4 self centre.
     */
    public NoScrollViewPager viewPager;
    NewHomeCenterPage centerPage;
    TextView mineTab;
    TextView findCoachTab;
    TextView discoverTab;
    NewHomePager5 pager5;
    SelfCenterContainerPager selfCenterPager;
    private OkDownLoadData downloader;
    /**
     * Every request started here is added to this container so onDestroy can cancel those still
     * running.
     */
    protected CompositeDisposable disposables; // 基础请求Disposable
    /**
     * Time of the last back press that only showed the exit hint; 0 means none yet.
     */
    private long lastBackPressTime = 0;
    private List<Basepager> pages = new ArrayList<>();
    private JiGouModel jiGouModel;
    private HomeModel homeModel;
    private HomeViewModel homeViewModel;
    /**
     * Observed in initViews with this activity as owner, so values set here reach showMessage only
     * while the activity is active.
     */
    private MutableLiveData<String> toastMessage = new MutableLiveData<>();
    private HashMap<String, String> extraParams = new HashMap<>();

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in an int before widening to long.
     */
    public static long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000; // 24小时转换为毫秒数

    /**
     * Switches to page index and updates every tab to match; the index is also saved so loadData
     * can restore it on the next start.
     */
    private void selectTab(int index) {


        // An empty stored uid is treated as logged out throughout this class.
        boolean isLoginOut = TextUtils.isEmpty(SPUtils.getString2("uid", ""));

        // The "mine" page needs a login, so a logged-out request opens the login action and leaves
        // the current tab, pager and stored index untouched.
        if (index == 4 && isLoginOut) {
            FocusLink.handleAction(this, "login", "", "");
            return;
        }

        if (index == 0) {
            logoImage.setImageResource(R.drawable.ic_home_xuanzhong);
        } else {
            logoImage.setImageResource(R.drawable.ic_home_weixuanzhong);
        }

        // All four tab icons are reset before the selection flags change, so each tab shows the
        // selector state for the new index.
        setTopDrawable(discoverTab, R.drawable.selector_activity_home_bottom_jigou_pics);
        setTopDrawable(findCoachTab, R.drawable.selector_online);
        setTopDrawable(mineTab, R.drawable.selector_activity_home_bottom_mine_pics);
        setTopDrawable(vipTab, R.drawable.selector_activity_home_bottom_quanyika_pics);


        vipTab.setSelected(index == 3);
        discoverTab.setSelected(index == 1);
        findCoachTab.setSelected(index == 2);
        // Even at index 4 the mine tab is only highlighted when a uid is stored.
        mineTab.setSelected(!isLoginOut && index == 4);

        SPUtils.putInt("currentitem", index);
        viewPager.setCurrentItem(index, false);

        // The second argument is true only for the mine page.
        noStatusImmersionBar(false, index == 4);

        switch (index) {
            case 0://首页
                ExpandKt.onEventMobClick("home_entry_click:entry_name&底部导航-首页");
                if (pager5 != null) {
                    pager5.refreshCurrentNative();
                }
                break;
            case 1://发现
                ExpandKt.onEventMobClick("home_entry_click:entry_name&底部导航-发现");
                break;
            case 2://教练员课程
                ExpandKt.onEventMobClick("home_entry_click:entry_name&底部导航-教练员课程");

                setViewToback(1.0f);
                break;
            case 3://权益卡
                ExpandKt.onEventMobClick("home_entry_click:entry_name&底部导航-权益卡");
                setViewToback(1.0f);
                break;
            case 4://我的
                ExpandKt.onEventMobClick("home_entry_click:entry_name&底部导航-我的");
                setViewToback(1.0f);
                break;
            // An index outside 0–4 ends here: the pager goes back to page 0, the stored index is
            // overwritten with 0 and no tab stays highlighted.
            default:
                viewPager.setCurrentItem(0, false);
                SPUtils.putInt("currentitem", 0);
                vipTab.setSelected(false);
                discoverTab.setSelected(false);
                findCoachTab.setSelected(false);
                mineTab.setSelected(false);
                break;
        }
    }

    /**
     * 当前为首页时切换底部首页图标（1 为回顶部图标）
     */
    public void updateHomeLogo(int state) {
        // Ignored unless the home page is showing; state 0 restores the selected logo, 1 shows the
        // back-to-top logo, any other value changes nothing.
        if (viewPager.getCurrentItem() != 0) {
            return;
        }
        if (state == 0) {
            logoImage.setImageResource(R.drawable.ic_home_xuanzhong);
        } else if (state == 1) {
            logoImage.setImageResource(R.drawable.ic_home_huidingbu);
        }
    }

    /**
     * Fetches app version data and hands it, as JSON, to startVersionUpdateIfNeeded, which decides
     * whether to show an update.
     */
    private void checkVersion() {
        // Crash capture is re-decided on each call, which happens once per start from the delayed
        // task in initViews.
        initUmengCrashReporting();

        HashMap<String, String> params = new HashMap<>();
        disposables.add(RetrofitServiceManager.getInstance()
                .create2(LoginService.class)
                .getAppVersion(params)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(new BaseObserver<VersionDataRsp>(activity) {
                    @Override
                    protected void onSuccess(VersionDataRsp s) {
                        if (s != null && s.getApp_version_update_data() != null) {
                            String dataJson = GsonUtils.toJson(s.getApp_version_update_data());
                            if (!TextUtils.isEmpty(dataJson)) {
                                LogUtils.error("dataJson:", dataJson);
                                // The application instance is passed as context rather than this
                                // activity.
                                VersionUpdateActivityKt.startVersionUpdateIfNeeded(BaseApplication.getInstance(), dataJson);
                            }
                        }
                    }

                    // A failed version check is ignored so startup continues without an update
                    // prompt.
                    @Override
                    protected void onFailure(String msg) {
                    }
                }));
    }

    /**
     * Requests an IM user signature from the presenter for the stored uid; with no uid nothing is
     * requested, so any pending IM work waits.
     */
    private void fetchImUserSig() {
        String uid = SPUtils.getString2("uid", "");
        if (TextUtils.isEmpty(uid)) return;
        loginPresenter.getTencentUsersigSuccess(uid);
    }

    /**
     * Forwards every received one-to-one chat message to MessageNotificationUtil after the base
     * handling.
     */
    C2CChatEventListener chatListener = new C2CChatEventListener() {
        @Override
        public void onRecvNewMessage(TUIMessageBean message) {
            super.onRecvNewMessage(message);
            MessageNotificationUtil.dispatchNewMessage(activity, message);
        }
    };

    /**
     * Called after each successful IM login; does nothing while logged out.
     */
    private void initPushAndChat() {
        //注册对方发来的消息监听器
        String uid = SPUtils.getString2("uid", "");
        if (!TextUtils.isEmpty(uid)) {
            // The listener is removed before being added, so repeated logins do not register it a
            // second time.
            if (chatListener != null) {
                TUIChatService.getInstance().rmC2CChatEventListener(chatListener);
            }
            TUIChatService.getInstance().addC2CChatEventListener(chatListener);
            // The push token saved under this key is handed to ThirdPushTokenMgr, marked bound and
            // not initialised, before release is called.
            String token = SPUtils.getString2("HUAWEI_TOKEN", "");
            LogUtils.debug("HomeActivity", "---> HomeActivity 设置的token: " + token);
            ThirdPushTokenMgr.getInstance().setBound(true);
            ThirdPushTokenMgr.getInstance().setToken(token);
            ThirdPushTokenMgr.getInstance().setInitialized(false);
            ThirdPushTokenMgr.getInstance().release();
        }
    }

    /**
     * 约 15% 的概率开启友盟异常捕获，其余关闭
     */
    private void initUmengCrashReporting() {
        // Math.random() is below 1, so num runs 0–39; 6 of those 40 values (0–5) enable capture,
        // 6/40 = 15%.
        int num = (int) (Math.random() * 40);// 0~40之间的随机数
        LogUtils.error("initUmeng:", "---" + num);
        if (num < 6) {
            MobclickAgent.setCatchUncaughtExceptions(true);
        } else {
            MobclickAgent.setCatchUncaughtExceptions(false);
        }
    }

    /**
     * Null or empty messages are dropped without a toast.
     */
    private void showMessage(String message) {


        if (TextUtils.isEmpty(message)) {
            return;
        }
        toast(message);

    }


    private void openFocusLink(String action, String action_id, String action_text) {
        FocusLink.handleAction(activity, action, action_id, action_text);
    }

    /**
     * Example: last login stored 25 h ago and a uid present gives 90,000,000 ≥ 86,400,000, so the
     * token is refreshed; a missing time reads as 0, which is always older than a day.
     */
    private void refreshLoginIfExpired() {
        long lastLoginTime = SPUtils.getLong2(LogInActivity.loginTimeKey, 0L);
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastLoginTime >= ONE_DAY_MILLIS
                && !TextUtils.isEmpty(SPUtils.getUid())) { // 大于24小时刷新token
            refreshToken();

        } else {
            // Within the day, a logged-in user with no stored uniqueCode is refreshed as well.
            if (TextUtils.isEmpty(SPUtils.getString2("uniqueCode", "")) &&
                    !TextUtils.isEmpty(SPUtils.getUid())) {
                refreshToken();
            }
        }
    }

    /**
     * Sends the stored uniqueCode and uid to the login check and either renews the session or
     * clears it.
     */
    private void refreshToken() {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "3");
        params.put("uniqueCode", SPUtils.getString2("uniqueCode", ""));
        params.put("uid", SPUtils.getUid());

        disposables.add(RetrofitServiceManager.getInstance()
                .create2(LoginService.class)
                .loginCheck(params)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(new BaseObserver<NewLoginInRsp>(activity, false) {
                    @Override
                    protected void onSuccess(NewLoginInRsp data) {
                        // Success renews the token and uniqueCode and restarts the 24-hour window
                        // used by refreshLoginIfExpired.
                        SPUtils.putString("userToken", data.getToken());
                        SPUtils.putLong(LogInActivity.loginTimeKey, System.currentTimeMillis());
                        SPUtils.putString("uniqueCode", data.getUniqueCode());
                        LogUtils.error("login24H", "更新token");
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Removing uid logs the user out for every uid check in this class, such
                        // as selectTab and onClick.
                        SPUtils.remove("userToken");
                        SPUtils.remove("uniqueCode");
                        SPUtils.remove("uid");
                    }

                    @Override
                    protected void onFailureAndCode(ApiException e) {
                        SPUtils.remove("userToken");
                        SPUtils.remove("uniqueCode");
                        SPUtils.remove("uid");
                    }
                }));
    }

    /**
     * 上传头像图片
     */
    private void uploadAvatar(final File file) {
        String uid = SPUtils.getString2("uid", "");
        // The head image path is published before the upload starts, so observers see the new file
        // even if the upload fails; setValue needs the main thread, which checkQrImage ensures.
        homeModel.getHeadImageFile().setValue(file.getAbsolutePath());

        String key = "pic";
        HashMap<String, Object> bodyMaps = new HashMap<>();
        bodyMaps.put("uid", uid);
        bodyMaps.put(key, file);

        // The response arrives off the UI thread; it is parsed there and the toast is posted to
        // the UI thread.
        OkDownLoadData.ObjectCallBack callBack = new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String response) {
                final UpLoadTouxiangInfo info = GsonUtils.fromJsonString(response, UpLoadTouxiangInfo.class);
                runOnUiThread(() -> {
                    showUploadMessage(info);
                });
            }

            private void showUploadMessage(UpLoadTouxiangInfo info) {
                ToastUtils.showShort(HomeActivity.this, info.message);
            }
        };
        // The field name "pic" is used both in the URL and as the multipart key of the file.
        downloader.upLoadIma(OkNetUrl.buildUploadAvatarUrl(uid, key), bodyMaps, file, key, callBack);//上传头像
    }

    /**
     * 对图片是否是二维码的处理
     */
    private void checkQrImage(File file) {
        // 对二维码的解析
        if (QRCodeDecoder.decodeQRCode(file.getAbsolutePath()) == null) { // 不是二维码才上传
            // Runs on a background thread from onGetToImage; only an image that does not decode as
            // a QR code is uploaded, and the upload is moved to the main thread.
            ThreadUtils.runOnMainThread(() -> uploadImageFile(file));
        } else {
            toast("图片不合格, 请重新上传");
        }
    }

    private void uploadImageFile(File file) {
        uploadAvatar(file);
    }


    /**
     * Set by a successful IM login and cleared by a logged-out LoginStateChange event.
     */
    boolean imLoggedIn = false;
    /**
     * Holds at most one work item; a newer request replaces an earlier one that is still waiting.
     */
    IMLoginWorkBean pendingImWork = null;

    /**
     * 处理登录问题
     */
    @Subscribe
    public void LoginIMToWork(final IMLoginWorkBean bean) {
        // When IM is already logged in the work runs at once on the UI thread; otherwise it is
        // kept and a login starts, unless the bean asks not to keep it, in which case it is
        // dropped.
        if (imLoggedIn) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bean.getWork().invoke();
                }
            });
        } else if (!bean.getNotLoginkeep()) {
            pendingImWork = bean;
            fetchImUserSig();
        }
    }

    @Override
    public void onImUserSigLoaded(@NotNull LoginGetIMUsersigBean bean) {
        String userSig = bean.getUserSig();
        // A null or empty signature stops the login with a failure toast and leaves any pending
        // work waiting.
        if (userSig == null || TextUtils.isEmpty(userSig)) {
            toast("登录失败");
            return;
        }
        // 腾讯 IM SDKAppID
        TUILogin.login(HomeActivity.this, 1400205971, SPUtils.getString2("uid", ""), userSig, new TUICallback() {
            // Login errors are only logged; imLoggedIn stays false and the pending work is kept.
            @Override
            public void onError(int i, String s) {
                LogUtils.debug("HomeActivity", "---> IM login error: " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.debug("HomeActivity", "---> IM login success");
                imLoggedIn = true;

                initPushAndChat();
                LogInActivity.updateTimSelfInfo();
                // The pending work runs once and is cleared, so a later login will not repeat it.
                if (pendingImWork != null) {
                    pendingImWork.getWork().invoke();
                    pendingImWork = null;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 3 refreshes its content each time the activity returns to the foreground.
        if (viewPager.getCurrentItem() == 3) {//权益卡页面回到前台时重置
            centerPage.refresh();
        }

        // The status bar mode is reapplied for the current page because onStop switches it.
        int currentIndex = viewPager.getCurrentItem();
        if (currentIndex == 4) {
            noStatusImmersionBar(false, true);
        } else {
            noStatusImmersionBar(false, false);
        }

        pager5.refreshNativeFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    /**
     * On a press, a focused EditText loses the soft keyboard when the touch is outside its bounds,
     * and JiGouModel is told; the event is still dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                hideSoftKeyboard();
                jiGouModel.isHideSoftBoard().setValue(true);
            }
            return super.dispatchTouchEvent(event);
        }

        // Other actions go to the window first and fall back to onTouchEvent when it does not
        // consume them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        //判断View是否为editText
        if (v instanceof EditText) {
            // Bounds come from the view's position in the window plus its size; example: at (100,
            // 200) with size 300×50 the box is x 100–400, y 200–250.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Edges count as outside: a touch at x = 100 in that example still hides the keyboard,
            // one at (150, 220) does not.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 点击editText的事件，忽略它。
            return event.getX() <= left || event.getX() >= right || event.getY() <= top || event.getY() >= bottom;
        }
        // 焦点不是editText时不处理
        return false;
    }

    /**
     * Routes bottom-bar clicks to selectTab; the logo click selects the home page.
     */
    public void onClick(View view) {
        String uid = SPUtils.getString2("uid", "");
        boolean isLoginOut = TextUtils.isEmpty(uid);

        switch (view.getId()) {
            case R.id.iv_csea_logo:
                selectTab(0);
                break;
            case R.id.tv_find_coach:
                selectTab(2);
                setViewToback(1.0f);
                break;
            case R.id.tv_h_faxian:
                selectTab(1);
                setViewToback(1.0f);
                break;

            case R.id.tv_to_vip:
                setViewToback(1.0f);
                selectTab(3);
                break;
            case R.id.tv_mine:
                //判断当前有无登录
                if (isLoginOut) {
                    // Logged-out users are sent to login before selectTab is reached.
                    FocusLink.handleAction(this, "login", "", "");
                    return;
                }
                selectTab(4);
                break;

        }
    }


    /**
     * Asks the server for a promotional image; only status "1" shows it, and failures are ignored.
     */
    void loadSplashPic() {
        HashMap<String, String> params = new HashMap<>();

        disposables.add(RetrofitServiceManager.getInstance()
                .create2(LoginService.class)
                .getAppTips(params)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(new BaseObserver<VersionDataRsp>(activity) {
                    @Override
                    protected void onSuccess(VersionDataRsp data) {
                        // A matching response loads the image, which may be animated, and replaces
                        // the bottom bar with that entry.
                        if (data != null && "1".equals(data.getStatus())) {
                            GlideUtils.loadImageWithGifSupport(HomeActivity.this.activity, data.getPic_url(), (ImageView) findViewById(R.id.toMedoImg));
                            setupMedoEntry(data.getApp_url());
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                }));
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void goJiGouPage(GoHomeTabEvent event) {
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        selectTab(event.getIndex());

    }

    /**
     * Builds the pages in tab order, so list positions must match the indices used by selectTab,
     * onResume and onActivityResult.
     */
    @SuppressLint("CheckResult")
    private void initView() {
        centerPage = new NewHomeCenterPage(this);
        pager5 = new NewHomePager5(this);
        // Clearing first keeps a repeated call from appending a second set of pages.
        pages.clear();
        pages.add(pager5);
        pages.add(new NewHomeFindPage(this));
        pages.add(new NewNetCoursePage(this));
        pages.add(centerPage);
        selfCenterPager = new SelfCenterContainerPager(this);
        pages.add(selfCenterPager);
        if (pagerAdapter == null) {
            pagerAdapter = new ViewPagerAdapter(pages);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        // 设置页面切换的监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page loads its data when it becomes selected.
                pages.get(position).initData();

                // Leaving any page other than 1 closes its popup and hides the keyboard through
                // JiGouModel.
                if (position != 1) {
                    jiGouModel.isShouldDismissPop().setValue(true);
                    hideSoftKeyboard();
                    jiGouModel.isHideSoftBoard().setValue(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Shows the promotional image instead of the bottom bar; a tap opens the named app when
     * installed, otherwise starts a download of the given URL saved as "MEDO.apk".
     */
    private void setupMedoEntry(String data) {
        findViewById(R.id.toMedoImg).setVisibility(View.VISIBLE);
        findViewById(R.id.homeBottom).setVisibility(View.GONE);
        findViewById(R.id.toMedoImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CallPhoneUtils.isAppInstalled(activity, "com.jalrinix.medo")) {
                    //打开第三方应用的 Main Activity。
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.jalrinix.medo");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } else {
                    VersionUpdateActivity.Companion.startUpdate(HomeActivity.this,
                            data, "MEDO.apk");
                }

            }
        });
    }

    /**
     * Looks up the bar views and pager; must run before any other setup because the rest of the
     * class uses these fields.
     */
    void bindViews() {
        this.viewPager = (NoScrollViewPager) this.findViewById(R.id.viewpager);
        vipTab = (TextView) this.findViewById(R.id.tv_to_vip);
        discoverTab = (TextView) this.findViewById(R.id.tv_h_faxian);
        findCoachTab = (TextView) this.findViewById(R.id.tv_find_coach);
        mineTab = (TextView) this.findViewById(R.id.tv_mine);
        logoImage = (ImageView) this.findViewById(R.id.iv_csea_logo);
        shadowView = (ShadowView) this.findViewById(R.id.shadowView);

        BlurView blurView = (BlurView) this.findViewById(R.id.blurView);
        BlurTarget blurTarget = (BlurTarget) this.findViewById(R.id.blurTarget);

        // Blur is set up only when the layout provides both views; the window background fills the
        // blurred frame at radius 20.
        if (blurView != null && blurTarget != null) {
            final float radius = 20f;
            final Drawable windowBackground = getWindow().getDecorView().getBackground();
            blurView.setupWith(blurTarget)
                    .setFrameClearDrawable(windowBackground)
                    .setBlurRadius(radius);
        }

        vipTab.setOnClickListener(this::onClick);
        discoverTab.setOnClickListener(this::onClick);
        findCoachTab.setOnClickListener(this::onClick);
        mineTab.setOnClickListener(this::onClick);
        logoImage.setOnClickListener(this::onClick);
    }

    /**
     * setCompoundDrawables does not size the drawable, so bounds are set to its intrinsic size
     * first; a missing drawable leaves the view unchanged.
     */
    private void setTopDrawable(TextView v, @DrawableRes int res) {
        //按图片原始尺寸设置边界
        Drawable drawable = ContextCompat.getDrawable(v.getContext(), res);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        v.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Restores the last tab, then loads data for whichever page is actually shown.
     */
    private void loadData() {
        int currentItem = SPUtils.getInt2("currentitem", 0);
        selectTab(currentItem);// 从本地取当前ITEM
        // Needed because no page change is reported when the pager stays where it is; example: a
        // stored 4 while logged out makes selectTab return early, the pager stays at 0 and page 0
        // loads.
        pages.get(viewPager.getCurrentItem()).initData();// 把对应的数据给显示出来
    }


    /**
     * Sets the chat UI language before super.onCreate runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //按保存的语言设置 TUI 界面语言
        String language = SPUtils.getString2("lang", getString(R.string.xitongyuyan));

        // Only the exact value "English" selects English; anything else, including the default
        // string, selects Chinese.
        if (TextUtils.equals(language, "English")) {
            TUIThemeManager.getInstance().changeLanguage(HomeActivity.this, "en");
        } else {
            TUIThemeManager.getInstance().changeLanguage(HomeActivity.this, "zh");
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: views first, then the request container and view models, then pages, the
     * restored tab, and finally network work.
     */
    @Override
    protected void initViews() {

        bindViews();

        ((MyAppliction) getApplication()).initSdks();

        // Created before loadData and the requests below, which all add to it.
        disposables = new CompositeDisposable();

        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;

        downloader = new OkDownLoadData(getClass().getName());
        jiGouModel = ViewModelProviders.of(this).get(JiGouModel.class);
        homeModel = ViewModelProviders.of(this).get(HomeModel.class);
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        // Registers for the @Subscribe methods in this class.
        BaseExtensionsKt.registerEventBus(this);
        Observer<String> messageObserver = new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // 处理消息显示逻辑
                showMessage(message);
            }
        };

        // paySuccess writes into this LiveData; the observer shows the text as a toast.
        toastMessage.observe(this, messageObserver);


        // 初始化界面
        initView();
        // initView must come first so the pages list is filled before loadData indexes into it.
        loadData();
        MobSDK.submitPolicyGrantResult(true, null);
        // The version check waits 2 s after setup.
        new Handler().postDelayed(() -> {
            checkVersion(); //版本更新
        }, 2000);

        // Only logged-in users get a token check.
        if (!TextUtils.isEmpty(SPUtils.getUid())) {
            refreshLoginIfExpired();
        }

        // 接入第三方的统一跳转
        TUIRouter.actionLink = (action, actionId, actionText) -> openFocusLink(action, actionId, actionText);

        // Links raised by the chat UI are routed through openFocusLink, the same handler used for
        // network actions.
        loadSplashPic();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code sets its own JiGouModel flag; other codes do nothing here.
        if (requestCode == 1280) {
            jiGouModel.getShowAddressPopGetGPSBack().setValue(true);
        } else if (requestCode == 1536) {
            jiGouModel.getNotGetAddressHorizontalLineTips().setValue(true);
        } else if (requestCode == 1000) {
            // A result for code 1000 without an "address" extra is ignored.
            if (data != null && data.hasExtra("address")) {
                SPUtils.putString("isShowDialog", "1");
                findViewById(R.id.llQuanxian).setVisibility(View.GONE);
                JiGouChooseAddressBean address = (JiGouChooseAddressBean) data.getSerializableExtra("address");
                if (pager5 != null) {
                    pager5.updateCity(address, true);
                    pager5.initData();
                }
            }
        }

    }

    @Override
    public void onGetToImage(int requestCode, File file, Uri imageUri) {
        // Only request 0x1 is handled; the QR check runs off the main thread.
        if (requestCode == 0x1) {
            ThreadUtils.runInBackground(() -> checkQrImage(file)); // 后台处理
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Example: a first press at t = 10,000 ms shows the hint; a second at 11,500 (1,500 ms
            // later) exits; one at 12,500 (2,500 ms later) shows the hint again and restarts the
            // window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                toast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
                return true;
            }
            //友盟
            MobclickAgent.onKillProcess(activity);
            // The activity is finished and then the whole process is ended.
            finish();
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginStateChange change) {
        // Logging out forces the next IM work request to log in again; a login event leaves the
        // flag as it is.
        if (!change.getLoggedIn()) {
            imLoggedIn = false;
        }
    }

    /**
     * Network errors that carry an action are routed through FocusLink on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetErrorNeedToAction(NetActionData data) {
        FocusLink.handleAction(this, data.action, data.action_id, data.action_text);
    }


    /**
     * Switches the status bar mode off while the screen is not visible; onResume sets it back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        noStatusImmersionBar(true, false);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still in flight so their callbacks do not reach a destroyed activity.
        if (disposables != null) {
            disposables.clear();
        }
        // Unregisters the listener that initPushAndChat added.
        TUIChatService.getInstance().rmC2CChatEventListener(chatListener);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        // Only a successful payment with a non-empty order number produces the toast.
        if (event.isSuccess && !TextUtils.isEmpty(event.orderNumber)) {
            toastMessage.setValue("支付成功");
        }
    }

    /**
     * Shared with the two dialog button listeners, which set it back to null when the dialog is
     * closed.
     */
    MessageDialog offlineDialog = null;

    /**
     * Local user data is cleared and IM logged out on every event, even when a dialog is already
     * open; the dialog itself is shown at most once at a time.
     */
    @Subscribe
    public synchronized void showLoginOutDialog(IMLoginOutBean imLoginOutBean) {
        //清除本地账号密码/token/自动登录状态
        LogInActivity.clearUserData();

        // The IM logout result is ignored in both cases.
        MTIMManager.INSTANCE.logout2(new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
        if (offlineDialog != null && offlineDialog.isShow) {
            return;
        }
        // The dialog is shown over whichever activity is current, which must be an
        // AppCompatActivity because the dialog library needs one.
        MyAppliction myAppliction = (MyAppliction) getApplication();
        Activity currentActivity = myAppliction.getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        if (!(currentActivity instanceof AppCompatActivity)) {
            return;
        }

        //处理七鱼登出
        Unicorn.logout();
        // Event delivery may be off the UI thread, so the dialog is created on it.
        runOnUiThread(() -> {
            showOfflineDialog(currentActivity, imLoginOutBean);

        });
    }

    /**
     * The "去登录" button opens the login screen; "取消" restarts this activity on the home tab.
     */
    private void showOfflineDialog(Activity currentActivity, IMLoginOutBean imLoginOutBean) {
        offlineDialog = MessageDialog.show((AppCompatActivity) currentActivity, "下线通知", imLoginOutBean.getMsg(),
                "去登录", "取消")
                .setOkButton(new HomeOfflineLoginListener(HomeActivity.this)).
                setCancelButton(new HomeOfflineHomeListener(HomeActivity.this));
    }

    @Override
    public void showError(@NotNull String error) {
        toast(error);
    }

    private LoginPresenter loginPresenter;

    /**
     * Attaches this activity as the presenter's view so presenter results come back through the
     * LoginView methods.
     */
    @Override
    protected void createPresenter() {
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this, this);
    }

    /**
     * Has no members; initViews obtains it from the activity's ViewModel store.
     */
    public static class HomeViewModel extends ViewModel {
    }
}
