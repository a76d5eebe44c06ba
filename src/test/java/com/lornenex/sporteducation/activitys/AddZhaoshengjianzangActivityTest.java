/*
 * Tests the brochure form. A save without a date must be refused with a toast. Confirming the date
 * dialog unchanged must fill the time field with a yyyy-MM-dd date, and the post must carry uid,
 * title, content and that same date before the screen closes.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Adding an admissions brochure to one's space: title, content and a date from the date dialog are all needed, then sent for the user. */
@RunWith(RobolectricTestRunner.class)
public class AddZhaoshengjianzangActivityTest {

    @Test
    public void aCompleteBrochureIsSentForTheUser() {
        Screen s = Screen.open("jianzhang-add", AddZhaoshengjianzangActivity.class, Screen.extras("uid", "7", "tvTitle", "招生简章"));
        assertTrue(s.texts().toString(), s.texts().contains("招生简章"));
        s.touch("请输入简章标题");
        s.type("title", "2024年秋季招生");
        s.type("content", "招收6到12岁学员");
        s.clickText("保存");
        assertEquals("内容不能为空", Screen.toast());
        s.click("time");
        // The dialog is confirmed without turning the wheels, so the test does not fix the date;
        // it checks only the format and expects the same text in publish_time.
        s.clickText("确定");
        String date = s.text("time");
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
        s.clickText("保存");
        // Waits for the reply to close the screen before the request and toast are checked.
        Await.until(s, () -> s.top().isFinishing());
        ApiServer.Request add = s.request("api/space/jianzhang_add");
        assertEquals("7", add.query.get("uid"));
        assertEquals("2024年秋季招生", add.query.get("title"));
        assertEquals("招收6到12岁学员", add.query.get("content"));
        assertEquals(date, add.query.get("publish_time"));
        assertEquals("添加成功", Screen.toast());
        assertTrue(s.top().isFinishing());
    }
}
