package com.ixvalor.multi_platform_net_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A net course's video page: the course and its hours; a locked hour asks to open the course; opening it without payment reloads the hours; the other tabs show the introduction, the comments and the recommended courses. */
@RunWith(RobolectricTestRunner.class)
public class NetCourseVideoActivityTest {

    private static Screen open() {
        Screen.login("7", "1");
        return Screen.open("net-course-video", NetCourseVideoActivity.class, Screen.extras("courseId", "1"));
    }

    @Test
    public void showsTheCourseAndItsHours() {
        Screen s = open();
        assertEquals("1", s.request("api/NetCourse/course_hour_list").form.get("course_id"));
        assertTrue(s.texts().toString(), s.texts().contains("篮球基础课"));
        assertTrue(s.texts().contains("1024人已学"));
        assertTrue(s.texts().contains("¥99.00"));
        assertEquals("立即开通", s.text("tv_open_learning"));
        assertEquals(View.VISIBLE, s.driver.view("tv_open_learning").getVisibility());
        // the first hour that may be played is put into the player
        assertTrue(s.texts().contains("第一课 运球"));
    }

    /** The hour list lies under a 220dp player, which scrolls away with the list on a phone. */
    @Test
    public void aLockedHourAsksToOpenTheCourse() {
        Screen s = open();
        assertTrue(s.texts().toString(), s.texts().contains("第二课 投篮"));
        s.click(s.row("rv_course_time_list", 1), "itemClick");
        assertEquals("开通课程后才能观看", Screen.toast());
    }

    @Test
    public void openingWithoutPaymentReloadsTheHours() {
        Screen s = open();
        s.click("tv_open_learning");
        assertEquals("1", s.request("api/NetCourse/open_learning").form.get("course_id"));
        assertEquals("开通成功", Screen.toast());
        assertEquals(2, s.requests("api/NetCourse/course_hour_list").size());
    }

    @Test
    public void theOtherTabsShowTheIntroductionCommentsAndRecommendations() {
        Screen s = open();
        s.clickText("简介");
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("飞跃篮球学院", "王教练", "赵教练", "掌握运球与投篮")));
        s.clickText("评论");
        assertEquals("1", s.request("api/NetCourse/course_comment_list").form.get("course_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("讲得很清楚", "回复：谢谢支持", "投篮部分很实用", "小张")));
        s.clickText("写评论");
        s.clickText("发送");
        assertEquals("请输入评论内容", Screen.toast());
        s.clickText("推荐");
        assertEquals("1", s.request("api/NetCourse/net_course_tj_special_list").form.get("course_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("篮球进阶课", "体能训练课")));
        s.clickText("体能训练课");
        assertEquals(NetCourseVideoActivity.class, s.top().getClass());
        assertEquals("62", s.top().getIntent().getStringExtra("courseId"));
    }

    /** A pull to refresh after a later hour's title was checked: the reloaded, shorter list's first title can be tapped. */
    @Test
    public void aRefreshedShorterHourListCanBeTapped() {
        Screen s = open();
        s.click(s.row("rv_course_time_list", 1), "itemClick");
        s.answerFrom("net-course-video-one-hour");
        ((SmartRefreshLayout) s.driver.view("refresh_course_time_list")).autoRefresh();
        for (int i = 0; i < 20 && s.requests("api/NetCourse/course_hour_list").isEmpty(); i++) s.driver.run(500);
        s.driver.run(1500);
        assertEquals("1", s.request("api/NetCourse/course_hour_list").form.get("page"));
        assertFalse(s.texts().toString(), s.texts().contains("第二课 投篮"));
        s.click(s.row("rv_course_time_list", 0), "itemClick");
        assertEquals(NetCourseVideoActivity.class, s.top().getClass());
        assertFalse(s.top().isFinishing());
    }
}
