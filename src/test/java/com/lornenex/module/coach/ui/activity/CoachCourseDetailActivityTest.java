/*
 * Tests the course detail screen: it asks the course by course_id with the user's uid and shows
 * the course, and collecting it toggles the label. The lesson bar opens a picker whose confirm
 * asks the chosen lesson's data again. The coach's score card opens the coach's space with the
 * coach's uid.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** A coach course's detail: the server's course for the user, and collecting it, back closing it; the first lesson is shown and the lesson bar opens the lesson picker; the coach's score card opens the coach's space. */
@RunWith(RobolectricTestRunner.class)
public class CoachCourseDetailActivityTest {

    @Test
    public void showsTheCourseAndCollectsIt() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-course-detail", CoachCourseDetailActivity.class, Screen.extras("id", "21"));
        ApiServer.Request detail = s.request("api/CoachCourse/coach_course_detail_list");
        assertEquals("21", detail.form.get("course_id"));
        assertEquals("7", detail.form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("成人蛙泳速成"));
        assertTrue(s.texts().contains("每周六上午上课，自带泳镜"));
        assertTrue(s.texts().contains("学员3"));
        assertEquals("收藏", s.text("tvCollect"));
        s.click("imgCollect");
        ApiServer.Request collect = s.request("api/CoachCourse/coach_course_collection_action");
        assertEquals("21", collect.form.get("course_id"));
        // A collect request carries source 1.
        assertEquals("1", collect.form.get("source"));
        // After the collect request the label changes from 收藏 to 已收藏.
        assertEquals("已收藏", s.text("tvCollect"));
        s.click("imgBack");
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void theLessonBarOpensTheLessonPicker() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-course-lessons", CoachCourseDetailActivity.class, Screen.extras("id", "21"));
        assertEquals("基础班 【8课时】", s.text("tvSelectedCourse"));
        // Opening the screen asks for lesson data once, for the first lesson shown in the bar.
        assertEquals(1, s.requests("api/CoachCourse/coach_course_set_meal").size());
        s.clickText("基础班 【8课时】");
        s.clickText("确定");
        // Confirming the picker asks again, so there are two lesson requests in total.
        assertEquals(2, s.requests("api/CoachCourse/coach_course_set_meal").size());
        ApiServer.Request lesson = s.request("api/CoachCourse/coach_course_set_meal");
        // The confirmed lesson is sent by its content_id, 71, together with the course id.
        assertEquals("71", lesson.form.get("content_id"));
        assertEquals("21", lesson.form.get("course_id"));
        // The price shown comes from the answer to the lesson request.
        assertEquals("￥600", s.text("tvPrice"));
    }

    @Test
    public void theCoachsScoreCardOpensTheirSpace() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-course-lessons", CoachCourseDetailActivity.class, Screen.extras("id", "21"));
        assertTrue(s.texts().toString(), s.texts().contains("教学"));
        assertTrue(s.texts().contains("4.8"));
        s.clickText("查看详情");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        // The space is opened for the coach's uid 9 from the course data, not for the logged-in
        // user 7.
        assertEquals("9", s.top().getIntent().getStringExtra("touid"));
    }
}
