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
 * A user's courses by shelf state (opened from its manifest entry: nothing in the app starts it): the courses on
 * shelf, each opening its product or, by "编辑", its edit form; its status button takes it off shelf and off the
 * list; the other tab asks for the courses off shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseListActivityTest {

    @Test
    public void listsTheCoursesByShelfState() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-my-list", MyCourseListActivity.class, Screen.extras("touid", "1"));
        ApiServer.Request asked = s.request("api/course/space_course_list");
        assertEquals("1", asked.form.get("to_uid"));
        assertEquals("Y", asked.form.get("product_status"));
        assertTrue(s.texts().toString(), s.texts().contains("少儿游泳暑期班"));
        s.clickText("成人蛙泳提高班");
        assertEquals(CourseCommoditiesActivity.class, s.top().getClass());
        assertEquals("35", s.top().getIntent().getStringExtra("Product_id"));
        s.top().finish();
        s.driver.run(500);
        // a row's 编辑 and status lie beside it until a finger swipes the row to the left
        s.swipeLeft(s.row("rv_my_course_list", 0));
        s.clickText("编辑");
        assertEquals(CourseUpdateActivity.class, s.top().getClass());
        s.top().finish();
        s.driver.run(500);
        s.click(s.row("rv_my_course_list", 0), "tv_change_status_my_course");
        ApiServer.Request sent = s.request("api/course/product_status_set");
        assertEquals("N", sent.form.get("product_status"));
        assertEquals("31", sent.form.get("product_id"));
        assertFalse(s.texts().toString(), s.texts().contains("少儿游泳暑期班"));
        s.clickText("下架");
        assertEquals("N", s.request("api/course/space_course_list").form.get("product_status"));
    }
}
