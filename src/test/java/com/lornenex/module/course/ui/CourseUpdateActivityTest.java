package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Editing a course: the course's saved values fill the form, the project row offers the server's projects, and saving sends the edits for that course with its package, then closes. */
@RunWith(RobolectricTestRunner.class)
public class CourseUpdateActivityTest {

    @Test
    public void savingSendsTheEditedCourseAndCloses() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-edit", CourseUpdateActivity.class, Screen.extras("Product_id", "31"));
        assertEquals("31", s.request("api/course/course_edit").form.get("product_id"));
        assertEquals("少儿游泳暑期班", s.text("et_course_name"));
        assertEquals("20", s.text("etCoursePersonCount"));
        s.type("etCoursePersonCount", "25");
        s.clickText("课程项目");
        s.clickText("确定");
        s.clickText("保存");
        ApiServer.Request sent = s.request("api/course/course_edit_action");
        assertEquals("31", sent.form.get("product_id"));
        assertEquals("少儿游泳暑期班", sent.form.get("product_title"));
        assertEquals("25", sent.form.get("places"));
        assertEquals("6", sent.form.get("age_start"));
        assertEquals("游泳", sent.form.get("item"));
        assertTrue(sent.form.get("package_data"), sent.form.get("package_data").contains("\"package_id\":\"p1\""));
        assertTrue(s.driver.top().isFinishing());
    }

    @Test
    public void listsEveryPackageOfTheCourse() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-edit", CourseUpdateActivity.class, Screen.extras("Product_id", "31"));
        java.util.List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("暑期20课时"));
        assertTrue(texts.contains("1280"));
        assertTrue(texts.contains("暑期40课时"));
        assertTrue(texts.contains("2400"));
    }

    @Test
    public void aCourseWithoutAShareImageOffersASlotToPickOne() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-edit", CourseUpdateActivity.class, Screen.extras("Product_id", "31"));
        s.click(s.row("rv_share_pic", 0), "iv_course_pic");
        s.seen("相册");
    }

    /** A course off the shelf, opened from the list's 下架 tab, is saved without touching its status: it stays off the shelf (the save put it back on). */
    @Test
    public void savingACourseOffTheShelfKeepsItOff() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-edit", CourseUpdateActivity.class, Screen.extras("Product_id", "31", "product_status", "N"));
        assertEquals("少儿游泳暑期班", s.text("et_course_name"));
        s.clickText("保存");
        assertEquals("N", s.request("api/course/course_edit_action").form.get("product_status"));
    }
}
