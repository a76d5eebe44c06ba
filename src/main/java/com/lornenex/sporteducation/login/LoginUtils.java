/*
 * Signs a user in by mobile number and password and, on success, stores the returned profile
 * locally and sets up push notifications. performLogin shows the activity's progress indicator,
 * posts the credentials with the device id, and hands a two-step listener to
 * StepObjectCallBackImpl. Step 1 parses the reply into LogInInfo. Step 2 runs on the UI thread,
 * chooses the toast, and calls handleLoginSuccess only when the server message is exactly 登录成功.
 * saveLoginInfo then writes the profile to SPUtils, applies push tags and alias, announces the
 * login over EventBus and shows any registration message. The activity passed in must be a
 * BaseViewActivity, and also an AppCompatActivity when a registration message is shown.
 */
package com.lornenex.sporteducation.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lornenex.baselib.common.activity.BaseViewActivity;
import com.lornenex.baselib.utils.DeviceIdUtils;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ThreadUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.netlib.net.bean.PostBean;
import com.lornenex.sporteducation.beans.LogInIconInfo;
import com.lornenex.sporteducation.beans.LogInInfo;
import com.lornenex.sporteducation.eventbuss.LoginStateChange;
import com.lornenex.sporteducation.net.StepObjectCallBackImpl;
import com.lornenex.sporteducation.registerpage.beans.JigouRegisterRsp;
import com.lornenex.sporteducation.utils.JPushUtil;
import com.lornenex.sporteducation.utils.TagAliasOperatorHelper;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.zy.libs.stateful_layout_helper.Step1Result;
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 执行登录
 */
public class LoginUtils {

    // StepObjectCallBackImpl holds its listener weakly: keep the sign-in's listener until it answers.
    private static ZYCallbackTowStepListener loginListener;

    //登录成功后的回调和info信息
    static void handleLoginSuccess(final Context context,
                                                   LogInInfo info, final JigouRegisterRsp rsp) {
        // Called on the UI thread from step 2 of the login reply, with the activity that was
        // passed to performLogin as the context.
        saveLoginInfo(context, info, rsp);
    }

    private static Set<String> toSet(ArrayList<String> arr) {

        // LinkedHashSet keeps the server's tag order and drops duplicates, so [a, b, a] becomes
        // {a, b}; a null list would throw in the loop, so the caller checks it first.
        Set<String> set = new LinkedHashSet<String>();

        for (String s : arr) {
            set.add(s);
        }

        return set;

    }

