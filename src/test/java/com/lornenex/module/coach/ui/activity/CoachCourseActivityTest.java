/*
 * Tests the coach course list against stubbed server scenarios: the first page asked for the
 * user's uid with page 1, rows that open the course detail, the empty picture on an empty first
 * page, a sort that restarts at page 1 after load-more, and the search box opening course search.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** The coach course list: the server's courses for the user, each opening its detail; an empty first page shows the empty picture. */
@RunWith(RobolectricTestRunner.class)
public class CoachCourseActivityTest {

    @Test
    public void listsTheCoursesAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-courses", CoachCourseActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("成人蛙泳速成"));
        assertTrue(s.texts().contains("¥360"));
        assertTrue(s.texts().contains("教练课堂"));
        ApiServer.Request list = s.request("api/coach2/coach_course_list");
        assertEquals("7", list.form.get("uid"));
        assertEquals("1", list.form.get("page"));
        // When the first page has rows, the empty picture stays hidden.
        assertEquals(View.GONE, s.driver.view("imgKongde").getVisibility());
        Rows.click(s, "成人蛙泳速成");
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        // The detail is opened with the row's course id, 21 in this scenario.
        assertEquals("21", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyPicture() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-courses-empty", CoachCourseActivity.class, null);
        // This scenario answers an empty first page, so the empty picture is visible.
        assertEquals(View.VISIBLE, s.driver.view("imgKongde").getVisibility());
    }

    @Test
    public void aSortAfterLoadMoreAsksPageOneAndShowsOnlyItsRows() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-courses-sort", CoachCourseActivity.class, null);
        s.swipeUp("rvList");
        // Two swipes are needed to reach the end of the list and trigger loading page 2.
        s.swipeUp("rvList");
        assertEquals("2", s.request("api/coach2/coach_course_list").form.get("page"));
        // Answers are switched to the nearest-first scenario before the sort, so the reloaded rows
        // differ from the first ones.
        s.answerFrom("coach-courses-nearest");
        s.swipedTo("智能排序");
        s.clickText("智能排序");
        // Index 1 selects the second sort option on the wheel.
        Screen.shownWheel().setCurrentItem(1);
        s.clickText("确定");
        assertEquals("1", s.request("api/coach2/coach_course_list").form.get("page"));
        s.swipedTo("少儿自由泳");
        // Only the new page-1 rows remain; the earlier rows are cleared rather than kept alongside
        // them.
        assertTrue(s.texts().toString(), !s.texts().contains("成人蛙泳速成"));
    }

    @Test
    public void theSearchBoxOpensTheCourseSearch() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-courses", CoachCourseActivity.class, null);
        s.click("tv_toseach");
        assertEquals(CoachCourseSeachActivity.class, s.top().getClass());
    }
}
