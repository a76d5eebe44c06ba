/*
 * Checks the refund request screen against canned server answers. Opening with a course id,
 * content id and coach uid loads the refund detail. The typed reason is then submitted to that
 * coach, and the title bar's contact opens a chat check for the same coach.
 */
package com.lornenex.module.coach.newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** A refund request: the course's refund page, and the typed reason sent to the course's coach. */
@RunWith(RobolectricTestRunner.class)
public class CourseTuifeiActivityTest {

    @Test
    public void sendsTheTypedReasonToTheCoursesCoach() {
        Screen.login("7", "1");
        Screen s = Screen.open("course-refund", CourseTuifeiActivity.class,
                Screen.extras("course_id", "21", "content_id", "3", "xy_uid", "9"));
        // The detail load carries the extras plus the logged-in uid, the first argument of
        // Screen.login.
        ApiServer.Request page = s.request("api/JgCourse/course_refund_detail");
        assertEquals("21", page.form.get("course_id"));
        assertEquals("3", page.form.get("content_id"));
        assertEquals("7", page.form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("成人蛙泳速成"));
        assertTrue(s.texts().contains("已上3节，剩余7节"));

        // Submit stays disabled until a reason is typed, so an empty reason can never be sent.
        s.click("tvTuifei");
        assertFalse(s.driver.view("tvQueding").isEnabled());
        s.type("etText", "工作调动，无法继续上课");
        assertTrue(s.driver.view("tvQueding").isEnabled());
        s.clickText("提交");
        ApiServer.Request sent = s.request("api/JgCourse/course_refund_submit_action");
        // The typed reason travels in the sign_num field, and to_uid is the xy_uid extra 9.
        assertEquals("工作调动，无法继续上课", sent.form.get("sign_num"));
        assertEquals("9", sent.form.get("to_uid"));
        assertEquals("21", sent.form.get("course_id"));
        assertEquals("3", sent.form.get("content_id"));
        assertTrue(s.texts().toString(), s.texts().contains("退费申请已提交，请等待教练确认"));
    }

    @Test
    public void theBarsContactAsksToChatWithTheCoursesCoach() {
        Screen.login("7", "1");
        Screen s = Screen.open("course-refund", CourseTuifeiActivity.class,
                Screen.extras("course_id", "21", "content_id", "3", "xy_uid", "9"));
        // The test-side Chats subscriber sits on the default EventBus only around the click,
        // catching whatever the bar posts. It is unregistered before the assertion, which then
        // checks that im_verify names the course's coach 9.
        CourseJlLuActivityTest.Chats chats = new CourseJlLuActivityTest.Chats();
        org.greenrobot.eventbus.EventBus.getDefault().register(chats);
        s.clickTitleRight();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(chats);
        assertEquals("9", s.request("api/space/im_verify").form.get("to_uid"));
    }
}
