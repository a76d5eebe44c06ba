/*
 * Opens TraceBackToQuestionActivity as the college, uid 501, for asker 7 with an empty
 * QuestionData in its extras, and checks the list request, the rows and the reply flow. A reply is
 * typed into et_send_content and sent with tvSend. The tests then read consult_answer_action and
 * the consult_question_list requests that follow.
 */
package com.lornenex.module.sports_single_recruit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornenex.module.sports_single_recruit.model.QuestionData;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** One asker's questions to a college: the asker and the questions with their replies, each opening its detail; an unanswered one is replied to. */
@RunWith(RobolectricTestRunner.class)
public class TraceBackToQuestionActivityTest {

    /**
     * Builds the extras shared by most tests; everyReplyReloadsTheList builds its own because it
     * needs the single-recruit-asker-reply data.
     */
    private static Screen open() {
        Screen.login("501", "2");
        Bundle extras = Screen.extras("TOUID", "501", "REVIEW_UID", "7");
        extras.putSerializable("QuestionData", new QuestionData());
        return Screen.open("single-recruit-asker", TraceBackToQuestionActivity.class, extras);
    }

    @Test
    public void listsTheAskersQuestionsEachOpeningItsDetail() {
        Screen s = open();
        ApiServer.Request sent = s.request("api/consult/consult_question_list");
        // REVIEW_UID goes out as review_uid, with source_status 4 for this asker list.
        assertEquals("7", sent.form.get("review_uid"));
        assertEquals("4", sent.form.get("source_status"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("张小明"));
        assertTrue(texts.toString(), texts.contains("田径单招要考哪些项目？"));
        // Status and date arrive in one text, joined by two spaces.
        assertTrue(texts.toString(), texts.contains("已回复  2026-03-01"));
        s.clickRow("rvTraceList", 0);
        assertEquals(QuestionDetailActivity.class, s.top().getClass());
        // Row 0 is question 66, whose id reaches the detail as a string extra.
        assertEquals("66", s.top().getIntent().getStringExtra("question_id"));
    }

    @Test
    public void anUnansweredQuestionIsRepliedTo() {
        Screen s = open();
        // 回复 belongs to the unanswered question 67; the reply carries that id, the typed text and
        // the TOUID as to_uid.
        s.swipedTo("回复");
        s.clickText("回复");
        s.type("et_send_content", "九月开始");
        s.click("tvSend");
        ApiServer.Request reply = s.request("api/consult/consult_answer_action");
        assertEquals("67", reply.form.get("question_id"));
        assertEquals("九月开始", reply.form.get("answer_content"));
        assertEquals("501", reply.form.get("to_uid"));
    }

    @Test
    public void everyReplyReloadsTheList() {
        Screen.login("501", "2");
        Bundle extras = Screen.extras("TOUID", "501", "REVIEW_UID", "7");
        extras.putSerializable("QuestionData", new QuestionData());
        Screen s = Screen.open("single-recruit-asker-reply", TraceBackToQuestionActivity.class, extras);
        for (int n = 1; n <= 2; n++) {
            // Each pass records the list loads before replying and waits for a new one, so the
            // second reply must reload the list as the first did.
            int loads = s.requests("api/consult/consult_question_list").size();
            s.swipedTo("回复");
            s.clickText("回复");
            s.type("et_send_content", "九月开始");
            s.click("tvSend");
            Await.until(s, () -> s.requests("api/consult/consult_question_list").size() > loads);
            assertTrue("reply " + n + " reloads the list", s.requests("api/consult/consult_question_list").size() > loads);
        }
    }

    @Test
    public void aReplyGoesToTheQuestionTappedEvenIfTheListReloadedMeanwhile() {
        Screen s = open();
        s.swipedTo("回复");
        s.clickText("回复");
        // the list comes back anew while the reply box is open, a newer question on top
        s.answerFrom("single-recruit-asker-newer");
        ((TraceBackToQuestionActivity) s.top()).onRefresh(null);
        Await.until(s, () -> s.texts().contains("文化课要考多少分？"));
        s.type("et_send_content", "九月开始");
        s.click("tvSend");
        // question_id must still be 67, the question whose 回复 was tapped, not whatever now sits in
        // its place.
        assertEquals("67", s.request("api/consult/consult_answer_action").form.get("question_id"));
    }
}
