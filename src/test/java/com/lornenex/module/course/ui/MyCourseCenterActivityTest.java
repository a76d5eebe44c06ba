/*
 * Each test logs in as user 1 and opens MyCourseCenterActivity on the course-center answer set. It
 * then checks what the screen shows, and the form fields the screen sent, which it reads back
 * through Screen.request. Every test opens its own screen, so no test depends on what another left
 * behind.
 */
package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** The seller's course center: the courses on shelf, each taken off shelf (and off the list) by its button; the title's switcher opens my courses. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseCenterActivityTest {

    @Test
    public void listsTheCoursesOnShelf() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-center", MyCourseCenterActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("少儿游泳暑期班"));
        assertTrue(texts.contains("下架"));
        // The first load asks for shelf status Y from page 1. Taking a course off shelf sends N
        // for the same field, and these are the two shelf states the tests rely on.
        ApiServer.Request sent = s.request("api/course/course_conter_list");
        assertEquals("Y", sent.form.get("product_status"));
        assertEquals("1", sent.form.get("page"));
    }

    @Test
    public void takingACourseOffShelfRemovesItFromTheList() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-center", MyCourseCenterActivity.class, null);
        // Row 0 holds the course whose id 31 appears in the request below. Its status button sends
        // the opposite state, N, for that id, and the row must then be gone from the shown texts.
        s.click(s.row("rv_course_datas", 0), "tv_change_status");
        ApiServer.Request sent = s.request("api/course/product_status_set");
        assertEquals("N", sent.form.get("product_status"));
        assertEquals("31", sent.form.get("product_id"));
        assertFalse(s.texts().toString(), s.texts().contains("少儿游泳暑期班"));
    }

    @Test
    public void theTitleSwitchesToMyCourses() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-center", MyCourseCenterActivity.class, null);
        // The title has to be tapped first so that the 我的课程 choice is shown and can be clicked.
        s.clickText("课程中心");
        s.clickText("我的课程");
        assertEquals(MyCourseActivity.class, s.top().getClass());
    }
}