    private static void showRegisterMessage(JigouRegisterRsp rsp, Context context) {
        // When the response carries no message, no dialog is shown and no activity is closed.
        if (!TextUtils.isEmpty(rsp.getMessage())) {

            // The style is a static setting, so later MessageDialogs in the app use it too.
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;

            // The server text holds literal backslash-n pairs, and replacing them gives real line
            // breaks; the context must be an AppCompatActivity or the cast fails.
            MessageDialog.show((AppCompatActivity) context, "提示", rsp.getMessage().replace("\\n", "\n"), "确定", "")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {

                            // Confirming closes both the login screen and the activity that
                            // started the login.
                            LogInActivity.finishActivity();

                            ((AppCompatActivity) context).finish();

                            return false;
                        }
                    });
        }
    }


    /**
     * 登录主函数，该类公共入口
     *
     * @param info 登录参数
     * @param activity 所在activity进行回调
     */
    public static void performLogin(LogInInfo info, final JigouRegisterRsp rsp, final Activity activity) {

        ((BaseViewActivity) activity).showProgress();
        // Both values must be non-empty; otherwise no request is sent and the progress shown above
        // is hidden again in the else branch.
        final String user_mobile = info.data.user_mobile;
        final String password = info.data.password;
        if (!TextUtils.isEmpty(user_mobile) && !TextUtils.isEmpty(password)) {

            PostBean postBean;
            if (QuickWorkUtils.safeEquals("2", "1")) {
                postBean = OkNetUrl.buildPasswordLoginBean(user_mobile, password, DeviceIdUtils.getDeviceId(activity), "0", "");
            } else {
                postBean = OkNetUrl.buildMobileLoginBean(user_mobile, password, DeviceIdUtils.getDeviceId(activity), "0", "");

            }
            // The static field is assigned inside the call, so the listener stays strongly
            // reachable from the start; the step value 1 comes back as index and selects the
            // LogInInfo branch below.
            OkDownLoadData.upLoadOnlyWord(postBean.getUrl(), postBean.getParams(),
                    new StepObjectCallBackImpl(1,loginListener = new ZYCallbackTowStepListener() {
                        @Override
                        public int onLoadStep1InBackgroundThread(@Nullable ResponseBody responseBody, @Nullable okhttp3.Response response, @Nullable String data, int index, @NonNull Step1Result result) throws Exception {
                            // The parsed object travels to step 2 in result.errorMessage, and the
                            // return value (1 when parsing gave an object, -1 when it gave null)
                            // is sent on in the message's arg1.
                            if (index == 1) {
                                LogInInfo info;
                                result.errorMessage = info = GsonUtils.fromJsonString(data, LogInInfo.class);
                                LogUtils.info("LoginUtils", "onLoadStep1InBackgroundThread: "+data);
                                return info != null ? 1 :-1;
                            }
                            // Index 0 parses the icon reply type; performLogin always passes step
                            // 1, so this branch is not reached from here.
                            if(index == 0) {
                                LogInIconInfo iconInfo;
                                result.errorMessage = iconInfo = GsonUtils.fromJsonString(data, LogInIconInfo.class);

                                return  iconInfo != null ? 1 :-1;

                            }

                            // Any other index reports 0.
                            return 0;
                        }

                        @Override
                        public void onLoadStep2InUIThread(int index, int state, @NonNull Step1Result result) throws Exception {
                            // Cleared first, so the listener can be collected once the reply is
                            // handled, whatever branch follows.
                            loginListener = null;
                            ((BaseViewActivity) activity).hideProgress();
                            // Any other state ends here with no toast; the progress indicator has
                            // already been hidden.
                            if (state == 1) {
                                if(index == 1 && result.errorMessage != null) {
                                    LogInInfo info = (LogInInfo) result.errorMessage;

                                    // A reply without data counts as a failure: the server message
                                    // is shown, or 登录失败 when it is empty.
                                    if (info.data == null) {
                                        ToastUtils.showToast(TextUtils.isEmpty(info.message) ? "登录失败" : info.message);
                                    } else {
                                        String msg = info.message;
                                        boolean notNeedToast;
                                        // The toast is skipped when the message is blank or is the
                                        // success text itself. An error text that arrives with
                                        // data is therefore shown, but nothing is saved.
                                        notNeedToast = !QuickWorkUtils.allNotBlank(msg) || TextUtils.equals(msg, "登录成功");
                                        if(!notNeedToast){
                                            ToastUtils.showToast(msg);

                                        }




                                        // Success depends on the exact message text, not on
                                        // whether data is present.
                                        if(QuickWorkUtils.safeEquals(msg,"登录成功")){
                                            handleLoginSuccess(activity, info, rsp);

                                        }
                                    }

                                    return;

                                }

                                // Reached when state is 1 but there is no parsed step-1 login
                                // object, for example with another index.
                                ToastUtils.showToast("网络异常");
                            }
                        }

                    }));

        } else {
            ((BaseViewActivity) activity).hideProgress();
            ToastUtils.showToast("用户名和密码不能为空");
        }


    }

    private static void saveLoginInfo(@NonNull final Context context,
                                                      @NonNull LogInInfo info, final JigouRegisterRsp rsp) {

        LogInInfo.DataBean data = info.data;
        // Without profile data nothing is stored, no push setup runs and no login event is posted.
        if (data == null) {
            return;
        }

        SPUtils.putString("userNickName", data.realname);
        SPUtils.putString("userIcon", info.data.touxiang);
        SPUtils.putString("userAction", info.data.action);
        SPUtils.putString("userActionId", info.data.action_id);
        SPUtils.putString("userActionText", info.data.action_text);
        SPUtils.putString("userActionRole", info.data.user_role);
        SPUtils.putString("uid", info.data.uid);
        SPUtils.putString("user_role", info.data.user_role);
        SPUtils.putString("vip_status", info.data.vip_status);
        SPUtils.putString("is_can_guardian", info.data.is_can_guardian);
        SPUtils.putString("is_consult_expert", info.data.is_consult_expert);
        SPUtils.putString("auth_audit_status", info.data.auth_audit_status);
        // The mobile number and password are also kept under LogInTransparentActivity's keys, next
        // to the profile fields above.
        SPUtils.putString(LogInTransparentActivity.userNameKey, info.data.user_mobile);
        SPUtils.putString(LogInTransparentActivity.passwordKey, info.data.password);


        //标签设置
        ArrayList<String> arrayList = info.data.getPush_tag();

        // Tags are sent through TagAliasOperatorHelper only for a non-empty list; a null or empty
        // list is just logged.
        if (arrayList != null && arrayList.size() > 0) {

            Set<String> es = toSet(arrayList);
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 1;
            tagAliasBean.isAliasAction = false;
            tagAliasBean.tags = es;
            TagAliasOperatorHelper.getInstance().applyTagAlias(context, 0, tagAliasBean);
        } else {
            LogUtils.error("push_tag", "无数据");
        }

        // Reads back the uid stored above, so this call must stay after the putString calls; an
        // empty string is the fallback.
        JPushUtil.setPushAlias(context.getApplicationContext(), SPUtils.getString2("uid", ""));
        ((BaseViewActivity) context).hideProgress();

        // A sticky post reaches the subscribers registered now, and removing it at once keeps
        // screens that register later from getting a stale login event.
        EventBus.getDefault().postSticky(new LoginStateChange(true));
        EventBus.getDefault().removeStickyEvent(LoginStateChange.class);
        // Queued on the main thread; a dialog appears only when rsp carries a message.
        ThreadUtils.runOnMainThread(() -> showRegisterMessage(rsp, context));
    }
}
