/*
 * Checks the exam introduction screen opened with an exam_id extra. It asks baoming_detail with
 * that id and the uid, then sets the sign-up button's text and enabled state from the reply. An
 * open exam's button starts the sign-up screen, a closed one is disabled, a failed load shows the
 * server's message, and the bar's share button starts sharing.
 */
package com.lornenex.sporteducation.coach.signup.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lornenex.module.primary_sign_up.ui.PrimarySignUpActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A coach exam's sign-up introduction: the button as the server allows it, opening the sign-up form for that exam. */
@RunWith(RobolectricTestRunner.class)
public class CoachApplyIntroduceActivityTest {

    @Test
    public void anOpenExamsButtonOpensItsSignUp() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-coach-intro", CoachApplyIntroduceActivity.class, Screen.extras("exam_id", "15"));
        assertEquals("15", s.request("api/coach/baoming_detail").query.get("exam_id"));
        assertEquals("7", s.request("api/coach/baoming_detail").query.get("uid"));
        assertEquals("立即报名", s.text("view_baoming"));
        assertTrue(s.driver.view("view_baoming").isEnabled());

        // The sign-up form is another part's screen: only the intent asked for is checked here.
        s.clickText("立即报名");
        assertEquals(PrimarySignUpActivity.class, s.top().getClass());
        Intent next = s.top().getIntent();
        assertEquals("15", next.getStringExtra("examId"));
        // The exam_id extra arrives at the sign-up screen renamed as examId, and isUpdate is N
        // from this button.
        assertEquals("N", next.getStringExtra("isUpdate"));
    }

    @Test
    public void theBarsShareSharesTheExam() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-coach-intro", CoachApplyIntroduceActivity.class, Screen.extras("exam_id", "15"));
        s.click("rl_share_containre");
        // Sharing is checked through the log lines under the OnekeyShare tag, which must contain
        // the sign-up title.
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").toString().contains("教练员考试报名"));
    }

    @Test
    public void aClosedExamsButtonIsOff() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-coach-intro-closed", CoachApplyIntroduceActivity.class, Screen.extras("exam_id", "15"));
        assertEquals("报名已截止", s.text("view_baoming"));
        // The closed reply both changes the button's text and disables it, so a tap does nothing.
        assertFalse(s.driver.view("view_baoming").isEnabled());
    }

    @Test
    public void theServersReasonShowsWhenTheExamCannotLoad() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-coach-intro-error", CoachApplyIntroduceActivity.class, Screen.extras("exam_id", "15"));
        assertTrue(s.texts().toString(), s.texts().contains("考试已取消"));
    }
}
