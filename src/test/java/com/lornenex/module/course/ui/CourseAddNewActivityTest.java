/*
 * Fills the add-course form, presses 保存, and checks the fields of the course_add request and
 * whether the screen closes. One test types the name, places and age range. Another picks the
 * project and status through their dialogs and checks the picked project is sent. A third uses a
 * refused case, where the screen must stay open so that a second save sends a second request.
 */
package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/**
 * Adding a course: what the seller typed goes out as a new course on shelf with its package, and the screen closes;
 * the project row offers the server's projects and the status row its wheel, and what is picked goes out.
 */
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
        // The screen may close only after the server answers, so the test waits for isFinishing
        // before reading the request.
        com.lornenex.module.Await.until(s, () -> s.driver.top().isFinishing());
        ApiServer.Request sent = s.request("api/course/course_add");
        assertEquals("1", sent.form.get("uid"));
        assertEquals("少儿游泳暑期班", sent.form.get("product_title"));
        assertEquals("20", sent.form.get("places"));
        assertEquals("6", sent.form.get("age_start"));
        assertEquals("12", sent.form.get("age_end"));
        // No status was picked, yet Y goes out, so a new course is saved on shelf by default.
        assertEquals("Y", sent.form.get("product_status"));
        // package_data is sent as a JSON array string, and only its opening [{ is checked here.
        assertTrue(sent.form.get("package_data"), sent.form.get("package_data").startsWith("[{"));
        assertTrue(s.driver.top().isFinishing());
    }

    @Test
    public void theProjectAndStatusRowsPickTheirValues() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-add", CourseAddNewActivity.class, null);
        // Tapping the project row loads the projects for uid 1, and 确定 accepts the wheel's current
        // choice, which here is 游泳.
        s.clickText("课程项目");
        assertEquals("1", s.request("api/course/get_course_info").form.get("uid"));
        s.clickText("确定");
        assertEquals("游泳", s.text("tvCourseProjectValue"));
        s.clickText("课程状态");
        s.clickText("确定");
        assertEquals("上架", s.text("tv_course_status_str"));
        s.clickText("保存");
        // The picked project is sent in the item field of the save.
        assertEquals("游泳", s.request("api/course/course_add").form.get("item"));
    }

    @Test
    public void aRefusedSaveKeepsTheScreenToSaveAgain() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-add-refused", CourseAddNewActivity.class, null);
        s.type("et_course_name", "少儿游泳暑期班");
        s.clickText("保存");
        // Reading the request confirms the first save reached the server. After the refusal the
        // screen stays, and the second save brings course_add to two requests in all.
        s.request("api/course/course_add");
        assertFalse(s.driver.top().isFinishing());
        s.clickText("保存");
        assertEquals(2, s.requests("api/course/course_add").size());
    }
}
