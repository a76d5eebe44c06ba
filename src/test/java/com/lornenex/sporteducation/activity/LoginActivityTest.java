/*
 * Drives the sign-in screen in Robolectric against recorded server replies. A submit with both
 * fields empty must only show a toast. Typed credentials must then reach the login request's
 * query, and the user centre must open, fetch the user's info for id 42 and show the
 * registration's details.
 */
package com.lornenex.sporteducation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** The athlete sign-in: the typed account signs in and the user centre opens with the athlete's registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void signingInOpensTheUserCentreWithTheRegistration() {
        Screen s = Screen.open("old-login", LoginActivity.class, null);
        s.click("mTvLogin");
        assertEquals("请输入用户名和密码", Screen.toast());

        s.type("mEtAccount", "BK2026042");
        s.type("mEtPwd", "pass42");
        s.click("mTvLogin");
        // The user-info request comes from the user centre after it opens, so the wait covers both
        // the screen change and that request; checking s.request any earlier could find no request
        // yet.
        Await.until(s, () -> s.top() instanceof UserCenterActivity && !s.requests("edu/user_info").isEmpty());
        ApiServer.Request login = s.request("edu/login");
        assertEquals("BK2026042", login.query.get("user_name"));
        assertEquals("pass42", login.query.get("user_password"));
        assertEquals(UserCenterActivity.class, s.top().getClass());
        assertEquals("42", s.request("edu/user_info").query.get("id"));
        // Each string must be visible on the user centre; seen is called only for its check, and
        // its return value is ignored.
        for (String words : java.util.List.of("个人中心", "李小龙", "BK2026042", "学校审核", "王校长", "待公布", "请核对报名信息")) s.seen(words);
    }
}
