/*
 * Launch screen that gates the app on privacy consent, then fetches a welcome ad and shows its
 * picture or video under a skip countdown before opening HomeActivity. Consent is stored under
 * "IS_YES". Without it, a popup asks first, and only acceptance reaches init. init calls initData,
 * which either starts the countdown at once when offline, or requests the welcome data and applies
 * it on the main thread before starting the countdown. The countdownSeconds field is shared by the
 * reply handler, startCountdown, onTick and onResume.
 */
package com.lornenex.sporteducation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.Jzvd;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.ClipboardHelper;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.utils.VersionsUtils;
import com.lornenex.common.ExpandKt;
import com.lornenex.module.coach.widget.JzVideo;
import com.lornenex.module.yuanxiao.activity.XieyiActivity;
import com.lornenex.netlib.net.CommonParams;
import com.lornenex.netlib.net.ConfigUrl;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.activitys.HomeActivity;
import com.lornenex.sporteducation.beans.WelcomeInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.lornenex.sporteducation.utils.NetWorkUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.util.FileUtils;
import com.ixvalor.multi_platform_net_course.net_course_video.custom_view.ProgressManagerImpl;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class SplashActivity extends AppCompatActivity {

    /**
     * Only its queued callbacks are touched here: they are cleared on skip, pause and destroy.
     */
    private Handler handler = new Handler();

    /**
     * Parsed welcome reply. It stays null until the request returns, and the ad tap handler does
     * nothing while it is null.
     */
    private WelcomeInfo welcomeInfo;
    ImageView splashImage;
    TextView jumpButton;
    TextView versionView;
    /**
     * Created by startCountdown and recreated by onResume. Its onFinish opens HomeActivity.
     */
    private MyCountDownTimer countDownTimer;
    private CustomPopWindow popWindow;
    private JzVideo videoView;
    /**
     * Time of the last back press that showed the exit toast, compared against a 2000 ms window.
     */
    private long lastBackPressTime = 0;

    /**
     * Sent with the stored uid to build the welcome request URL.
     */
    private String welcomeCode = "app_welcome";
    private OkDownLoadData downloader = new OkDownLoadData(getClass().getName());
    /**
     * Holds milliseconds before a timer starts, with values under 1000 treated as seconds and
     * scaled. Once ticking, it holds the whole seconds remaining, as written by onTick.
     */
    private long countdownSeconds = 0;
    /**
     * Set only when the user accepts the dialog in this session. A consent already in storage
     * leaves it false.
     */
    boolean agreed = false;
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @SuppressLint("CheckResult")
    private void init() {
        initData();
        SPUtils.putInt("currentitem", 0);

    }

    private void showPrivacyDialog() {

        // Any failure while building the dialog falls back to init, so the splash still proceeds
        // without it.
        try {
            View view = View.inflate(this, R.layout.dialog_signup_common, null);
            TextView tv_content = view.findViewById(R.id.tvContent);
            view.findViewById(R.id.tvCancel).setOnClickListener(this::onPrivacyDeclined);
            view.findViewById(R.id.tvSure).setOnClickListener(this::onPrivacyAccepted);
            view.findViewById(R.id.tvContent).setOnClickListener(this::openPrivacyPolicy);
            tv_content.setText(Html.fromHtml("<font color=\"#999999\">请你务必审慎阅读，充分理解“隐私政策”各条款。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n" +
                    "你可阅读</font><font color=\"#508cee\">《隐私政策》</font><font color=\"#999999\">了解详细信息。如你同意，请点击“同意”开始接受我们的服务。</font>"));
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(view)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .create();

            // showAsDropDown needs its anchor view attached to a window, so the popup is posted
            // one second later instead of being shown during onCreate.
            jumpButton.postDelayed(this::showPrivacyPopup, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            init();
        }


    }

    /**
     * showAdViews changes views, so it is run on the main thread.
     */
    private void showAdViewsOnUiThread() {

        runOnUiThread(this::showAdViews);
    }

    private void initVideoConfig() {
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setProgressManager(new ProgressManagerImpl())
                .build();
        VideoViewManager.setConfig(config);
    }


    /**
     * Declining stores nothing, so the dialog appears again on the next launch.
     */
    private void onPrivacyDeclined(View v) {
        if (null != popWindow) {
            popWindow.dissmiss();
        }
        finish();
    }

    private void onPrivacyAccepted(View v) {
        if (null != popWindow) {
            popWindow.dissmiss();
        }
        // Marks consent as given in this session, which makes startCountdown skip initSdks.
        agreed = true;
        SPUtils.putBoolean("IS_YES", true);
        // Refreshes the shared flag from storage so it matches the value just written.
        CommonParams.appOnlyNumberEnabled = SPUtils.getBoolean2("IS_YES", false);
        init();

    }

    private void openPrivacyPolicy(View v) {
        // Builds the policy page URL from the configured text base. XieyiActivity receives it as
        // the "url" extra.
        String url = ConfigUrl.textUrl + "m=m&c=public&a=signup_common&id=868";
        Intent intent = new Intent(this, XieyiActivity.class).putExtra("url", url);
        startActivity(intent);

    }

    /**
     * Relies on showPrivacyDialog having created popWindow before it posted this call.
     */
    private void showPrivacyPopup() {
        popWindow.showAsDropDown(jumpButton);
    }

    /**
     * The timer and handler callbacks are stopped before leaving, so onFinish cannot start
     * HomeActivity a second time.
     */
    private void onSkipClicked(View view) {
        MobclickAgent.onEvent(this, "TJ0423_index_kaiping");


        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * Called from startCountdown, so the skip button appears only once a countdown begins. The ad
     * tap area is made visible separately, in applyWelcome.
     */
    private void showAdViews() {

        jumpButton.setVisibility(View.VISIBLE);
        jumpButton.setOnClickListener(view -> onSkipClicked(view));
        findViewById(R.id.clickToMore).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                try {

                    if (welcomeInfo == null) {
                        return;
                    }


                    // Only the first ad entry is used, the same one whose picture and video
                    // applyWelcome shows.
                    WelcomeInfo.DataBean.ListDataBean listDataBeans = welcomeInfo.data.list_data.get(0);

                    // HomeActivity is started first. FocusLink then handles the ad's action, and
                    // the splash finishes last.
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    FocusLink.handleAction(SplashActivity.this, listDataBeans.ad_go_action, listDataBeans.ad_go_action_id, listDataBeans.ad_go_action_text);
                    if (!TextUtils.isEmpty(listDataBeans.umeng_event)) {
                        ExpandKt.onEventMobClick(listDataBeans.umeng_event);
                    }
                    if (!TextUtils.isEmpty(listDataBeans.partner_ad_id)) {
                        Map<String, String> params = new HashMap<>();
                        params.put("partner_ad_id", listDataBeans.partner_ad_id);
                        // Type "2" is sent from the tap handler, while applyWelcome sends type "1"
                        // for the same ad when it is displayed. The reply is ignored.
                        params.put("type", "2");
                        OkDownLoadData.upLoadOnlyWord(ConfigUrl.baseUrl + "index.php?m=Api&c=PartnerAd&a=adRecord", params, new OkDownLoadData.ObjectCallBack() {
                            @Override
                            public void onResponse(String jsoninfo) {

                            }
                        });
                    }
                    finish();
                } catch (Exception e) {
                    ToastUtils.showShort(SplashActivity.this, "请稍后再试");
                }

            }
        });
    }

    //版本显示
    private void showVersion() {
        String versionName = VersionsUtils.getVersionName(this);
        versionView.setText(versionName);
    }

    private void startCountdown() {

        // initSdks runs here only when consent came from storage. When the user has just accepted,
        // agreed is true and the call is skipped.
        if (!agreed) {
            ((MyAppliction) getApplication()).initSdks();
        }

        showAdViewsOnUiThread();
        // Values under 1000 are read as seconds. 0 stays 0, so the timer finishes at once. A
        // jump_time of "0" gives 1, which becomes 1000 ms.
        if (countdownSeconds < 1000) {
            countdownSeconds *= 1000;
        }

        LogUtils.debug("SplashActivity", "startCountDown: " + countdownSeconds);
        countDownTimer = new MyCountDownTimer(countdownSeconds, 1000);
        countDownTimer.start();
    }

    /**
     * ===============================获取数据========================================
     */
    @SuppressLint("CheckResult")
    public void initData() {
        showVersion();
        // With no network the countdown starts while countdownSeconds is still 0, so the timer
        // finishes right away and HomeActivity opens.
        if (!NetWorkUtils.isNetworkAvailable(SplashActivity.this)) {
            startCountdown();
            ToastUtils.showShort(SplashActivity.this, "请检查网络");
        } else {
            // The uid defaults to an empty string when no user is stored.
            downloader.get(OkNetUrl.buildWelcomeUrl(welcomeCode, SPUtils.getString2("uid", "")), new OkDownLoadData.ObjectCallBack() {
                @Override
                public void onResponse(String jsoninfo) {
                    LogUtils.error("SplashActivity", jsoninfo);
                    welcomeInfo = GsonUtils.fromJsonString(jsoninfo, WelcomeInfo.class);
                    // Parsing happens in the callback, and all view work is moved to the main
                    // thread.
                    SplashActivity.this.runOnUiThread(this::applyWelcome);
                }

                private void applyWelcome() {
                    // Each early return still starts the countdown so the splash moves on. The
                    // missing-data cases also toast the server's message.
                    if (null == welcomeInfo) {
                        startCountdown();
                        return;
                    }
                    if (welcomeInfo.data == null) {
                        startCountdown();
                        ToastUtils.showShort(SplashActivity.this, welcomeInfo.message);
                        return;
                    }

                    if (welcomeInfo.data.list_data == null || welcomeInfo.data.list_data.isEmpty()) {
                        startCountdown();
                        ToastUtils.showShort(SplashActivity.this, welcomeInfo.message);
                        return;
                    }
                    // Glide rejects a destroyed activity. Once the screen is gone nothing below
                    // runs, including the countdown.
                    if (!SplashActivity.this.isDestroyed()) {

                        GlideApp.with(SplashActivity.this)
                                .load(welcomeInfo.data.list_data.get(0).ad_pic)
                                .into(splashImage);
                        findViewById(R.id.clickToMore).setVisibility(View.VISIBLE);


                        WelcomeInfo.DataBean.ListDataBean listDataBeans = welcomeInfo.data.list_data.get(0);
                        if (!TextUtils.isEmpty(listDataBeans.partner_ad_id)) {
                            Map<String, String> params = new HashMap<>();
                            params.put("partner_ad_id", listDataBeans.partner_ad_id);
                            params.put("type", "1");
                            OkDownLoadData.upLoadOnlyWord(ConfigUrl.baseUrl + "index.php?m=Api&c=PartnerAd&a=adRecord", params, new OkDownLoadData.ObjectCallBack() {
                                @Override
                                public void onResponse(String jsoninfo) {

                                }
                            });
                        }


                        // ad_go_action_text also serves as the video URL. The "video" preference
                        // records which URL the cached video.mp4 in the cache directory belongs
                        // to.
                        String ad_go_action_text = welcomeInfo.data.list_data.get(0).ad_go_action_text;
                        if (!TextUtils.isEmpty(ad_go_action_text)) {

                            File file = new File(getCacheDir().getAbsoluteFile() + "/video.mp4");
                            // A different URL makes the cached file stale, so it is deleted and
                            // the new URL is recorded before any download.
                            if (!ad_go_action_text.equals(SPUtils.getString2("video", ""))) {
                                if (file.exists()) {
                                    file.delete();
                                }
                                SPUtils.putString("video", ad_go_action_text);
                            }

                            // On a cache miss, this launch streams the remote URL while the file
                            // is downloaded and copied for the next launch. On a hit, the local
                            // path is played instead.
                            if (!file.exists()) {
                                GlideUtils.downloadFile(SplashActivity.this.getApplication(), ad_go_action_text, new GlideUtils.downLin() {
                                    @Override
                                    public void onFileReady(File file) {
                                        try {
                                            // A failed copy is only logged, and the missing file
                                            // leads to another download on the next launch.
                                            FileUtils.copyFile(file.getAbsolutePath(), getCacheDir().getAbsoluteFile() + "/video.mp4");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                ad_go_action_text = file.getAbsolutePath();
                            }


                            Jzvd.setVideoImageDisplayType(1);
                            videoView.setVisibility(View.VISIBLE);
                            videoView.setUp(ad_go_action_text, "");
                            videoView.startVideo();


                        }
                        try {
                            // jump_time is in seconds, so "5" gives 5000 + 1 = 5001 ms. The extra
                            // millisecond keeps the first tick's label at 5, where 5000 ms minus a
                            // little elapsed time would divide down to 4.
                            countdownSeconds = 1000 * Integer.parseInt(welcomeInfo.data.list_data.get(0).jump_time);
                            countdownSeconds += 1;
                            startCountdown();


                        } catch (Exception e) {
                            // An unparseable jump_time leaves countdownSeconds at 0, so the
                            // countdown finishes immediately.
                            e.printStackTrace();
                            startCountdown();
                        }

                    }
                }
            });
        }
    }


    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SPUtils.getString2("lang", getString(R.string.xitongyuyan));


        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0.2f)
                .init();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A launch carrying the customer-service notification extra opens the Unicorn service
        // screen and closes the splash instead of loading it.
        if (getIntent().hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            Unicorn.openServiceActivity(this, "在线客服", new ConsultSource("/index", "Android", ""));
            // Replacing the intent drops the extra so it is not handled again.
            setIntent(new Intent());
            finish();
            return;

        }
        videoView = findViewById(R.id.video1);
        // Views must be bound before the consent check, since both the dialog and init read
        // jumpButton and versionView.
        bindViews();
        ClipboardHelper.initInstance(getApplicationContext());

        CommonParams.appOnlyNumberEnabled = SPUtils.getBoolean2("IS_YES", false);

        // Stored consent goes straight to init. Otherwise nothing loads until the dialog is
        // accepted.
        if (SPUtils.getBoolean2("IS_YES", false)) {
            init();
        } else {
            showPrivacyDialog();
        }
        initVideoConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            LogUtils.debug("SplashActivity", "onDestroy: ");
            // Errors during cleanup are caught and logged. Cancelling the timer and handler keeps
            // onFinish from opening HomeActivity after destruction.
            if (downloader != null) {
                downloader.cacleOk();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (videoView != null) {
                Jzvd.releaseAllVideos();
                videoView.resetProgressAndTime();
                videoView.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A second back press within 2000 ms of the first exits the process. Returning true
        // consumes the key, so a single press never closes the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts a countdown that onPause or onStop cancelled, from the time that was left.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // onTick left whole seconds here, so 3 becomes 3000 ms. A value still in milliseconds
            // is used as it is.
            long millis = countdownSeconds < 1000 ? countdownSeconds * 1000 : countdownSeconds;
            countDownTimer = new MyCountDownTimer(millis, 1000);
            countDownTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debug("SplashActivity", "onPause: ");
        // Cancelling here keeps the timer from opening HomeActivity while the screen is in the
        // background. onResume restarts it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }


    }

    void bindViews() {
        splashImage = (ImageView) findViewById(R.id.iv_splash_pic);
        jumpButton = (TextView) findViewById(R.id.sp_jump_btn);
        versionView = (TextView) findViewById(R.id.version);
    }

    private class MyCountDownTimer extends CountDownTimer {
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            jumpButton.setText("正在跳转");
            Intent intent;

            intent = new Intent(SplashActivity.this, HomeActivity.class);

            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();

        }

        @SuppressLint({"SetTextI18n"})
        @Override
        public void onTick(long millisUntilFinished) {
            // Stores whole seconds left, which onResume scales back to milliseconds. For example,
            // 4999 ms shows as 4.
            countdownSeconds = millisUntilFinished / 1000;
            jumpButton.setText(" 跳过 " + countdownSeconds);

        }
    }
}
