/*
 * Tests the coach's recommended courses list. It loads the courses of the coach whose id is given
 * as the id extra. A tapped row opens the course detail with that course's id.
 */
package com.lornenex.module.coach.spaceUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.Rows;
import com.lornenex.module.coach.ui.activity.CoachCourseDetailActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A coach's recommended courses, opened by the coach's id as a link does: the server's courses, a tapped one opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class CoachSpaceCourseListActivityTest {

    @Test
    public void listsTheCoachsCoursesAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-space-courses", CoachSpaceCourseListActivity.class, Screen.extras("id", "9"));
        // The id extra is sent as to_uid, so the extra names the coach, not a course.
        assertEquals("9", s.request("api/CoachCourse/coach_course_information_list").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("推荐课程"));
        assertTrue(s.texts().contains("少儿游泳入门"));
        assertTrue(s.texts().contains("成人自由泳"));
        // One of the answered courses is shown with the 免费 label.
        assertTrue(s.texts().contains("免费"));
        Rows.click(s, "成人自由泳");
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        // The detail receives the tapped row's course id, 32 for 成人自由泳.
        assertEquals("32", s.top().getIntent().getStringExtra("id"));
    }
}
