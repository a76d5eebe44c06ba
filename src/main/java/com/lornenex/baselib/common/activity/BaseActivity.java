/*
 * Base activity that sets up each screen in a fixed order and shares touch, keyboard, status bar,
 * dialog and permission helpers with its subclasses. onCreate locks orientation, inflates the
 * shared empty/error view and wires its retry button to onRetry, runs the beforeSetContentView
 * hook, then sets the content from getContextView or, if that returns null, from getLayoutResId.
 * After the content is set, views are bound with ButterKnife when needButterKnife is true. Touch
 * dispatch drops taps that FastClickUtils reports as too quick and hides the soft keyboard when a
 * tap lands outside the focused EditText. Text size ignores the system font scale because
 * getResources resets the configuration.
 */
package com.lornenex.baselib.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.baselib.R;
import com.lornenex.baselib.arouter.FocusLinkInterface;
import com.lornenex.baselib.utils.ClipboardHelper;
import com.lornenex.baselib.utils.FastClickUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.widget.bar.OnTitleBarListener;
import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.baselib.widget.common.ThrowLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Set to this instance in onCreate, so it is null until then; the inflater, the clipboard
     * dialog and subclass code read it.
     */
    public Activity activity;
    private MessageDialog messageDialog;
    private CustomDialog customDialog;
    public static final String APP_VERSION_DB = "APPVersion.db";
    public static final String APK_VERSION_RECEIVER = "com.BaseViewActivity.ApkVersionReceiver";
    protected InputMethodManager inputMethodManager;
    /**
     * Requested together by requestPermission; subclasses may replace the array before calling it.
     */
    public String[] permissionArray = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Checked in onCreate after setContentView; set it to false before super.onCreate to skip
     * ButterKnife binding, which leaves unbinder null.
     */
    protected Boolean needButterKnife = true;
    /**
     * Inflated without a parent in onCreate, so a subclass must attach it itself; its retry button
     * calls onRetry.
     */
    protected View mEmptyView;
    /**
     * Background view inside mEmptyView, found in onCreate, so setBackGroundColor works only after
     * onCreate has run.
     */
    private View bgView;
    @Nullable
    protected ThrowLayout throwLayout;
    private Unbinder unbinder;
    protected ClipboardHelper helper;
    public static Boolean isHuibai;
    /**
     * Holds the last focused EditText found by isShouldHideInput, so dispatchTouchEvent can clear
     * its focus.
     */
    EditText editText = null;
    /**
     * 公用的layoutInflater对象
     */
    public LayoutInflater mInflater;

    /**
     * 当前界面的主布局
     */
    private View root;

    /**
     * 灰白色调，设置View为黑白局。 传入float范围为 0f-1f
     * @param grayColor 饱和度，1为正常色调，0为黑白
     */
    public void setViewToback(float grayColor){
        try{

            // The paint is set on the decor view's hardware layer, so the filter applies to the
            // whole window; for example 0.5 gives half saturation and 0 gives grayscale.
            View decorView=  getWindow().getDecorView();
            Paint paint=new Paint(); //获取画笔

            ColorMatrix cm=new ColorMatrix(); //获取颜色矩阵
            cm.setSaturation(grayColor); //控制灰度

            ColorMatrixColorFilter cf=new ColorMatrixColorFilter(cm);

            paint.setColorFilter(cf); //为画笔设置颜色过滤器

            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint); //第一个参数为层的类型，2代表是硬件层，1代表是软件层
        }catch (Exception e){
          e.printStackTrace();
        }

    }

    protected void setImmersionBar(int colorR, boolean fitsSystemWindows) {
        // fitsSystemWindows is always true here; the boolean argument only decides whether status
        // bar text and icons are dark.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(colorR).statusBarDarkFont(fitsSystemWindows, 0.2f).init();
    }

    public void defaultImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    protected void noStatusImmersionBar(boolean fitsSystemWindows, boolean fitsStatusColor) {
        // With a transparent status bar, the caller decides whether content goes under the bar
        // (first flag) and whether the bar's font is dark (second flag).
        ImmersionBar.with(this).fitsSystemWindows(fitsSystemWindows).statusBarColor(R.color.transparent).statusBarDarkFont(fitsStatusColor, 0.2f).init();
    }

    /**
     * 返回主布局的ID，必须实现
     *
     * @return 主布局的ID
     */
    protected abstract int getLayoutResId();

    /**
     * 返回自定义的主布局View，为null时使用getLayoutResId()加载
     *
     * @return 主布局View
     */
    protected View getContextView() {
        return null;
    }

    /**
     * 是否需要setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
     *
     * @return boolen值，默认为true
     */
    protected boolean needSetOrientation() {
        return true;
    }

    /**
     * 在setContentView之前需要做的操作
     */
    protected void beforeSetContentView() {
    }

    private boolean hideInputMethod(Context context, View v){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // 字体大小不随系统设置缩放
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 获取状态栏高度
     */
    protected int getStatusBarHeight() {
        Resources resources = this.getResources();
        // If the platform has no such dimen, the id is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * 设置标题栏监听点击
     */
    protected void initTitleBarListener(TitleBar titleBar) {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The left button always closes the screen; the other two buttons call hooks that
                // subclasses can override.
                finish();
            }

            @Override
            public void onTitleClick(View v) {
                onCenterTitleClick(v);
            }

            @Override
            public void onRightClick(View v) {
                onRightViewClick(v);
            }
        });
    }

    /**
     * 标题栏右侧View的点击事件
     */
    protected void onRightViewClick(View v) {
    }

    /**
     * 标题栏中间View的点击事件
     *
     * @param v 被点击的View
     */
    protected void onCenterTitleClick(View v) {
    }

    /**
     * 是否跳过快速点击过滤
     *
     * @return boolean值，默认为false
     */
    protected boolean needFastClick() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered, so a quick repeated tap is dropped whole, because its move
        // and up events reach no handler that is waiting for them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true skips the fast-click filter and the keyboard hiding for this screen.
            if (needFastClick()) {
                return super.dispatchTouchEvent(ev);
            }
            if (FastClickUtils.isFastClick()) {
                // Returning true uses up the event, so views never see a tap that comes too
                // quickly after the last one.
                return true;
            }
            if (getCurrentFocus() != null) {
                View currentFocus = getCurrentFocus();
                if (isShouldHideInput(currentFocus, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The imm value is only null-checked here; hideInputMethod looks up the
                    // service again.
                    if (imm != null && editText != null) {
                        editText.clearFocus();
                    }
                    hideInputMethod(BaseActivity.this, currentFocus);
                }
                return super.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        } else {
            try {
                // Events other than down go straight to the window's views; if none of them
                // handles the event, it falls back to the activity's onTouchEvent.
                if (this.getWindow().superDispatchTouchEvent(ev)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return onTouchEvent(ev);
        }
    }


    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText can cause hiding. For example, a field at left 100, top 200, width 300,
        // height 50 returns false for a touch at (150,220) and true at (50,220). Points on the
        // edges count as outside.
        if (v != null && (v instanceof EditText)) {
            // Recording the field here is what lets dispatchTouchEvent clear its focus later.
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 初始化重试按钮的点击监听
     *
     * @param view 重试按钮
     */
    private void initListener(View view) {
        view.setOnClickListener(v -> onRetry());
    }

    protected void onRetry() {

    }

    /**
     * 获取当前界面布局的主布局的view对象
     */
    public View getRootView() {
        return root;
    }

    /**
     * 设置空数据布局的背景色
     */
    protected void setBackGroundColor(int color) {
        // color is a resource id, not an ARGB value, because it goes through getColor.
        bgView.setBackgroundColor(getResources().getColor(color));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // messageDialog is assigned only by the clipboard prompt, so the prompt is closed when the
        // screen pauses.
        if (messageDialog != null) {
            messageDialog.doDismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(newConfig.fontScale != 1) {
            // The return value is not used; calling getResources only applies the reset to font
            // scale 1 before super handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needSetOrientation()) {
            // On API 26 the orientation is left unspecified; on every other level it is fixed to
            // portrait.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        helper = ClipboardHelper.getInstance();
        LogUtils.debug(TAG, "onCreate: " + getClass().getName());
        activity = this;
        mEmptyView = View.inflate(BaseActivity.this, R.layout.layout_empty_data_error, null);
        View btnNetAgain = mEmptyView.findViewById(R.id.btnNetAgain);
        bgView = mEmptyView.findViewById(R.id.bgView);
        initListener(btnNetAgain);
        // The hook runs before any content is inflated or set, so subclasses can change window
        // features or fields such as needButterKnife there.
        beforeSetContentView();
        mInflater = LayoutInflater.from(this.activity);
        View myView = getContextView();
        if (myView != null) {
            root = myView;
        } else {
            // Inflated with a null parent, so the root element's layout params come from
            // setContentView.
            root = mInflater.inflate(getLayoutResId(), null);
        }
        setContentView(root);
        if (needButterKnife) {
            // Binding must follow setContentView, because ButterKnife looks up views in the
            // activity's content.
            unbinder = ButterKnife.bind(this);
        }
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // This changes a static setting, so it affects dialogs shown by every screen from then on.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void showErrorDialog(String msg) {
        MessageDialog.show(this, "提示", msg);
    }

    @SuppressLint("CheckResult")
    protected void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEachCombined(permissionArray)
                .subscribe(permission -> {
                    if (!permission.granted) {
                        ToastUtils.showToast("您已禁止相应权限，需要在设置中手动开启。");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before super.onDestroy; any exception thrown by super is caught and
        // dropped.
        if (unbinder != null) {
            unbinder.unbind();
        }
        try {
            super.onDestroy();
        } catch (Exception e) {
        }
    }

    protected void screeningActivity() {
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 设置剪切板监听
     */
    private void
    initLClipListener() {
        // The read waits 500 ms after the call; only non-empty text that starts with "http"
        // triggers the prompt.
        new Handler().postDelayed(() -> {
            // 打开页面读取剪切板的值
            String clipboardContent = helper.getText(this);
            if (!TextUtils.isEmpty(clipboardContent) && clipboardContent.startsWith("http")) {
                messageDialog = MessageDialog.show((AppCompatActivity) activity,
                        "提示", "发现链接,是否打开~\n" + clipboardContent, "打开", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            // The handler is looked up by route path and cast; the clipboard is
                            // cleared after opening the link or cancelling, so the same link does
                            // not prompt again.
                            FocusLinkInterface focusLink = (FocusLinkInterface) ARouter.getInstance()
                                    .build("/service/focus_link").navigation();
                            focusLink.handleFocusLink(activity, "wap", clipboardContent, "");
                            helper.clearClip();
                            return false;
                        })
                        .setOnCancelButtonClickListener((baseDialog, v) -> {
                            helper.clearClip();
                            return false;
                        }).setCancelable(false);
            }
        }, 500);
    }
}
