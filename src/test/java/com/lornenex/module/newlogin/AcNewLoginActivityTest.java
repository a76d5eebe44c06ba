package com.lornenex.module.newlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.utils.AESCipherUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.run.Screen;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing in (a Compose screen, so it is driven through its presenter's fields as the inputs bind them):
 * the server picks the password page; the login sends the account with the password's MD5, its token
 * is checked and the user is kept; a user who must choose an identity is sent to that screen; without
 * the agreement ticked nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AcNewLoginActivityTest {

    private static AcNewLoginActivityPresenter typed(Screen s, boolean agreed) {
        AcNewLoginActivityPresenter p = ((AcNewLoginActivity) s.top()).presenter;
        p.getPhone().setValue("13800001111");
        p.getPassword().setValue("Abc12345");
        p.getAgreementChecked().setValue(agreed);
        return p;
    }

    @Test
    public void aPasswordLoginSendsTheHashAndKeepsTheCheckedUser() throws Exception {
        SPUtils.putString("uid", "");
        Screen s = Screen.open("login-password", AcNewLoginActivity.class, null);
        AcNewLoginActivity screen = (AcNewLoginActivity) s.top();
        assertEquals("账号登录", screen.presenter.getTitle().getValue());
        assertEquals("2", screen.presenter.getDefaultPage().getValue());
        typed(s, true).login();
        s.driver.run(3000);
        JSONObject sent = new JSONObject(s.request("api/auth/login").form.get("body"));
        assertEquals("13800001111", sent.getString("phone"));
        assertEquals(AESCipherUtils.getMD5String("Abc12345"), sent.getString("password"));
        assertEquals("2", sent.getString("loginMethod"));
        assertEquals("tok9", s.request("Api/Login/login_check").form.get("accessToken"));
        assertEquals("88", SPUtils.getString2("uid", ""));
        assertEquals("2", SPUtils.getString2("userActionRole", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aUserWhoMustChooseAnIdentityIsSentToChooseIt() {
        SPUtils.putString("uid", "");
        Screen s = Screen.open("login-choose-role", AcNewLoginActivity.class, null);
        typed(s, true).login();
        s.driver.run(3000);
        assertEquals(AcNewLoginSelectRoleActivity.class, s.top().getClass());
        assertTrue(s.top().getIntent().getBooleanExtra("toLogin", false));
        assertEquals("89", SPUtils.getString2("uid", ""));
    }

    @Test
    public void withoutTheAgreementNothingIsSent() {
        SPUtils.putString("uid", "");
        Screen s = Screen.open("login-password", AcNewLoginActivity.class, null);
        typed(s, false).login();
        s.driver.run(1500);
        assertTrue(s.requests("api/auth/login").isEmpty());
    }
}
