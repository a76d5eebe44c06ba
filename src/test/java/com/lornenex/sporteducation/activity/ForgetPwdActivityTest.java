/*
 * Walks ForgetPwdActivity and then ModifyPwdActivity against the old-password data: sending a code
 * to the phone, checking identity, setting the new password and landing on LoginActivity. Each
 * step types into views by id, clicks, runs the driver for a second and reads the request made to
 * the expected route. Toasts for an empty phone and for mismatched passwords are checked before
 * the valid input is typed.
 */
package com.lornenex.sporteducation.activity;

import static org.junit.Assert.assertEquals;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** A forgotten athlete password: a code to the phone, the identity checked, then a new password set for that athlete. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Test
    public void theCheckedAthleteSetsANewPasswordAndIsSentToSignIn() {
        Screen s = Screen.open("old-password", ForgetPwdActivity.class, null);
        s.click("mTvGetYanZhengMa");
        // With no phone typed the click only toasts; the code request is checked after a number is
        // entered.
        assertEquals("请输入手机号", Screen.toast());
        s.type("mEtTel", "13800001111");
        s.click("mTvGetYanZhengMa");
        s.driver.run(1000);
        assertEquals("13800001111", s.request("edu/send_message").query.get("mobile"));

        s.type("mEtIDCard", "330106200801010011");
        s.type("mEtYanZhengMa", "4321");
        s.click("mTvNext");
        s.driver.run(1000);
        ApiServer.Request check = s.request("edu/forget_password");
        assertEquals("330106200801010011", check.query.get("idcard"));
        assertEquals("4321", check.query.get("code"));
        assertEquals(ModifyPwdActivity.class, s.top().getClass());

        s.type("mEtNewPwd", "new12345");
        s.type("mEtConfirmPwd", "new12346");
        s.click("mTvConfirm");
        assertEquals("两次密码输入不一致", Screen.toast());
        s.type("mEtConfirmPwd", "new12345");
        s.click("mTvConfirm");
        s.driver.run(1000);
        ApiServer.Request update = s.request("edu/update_password");
        assertEquals("42", update.query.get("id"));
        // the password goes as its MD5
        assertEquals("35767a085746613e9309f13b8e19fc38", update.query.get("password"));
        // Both password fields carry the same hash.
        assertEquals(update.query.get("password"), update.query.get("re_password"));
        s.clickText("OK");
        assertEquals(LoginActivity.class, s.top().getClass());
    }
}
