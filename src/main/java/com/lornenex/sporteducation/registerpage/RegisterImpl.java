/*
 * Drives a registration page. createView inflates the layout and wires the listeners. A successful
 * drag gesture requests an SMS code, and the register button validates input, signs the password
 * and posts it. Both network calls go through StepObjectCallBackImpl with a step number, 1 for the
 * code request and 0 for registration. That number routes the parse in
 * onLoadStep1InBackgroundThread and the UI handling in onLoadStep2InUIThread. A sent code starts a
 * per-second countdown that later resets the drag control, and onActivityDestroy stops requests
 * and the timer.
 */
package com.lornenex.sporteducation.registerpage;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.AESCipherUtils;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.module.yuanxiao.activity.XieyiActivity;
import com.lornenex.netlib.net.ConfigUrl;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.netlib.net.bean.PostBean;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.GetCodeInfo;
import com.lornenex.sporteducation.beans.RegisterInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.login.LogInActivity;
import com.lornenex.sporteducation.net.StepObjectCallBackImpl;
import com.lornenex.sporteducation.utils.VerificationCodeUtils;
import com.zy.libs.stateful_layout_helper.Step1Result;
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener;
import com.zy.libs.utils.QuickWorkUtils;
import com.zy.libs.views.ConstainsInterface;
import com.zy.libs.views.DragViewAndCheckContainsTargetViewConstraintLayout;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 注册
 */

public class RegisterImpl extends BaseRegisterPager implements View.OnClickListener, PreferenceManager.OnActivityDestroyListener, ConstainsInterface, ZYCallbackTowStepListener {
  /**
   * These view fields are assigned in createView, which runs inside the super constructor. They
   * must stay without initializers, or Java would reset them to null after super returns.
   */
  private EditText phoneInput;
  private EditText codeInput;
  private EditText passwordInput;
  private ImageView passwordCloseIcon;
  private ImageView passwordOpenIcon;
  private Button loginButton;
  private TextView agreementText;
  /**
   * This initializer runs only after the super constructor, so createView must not depend on it.
   * true means the password is masked.
   */
  private boolean passwordHidden = true;
  private OkDownLoadData downloader;
  private String userType;
  private String phone;
  private String code;
  private String password;
  private int schoolCategory;
  // 60秒倒计时
  private TimerTask countdownTask;
  private Timer countdownTimer;
  private DragViewAndCheckContainsTargetViewConstraintLayout dragView;
  private TextView tipText;
  private View arrowView;
  /**
   * Seconds left in the countdown. It drops by one per tick and is set back to 60 when it runs
   * out.
   */
  int countdownSeconds = 60;
  private TextView retryText;
  private View lockView;
  private ImageView checkIcon;
  CheckBox agreeCheckBox;
  TextView agreeText;

  public RegisterImpl(RootActivity activity, String userType, int schoolCategory) {
    super(activity);

    this.userType = userType;
    this.schoolCategory = schoolCategory;
    // Called only here because the views now exist and userType has been assigned; while
    // createView runs, userType is still null.
    updatePasswordVisibility();
    updateAgreementText();
  }

