/*
 * Walks one published course's student list from its first page to the next. The id and type
 * extras come back as course_id and source in the detail request. The header names the course and
 * opens its detail. A load-more answered from the "-more" set asks for page 2 and adds a third
 * student to the first two. That student opens the lesson record screen with their ids.
 */
package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornenex.module.coach.newCourse.CourseJlLuActivity;
import com.lornenex.module.coach.ui.activity.CoachCourseDetailActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** One published course's students (查看详情 of my courses): the course (opening it by its words) and its students; a later page adds students to it; a student opens their lesson records. */
@RunWith(RobolectricTestRunner.class)
public class JgMyCourseSendDetailActivityTest {

    @Test
    public void listsTheStudentsPageByPageAndOpensTheirRecords() {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("id", "21");
        // type goes in as an int, not a string, and is expected back as source "1" in the request.
        extras.putInt("type", 1);
        Screen s = Screen.open("jg-course-send-detail", JgMyCourseSendDetailActivity.class, extras);
        Map<String, String> asked = s.request("api/JgCourse/jg_coach_course_detail").form;
        assertEquals("21", asked.get("course_id"));
        assertEquals("1", asked.get("source"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("成人蛙泳速成的学员", "成人蛙泳速成", "王小明", "赵小红")));
        // The "查看详情" link must not be shown on this screen.
        assertFalse("the detail link is the list's, not the detail's", s.texts().contains("查看详情"));
        s.seen("成人蛙泳速成的学员");
        s.seen("成人蛙泳速成");
        s.clickText("成人蛙泳速成");
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        assertEquals("21", s.top().getIntent().getStringExtra("id"));
        // Finishing the detail and running the looper for 500 ms brings this screen back to the
        // top before loading more.
        s.top().finish();
        s.driver.run(500);

        // Requests after this point are answered from the "-more" set, which is where "钱小亮" comes
        // from.
        s.answerFrom("jg-course-send-detail-more");
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.request("api/JgCourse/jg_coach_course_detail").form.get("page"));
        // The first page's students are still listed beside the new one, so page 2 appends rather
        // than replaces.
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("王小明", "赵小红", "钱小亮")));

        s.clickText("钱小亮");
        assertEquals(CourseJlLuActivity.class, s.top().getClass());
        // The student's row hands its content id 53 and user id 43 to the record screen.
        assertEquals("53", s.top().getIntent().getStringExtra("content_id"));
        assertEquals("43", s.top().getIntent().getStringExtra("xy_uid"));
    }
}
