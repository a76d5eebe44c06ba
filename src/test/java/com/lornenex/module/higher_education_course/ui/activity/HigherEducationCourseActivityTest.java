/*
 * Every test logs in as user 1 and opens HigherEducationCourseActivity on the higher-course answer
 * set. It then checks shown texts, the form of the course_list_5_0 request, or the activity on top
 * after a click. The two kinds of course differ only in what a click does: 田径专项训练 opens product 41
 * straight away, while 运动生理学 first asks the server and opens the product id it answers.
 */
package com.lornenex.module.higher_education_course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.course.ui.CourseCommoditiesActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/**
 * The net course home: the server's title and courses, searched by the typed text from the keyboard's search
 * key; a course opens its action, or for a higher-education course the link the server gives; an institution
 * filters the courses and "all" clears the filter; a tap above the course types closes their sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class HigherEducationCourseActivityTest {

    @Test
    public void showsTheServersTitleAndCourses() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-course", HigherEducationCourseActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("体育网课"));
        assertTrue(texts.contains("田径专项训练"));
        assertTrue(texts.contains("王教授"));
        // The first load asks page 1 for the logged-in user 1 with source 0.
        ApiServer.Request list = s.request("api/NetCourse/course_list_5_0");
        assertEquals("1", list.form.get("page"));
        assertEquals("1", list.form.get("uid"));
        assertEquals("0", list.form.get("source"));
    }

    @Test
    public void theSearchKeyAsksTheFirstPageWithTheText() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-course", HigherEducationCourseActivity.class, null);
        s.type("etSearchText", "田径");
        // The text is sent only when the keyboard's action key is pressed in etSearchText, and a
        // search starts again at page 1.
        s.pressKey("etSearchText");
        ApiServer.Request list = s.request("api/NetCourse/course_list_5_0");
        assertEquals("田径", list.form.get("search_content"));
        assertEquals("1", list.form.get("page"));
    }

    @Test
    public void aCourseOpensItsAction() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-course", HigherEducationCourseActivity.class, null);
        s.clickText("田径专项训练");
        assertEquals(CourseCommoditiesActivity.class, s.top().getClass());
        assertEquals("41", s.top().getIntent().getStringExtra("Product_id"));
    }

    @Test
    public void aHigherEducationCourseOpensTheLinkTheServerGives() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-course", HigherEducationCourseActivity.class, null);
        s.clickText("运动生理学");
        // The id clicked, 42, differs from the id opened, 420, which shows that the opened product
        // id comes from the high_education_action answer.
        assertEquals("42", s.request("api/NetCourse/high_education_action").form.get("course_id"));
        assertEquals(CourseCommoditiesActivity.class, s.top().getClass());
        assertEquals("420", s.top().getIntent().getStringExtra("Product_id"));
    }

    @Test
    public void anInstitutionFiltersTheCoursesAndAllClearsTheFilter() {
        Screen.login("1", "1");
        Screen s = Screen.open("higher-course", HigherEducationCourseActivity.class, null);
        // Opening 课程分类 shows the sheet, whose rlGroup must have height. A click on rlGroup closes
        // the sheet, so no 取消 is left on screen.
        s.clickText("课程分类");
        assertTrue(s.driver.view("rlGroup").getHeight() > 0);
        s.click("rlGroup");
        assertFalse(s.texts().toString(), s.texts().contains("取消"));
        // Choosing an institution sends its id, 6 for 上体大, as course_jigou. Choosing 全部 sends an
        // empty course_jigou, which clears the filter.
        s.click("btSearchWhereJigou");
        s.clickText("上体大");
        assertEquals("6", s.request("api/NetCourse/course_list_5_0").form.get("course_jigou"));
        s.click("btSearchWhereJigou");
        s.clickText("全部");
        assertEquals("", s.request("api/NetCourse/course_list_5_0").form.get("course_jigou"));
    }

}
