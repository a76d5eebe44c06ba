/*
 * Checks the hot-focus screen for user 7: the topic list and its counts, the dynamics request, and
 * the controls that leave the screen. Each test opens a fresh activity and taps one control. It
 * then asserts the class and extras of the activity on top, or the text the share panel logs under
 * the OnekeyShare tag.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Hot focus: the server's topics, each opening its detail, "more" and the search icon opening the topic search, then the dynamics asked for. */
@RunWith(RobolectricTestRunner.class)
public class CoachHotFocusActivityTest {

    @Test
    public void showsTheTopicsAndAsksForTheDynamics() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-hot-focus", CoachHotFocusActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("暑期游泳打卡"));
        assertTrue(s.texts().contains("动态 12"));
        // Dynamics are fetched with source 3, page 1 and the logged-in uid 7 as form fields;
        // s.request gives the last recorded request for that path.
        ApiServer.Request dynamics = s.request("api/CoachCourse/coach_dynamic_info_list");
        assertEquals("3", dynamics.form.get("source"));
        assertEquals("1", dynamics.form.get("page"));
        assertEquals("7", dynamics.form.get("uid"));
        // A topic row passes its id, 31 for 暑期游泳打卡, to CoachTopicDetailActivity.
        Rows.click(s, "暑期游泳打卡");
        assertEquals(CoachTopicDetailActivity.class, s.top().getClass());
        assertEquals("31", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void moreAndTheSearchIconOpenTheTopicSearch() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-hot-focus", CoachHotFocusActivity.class, null);
        s.clickText("查看更多");
        assertEquals(CoachTopicSeachActivity.class, s.top().getClass());
        // The search screen is finished so that the second tap lands on the hot-focus screen again
        // and is checked on its own.
        s.top().finish();
        s.click("toseach");
        assertEquals(CoachTopicSeachActivity.class, s.top().getClass());
    }

    @Test
    public void theBarsShareHandsOnTheShareData() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-hot-focus", CoachHotFocusActivity.class, null);
        s.clickTitleRight();
        // The share data is recognised by its quoted title string in the log.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"热门关注\""));
    }

    @Test
    public void thePlusOpensTheWriteDynamicScreen() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-hot-focus", CoachHotFocusActivity.class, null);
        s.click("toaddDongtai");
        assertEquals(CoachAddDynamicActivity.class, s.top().getClass());
    }
}
