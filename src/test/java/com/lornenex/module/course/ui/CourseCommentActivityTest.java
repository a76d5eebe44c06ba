package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubs.apiserver.ApiServer;

/** Commenting on a signed-up course: the typed comment and score go out for that sign-up; a refusal shows its message and keeps the screen. */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentActivityTest {

    @Test
    public void publishingSendsTheCommentForTheSignUpAndCloses() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-comment", CourseCommentActivity.class, Screen.extras("BaomingId", "77"));
        s.type("et_flag", " 教练很耐心 ");
        s.clickText("发布");
        ApiServer.Request sent = s.request("api/course/add_comment_action");
        assertEquals("77", sent.form.get("baoming_id"));
        assertEquals("教练很耐心", sent.form.get("comment_content"));
        assertEquals("5.0", sent.form.get("score"));
        assertEquals("1", sent.form.get("uid"));
        assertTrue(s.driver.top().isFinishing());
    }

    @Test
    public void aRefusedCommentKeepsTheScreen() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-comment-refused", CourseCommentActivity.class, Screen.extras("BaomingId", "77"));
        s.type("et_flag", "教练很耐心");
        s.clickText("发布");
        s.request("api/course/add_comment_action");
        Await.until(s, () -> Screen.toast() != null);
        assertEquals("该报名已评论过", Screen.toast());
        assertFalse(s.top().isFinishing());
    }

    /** An image whose upload failed is deleted: the next image's uploaded address is still sent (it was dropped instead). */
    @Test
    public void deletingAnImageWhoseUploadFailedKeepsTheOthersAddress() throws Exception {
        Screen.login("1", "1");
        Screen s = Screen.open("h4-pic-refused", CourseCommentActivity.class, Screen.extras("BaomingId", "77"));
        picked(s, "a");
        s.answerFrom("h4-course-comment-pic-b");
        picked(s, "b");
        s.click(s.row("rv_pic_video_list", 0), "iv_delete");
        s.clickText("发布");
        assertEquals("/uploads/b.jpg", s.request("api/course/add_comment_action").form.get("pic"));
    }

    /** The picker hands back a picture; its upload has been answered once the progress is gone. */
    private static void picked(Screen s, String name) throws Exception {
        File photo = new File(s.top().getCacheDir(), name + ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        ((CourseCommentActivity) s.top()).onGetToImage(0, photo, null);
        s.request("api/public/pic_upload");
        Await.until(s, () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
