/*
 * Drives FindPassWordActivity. find_time sends an SMS code: with no phone it gives a toast,
 * otherwise a send_sms_code request carries the phone and templateType 23. The 机构 and 个人 tabs show
 * or hide the find-account link. The reset button checks for empty fields and password strength
 * before any dataConvert request. A successful reply closes the screen; a refused one shows the
 * server's text.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.authentication.ui.activity.AccountFindZeroActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding a lost password: an SMS code sent to the typed phone, then the new password checked (its eye shows it) and sent with the code; a lost account looked for from the personal tab. */
@RunWith(RobolectricTestRunner.class)
public class FindPassWordActivityTest {

    @Test
    public void theCodeIsSentToTheTypedPhone() {
        Screen s = Screen.open("h13-findpwd", FindPassWordActivity.class, null);
        s.seen("找回密码");
        s.click("find_time");
        assertEquals("请输入手机号", Screen.toast());
        s.driver.run(4000); // taps within half a second of the last one are ignored
        s.type("find_phone_number", "13800000001");
        s.click("find_time");
        // Four seconds let the SMS request and its toast finish before they are read.
        s.driver.run(4000);
        String body = s.request("api/message/send_sms_code").form.get("body");
        // The JSON is carried in the form field "body" and matched by substring; the body is the
        // failure message.
        assertTrue(body, body.contains("\"phone\":\"13800000001\"") && body.contains("\"templateType\":\"23\""));
        assertEquals("发送成功", Screen.toast());
    }

    @Test
    public void aLostAccountIsLookedForFromHere() {
        Screen s = Screen.open("h13-findpwd", FindPassWordActivity.class, null);
        s.clickText("机构");
        assertTrue(s.driver.view("tv_jigou").isSelected());
        // With 机构 selected, the find-account link is INVISIBLE, so it keeps its space but cannot
        // be tapped; 个人 brings it back.
        assertEquals(View.INVISIBLE, s.driver.view("tvFindAccount").getVisibility());
        s.clickText("个人");
        s.clickText("找回账号");
        assertEquals(AccountFindZeroActivity.class, s.top().getClass());
    }

    @Test
    public void aNewPasswordMustBeStrongThenIsSentWithTheCode() {
        Screen s = Screen.open("h13-findpwd", FindPassWordActivity.class, null);
        s.type("find_phone_number", "13800000001");
        // Only the phone is filled, so the completeness check stops the tap.
        s.click("find_button_login");
        assertEquals("请填写完整信息", Screen.toast());
        s.driver.run(4000);
        s.type("find_phone_number_code", "4321");
        // "abcdefgh" has no capital letter and no digit, so the rule dialog shows and no
        // dataConvert request is made.
        s.type("find_pass_word", "abcdefgh");
        s.click("find_button_login");
        s.seen("密码必须包含大小写字母和数字，8-16位");
        assertTrue(s.requests("Api/AccountCenter/dataConvert").isEmpty());
        // 确定 closes the rule dialog before the stronger password is typed.
        s.clickText("确定");
        s.driver.run(4000);
        s.type("find_pass_word", "Abcdefg1");
        // Tapping the closed eye swaps it for find_password_open, which shows the password.
        s.click("find_password_close");
        s.seenView("find_password_open");
        s.click("find_button_login");
        s.driver.run(4000);
        String body = s.request("Api/AccountCenter/dataConvert").form.get("body");
        assertTrue(body, body.contains("\"mobile\":\"13800000001\"") && body.contains("\"authCode\":\"4321\""));
        // The typed password must not appear as plain text in the body, which is marked
        // forget_password.
        assertTrue(body, body.contains("forget_password") && !body.contains("Abcdefg1"));
        assertEquals("修改成功", Screen.toast());
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void aRefusedResetShowsTheServersMessageAndStays() {
        // The refused reply is shown as the server's message, and the screen neither changes nor
        // finishes.
        Screen s = Screen.open("h13-findpwd-refused", FindPassWordActivity.class, null);
        s.type("find_phone_number", "13800000001");
        s.type("find_phone_number_code", "4321");
        s.type("find_pass_word", "Abcdefg1");
        s.click("find_button_login");
        s.driver.run(4000);
        s.seen("验证码错误");
        assertEquals(FindPassWordActivity.class, s.top().getClass());
        assertTrue(!s.top().isFinishing());
    }
}
