package com.lornenex.sporteducation.signup_release.plaque_apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Plaques a test centre may apply for: the server's plaques; applying sends the plaque's source and project, and a reply with no order shows its message. */
@RunWith(RobolectricTestRunner.class)
public class PlaqueApplyActivityTest {

    @Test
    public void applyingSendsThePlaque() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-plaque", PlaqueApplyActivity.class, null);
        assertEquals("7", s.request("api/grade/plaque_apply_list").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("牌匾申请", "游泳考点牌匾")));
        s.click(s.row("rv_plaque_lsit", 0), "tv_apply");
        s.driver.run(1500);
        ApiServer.Request apply = s.request("api/grade/plaque_apply_action");
        assertEquals("7", apply.form.get("uid"));
        assertEquals("kaodian", apply.form.get("source"));
        assertEquals("游泳", apply.form.get("item"));
        assertTrue(s.texts().toString(), s.texts().contains("已提交申请"));
    }
}
