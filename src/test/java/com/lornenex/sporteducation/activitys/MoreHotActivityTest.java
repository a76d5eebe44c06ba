/*
 * MoreHotActivity is opened with a FocusLink extra of "app_hot" or "app_coming", and that value is
 * sent as the hot_coming request's type. The tests check the rows and their day texts, the back
 * row's place above the pager, and which NewsDetailActivity2 arc_id a tapped row opens. They also
 * check that a match video sends event_id and against_id to video_play_v2 and that an empty coming
 * list leaves the screen open.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The hot events list, opened as FocusLink's hot_coming opens it: app_hot lists the ongoing events
 * (热推), app_coming the coming ones (推荐); a row opens its target; the title row (back and tab) stands above the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreHotActivityTest {

    @Test
    public void theOngoingEventsListAndOpenOne() {
        Screen s = Screen.open("more-hot", MoreHotActivity.class, Screen.extras("FocusLink", "app_hot"));
        assertEquals("app_hot", s.request("api/index/hot_coming").query.get("type"));
        for (String words : java.util.List.of("热推", "青少年游泳夏令营", "已进行3天", "教练员冬训")) s.seen(words);
        s.seen("热推");
        // Window positions are compared by their y value; a smaller y means higher on screen.
        int[] back = new int[2], list = new int[2];
        s.seenView("hot_back").getLocationInWindow(back);
        s.driver.view("more_hot_vpager").getLocationInWindow(list);
        assertTrue("the back and tab row stands above the list", back[1] < list[1]);
        // The 热推 tab is tapped before the row so that the row is chosen from that tab's page.
        s.clickText("热推");
        s.clickText("教练员冬训");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("62", s.top().getIntent().getStringExtra("arc_id"));
    }

    @Test
    public void theComingEventsListAndOpenOne() {
        Screen s = Screen.open("more-hot", MoreHotActivity.class, Screen.extras("FocusLink", "app_coming"));
        assertEquals("app_coming", s.request("api/index/hot_coming").query.get("type"));
        for (String words : java.util.List.of("推荐", "青少年游泳夏令营", "还有5天开始")) s.seen(words);
        s.clickText("青少年游泳夏令营");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("arc_id"));
        // Finishing the detail screen makes s.top() the list screen again for the back check.
        s.top().finish();
        android.app.Activity hot = s.top();
        s.click("hot_back");
        assertTrue(hot.isFinishing());
    }

    @Test
    public void aMatchVideoOpensWithItsMatch() {
        Screen s = Screen.open("more-hot-video", MoreHotActivity.class, Screen.extras("FocusLink", "app_hot"));
        s.clickText("决赛回放");
        // The match ids come from the tapped video row's reply: event 5 and against 9.
        java.util.Map<String, String> sent = s.request("api/DongtaiVideo/video_play_v2").form;
        assertEquals("5", sent.get("event_id"));
        assertEquals("9", sent.get("against_id"));
    }

    @Test
    public void aComingListWithoutDataStaysOpen() {
        Screen s = Screen.open("more-hot-empty", MoreHotActivity.class, Screen.extras("FocusLink", "app_coming"));
        assertEquals("app_coming", s.request("api/index/hot_coming").query.get("type"));
        // Half a second lets the empty reply be handled; 推荐 still among the texts shows that the
        // screen stayed open.
        s.driver.run(500);
        assertTrue(s.texts().contains("推荐"));
    }
}
