package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding a video to a space (opened from its manifest entry): the add sheet offers recording or a local video; a title is needed, then the upload is sent for the user and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class AddVideoActivityTest {

    @Test
    public void aTitledVideoIsUploadedForTheUser() {
        Screen.login("7", "1");
        Screen s = Screen.open("video-add", AddVideoActivity.class, Screen.extras("uid", "7"));
        s.seen("添加视频");
        assertEquals(View.GONE, s.driver.view("player").getVisibility());
        s.click("add_ima");
        s.clickText("本地视频");
        assertTrue(s.driver.log().toString(), s.driver.log().toString().contains(Intent.ACTION_PICK));
        s.clickText("上传");
        assertEquals("内容不能为空", Screen.toast());
        s.type("video_title", "自由泳分解动作");
        s.clickText("上传");
        Await.until(s, () -> s.top().isFinishing());
        assertEquals("7", s.request("api/space/video_add").query.get("uid"));
        assertEquals("上传成功", Screen.toast());
        assertTrue(s.top().isFinishing());
    }
}
