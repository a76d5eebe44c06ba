/*
 * Walks through account recovery by manual review, then by ID card. A helper finds each input by
 * its hint, starting from the window's root view. The review path asks for a code for the typed
 * phone and submits once without the promise, which is refused with no reset request sent. It then
 * ticks the promise and checks the sent form and that the home activity starts. A second screen
 * then checks that the ID-card choice opens the identity step.
 */
package com.lornenex.module.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornenex.module.authentication.ui.activity.AccountFindFristActivity;
import com.lornenex.module.authentication.ui.activity.AccountFindZeroActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Finding an account, the way chosen: by ID card opens the identity step; by review asks the typed phone's code, needs the promise ticked, sends what was typed and leads to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFindZeroActivityTest {

    /**
     * Searches the view tree depth first and returns the first EditText whose hint equals the
     * text; contentEquals compares against the CharSequence hint. If no hint matches it returns
     * null, so a caller fails with a NullPointerException when a hint changes.
     */
    private static EditText field(View v, String hint) {
        if (v instanceof EditText && hint.contentEquals(((EditText) v).getHint())) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = field(((ViewGroup) v).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theReviewWaySendsTheTypedDataAfterThePromise() {
        Screen.login("7", "1");
        Screen s = Screen.open("account-find-phone", AccountFindZeroActivity.class, null);
        s.clickText("人工审核找回");
        View root = s.top().getWindow().getDecorView();
        field(root, "请输入真实姓名").setText("王芳");
        field(root, "请输入身份证号").setText("330102199001011234");
        field(root, "请输入手机号").setText("13800001111");
        s.clickText("获取验证码");
        // The code request carries the phone in its query string, not in its form.
        assertEquals("13800001111", s.request("api/public/get_code").query.get("mobile"));
        assertEquals("发送成功", Screen.toast());
        field(root, "请输入验证码").setText("4821");
        s.clickText("提交");
        // Each submit passes through a 继续 confirmation before the promise check is applied.
        s.clickText("继续");
        assertTrue(s.texts().toString(), s.texts().contains("请勾选“本人承诺本操作为账户所有者自己操作，以上提交信息真实有效，愿意承担一切法律后果”"));
        assertEquals(0, s.requests("api/reg/reset_phone_action").size());
        s.clickText("确定");
        s.clickText("本人承诺本操作为账户所有者自己操作，以上提交信息真实有效，愿意承担一切法律后果");
        s.clickText("提交");
        s.clickText("继续");
        Map<String, String> sent = s.request("api/reg/reset_phone_action").form;
        assertEquals("王芳", sent.get("realname"));
        assertEquals("330102199001011234", sent.get("idcard"));
        assertEquals("13800001111", sent.get("mobile"));
        assertEquals("4821", sent.get("code"));
        s.clickText("确定");
        assertTrue(s.driver.log().toString(), s.driver.log().contains("started " + HomeActivity.class.getName()));
        // A second screen, opened on its own, checks the other way of recovery.
        Screen other = Screen.open(null, AccountFindZeroActivity.class, null);
        other.clickText("身份证件找回");
        assertEquals(AccountFindFristActivity.class, other.top().getClass());
    }
}
