package com.lornenex.module.user_space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lornenex.common.utils.TakePhotoUtils;
import com.lornenex.common.widget.bar.TitleBar;
import com.lornenex.module.user_space.ui.activity.NoticeAddActivity;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.ypx.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.Map;

/** Adding a notice: title, content and an uploaded picture are required; the notice is sent with the user's uid and the screen closes with OK. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAddActivityTest {

    private static void save(Screen s) {
        s.clickText("发布");
    }

    /** The album hands a picture back as TakePhotoUtils keeps it; its upload has been answered once the progress is gone. */
    private static void picked(Screen s) {
        ImageItem item = new ImageItem();
        item.path = Screen.class.getResource("/pics/logo96.png").getPath();
        ReflectionHelpers.setStaticField(TakePhotoUtils.class, "mDataList", List.of(item));
        ReflectionHelpers.callInstanceMethod(Activity.class, s.top(), "onActivityResult",
            ClassParameter.from(int.class, 299), ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent()));
        s.request("api/public/pic_upload");
        Await.until(s, () -> !ShadowDialog.getLatestDialog().isShowing());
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
        s.answerFrom("h4-pic-a");
        picked(s);
        s.answerFrom("h6-notice-pic-b");
        picked(s);
        save(s);
        Await.until(s, screen::isFinishing);
        Map<String, String> sent = s.request("api/space/notice_add_action").form;
        assertEquals("7", sent.get("uid"));
        assertEquals("/uploads/a.jpg,/uploads/b.jpg", sent.get("pic"));
        assertEquals("暑期开班", sent.get("notice_title"));
        assertEquals("7月1日开课", sent.get("notice_content"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** The first picture's upload fails and the second's succeeds; deleting the first sends the second (the grid showed only the second, and deleting it dropped the second's address, so nothing was sent). */
    @Test
    public void deletingAPictureWhoseUploadFailedSendsTheOther() {
        Screen.login("7", "1");
        Screen s = Screen.open("notice-add", NoticeAddActivity.class, null);
        picked(s);
        s.answerFrom("h6-notice-pic-b");
        picked(s);
        s.click(s.row("picList", 0), "iv_del");
        s.type("etTitle", "暑期开班");
        s.type("etContent", "7月1日开课");
        save(s);
        assertEquals("/uploads/b.jpg", s.request("api/space/notice_add_action").form.get("pic"));
    }
}
