/*
 * Covers the two screens of account recovery. The first test taps submit before the promise box is
 * ticked and checks that nothing was sent. It then types the phone, name and ID number, ticks the
 * box and checks the sent form and the move to the face check. The second opens the last step with
 * verify_id and requestid extras and checks that they travel with the new phone, code and
 * password, and that confirming leads to sign-in. The last two cover a refusal from the server and
 * a code request cut short.
 */
package com.lornenex.module.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.authentication.ui.activity.AccountFindFristActivity;
import com.lornenex.module.authentication.ui.activity.AccountFindSecondActivity;
import com.lornenex.module.newlogin.AcNewLoginActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.login.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Finding a lost account: the identity step is refused until the promise is ticked, then sends what was
 * typed and goes on to the face check; the last step sends the new phone and password with the check's
 * ids and leads to sign-in, or shows the server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFindTest {

    @Test
    public void theIdentityStepNeedsThePromiseThenSendsTheTypedData() {
        Screen s = Screen.open("find-pwd", AccountFindFristActivity.class, null);
        // The picture must accept taps, though this test never taps it.
        Screen.tappable(s.seenView("ivPic"), "ivPic");
        s.click("tvBtSubmit");
        assertTrue(s.texts().toString(), s.texts().contains("请勾选“本人承诺信息真实有效”"));
        // An empty request list proves the refusal came before anything was sent.
        assertTrue(s.requests("api/reg/find_pwd_verify_info").isEmpty());
        s.type("etOldPhone", "13800001111");
        s.type("etName", "王芳");
        s.type("etAuthCode", "330102199001011234");
        s.click("ivCheck");
        s.click("tvBtSubmit");
        Map<String, String> sent = s.request("api/reg/find_pwd_verify_info").form;
        assertEquals("13800001111", sent.get("mobile"));
        assertEquals("王芳", sent.get("realname"));
        assertEquals("330102199001011234", sent.get("idcard"));
        assertTrue(s.texts().toString(), s.texts().contains("基本信息验证成功，确认进入人脸验证……"));
    }

    @Test
    public void theLastStepSendsTheNewPasswordAndLeadsToSignIn() {
        Screen s = Screen.open("find-pwd", AccountFindSecondActivity.class, Screen.extras("verify_id", "v61", "requestid", "r61"));
        s.type("etNewPhone", "13900002222");
        s.type("etVCode", "4821");
        s.type("etNewPassword", "Abc12345");
        s.type("etSurePassword", "Abc12345");
        s.click("tvBtSubmit");
        Map<String, String> sent = s.request("api/reg/find_pwd_up_action").form;
        assertEquals("v61", sent.get("verify_id"));
        assertEquals("r61", sent.get("requestid"));
        assertEquals("13900002222", sent.get("mobile"));
        assertEquals("4821", sent.get("mobile_code"));
        // Of the two password fields, only re_password is checked in the form; both were typed the
        // same.
        assertEquals("Abc12345", sent.get("re_password"));
        assertTrue(s.texts().toString(), s.texts().contains("密码已重置"));
        s.clickText("确定");
        // The log shows that LogInActivity was started, while the top activity ends as the new
        // login screen, so the start is checked in the log rather than by the top.
        assertTrue(s.driver.log().toString(), s.driver.log().contains("started " + LogInActivity.class.getName()));
        assertEquals(AcNewLoginActivity.class, s.top().getClass());
    }

    @Test
    public void aRefusedChangeShowsWhy() {
        // Opened with no extras and nothing typed; the refusal text shown is the message from the
        // reply.
        Screen s = Screen.open("find-pwd-refused", AccountFindSecondActivity.class, null);
        s.click("tvBtSubmit");
        assertTrue(s.texts().toString(), s.texts().contains("验证码错误"));
        s.clickText("确定");
        // Confirming the refusal leaves the user on this step.
        assertEquals(AccountFindSecondActivity.class, s.top().getClass());
    }

    @Test
    public void aCodeRequestCutShortLeavesTheButtonToTapAgain() {
        Screen s = Screen.open("find-pwd-code-cut", AccountFindSecondActivity.class, null);
        s.type("etNewPhone", "13900002222");
        s.clickText("获取验证码");
        // Await polls until the code button is enabled again; the assert then holds once the wait
        // returns.
        Await.until(s, () -> s.seenView("btGetCode").isEnabled());
        assertTrue(s.seenView("btGetCode").isEnabled());
    }
}
