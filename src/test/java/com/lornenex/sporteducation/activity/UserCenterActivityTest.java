package com.lornenex.sporteducation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The athlete's user centre: confirming the registration after the warning tells the server and hides the actions. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Test
    public void confirmingTheRegistrationTellsTheServerAndHidesTheActions() {
        UserSession.userId = "42"; // as signing in leaves it
        Screen s = Screen.open("old-login", UserCenterActivity.class, Screen.extras("uid", "42"));
        s.clickText("OK"); // the note shown on opening
        s.click("mTvConfirm");
        s.seen("确认后不能再修改");
        s.clickText("确定");
        s.driver.run(1500);
        assertEquals("42", s.request("edu/queren").query.get("id"));
        assertEquals("确认成功", Screen.toast());
        assertEquals(View.GONE, s.driver.view("mLLBottomLayout").getVisibility());
    }
}
