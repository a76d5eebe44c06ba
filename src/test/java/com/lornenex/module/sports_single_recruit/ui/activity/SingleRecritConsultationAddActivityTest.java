package com.lornenex.module.sports_single_recruit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.common.widget.bar.TitleBar;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Asking a college a single-recruit question: the server's tips, the typed question sent to that college, an empty one refused. */
@RunWith(RobolectricTestRunner.class)
public class SingleRecritConsultationAddActivityTest {

    private static void submit(Screen s) {
        s.clickText("提交");
    }

    @Test
    public void theTypedQuestionGoesToTheCollegeAndCloses() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-ask", SingleRecritConsultationAddActivity.class, Screen.extras("TOUID", "501"));
        assertTrue(s.texts().toString(), s.texts().contains("请勿发布广告"));
        s.type("etContent", " 田径单招要考哪些项目？ ");
        submit(s);
        ApiServer.Request sent = s.request("api/consult/consult_add_action");
        assertEquals("501", sent.form.get("to_uid"));
        assertEquals("田径单招要考哪些项目？", sent.form.get("question_content"));
        assertEquals("", sent.form.get("pic"));
        assertTrue(s.driver.top().isFinishing());
    }

    @Test
    public void anEmptyQuestionIsNotSent() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-ask", SingleRecritConsultationAddActivity.class, Screen.extras("TOUID", "501"));
        submit(s);
        assertEquals("请输入提问内容", Screen.toast());
        assertTrue(s.requests("api/consult/consult_add_action").isEmpty());
    }
}
