package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings: its rows open password change and phone binding for the user; a guest is offered no
 * sign-out. (Signing out itself is not run: it signs out of Tencent IM, whose served SDK does that
 * in native code that does not load on the JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void itsRowsOpenPasswordChangeAndPhoneBindingForTheUser() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, SettingActivity.class, Screen.extras("KEY_UID", "7", "KEY_SIGN", "2"));
        s.click("rlchange_password_enter");
        assertEquals(FindPassWordActivity.class, s.top().getClass());
        assertTrue(s.top().getIntent().getBooleanExtra("IS_UPDATE_PSD", false));
        assertEquals("2", s.top().getIntent().getStringExtra("KEY_SIGN"));
        s.top().finish();
        s.click("rlbind_phone_number");
        assertEquals(BindNumberActivity.class, s.top().getClass());
        assertEquals("7", s.top().getIntent().getStringExtra("uid"));
    }

    @Test
    public void signedOutItOffersNoSignOut() {
        Screen s = Screen.open(null, SettingActivity.class, null);
        assertEquals(View.GONE, s.driver.view("back_login").getVisibility());
        assertEquals(View.GONE, s.driver.view("login_can_view_container").getVisibility());
    }
}
