package com.lornenex.module.coach.newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.apiserver.ApiServer;

/** Checking in a lesson: the course's check-in page, the check-in sent for its booking by a tap on 打卡, then its records. */
@RunWith(RobolectricTestRunner.class)
public class CourseDaKaActivityTest {

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void checksInTheBookedLessonAndOpensTheRecords() {
        Screen.login("7", "1");
        Screen s = Screen.open("course-checkin", CourseDaKaActivity.class,
                Screen.extras("content_id", "3", "to_uid", "9", "uid", "7"));
        ApiServer.Request page = s.request("api/JgCourse/course_clock_hour_action");
        assertEquals("3", page.form.get("content_id"));
        assertEquals("9", page.form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("成人蛙泳速成"));
        assertEquals("第4课时", s.text("descriptionText"));

        s.seen("第4课时");
        s.seen("打卡");
        s.clickText("打卡");
        ApiServer.Request checkIn = s.request("api/JgCourse/course_clock_hour_qr_action");
        assertEquals("5", checkIn.form.get("content_id"));
        assertEquals("9", checkIn.form.get("to_uid"));
        assertEquals("7", checkIn.form.get("uid"));
        assertEquals("打卡成功", s.text("titleText"));
        assertEquals("2026-07-01 10:00", s.text("contentText"));
        assertNotNull("the check-in lies on its panel", ((android.view.View) s.seen("打卡成功").getParent().getParent()).getBackground());
        s.seen("查看打卡记录");

        s.clickText("查看打卡记录");
        assertEquals(CourseJlLuActivity.class, s.top().getClass());
        assertEquals("21", s.top().getIntent().getStringExtra("course_id"));
        assertEquals("5", s.top().getIntent().getStringExtra("content_id"));
    }

    /** With two students the 打卡 button lies below them: the page scrolls to it, and the result names its title above its time. */
    @Test
    public void twoStudentsScrollToTheButtonAndTheResultReadsTitleThenTime() {
        Screen.login("7", "1");
        Screen s = Screen.open("course-checkin-two", CourseDaKaActivity.class,
                Screen.extras("content_id", "3", "to_uid", "9", "uid", "7"));
        s.seen("李四");
        s.swipedTo("打卡");
        s.clickText("打卡");
        Screen.above(s.seen("打卡成功"), s.seen("2026-07-01 10:00"));
    }

    /** 更换课程 lists the courses; one with no student signed up yet has no lesson to load, so tapping it keeps the list. */
    @Test
    public void aSwitchedToCourseWithoutStudentsKeepsTheList() {
        Screen.login("7", "1");
        Screen s = Screen.open("course-checkin-switch", CourseDaKaActivity.class,
                Screen.extras("content_id", "3", "to_uid", "9", "uid", "7"));
        s.clickText("更换课程");
        s.clickText("少儿自由泳");
        assertEquals(1, s.requests("api/JgCourse/course_clock_hour_action").size());
        s.seen("少儿自由泳");
    }
}
