package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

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
        Screen s = Screen.open("lvli-add", LifeLvLiActivity.class, Screen.extras("uid", "7", "touid", "7"));
        s.seen("2023-07");
        s.clickText("添加");
        Activity add = s.top();
        s.seen("生活轨迹");
        s.type("content", "省运会游泳冠军");
        s.clickText("保存");
        assertEquals("内容不能为空", Screen.toast());
        // the time field tells what it is for: the user finds it by its words
        s.touch("请输入时间，如2024-08");
        s.type("time", "2024-08");
        s.clickText("保存");
        Await.until(s, add::isFinishing);
        ApiServer.Request sent = s.request("api/space/lvli_add");
        assertEquals("7", sent.query.get("uid"));
        assertEquals("省运会游泳冠军", sent.query.get("content"));
        assertEquals("2024-08", sent.query.get("record_time"));
        assertEquals("添加成功", Screen.toast());
    }

    /** Back, title and 保存 share one bar at the top, above the fields. */
    @Test
    public void backTitleAndSaveShareOneBar() {
        Screen s = Screen.open("lvli-add", LifeLvLiActivity.class, Screen.extras("uid", "7", "touid", "7"));
        s.clickText("添加");
        android.view.View back = s.seenView("bar_back_ima"), title = s.seen("生活轨迹"), save = s.seen("保存");
        Screen.apart(back, title);
        Screen.apart(title, save);
        int[] b = new int[2], t = new int[2], v = new int[2];
        back.getLocationOnScreen(b);
        title.getLocationOnScreen(t);
        save.getLocationOnScreen(v);
        org.junit.Assert.assertTrue("title at y " + t[1] + ", 保存 at y " + v[1] + ", back " + b[1] + "-" + (b[1] + back.getHeight()),
                t[1] < b[1] + back.getHeight() && v[1] < b[1] + back.getHeight());
        Screen.above(back, s.seenView("time"));
    }

    /** A reply cut off before its end is reported, and the screen stays for another try. */
    @Test
    public void aCutOffReplyIsReported() {
        Screen s = Screen.open("cut-off-reply", AddLifeLvliActivity.class, Screen.extras("uid", "7", "tvTitle", "生活轨迹"));
        s.type("time", "2024-08");
        s.type("content", "省运会游泳冠军");
        s.clickText("保存");
        assertEquals("7", s.request("api/space/lvli_add").query.get("uid"));
        s.driver.run(1000);
        assertEquals("网络连接失败，请检查网络设置", Screen.toast());
        org.junit.Assert.assertFalse(s.top().isFinishing());
    }
}
