/*
 * Drives the guardian's bind-child screen under Robolectric against the stub ApiServer, checking
 * both what the screen sends and what it shows. Typing an ID number and running the driver lets
 * the screen ask the verify endpoint, and the reply fills and locks the name field. The first test
 * goes on through the bind button. The second opens the same screen with another key to
 * Screen.open and expects no bind request at all.
 */
package com.lornenex.sporteducation.bind_childs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.bind_childs.activitys.GuardianBindChildrenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** A guardian binds a child: a full ID number is verified, the server's answer fills the form, binding sends it. */
@RunWith(RobolectricTestRunner.class)
public class GuardianBindChildrenActivityTest {

    /**
     * An 18-character ID number that the screen accepts as full; both tests type it.
     */
    private static final String ID = "33010620150101002X";

    @Test
    public void aVerifiedIdFillsTheNameAndBindingSendsTheForm() {
        Screen.login("7", "1");
        Screen s = Screen.open("bind-child", GuardianBindChildrenActivity.class, null);
        s.type("et_id_card", ID);
        // The verify request and its reply are looked for only after the driver has run, so this
        // step must come before the asserts below.
        s.driver.run(1500);
        assertEquals(ID, s.request("api/reg/verify_qing_idcard").form.get("idcard"));
        assertEquals("张小明", s.text("et_name"));
        assertFalse(s.driver.view("et_name").isEnabled());
        Screen.readable((android.widget.TextView) s.seen("张小明"), "the locked name");
        Screen.readable((android.widget.TextView) s.driver.view("et_email"), "the locked email");

        // Pressing bind before a password is typed gives the password toast instead of sending the
        // form.
        s.click("btn_bind_child");
        assertEquals("请输入密码", Screen.toast());
        s.type("et_password", "abc123");
        s.click("btn_bind_child");
        ApiServer.Request bind = s.request("api/user/bd_add_children_1_3_0");
        assertEquals("7", bind.form.get("uid"));
        assertEquals(ID, bind.form.get("idcard"));
        assertEquals("张小明", bind.form.get("realname"));
        assertEquals("abc123", bind.form.get("user_password"));
        assertEquals("绑定申请已提交", Screen.toast());
        // Passes whether the screen has already left the stack or is still finishing.
        assertTrue(s.top() == null || s.top().isFinishing());
    }

    @Test
    public void anAlreadyBoundIdIsToldAndCannotBeBound() {
        Screen.login("7", "1");
        Screen s = Screen.open("bind-child-bound", GuardianBindChildrenActivity.class, null);
        s.type("et_id_card", ID);
        s.driver.run(1500);
        assertEquals("该身份证号已被绑定", Screen.toast());
        s.type("et_password", "abc123");
        s.click("btn_bind_child");
        // With the already-bound reply, bind is refused with an ID-number toast even though a
        // password is typed, and no bind request is recorded.
        assertEquals("请输入正确的身份证号", Screen.toast());
        assertTrue(s.requests("api/user/bd_add_children_1_3_0").isEmpty());
    }
}
