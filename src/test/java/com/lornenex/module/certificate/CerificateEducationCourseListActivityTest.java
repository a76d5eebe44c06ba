/*
 * Checks the certificate course list opened for special id 61. The request must carry that id, and
 * the counts and the courses with their progress must be shown. The exam button opens the exam
 * list for the same id, and tapping a course row opens this same activity again for id 62.
 */
package com.lornenex.module.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.module.certificate.ui.activity.CerificateEducationCourseListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A certificate's courses: the counts and the courses with their progress; a course's exam button opens its link, a row the course's link. */
@RunWith(RobolectricTestRunner.class)
public class CerificateEducationCourseListActivityTest {

    @Test
    public void listsTheCoursesAndOpensAnExam() {
        Screen.login("7", "1");
        Screen s = Screen.open("certificate-courses", CerificateEducationCourseListActivity.class, Screen.extras("special_id", "61"));
        assertEquals("61", s.request("api/NetCourse/net_course_certificate_course_list").form.get("special_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("证书课程", "3", "12.5", "游泳理论", "100%", "救生技能")));
        s.clickText("去考试");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
        s.top().finish();
        s.clickText("游泳理论");
        // A course row reopens this activity class, not another screen; only the special_id extra
        // tells the two apart.
        assertEquals(CerificateEducationCourseListActivity.class, s.top().getClass());
        assertEquals("62", s.top().getIntent().getStringExtra("special_id"));
    }
}