  /**
   * Matches the two eye icons and the masking of the password field to passwordHidden, with
   * exactly one icon visible.
   */
  private void updatePasswordVisibility() {
    LogUtils.info("RegisterImpl", "initEyes: isClose=" + passwordHidden);
    if (passwordHidden) {
      passwordCloseIcon.setVisibility(View.VISIBLE);
      passwordOpenIcon.setVisibility(View.INVISIBLE);
      passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    } else {
      passwordCloseIcon.setVisibility(View.INVISIBLE);
      passwordOpenIcon.setVisibility(View.VISIBLE);
      passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
  }

  /**
   * Reads and trims the three inputs, then stops on an empty field or on a password that fails
   * QuickWorkUtils.isValidPassword. Only after both checks does it sign the password and build the
   * request.
   */
  private void submitRegistration() {
    phone = phoneInput.getText().toString().trim();
    code = codeInput.getText().toString().trim();
    password = passwordInput.getText().toString().trim();
    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
      ToastUtils.showShort(activity, "请填写完整信息");
      return;
    }
    if (!QuickWorkUtils.isValidPassword(password)) {
      QuickWorkUtils.showMessage(activity, "密码必须包含大小写字母和数字，8-16位", true, "确定", null);
      return;
    }
    // The password is replaced by its AESCipherUtils.sign value before it goes into the request
    // bean.
    password = AESCipherUtils.sign(password);
    PostBean bean;
    // userType "1" builds the bean with buildCodeLoginBean. "2" uses buildRegisterBean and needs a
    // school category of at least 2, so 0 or 1 stops with a prompt. Any other value aborts.
    if (QuickWorkUtils.safeEquals(userType, "1")) {
      bean = OkNetUrl.buildCodeLoginBean(phone, password, code);
    } else if (QuickWorkUtils.safeEquals(userType, "2")) {
      if (schoolCategory < 2) {
        ToastUtils.showShort(activity, "请选择学校类别");
        return;
      }
      bean = OkNetUrl.buildRegisterBean(phone, password, code, schoolCategory + "");
    } else {
      // wrong param
      ToastUtils.showToast("参数异常");
      return;
    }
    // Step 0 tells the callback this is the registration request, so the response is parsed as
    // RegisterInfo.
    OkDownLoadData.upLoadOnlyWord(bean.getUrl(), bean.getParams(), new StepObjectCallBackImpl(0, this, activity, -1, true));
  }

  /**
   * Returns the drag control to its starting state. The hint and arrow are shown and the retry
   * text hidden, and snapBack moves the dragged view back so the user can drag again.
   */
  private void showDragPrompt() {
    tipText.setVisibility(View.VISIBLE);
    arrowView.setVisibility(View.VISIBLE);
    tipText.setText(R.string.register_tip_get_verification_code_need_drag);
    retryText.setVisibility(View.GONE);
    lockView.setVisibility(View.VISIBLE);
    checkIcon.setSelected(false);
    dragView.snapBack();
    dragView.setSelected(false);
  }

  /**
   * Shown once the server reports the code was sent: the check icon and the selected state mark
   * success, and the lock is hidden.
   */
  private void showCodeSent() {
    retryText.setVisibility(View.VISIBLE);
    retryText.setText(R.string.register_tip_get_verification_code_sucess);
    tipText.setVisibility(View.GONE);
    arrowView.setVisibility(View.GONE);
    checkIcon.setSelected(true);
    lockView.setVisibility(View.INVISIBLE);
    dragView.setSelected(true);
  }

  /**
   * Same visibility changes as showCodeSent, but it leaves retryText's text alone so each
   * countdown tick can write the remaining seconds into it.
   */
  private void showVerifySuccess() {
    tipText.setVisibility(View.GONE);
    arrowView.setVisibility(View.GONE);
    retryText.setVisibility(View.VISIBLE);
    lockView.setVisibility(View.INVISIBLE);
    checkIcon.setSelected(true);
    dragView.setSelected(true);
  }

  /**
   * Starts a Timer that posts one tick to the UI thread after timerDuration milliseconds and then
   * every 1000 ms. Example: with countdownSeconds at 60, the first tick shows 59 followed by the
   * retry text. The sixtieth tick brings it to 0, restores the drag prompt, cancels the timer and
   * resets the count to 60.
   */
  private void startCountdown(long timerDuration) {
    LogUtils.errorWithContext(activity, "timer======");
    final String tryAgainText = activity.getResources().getString(R.string.register_tip_get_verification_code_try_again);
    final Timer timer = new Timer();
    // Kept in a field so onActivityDestroy can cancel the latest timer; the local copy lets the
    // tick cancel its own timer.
    countdownTimer = timer;
    countdownTask = new TimerTask() {
      @Override
      public void run() {
        // 把后台操作放到主线程运行
        activity.runOnUiThread(new Runnable() {
          // 运行在主线程
          @Override
          public void run() {
            //   展示不可点击
            showVerifySuccess();
            // countdownSeconds is changed only on the UI thread, because the Timer thread hands
            // each tick to runOnUiThread.
            countdownSeconds--;
            if (countdownSeconds > 0) {
              retryText.setText(countdownSeconds + tryAgainText);
            } else {
              showDragPrompt();
              // 取消计时任务
              countdownTask.cancel();
              timer.cancel();
              // 重新给60赋值
              countdownSeconds = 60;
            }
          }
        });
      }
    };
    // 执行计时任务，
    // 参数1：要执行的任务对象 参数2：延迟时间 参数3：间隔时间
    timer.schedule(countdownTask, timerDuration, 1000);
  }

