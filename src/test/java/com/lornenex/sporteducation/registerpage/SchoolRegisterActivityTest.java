/*
 * Walks a school sign-up opened with type 3. Register is tapped first without the agreement and
 * then with empty fields, and each gives its own toast. The phone, code and password are then
 * filled. The test waits for the screen to finish and follows the starts it made. It then checks
 * the request's type and phone and that the login screen was started.
 */
package com.lornenex.sporteducation.registerpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.login.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A school's sign-up, opened as the institution sign-up's 中学 entry opens it (type 3): the
 * organisation agreement must be accepted and every field filled; a registered school goes on to
 * sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolRegisterActivityTest {

    @Test
    public void aHighSchoolRegistersAfterAcceptingTheAgreement() {
        Bundle type = new Bundle();
        type.putInt("type", 3);
        Screen s = Screen.open("school-register", SchoolRegisterActivity.class, type);
        android.app.Activity screen = s.top();
        s.clickText("注册");
        // The agreement is checked before the fields, since this toast appears while every field
        // is still empty.
        assertEquals("请同意《机构入驻协议》", Screen.toast());
        s.clickText("我已阅读并同意");
        s.clickText("注册");
        // Accepting the agreement alone does not pass; empty fields are still refused.
        assertEquals("请填写完整信息", Screen.toast());

        s.type("login_phone_number", "13800000000");
        s.type("register_phone_number_code", "1234");
        s.type("login_pass_word", "Abcd1234");
        s.clickText("注册");
        // The screen finishes only after the register answer is handled, so the driver runs until
        // then.
        Await.until(s, screen::isFinishing);
        // followStarts is called before the driver log is read for the started LogInActivity.
        s.driver.followStarts();
        // The type sent is the 3 put into the extras bundle.
        assertEquals("3", s.request("api/reg/reg_jigou").form.get("type"));
        assertEquals("13800000000", s.request("api/reg/reg_jigou").form.get("user_mobile"));
        assertTrue(s.driver.log().toString(), s.driver.log().contains("started " + LogInActivity.class.getName()));
        assertTrue(screen.isFinishing());
    }
}
