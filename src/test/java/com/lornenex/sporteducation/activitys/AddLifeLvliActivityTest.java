package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Adding a life record from one's own life track: time and content are both needed, then sent for the user; the reply's message shows and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class AddLifeLvliActivityTest {

    @Test
    public void aCompleteRecordIsSentForTheUser() {
        Screen s = Screen.open("lvli-add", AddLifeLvliActivity.class, Screen.extras("uid", "7", "tvTitle", "生活轨迹"));
        s.seen("生活轨迹");
        s.type("content", "省运会游泳冠军");
        s.clickText("保存");
        assertEquals("内容不能为空", Screen.toast());
        s.type("time", "2024-08");
        s.clickText("保存");
        Await.until(s, () -> s.top().isFinishing());
        ApiServer.Request add = s.request("api/space/lvli_add");
        assertEquals("7", add.query.get("uid"));
        assertEquals("省运会游泳冠军", add.query.get("content"));
        assertEquals("2024-08", add.query.get("record_time"));
        assertEquals("添加成功", Screen.toast());
        assertTrue(s.top().isFinishing());
    }
}
