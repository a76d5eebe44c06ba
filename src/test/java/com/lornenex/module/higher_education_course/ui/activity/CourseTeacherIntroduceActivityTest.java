/*
 * The test logs in as user 7 and opens CourseTeacherIntroduceActivity with teacher id 8 on the
 * course-org answer set, the same set the organisation page uses.
 */
package com.lornenex.module.higher_education_course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A net course teacher's page: the teacher's profile and courses; the comments tab lists what learners wrote about them. */
@RunWith(RobolectricTestRunner.class)
public class CourseTeacherIntroduceActivityTest {

    @Test
    public void showsTheTeacherByItsTabs() {
        Screen.login("7", "1");
        Screen s = Screen.open("course-org", CourseTeacherIntroduceActivity.class, Screen.extras("mCourseTeacherid", "8"));
        Await.until(s, () -> s.texts().contains("运动生理学"));
        // The id 8 from the extra must reach all three requests: teacher_detail as teacher_id, and
        // both the course list and the comments as course_teacher.
        assertEquals("8", s.request("api/NetCourse/teacher_detail").form.get("teacher_id"));
        assertEquals("8", s.request("api/NetCourse/course_list_5_0").form.get("course_teacher"));
        assertTrue(s.texts().toString(), s.texts().contains("研究运动生理二十年"));
        s.clickText("评价");
        Await.until(s, () -> s.texts().contains("讲得很清楚"));
        assertEquals("8", s.request("api/NetCourse/course_comment_list").form.get("course_teacher"));
    }
}
