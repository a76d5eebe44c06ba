package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Posting a dynamic: the server's topic joins the post with the typed text; a course post must be rated first. */
@RunWith(RobolectricTestRunner.class)
public class CoachAddDynamicActivityTest {

    @Test
    public void postsTheTypedTextUnderTheServersTopic() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-add-dynamic", CoachAddDynamicActivity.class, null);
        assertEquals("7", s.request("api/CoachCourse/coach_release_news_list").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("#暑期游泳打卡"));
        s.type("tvSelectFileTip", "今天学会了蛙泳");
        s.click("btSubmit");
        ApiServer.Request post = s.request("api/CoachCourse/user_dynamic_fabu_action");
        assertEquals("今天学会了蛙泳", post.form.get("dongtai_content"));
        assertEquals("31", post.form.get("huati_id"));
        assertEquals("0", post.form.get("dongtai_relation_type"));
        assertEquals("7", post.form.get("uid"));
    }

    @Test
    public void theMatchAndTheCourseArePickedFromTheirRowsByTheirWords() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-add-dynamic", CoachAddDynamicActivity.class, null);
        s.touch("请选择赛事");
        s.clickText("确定");
        assertEquals("市青少年游泳赛", s.text("tvSaishiValue"));
        s.clickText("课程");
        s.touch("请选择课程");
        s.clickText("确定");
        assertEquals("少儿游泳暑期班", s.text("tvAndCourseValue"));
        assertEquals("12", s.request("api/CoachCourse/coach_coach_jg_list").form.get("course_id"));
    }

    @Test
    public void aRatedCoursePostIsRefusedUntilAllFourScoresAreGiven() {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("courseId", "12", "courseTitle", "少儿游泳暑期班");
        extras.putBoolean("isShowPf", true);
        Screen s = Screen.open("coach-add-dynamic", CoachAddDynamicActivity.class, extras);
        assertEquals("少儿游泳暑期班", s.text("tvAndCourseValue"));
        assertEquals("12", s.request("api/CoachCourse/coach_release_news_list").form.get("course_id"));
        s.type("tvSelectFileTip", "老师很耐心");
        s.click("btSubmit");
        assertTrue(s.texts().toString(), s.texts().contains("请进行评价（1-5分）"));
        assertTrue(s.requests("api/CoachCourse/user_dynamic_fabu_action").isEmpty());
    }
}
