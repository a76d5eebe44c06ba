package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubs.apiserver.ApiServer;

/** Adding a published work to one's space: a date, title, content and a picture from the album or camera menu are all needed; the picture is uploaded with the text for the user. */
@RunWith(RobolectricTestRunner.class)
public class AddZhuZuoActivityTest {

    @Test
    public void aWorkWithItsPictureIsSent() throws Exception {
        Screen s = Screen.open("zhuzuo-add", AddZhuZuoActivity.class, Screen.extras("uid", "7", "tvTitle", "著作"));
        s.type("title", "游泳教学法");
        s.type("content", "人民体育出版社");
        s.click("time");
        s.clickText("确定");
        s.clickText("保存");
        assertEquals("内容不能为空", Screen.toast());
        assertTrue(s.requests("api/space/zhuzuo_add").isEmpty());
        s.click("photo");
        assertTrue(s.texts().toString(), s.texts().contains("相册"));
        File cover = File.createTempFile("cover", ".jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        ((AddZhuZuoActivity) s.top()).onGetToImage(0, cover, null); // the album hands the picture back
        s.clickText("保存");
        Await.until(s, () -> s.top().isFinishing());
        ApiServer.Request add = s.request("api/space/zhuzuo_add");
        assertEquals("7", add.query.get("uid"));
        assertEquals("游泳教学法", add.query.get("title"));
        assertEquals("file:" + cover.getAbsolutePath() + " (3 bytes)", add.form.get("pic"));
        assertEquals("添加成功", Screen.toast());
        assertTrue(s.top().isFinishing());
    }
}
