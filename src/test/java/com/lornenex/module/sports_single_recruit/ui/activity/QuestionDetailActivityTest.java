/*
 * Checks a single-recruit question's detail page. Every test but the last opens it through open()
 * with TO_UID 501 and question_id 66, then reads the sent forms by route. They cover the detail
 * request, the space link, deleting an answer, unpinning, and a private reply that reloads the
 * detail. The last test opens another scenario, whose answer text holds angle brackets and an
 * ampersand.
 */
package com.lornenex.module.sports_single_recruit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.baselib.widget.common.CommonProgressDialog;
import com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.apiserver.ApiServer;

/** A single-recruit question: the question and its answers; for the college that manages it, the pin button toggles the pin and the reply dialog sends a private answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    /**
     * Logs in, then opens the page with the extras that the detail request must forward as to_uid
     * and question_id.
     */
    private static Screen open() {
        Screen.login("1", "1");
        return Screen.open("single-recruit-question", QuestionDetailActivity.class, Screen.extras("TO_UID", "501", "question_id", "66"));
    }

    @Test
    public void showsTheQuestionAndItsAnswers() {
        Screen s = open();
        ApiServer.Request sent = s.request("api/consult/consult_question_detail");
        assertEquals("501", sent.form.get("to_uid"));
        assertEquals("66", sent.form.get("question_id"));
        List<String> texts = s.texts();
        // The question, the asker's name and the answer with its 回复： prefix must all be on screen.
        s.seen("田径单招要考哪些项目？");
        s.seen("张小明");
        s.seen("回复：百米和跳远");
    }

    @Test
    public void visitingSpaceOpensTheAskersSpace() {
        Screen s = open();
        s.clickText("访问空间");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
    }

    @Test
    public void theManagerDeletesAnAnswer() {
        Screen s = open();
        s.click(s.row("rvDetailList", 0), "ivDelete");
        // The delete goes through a confirm step, and answer_id 9 is checked only after 确认 is
        // clicked.
        s.clickText("确认");
        assertEquals("9", s.request("api/consult/consult_answer_delete_action").form.get("answer_id"));
    }

    @Test
    public void theManagerUnpinsAPinnedQuestion() {
        Screen s = open();
        // The bottom bar that holds the pin button must be visible to this question's manager.
        assertEquals(View.VISIBLE, s.driver.view("llBottom").getVisibility());
        s.click("btToTop");
        ApiServer.Request sent = s.request("api/consult/consult_question_top");
        // The question arrives pinned, so the toggle sends is_top 0.
        assertEquals("0", sent.form.get("is_top"));
        assertEquals("66", sent.form.get("question_id"));
    }

    @Test
    public void theManagerRepliesPrivatelyThroughTheReplyDialog() {
        Screen s = open();
        s.clickText("回复");
        s.type("et_send_content", "百米要进12秒");
        // Checking iv_check_status marks the reply as private, which is sent as is_private 1.
        s.click("iv_check_status");
        s.clickText("发送");
        ApiServer.Request sent = s.request("api/consult/consult_answer_action");
        assertEquals("百米要进12秒", sent.form.get("answer_content"));
        assertEquals("1", sent.form.get("is_private"));
        assertEquals("66", sent.form.get("question_id"));
        // There must be two detail requests: one on open and one reload after the reply.
        assertEquals(2, s.requests("api/consult/consult_question_detail").size());
        // the loading dialog the reply showed is gone once the server answered
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAnswerWithMarksShowsItsWordsAsWritten() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-question-marks", QuestionDetailActivity.class, Screen.extras("TO_UID", "501", "question_id", "66"));
        // The answer must show with its marks exactly as written, so the angle brackets and & are
        // not read as HTML.
        s.seen("回复：百米<12秒 & 跳远<b>2.5米</b>");
    }
}
