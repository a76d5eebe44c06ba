/*
 * Checks the in-service institution screen for the owner (toUid equal to login uid 7) and for a
 * visitor (toUid 21). In both cases the list request carries toUid as uid. Only the owner gets the
 * input box, and leaving saves what was typed; a visitor's back just finishes with no save
 * request.
 */
package com.lornenex.sporteducation.coach_space.inserviceorganize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lornenex.module.coach.jigou.activity.JgNewSpaceActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A coach's institutions: the server's list; on one's own page leaving saves the typed institution, a visitor just leaves. */
@RunWith(RobolectricTestRunner.class)
public class InServiceOrganizeActivityTest {

    @Test
    public void leavingOnesOwnPageSavesTheTypedInstitution() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-in-service", InServiceOrganizeActivity.class, Screen.extras("toUid", "7"));
        // uid here is the page's owner taken from toUid; the visitor test sends 21 while logged in
        // as 7.
        assertEquals("7", s.request("api/user/set_up_jigou").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("星光游泳俱乐部"));
        Activity screen = s.top();
        s.type("et_input_organize", "蓝海游泳学校");
        // Pressing back is what saves the typed institution, then toasts and finishes.
        s.click("rl_back_container");
        Map<String, String> form = s.request("api/user/set_jigou_add_action").form;
        assertEquals("7", form.get("uid"));
        assertEquals("蓝海游泳学校", form.get("in_jg_name"));
        assertTrue(ShadowToast.showedToast("已保存任职机构"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void touchingAnInstitutionOpensItsSpace() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-in-service", InServiceOrganizeActivity.class, Screen.extras("toUid", "7"));
        s.touch("星光游泳俱乐部");
        assertEquals(JgNewSpaceActivity.class, s.top().getClass());
        // The institution's space opens with its id 41 as the string extra id.
        assertEquals("41", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void aVisitorHasNoInputAndJustLeaves() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-in-service", InServiceOrganizeActivity.class, Screen.extras("toUid", "21"));
        assertEquals("21", s.request("api/user/set_up_jigou").form.get("uid"));
        // A visitor gets no input box at all: its container is GONE.
        assertEquals(View.GONE, s.driver.view("cl_input_organize_container").getVisibility());
        Activity screen = s.top();
        s.click("rl_back_container");
        assertTrue(screen.isFinishing());
        // Leaving as a visitor sends no save request.
        assertTrue(s.requests("api/user/set_jigou_add_action").isEmpty());
    }

    @Test
    public void aClosedListShowsNoSwitchOnOnesOwnPage() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-in-service-closed", InServiceOrganizeActivity.class, Screen.extras("toUid", "7"));
        assertTrue(s.texts().toString(), s.texts().contains("星光游泳俱乐部"));
        // In the closed case the row's set-up switch is INVISIBLE, keeping its space in the row,
        // instead of GONE.
        assertEquals(View.INVISIBLE, s.row("rv_organize_lsit", 0).findViewById(R.id.view_set_up).getVisibility());
    }
}
