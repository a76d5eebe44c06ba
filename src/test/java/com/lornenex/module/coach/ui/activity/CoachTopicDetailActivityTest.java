package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A topic's detail: the server's topic with its dynamics asked for, and posting into the topic. */
@RunWith(RobolectricTestRunner.class)
public class CoachTopicDetailActivityTest {

    @Test
    public void showsTheTopicAndPostsIntoIt() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-topic", CoachTopicDetailActivity.class, Screen.extras("id", "31"));
        assertEquals("31", s.request("api/coach2/hoati_detail").form.get("huati_id"));
        assertEquals("31", s.request("api/CoachCourse/coach_dynamic_info_list").form.get("huati_id"));
        assertEquals("4", s.request("api/CoachCourse/coach_dynamic_info_list").form.get("source"));
        assertEquals("暑期游泳打卡", s.text("tv_title"));
        s.click("toaddDongtai");
        assertEquals(CoachAddDynamicActivity.class, s.top().getClass());
        assertEquals("31", s.top().getIntent().getStringExtra("id"));
        assertEquals("暑期游泳打卡", s.top().getIntent().getStringExtra("title"));
    }
}
