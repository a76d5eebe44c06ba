/*
 * Tests the post form for a dynamic: on opening it asks the topic list for the logged-in uid and
 * shows the server's topic, and 提交 posts the typed text with that topic's id. The form then
 * finishes with result code 1000. Picking 赛事 or 课程 fills their rows, and a course pick asks that
 * course's coach list. Opened with isShowPf, the form shows four score bars and refuses to post
 * until they are given. A course with no coach is posted under its club's uid.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.os.Bundle;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Posting a dynamic: the server's topic joins the post with the typed text and the posted form closes with its result; under 无 no match, course or rating rows show; a course post must be rated first, each score beside its word. */
@RunWith(RobolectricTestRunner.class)
public class CoachAddDynamicActivityTest {

    @Test
    public void postsTheTypedTextUnderTheServersTopic() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-add-dynamic", CoachAddDynamicActivity.class, null);
        assertEquals("7", s.request("api/CoachCourse/coach_release_news_list").form.get("uid"));
        // The topic text comes from the stubbed topic-list answer, so this assertion depends on
        // that scenario's data.
        assertTrue(s.texts().toString(), s.texts().contains("#暑期游泳打卡"));
        // tvSelectFileTip is the field that takes the post's text, despite its id.
        s.type("tvSelectFileTip", "今天学会了蛙泳");
        // The form is held before submitting because it is no longer the checked top screen once
        // it finishes.
        Activity form = s.top();
        s.clickText("提交");
        ApiServer.Request post = s.request("api/CoachCourse/user_dynamic_fabu_action");
        assertEquals("今天学会了蛙泳", post.form.get("dongtai_content"));
        // huati_id 31 is the id of the topic the server returned; dongtai_relation_type 0 is what
        // the form sends when nothing is linked, as under 无.
        assertEquals("31", post.form.get("huati_id"));
        assertEquals("0", post.form.get("dongtai_relation_type"));
        assertEquals("7", post.form.get("uid"));
        assertTrue(form.isFinishing());
        // shadowOf reads the result code the activity set before finishing.
        assertEquals(1000, shadowOf(form).getResultCode());
    }

    @Test
    public void underNoneNoMatchCourseOrRatingRowShows() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-add-dynamic", CoachAddDynamicActivity.class, null);
        // With the default 无 choice, none of the match, course or rating views may be shown on
        // screen.
        for (String id : new String[] {"tvSaishiValue", "tvSaishiChangCi", "tvAndCourseValue", "tvJiaoxue", "rbjiaoxue", "rbHuDong"}) {
            assertFalse(id, s.driver.view(id).isShown());
        }
    }

    @Test
    public void theMatchAndTheCourseArePickedFromTheirRowsByTheirWords() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-add-dynamic", CoachAddDynamicActivity.class, null);
        s.clickText("赛事");
        s.touch("请选择赛事");
        s.clickText("确定");
        assertEquals("市青少年游泳赛", s.text("tvSaishiValue"));
        s.clickText("课程");
        s.touch("请选择课程");
        s.clickText("确定");
        assertEquals("少儿游泳暑期班", s.text("tvAndCourseValue"));
        // Confirming a course triggers a request for that course's coaches, keyed by course_id 12.
        assertEquals("12", s.request("api/CoachCourse/coach_coach_jg_list").form.get("course_id"));
    }

    @Test
    public void aRatedCoursePostIsRefusedUntilAllFourScoresAreGiven() {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("courseId", "12", "courseTitle", "少儿游泳暑期班");
        // isShowPf is a boolean extra, so it is put separately from the string extras.
        extras.putBoolean("isShowPf", true);
        Screen s = Screen.open("coach-add-dynamic", CoachAddDynamicActivity.class, extras);
        assertEquals("少儿游泳暑期班", s.text("tvAndCourseValue"));
        // A course passed in the extras is also sent with the topic-list request.
        assertEquals("12", s.request("api/CoachCourse/coach_release_news_list").form.get("course_id"));
        for (String[] row : new String[][] {{"教学", "rbjiaoxue"}, {"责任", "rbZeren"}, {"耐心", "rbNaiXin"}, {"互动", "rbHuDong"}}) {
            android.view.View word = s.seen(row[0]), bar = s.seenView(row[1]);
            Screen.apart(word, bar);
            int[] w = new int[2], b = new int[2];
            word.getLocationInWindow(w);
            bar.getLocationInWindow(b);
            // The bar must lie within the vertical span of its word. For example, a word at y=100
            // that is 40 high allows a bar whose top is at least 100 and whose top plus height is
            // at most 140.
            assertTrue(row[0], b[1] >= w[1] && b[1] + bar.getHeight() <= w[1] + word.getHeight());
        }
        s.type("tvSelectFileTip", "老师很耐心");
        // The text field must sit above 提交, so the button is still reachable after typing.
        Screen.above(s.seenView("tvSelectFileTip"), s.seen("提交"));
        s.clickText("提交");
        assertTrue(s.texts().toString(), s.texts().contains("请进行评价（1-5分）"));
        // The rating prompt is shown and no post request is made, because the four scores were
        // never set.
        assertTrue(s.requests("api/CoachCourse/user_dynamic_fabu_action").isEmpty());
    }

    @Test
    public void aFixedCoachCourseWithNoCoachIsPostedUnderItsClub() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-add-dynamic", CoachAddDynamicActivity.class, null);
        s.clickText("课程");
        s.touch("请选择课程");
        // Later answers come from the no-coach scenario, so the confirmed course has no coach.
        s.answerFrom("coach-add-dynamic-no-coach");
        s.clickText("确定");
        assertEquals("12", s.request("api/CoachCourse/coach_coach_jg_list").form.get("course_id"));
        // With no coach, the coach line shows the club's name instead.
        assertEquals("浪花游泳俱乐部", s.text("tvCoachTip"));
        s.type("tvSelectFileTip", "今天学会了蛙泳");
        s.clickText("提交");
        ApiServer.Request post = s.request("api/CoachCourse/user_dynamic_fabu_action");
        assertEquals("12", post.form.get("course_id"));
        // The post carries the club's uid 5 as jigou_uid alongside the course id.
        assertEquals("5", post.form.get("jigou_uid"));
    }
}
