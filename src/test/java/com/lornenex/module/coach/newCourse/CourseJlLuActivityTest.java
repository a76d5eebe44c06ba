package com.lornenex.module.coach.newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornenex.module.coach.ui.activity.StartScanActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * A bought course's lesson records, opened as my courses opens an unsigned course: the server's title, its lessons and
 * check-ins, the title bar's chat with the course's coach (verified by the server, then opened), and check-in by scanning; a course with a card message shows it instead.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJlLuActivityTest {

    private static Screen open(String data) {
        return open(data, false);
    }

    private static Screen open(String data, boolean refund) {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("course_id", "21", "content_id", "31", "xy_uid", "7");
        extras.putBoolean("isFabu", false);
        extras.putBoolean("showDaka", true);
        extras.putBoolean("showMoney", false);
        extras.putInt("tag", 2);
        if (refund) extras.putBoolean("isTuiFei", true);
        return Screen.open(data, CourseJlLuActivity.class, extras);
    }

    /** Runs the chat requests as the home screen runs them once it is signed in to IM (the IM stand-in never signs in). */
    public static class Chats {
        int asked;

        @org.greenrobot.eventbus.Subscribe
        public void on(com.lornenex.baselib.beans.IMLoginWorkBean work) {
            asked++;
            work.getWork().invoke();
        }
    }

    @Test
    public void showsTheLessonsAndChecksInByScanning() {
        Screen s = open("course-records-checkin");
        Map<String, String> asked = s.request("api/JgCourse/ks_course_hour_detail").form;
        assertEquals("21", asked.get("course_id"));
        assertEquals("Y", asked.get("is_on_self"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("成人蛙泳速成", "已上3节，剩余7节", "第1课时已打卡", "2026-06-27 10:00")));
        s.seen("课时记录");
        s.seen("成人蛙泳速成");
        s.seen("第1课时已打卡");
        Chats chats = new Chats();
        org.greenrobot.eventbus.EventBus.getDefault().register(chats);
        s.clickTitleRight();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(chats);
        assertEquals("the chat asks for the signed-in IM", 1, chats.asked);
        com.lornenex.module.Await.until(s, () -> s.top() instanceof com.lornenex.tecentimlibrary.ChatActivity);
        Map<String, String> verify = s.request("api/space/im_verify").form;
        assertEquals("7", verify.get("uid"));
        assertEquals("9", verify.get("to_uid"));
        com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo chat = (com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo) s.top().getIntent().getSerializableExtra("chatInfo");
        assertEquals("9", chat.getId());
        assertEquals("李教练", chat.getChatName());
        s.top().finish();
        s.driver.run(500);
        s.clickText("扫码打卡");
        assertEquals(StartScanActivity.class, s.top().getClass());
        assertEquals("31", s.top().getIntent().getStringExtra("content_id"));
        assertEquals("7", s.top().getIntent().getStringExtra("user_uid"));
    }

    /** Opened as my courses' 申请退费 opens it: the refund dialog, on its panel at phone size, sends the typed reason. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theRefundDialogSendsTheTypedReason() {
        Screen s = open("course-records-checkin", true);
        assertNotNull("the refund dialog lies on its panel", ((android.view.View) s.seen("提交").getParent().getParent()).getBackground());
        s.touch("请输入退费原因");
        s.type("etText", "时间冲突");
        s.clickText("提交");
        Map<String, String> sent = s.request("api/JgCourse/course_refund_submit_action").form;
        assertEquals("时间冲突", sent.get("refund_reason"));
        assertEquals("21", sent.get("course_id"));
    }

    @Test
    public void aCardMessageTakesThePlaceOfScanning() {
        Screen s = open("course-records-card-message");
        s.clickText("扫码打卡");
        assertEquals(CourseJlLuActivity.class, s.top().getClass());
        assertTrue(s.texts().toString(), s.texts().contains("本节课教练尚未开启打卡"));
    }

    /** A course the coach published that no student has signed up for yet: the title bar's chat has no student to reach, and the records stay open. */
    @Test
    public void aPublishedCourseWithoutStudentsStaysOpenOnChat() {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("course_id", "21", "content_id", "31", "xy_uid", "7");
        extras.putBoolean("isFabu", true);
        Screen s = Screen.open("course-records-published", CourseJlLuActivity.class, extras);
        s.seen("成人蛙泳速成");
        s.clickTitleRight();
        assertEquals(CourseJlLuActivity.class, s.top().getClass());
    }
}
