package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Adding a common question to one's own space: question and answer are both needed, then sent for the user; the reply's message shows and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class AddUsallyProblemActivityTest {

    @Test
    public void aQuestionWithItsAnswerIsSent() {
        Screen s = Screen.open("wenti-add", AddUsallyProblemActivity.class, Screen.extras("uid", "7", "tvTitle", "常见问题"));
        s.seen("常见问题");
        s.type("question", "几岁可以学游泳");
        s.clickText("保存");
        assertEquals("内容不能为空", Screen.toast());
        s.type("answer", "五岁以上");
        s.clickText("保存");
        Await.until(s, () -> s.top().isFinishing());
        ApiServer.Request add = s.request("api/space/wenti_add");
        assertEquals("7", add.query.get("uid"));
        assertEquals("几岁可以学游泳", add.query.get("title"));
        assertEquals("五岁以上", add.query.get("content"));
        assertEquals("添加成功", Screen.toast());
        assertTrue(s.top().isFinishing());
    }

    /** A reply cut off before its end still closes the screen, as any reply does. */
    @Test
    public void aCutOffReplyClosesTheScreen() {
        Screen s = Screen.open("cut-off-reply", AddUsallyProblemActivity.class, Screen.extras("uid", "7", "tvTitle", "常见问题"));
        s.type("question", "几岁可以学游泳");
        s.type("answer", "五岁以上");
        s.clickText("保存");
        Await.until(s, () -> s.top().isFinishing());
        assertEquals("7", s.request("api/space/wenti_add").query.get("uid"));
    }
}
