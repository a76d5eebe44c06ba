package com.lornenex.module.user_space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lornenex.common.widget.bar.TitleBar;
import com.lornenex.module.user_space.ui.activity.NoticeAddActivity;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Adding a notice: title, content and an uploaded picture are required; the notice is sent with the user's uid and the screen closes with OK. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAddActivityTest {

    private static void save(Screen s) {
        s.clickText("发布");
    }

    @Test
    public void aNoticeNeedsTitleContentAndPicture() {
        Screen.login("7", "1");
        Screen s = Screen.open("notice-add", NoticeAddActivity.class, null);
        save(s);
        assertEquals("请输入标题", Screen.toast());
        s.type("etTitle", "  ");
        save(s);
        assertEquals("请输入标题", Screen.toast());
        s.type("etTitle", "暑期开班");
        save(s);
        assertEquals("请输入内容", Screen.toast());
        s.type("etContent", "7月1日开课");
        save(s);
        assertEquals("请选择图片", Screen.toast());
        assertEquals(0, s.requests("api/space/notice_add_action").size());
    }

    @Test
    public void sendsTheNoticeWithTheUploadedPicturesAndCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open("notice-add", NoticeAddActivity.class, null);
        NoticeAddActivity screen = (NoticeAddActivity) s.top();
        s.type("etTitle", " 暑期开班 ");
        s.type("etContent", "7月1日开课");
        screen.onUpdatePicSuccess("notice/a.jpg");
        screen.onUpdatePicSuccess("notice/b.jpg");
        save(s);
        Await.until(s, screen::isFinishing);
        Map<String, String> sent = s.request("api/space/notice_add_action").form;
        assertEquals("7", sent.get("uid"));
        assertEquals("notice/a.jpg,notice/b.jpg", sent.get("pic"));
        assertEquals("暑期开班", sent.get("notice_title"));
        assertEquals("7月1日开课", sent.get("notice_content"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
