/*
 * Both tests log in as user 1 and open CourseTeacherActivity on the higher-teachers answer set.
 * The second test drives the srlLayout SmartRefreshLayout directly with autoLoadmore instead of a
 * swipe.
 */
package com.lornenex.module.higher_education_course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The net course teachers: the server's teachers with their institutions, each opening that teacher's page. */
@RunWith(RobolectricTestRunner.class)
public class CourseTeacherActivityTest {

    @Test
    public void listsTheTeachersEachOpeningItsPage() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-teachers", CourseTeacherActivity.class, null);
        assertEquals("1", s.request("api/NetCourse/net_course_teacher_list").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("名师"));
        assertTrue(texts.contains("李教练"));
        assertTrue(texts.contains("浙江体育职业学院"));
        // Clicking a teacher opens CourseTeacherIntroduceActivity with that teacher's id 71 as
        // mCourseTeacherid.
        s.clickText("李教练");
        assertEquals(CourseTeacherIntroduceActivity.class, s.top().getClass());
        assertEquals("71", s.top().getIntent().getStringExtra("mCourseTeacherid"));
    }

    /** A load-more that fails is asked again for the same page, so its teachers are not skipped. */
    @Test
    public void aFailedLoadMoreAsksTheSamePageAgain() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-teachers", CourseTeacherActivity.class, null);
        // A null answer set makes the load-more fail. The driver then runs 1.5 seconds so the
        // failure is handled before the page is checked as 2.
        s.answerFrom(null);
        ((SmartRefreshLayout) s.driver.view("srlLayout")).autoLoadmore();
        Await.until(s, () -> !s.requests("api/NetCourse/net_course_teacher_list").isEmpty());
        s.driver.run(1500);
        assertEquals("2", s.request("api/NetCourse/net_course_teacher_list").form.get("page"));
        // With the answers back, the retry must ask page 2 again. A counter moved on by the failed
        // load would ask 3, and the second page's teachers would be skipped.
        s.answerFrom("higher-teachers");
        ((SmartRefreshLayout) s.driver.view("srlLayout")).autoLoadmore();
        Await.until(s, () -> !s.requests("api/NetCourse/net_course_teacher_list").isEmpty());
        s.driver.run(1500);
        assertEquals("2", s.request("api/NetCourse/net_course_teacher_list").form.get("page"));
    }
}
