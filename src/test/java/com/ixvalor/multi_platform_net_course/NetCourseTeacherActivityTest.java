/*
 * Opens the teacher page through Screen with a logged-in user and a teacherId extra, then checks
 * the teacher_detail request and the texts drawn. The first load and a load-more both go to
 * teacher_detail and differ only in their page field; s.request returns the latest such request,
 * which is why the second check finds page 2. A refused answer set yields only a toast with the
 * server's message. The last test reaches the page from the course list by tapping a teacher's
 * name.
 */
package com.ixvalor.multi_platform_net_course;

import com.ixvalor.multi_platform_net_course.net_course_list.NetCourseListActivity;
import android.widget.TextView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvalor.multi_platform_net_course.net_course_teacher.NetCourseTeacherActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A teacher's page: the teacher and the courses the server sends, the next page on load-more; a refusal shows its message. */
@RunWith(RobolectricTestRunner.class)
public class NetCourseTeacherActivityTest {

    @Test
    public void showsTheTeacherAndTheCoursesAndPagesOn() {
        Screen.login("7", "1");
        Screen s = Screen.open("net-course-teacher", NetCourseTeacherActivity.class, Screen.extras("teacherId", "70"));
        Map<String, String> sent = s.request("api/NetCourse/teacher_detail").form;
        // The teacherId extra is sent in the form as teacher_id.
        assertEquals("70", sent.get("teacher_id"));
        assertEquals("1", sent.get("page"));
        // Passing the texts as the message makes a failure print everything the screen showed.
        assertTrue(s.texts().toString(), s.texts().contains("讲师主页"));
        assertTrue(s.texts().contains("王教练"));
        assertTrue(s.texts().contains("国家一级篮球运动员"));
        assertTrue(s.texts().contains("篮球基础课"));
        ((SmartRefreshLayout) s.driver.view("refresh_net_course_teacher")).autoLoadmore();
        // The load-more request is only logged after this run.
        s.driver.run(1500);
        assertEquals("2", s.request("api/NetCourse/teacher_detail").form.get("page"));
    }

    @Test
    public void aRefusalShowsTheServersMessage() {
        Screen.login("7", "1");
        Screen.open("net-course-teacher-refused", NetCourseTeacherActivity.class, Screen.extras("teacherId", "70"));
        assertEquals("讲师已下线", Screen.toast());
    }

    @Test
    public void aCoursesTeacherOpensWithTheWhiteTitleBackAndShareReadable() {
        Screen.login("7", "1");
        Screen s = Screen.open("net-course-list", NetCourseListActivity.class, null);
        // The answer set is switched before the tap, so the teacher page opened from the list gets
        // teacher answers, not the list's.
        s.answerFrom("net-course-teacher");
        s.clickText("李教练");
        // top is read after the tap, so it is the newly started teacher page, the one the back tap
        // must finish.
        android.app.Activity screen = s.top();
        assertEquals(NetCourseTeacherActivity.class, screen.getClass());
        s.seen("王教练");
        Screen.readable((TextView) s.seen("讲师主页"), "title");
        Screen.iconReadable(s.driver.view("bar_back_ima"), "back");
        Screen.iconReadable(s.driver.view("bar_right_img"), "share");
        s.tap(s.driver.view("rl_back_container"), "back");
        assertTrue(screen.isFinishing());
    }
}
