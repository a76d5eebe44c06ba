/*
 * Opens the bought-courses list against a canned answer and checks that it asks with source 2 and
 * lists both courses. It then opens one row's more popup and follows its refund item to the lesson
 * record screen. It checks that the row's course id, content id and refund flag go with it.
 */
package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.module.coach.newCourse.CourseJlLuActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The user's bought courses: the server's two courses as rows; a row's "more" popup opens that course's refund. */
@RunWith(RobolectricTestRunner.class)
public class JgMyCourseActivityTest {

    @Test
    public void theMorePopupOpensTheRowsRefund() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-jg-mycourse", JgMyCourseActivity.class, null);
        assertEquals("2", s.request("api/JgCourse/jg_coach_course_information_list").form.get("source"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("成人蛙泳速成"));
        assertTrue(texts.toString(), texts.contains("少儿自由泳"));

        View row = Rows.showing(s, "成人蛙泳速成");
        // The click is scoped to this row, so the popup belongs to "成人蛙泳速成", whose ids 21 and 31
        // are checked below.
        s.click(row, "ivMore");
        assertTrue(s.texts().toString(), s.texts().contains("申请退费"));
        // tvTuiFei is searched from s.driver.screen() rather than from the row.
        s.click(s.driver.screen(), "tvTuiFei");
        assertEquals(CourseJlLuActivity.class, s.top().getClass());
        Intent refund = s.top().getIntent();
        assertEquals("21", refund.getStringExtra("course_id"));
        assertEquals("31", refund.getStringExtra("content_id"));
        assertTrue(refund.getBooleanExtra("isTuiFei", false));
    }
}
