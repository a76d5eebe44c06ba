/*
 * Opens SettingActivity with KEY_UID and KEY_SIGN extras, then checks which activity each row
 * starts and what signing out does. The sign-out test reads SPUtils right after the click with no
 * driver run. The stored uid and user_role must therefore be cleared on the click itself.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings: its rows open password change and phone binding for the user; signing out tells the
 * server, clears the stored login and closes; a guest is offered no sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void itsRowsOpenPasswordChangeAndPhoneBindingForTheUser() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, SettingActivity.class, Screen.extras("KEY_UID", "7", "KEY_SIGN", "2"));
        s.click("rlchange_password_enter");
        assertEquals(FindPassWordActivity.class, s.top().getClass());
        // Password change opens in update mode and carries the sign through.
        assertTrue(s.top().getIntent().getBooleanExtra("IS_UPDATE_PSD", false));
        assertEquals("2", s.top().getIntent().getStringExtra("KEY_SIGN"));
        // Finishing it puts settings back on top for the next row's click.
        s.top().finish();
        s.click("rlbind_phone_number");
        assertEquals(BindNumberActivity.class, s.top().getClass());
        assertEquals("7", s.top().getIntent().getStringExtra("uid"));
    }

    @Test
    public void signingOutTellsTheServerClearsTheLoginAndCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open("h20-logout", SettingActivity.class, Screen.extras("KEY_UID", "7", "KEY_SIGN", "2"));
        Activity settings = s.top();
        s.click("back_login");
        // The logout uid goes in the form body, not the query.
        assertEquals("7", s.request("Api/Login/logout").form.get("uid"));
        assertEquals("", SPUtils.getString2("uid", ""));
        assertEquals("", SPUtils.getString2("user_role", ""));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void signedOutItOffersNoSignOut() {
        // No sign-in and no extras make a guest, for whom both the sign-out button and the
        // signed-in container are GONE.
        Screen s = Screen.open(null, SettingActivity.class, null);
        assertEquals(View.GONE, s.driver.view("back_login").getVisibility());
        assertEquals(View.GONE, s.driver.view("login_can_view_container").getVisibility());
    }
}
