package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Adding a course: what the seller typed goes out as a new course on shelf with its package, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class CourseAddNewActivityTest {

    @Test
    public void savingSendsTheTypedCourseAndCloses() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-add", CourseAddNewActivity.class, null);
        s.type("et_course_name", "少儿游泳暑期班");
        s.type("etCoursePersonCount", "20");
        s.type("etCourseAgeStart", "6");
        s.type("etCourseAgeEnd", "12");
        s.clickText("保存");
        com.lornenex.module.Await.until(s, () -> s.driver.top().isFinishing());
        ApiServer.Request sent = s.request("api/course/course_add");
        assertEquals("1", sent.form.get("uid"));
        assertEquals("少儿游泳暑期班", sent.form.get("product_title"));
        assertEquals("20", sent.form.get("places"));
        assertEquals("6", sent.form.get("age_start"));
        assertEquals("12", sent.form.get("age_end"));
        assertEquals("Y", sent.form.get("product_status"));
        assertTrue(sent.form.get("package_data"), sent.form.get("package_data").startsWith("[{"));
        assertTrue(s.driver.top().isFinishing());
    }
}
