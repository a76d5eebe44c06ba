/*
 * Seeds the saved role, account and password in SPUtils, opens LogInTransparentActivity and waits
 * until it finishes. It then checks the login request and what was stored afterwards. The second
 * test uses another password and checks that no uid is stored.
 */
package com.lornenex.sporteducation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The silent sign-in, opened from its manifest entry (nothing in the app starts it): it signs the
 * person in again with the saved account and password, keeps the server's user and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInTransparentActivityTest {

    @Test
    public void signsInWithTheSavedAccountAndCloses() {
        // The saved values are written before the screen opens, because the sign-in reads them at
        // start.
        SPUtils.putString("user_role", "1");
        SPUtils.putString(LogInTransparentActivity.userNameKey, "13800000000");
        SPUtils.putString(LogInTransparentActivity.passwordKey, "123456");
        Screen s = Screen.open("login-transparent", LogInTransparentActivity.class, null);
        Activity screen = s.top();
        // Waits until the screen finishes, since the sign-in completes asynchronously.
        Await.until(s, screen::isFinishing);
        assertEquals("13800000000", s.request("api/reg/login_geren").form.get("user_mobile"));
        // uid "7" is stored from the server's answer, not from the saved account.
        assertEquals("7", SPUtils.getString2("uid", ""));
        assertEquals("13800000000", SPUtils.getString2("userLoginName", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedSignInClosesWithoutSigningIn() {
        SPUtils.putString("user_role", "1");
        SPUtils.putString(LogInTransparentActivity.userNameKey, "13800000000");
        SPUtils.putString(LogInTransparentActivity.passwordKey, "654321");
        Screen s = Screen.open("login-transparent-refused", LogInTransparentActivity.class, null);
        Activity screen = s.top();
        s.request("api/public/common");
        Await.until(s, screen::isFinishing);
        // The extra 500 ms lets any late toast appear before the checks.
        s.driver.run(500);
        assertTrue(screen.isFinishing());
        assertEquals("", SPUtils.getString2("uid", ""));
        // A refusal must not be reported as a network failure.
        assertNotEquals("网络异常", Screen.toast());
    }
}