  @Override
  public View createView() {
    final View root = View.inflate(activity, R.layout.selfregisterpage_new, null);

    dragView = root.findViewById(R.id.drag_view_check_contains_container);
    tipText = root.findViewById(R.id.tip_register_get_verification_code);
    arrowView = root.findViewById(R.id.register_verification_jiantou);
    retryText = root.findViewById(R.id.tip_register_get_verification_code_try_again);
    lockView = root.findViewById(R.id.icon_lock);
    checkIcon = root.findViewById(R.id.icon_right_final);

    phoneInput = root.findViewById(R.id.login_phone_number);
    codeInput = root.findViewById(R.id.register_phone_number_code);
    passwordInput = root.findViewById(R.id.login_pass_word);
    passwordCloseIcon = root.findViewById(R.id.login_password_close);
    passwordOpenIcon = root.findViewById(R.id.login_password_open);

    loginButton = root.findViewById(R.id.login_button_login);

    agreeCheckBox = root.findViewById(R.id.tishi);
    agreeText = root.findViewById(R.id.tishiText);

    agreementText = root.findViewById(R.id.login_tijiaoxieyi);
    View xieyi = root.findViewById(R.id.tvToxieyi);
    xieyi.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String url = ConfigUrl.textUrl + "m=m&c=public&a=signup_common&id=868";
        root.getContext().startActivity(new Intent(root.getContext(), XieyiActivity.class)
          .putExtra("url", url));
      }
    });
    passwordCloseIcon.setOnClickListener(this);
    passwordOpenIcon.setOnClickListener(this);
    loginButton.setOnClickListener(this);
    agreementText.setOnClickListener(this);

    dragView.setConstainsInterface(this);
    // Created here rather than in a field initializer because this method runs before
    // RegisterImpl's own initializers. It carries the code request and is stopped in
    // onActivityDestroy.
    downloader = new OkDownLoadData(this.getClass().getName());

    //点击整行切换是否可选
    agreeText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tapping the label flips the checkbox, which fires the listener below just as a direct
        // tap would.
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
      }
    });
    //点击选中按钮切换选中样式
    agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The checked state is shown only through this background drawable, swapping between the
        // checked and default images.
        compoundButton.setBackgroundResource(b ? R.drawable.select_child_checked : R.drawable.select_child_default);

      }
    });

    return root;
  }

  /**
   * Chooses the agreement label by userType: "1" gives the user agreement, "2" the organization
   * agreement, anything else a generic text. The same label forms the prompt shown when the
   * agreement box is unchecked.
   */
  public void updateAgreementText() {
    if (QuickWorkUtils.safeEquals(userType, "1")) {
      agreementText.setText(R.string.user_agreement);
    } else if (QuickWorkUtils.safeEquals(userType, "2")) {
      agreementText.setText(R.string.organzition_agreement);
    } else {
      agreementText.setText("协议");
    }
  }

  @Override
  public void onActivityDestroy() {
    // Calls cacleOk on the downloader, then cancels the countdown timer if one was started.
    // countdownTimer stays null until the first code is sent.
    downloader.cacleOk();
    if (countdownTimer != null) {
      countdownTimer.cancel();
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.login_button_login:
        // Registration is attempted only once the agreement box is checked.
        if (!agreeCheckBox.isChecked()) {
          ToastUtils.showShort(activity, "请同意" + agreementText.getText().toString());
          return;
        }
        submitRegistration();
        break;
      case R.id.login_tijiaoxieyi:
        // tiao zhu a  html
        String url = OkNetUrl.getXieyiUrl();
        FocusLink.handleAction(activity, "wap", url, null);
        break;
      // Each eye icon acts only when the state matches it, so a click while in the other state
      // changes nothing.
      case R.id.login_password_close:
        if (passwordHidden)//当前状态：隐藏密码 点击后：显示密码
        {
          passwordCloseIcon.setVisibility(View.INVISIBLE);
          passwordOpenIcon.setVisibility(View.VISIBLE);
          passwordHidden = false;
          passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          // Puts the cursor back at the end of the text after the masking is switched.
          passwordInput.setSelection(passwordInput.getText().toString().length());
        }
        break;
      case R.id.login_password_open:
        if (!passwordHidden)//当前状态：显示密码 点击后：隐藏密码
        {
          passwordCloseIcon.setVisibility(View.VISIBLE);
          passwordOpenIcon.setVisibility(View.INVISIBLE);
          passwordHidden = true;
          passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
          passwordInput.setSelection(passwordInput.getText().toString().length());
        }
        break;
      default:
        break;
    }
  }

  /**
   * Runs on a background thread and only parses, step 1 as GetCodeInfo and step 0 as RegisterInfo.
   * The parsed object reaches the UI step through result.errorMessage. The return value is 1 when
   * parsing produced an object, -1 when it gave null, and 0 for any other step.
   */
  @Override
  public int onLoadStep1InBackgroundThread(final ResponseBody responseBody, final Response response, String jsonString, int step, Step1Result result) throws Exception {
    int status = -1;
    if (step == 1) {
      GetCodeInfo info = GsonUtils.fromJsonString(jsonString, GetCodeInfo.class);
      result.errorMessage = info;
      if (null != info) {
        status = 1;
      }
      return status;
    }
    if (step == 0) {
      RegisterInfo info = GsonUtils.fromJsonString(jsonString, RegisterInfo.class);

      result.errorMessage = info;

      if (null != info) {
        status = 1;
      }
      return status;
    }
    return 0;
  }

  @Override
  public void onLoadStep2InUIThread(int type, int step, Step1Result result) throws Exception {
    // type -1 is handled as a network failure and returns before any step-specific handling.
    if (type == -1) {
      ToastUtils.showShort(activity, "网络异常");
      return;
    }
    if (step == 1) {
      GetCodeInfo info = (GetCodeInfo) result.errorMessage;
      ToastUtils.showShort(activity, info.message);
      // error 0 means the code was sent: the success state shows and the countdown starts after
      // one second. Any other value puts the drag control back so the user can retry.
      if (info.error == 0) {

        showCodeSent();
        startCountdown(1000);
      } else {
        showDragPrompt();
      }
    }
    if (step == 0) {
      RegisterInfo info = (RegisterInfo) result.errorMessage;
      ToastUtils.showShort(activity, info.message);
      // A successful registration opens LogInActivity, hides the keyboard and finishes this
      // activity. On failure, only the server message is shown.
      if (info.error == 0) {
        Intent intent = new Intent(activity, LogInActivity.class);
        activity.startActivity(intent);
        activity.hideSoftKeyboard();
        activity.finish();
      }
    }
  }

  /**
   * Called by the drag container with whether the dragged view reached its target, and false is
   * ignored. A true result with no phone number resets the drag instead of sending a request.
   */
  @Override
  public void onContainsResult(boolean result) {

    if (!result) return;
    phone = phoneInput.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showShort(activity, "请输入手机号");
      showDragPrompt();
      return;
    }

    // Step 1 routes the response to the GetCodeInfo branches of both step callbacks.
    VerificationCodeUtils.requestVerificationCode(downloader,
      phone, userType, new StepObjectCallBackImpl(1, this, activity, -1, true));
  }
}
