/*
 * Opens the topic detail with id 31 and checks that the detail and dynamics requests carry that
 * id, that the title from the answer is shown, and that the add button passes id and title on to
 * the dynamic editor. The second test feeds raw touch events straight to the list view and
 * compares the banner's layout height before and after.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
        // The extra named id goes out as the form field huati_id on both requests.
        assertEquals("31", s.request("api/coach2/hoati_detail").form.get("huati_id"));
        assertEquals("31", s.request("api/CoachCourse/coach_dynamic_info_list").form.get("huati_id"));
        assertEquals("4", s.request("api/CoachCourse/coach_dynamic_info_list").form.get("source"));
        assertEquals("暑期游泳打卡", s.text("tv_title"));
        s.click("toaddDongtai");
        assertEquals(CoachAddDynamicActivity.class, s.top().getClass());
        // The title handed on is the one read from the detail answer, since the screen was opened
        // with only an id.
        assertEquals("31", s.top().getIntent().getStringExtra("id"));
        assertEquals("暑期游泳打卡", s.top().getIntent().getStringExtra("title"));
    }

    /** Pulling the dynamics down stretches the topic's banner with the pull. */
    @Test
    public void pullingDownStretchesTheBanner() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-topic", CoachTopicDetailActivity.class, Screen.extras("id", "31"));
        View list = s.driver.view("sr");
        View banner = s.driver.view("binner");
        int before = banner.getLayoutParams().height;
        // All three events share the down time t, and their event times step by 50 ms.
        long t = SystemClock.uptimeMillis();
        // Down at y 100, then moves to 120 and 220, make a downward drag of 120 px in two steps.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 120, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 220, 0));
        // Only growth is asserted, not an exact height. The message prints both heights on
        // failure.
        assertTrue(banner.getLayoutParams().height + " after " + before, banner.getLayoutParams().height > before);
    }
}
