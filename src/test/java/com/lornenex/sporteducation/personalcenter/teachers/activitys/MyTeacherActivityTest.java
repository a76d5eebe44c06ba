/*
 * Checks a user's coach list and the add-coach flow against canned data. The list test matches the
 * shown name, sport and date and the uid in the request. The add test counts list loads first and
 * searches by pressing the key in the search field. It checks the add button's light background
 * and taps it. Then it checks the link request, the toast, that the add screen finished, and that
 * a reload asked for page 1.
 */
package com.lornenex.sporteducation.personalcenter.teachers.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My coaches: the server's list, and a coach found by name and added, after which the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class MyTeacherActivityTest {

    @Test
    public void listsTheUsersCoaches() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-my-coaches", MyTeacherActivity.class, Screen.extras("uid", "7"));
        assertTrue(s.texts().toString(), s.texts().contains("张教练"));
        assertTrue(s.texts().contains("游泳"));
        assertTrue(s.texts().contains("2026-03-01"));
        assertEquals("7", s.request("api/user/my_coach").query.get("uid"));
    }

    @Test
    public void aCoachFoundByNameIsAddedAndTheListReloads() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-my-coaches", MyTeacherActivity.class, Screen.extras("uid", "7"));
        // The number of list loads is kept before adding, so the last checks can prove a fresh
        // load happened, whatever the screen requested when it opened.
        int loads = s.requests("api/user/my_coach").size();
        s.click("iv_add_coach");
        Activity add = s.top();
        assertEquals(AddCoachActivity.class, add.getClass());
        s.type("et_search", "李");
        // Pressing the key in the search field is what sends add_coach with the typed name as
        // realname.
        s.pressKey("et_search");
        assertEquals("李", s.request("api/user/add_coach").query.get("realname"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("李教练", "认证项目：田径")));
        android.view.View addButton = s.seen("添加");
        // The button's background must be a GradientDrawable for this cast to work. Each RGB
        // channel of its colour must then be above 200 to count as light.
        int ground = ((android.graphics.drawable.GradientDrawable) addButton.getBackground()).getColor().getDefaultColor();
        assertTrue("添加 lies on a light ground", android.graphics.Color.red(ground) > 200 && android.graphics.Color.green(ground) > 200 && android.graphics.Color.blue(ground) > 200);

        s.clickText("添加");
        // coach_uid is the found coach from the canned search answer and uid is the logged-in
        // user, so both ends of the link are checked.
        assertEquals("22", s.request("api/user/add_coach_action").query.get("coach_uid"));
        assertEquals("7", s.request("api/user/add_coach_action").query.get("uid"));
        assertTrue(ShadowToast.showedToast("添加成功"));
        assertTrue(add.isFinishing());
        // A larger count proves a new load happened after the add screen finished, and the latest
        // load restarts at page 1.
        assertTrue(s.requests("api/user/my_coach").size() > loads);
        assertEquals("1", s.request("api/user/my_coach").query.get("page"));
    }
}
