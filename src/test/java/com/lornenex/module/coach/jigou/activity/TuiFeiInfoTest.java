/*
 * Opens the refund detail with a JSON info extra and checks that each of its keys goes into the
 * detail request. It then checks the texts shown, and that tapping the course opens its lesson
 * records with the course and content ids.
 */
package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;

import com.lornenex.module.coach.newCourse.CourseJlLuActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** A refund's detail, opened with the refund's keys as JSON: the course it is for, which opens the course's records by a tap on its words. */
@RunWith(RobolectricTestRunner.class)
public class TuiFeiInfoTest {

    @Test
    public void showsTheRefundedCourseAndOpensItsRecords() {
        Screen.login("7", "2");
        // The info extra is a JSON string, and each of its four keys must come back as the same
        // field of the course_refund_detail form.
        Screen s = Screen.open("course-refund-info", TuiFeiInfo.class, Screen.extras("info",
                "{\"to_uid\":\"9\",\"course_id\":\"21\",\"content_id\":\"3\",\"sign_id\":\"44\"}"));
        ApiServer.Request detail = s.request("api/JgCourse/course_refund_detail");
        assertEquals("9", detail.form.get("to_uid"));
        assertEquals("21", detail.form.get("course_id"));
        assertEquals("3", detail.form.get("content_id"));
        assertEquals("44", detail.form.get("sign_id"));
        assertEquals("成人蛙泳速成", s.text("courseDesText"));
        assertEquals("浪花游泳俱乐部", s.text("remainText"));
        // For this refund's answer, moneyText reads 免费.
        assertEquals("免费", s.text("moneyText"));
        s.seen("退费详情");
        s.seen("成人蛙泳速成");
        // The course's words are the tap target; course_id "21" and content_id "3" pass from the
        // JSON on to the records screen.
        s.clickText("成人蛙泳速成");
        assertEquals(CourseJlLuActivity.class, s.top().getClass());
        assertEquals("21", s.top().getIntent().getStringExtra("course_id"));
        assertEquals("3", s.top().getIntent().getStringExtra("content_id"));
    }
}
