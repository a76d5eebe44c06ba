package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's space: the server's page for the viewer and the owner, and following the owner. */
@RunWith(RobolectricTestRunner.class)
public class CoachSpaceNewActivityTest {

    @Test
    public void showsTheOwnersSpaceAndFollowsThem() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-space", CoachSpaceNewActivity.class, Screen.extras("touid", "9"));
        assertTrue(s.texts().toString(), s.texts().contains("张三"));
        assertTrue(s.texts().contains("浪花游泳俱乐部"));
        assertEquals("7", s.request("api/space/user_coach_personal_space_list").form.get("uid"));
        assertEquals("9", s.request("api/space/user_coach_personal_space_list").form.get("to_uid"));
        assertEquals("关注", s.text("tvGuanzhu"));
        s.click("tvGuanzhu");
        assertEquals("9", s.request("api/coach/coach_gz_action").form.get("to_uid"));
        assertEquals("7", s.request("api/coach/coach_gz_action").form.get("uid"));
        assertEquals("已关注", s.text("tvGuanzhu"));
    }
}
