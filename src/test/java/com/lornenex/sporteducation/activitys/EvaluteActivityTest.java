package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback from a coach's or institution's space: empty feedback is refused; the typed text is sent for the signed-in user and the field is cleared. */
@RunWith(RobolectricTestRunner.class)
public class EvaluteActivityTest {

    @Test
    public void feedbackIsSentForTheUser() {
        Screen.login("7", "1");
        Screen s = Screen.open("evalute-feedback", EvaluteActivity.class, null);
        s.clickText("提交");
        assertEquals("请反馈后在提交", Screen.toast());
        assertTrue(s.requests("api/public/feedback").isEmpty());
        s.type("edittext_evalute", "课程很好");
        s.clickText("提交");
        Await.until(s, () -> "感谢您的反馈".equals(Screen.toast()));
        assertEquals("7", s.request("api/public/feedback").query.get("uid"));
        assertEquals("课程很好", s.request("api/public/feedback").query.get("feedback_content"));
        assertEquals("感谢您的反馈", Screen.toast());
        assertEquals("", s.textNow("edittext_evalute"));
    }

    /** A reply cut off before its end leaves the feedback in place for another try. */
    @Test
    public void aCutOffReplyKeepsTheFeedback() {
        Screen.login("7", "1");
        Screen s = Screen.open("cut-off-reply", EvaluteActivity.class, null);
        s.type("edittext_evalute", "课程很好");
        s.clickText("提交");
        assertEquals("课程很好", s.request("api/public/feedback").query.get("feedback_content"));
        s.driver.run(1000);
        assertEquals("课程很好", s.textNow("edittext_evalute"));
    }
}
