/*
 * The test logs in as user 1, opens CourseLatelyActivity on the higher-lately answer set, and
 * checks the list request, the shown titles and where a course leads.
 */
package com.lornenex.module.higher_education_course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.course.ui.CourseCommoditiesActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The newest net courses: the server's first page; a higher-education course opens the link the server gives for it. */
@RunWith(RobolectricTestRunner.class)
public class CourseLatelyActivityTest {

    @Test
    public void listsTheNewestCoursesEachOpeningItsLink() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-lately", CourseLatelyActivity.class, null);
        assertEquals("1", s.request("api/NetCourse/net_course_new_tj").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("最新课程"));
        assertTrue(texts.contains("运动生理学"));
        // The click first asks high_education_action with the course's id 42. The opened
        // CourseCommoditiesActivity then receives the answered product id 420, not the course id.
        s.clickText("运动生理学");
        assertEquals("42", s.request("api/NetCourse/high_education_action").form.get("course_id"));
        assertEquals(CourseCommoditiesActivity.class, s.top().getClass());
        assertEquals("420", s.top().getIntent().getStringExtra("Product_id"));
    }
}
