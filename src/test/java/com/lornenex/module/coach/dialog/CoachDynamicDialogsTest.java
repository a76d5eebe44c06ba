/*
 * Drives the three dialogs of dynamic 301's detail page as logged-in user 7, each under its own
 * server scenario. The open helper waits until both comments show. One comment replies, and the
 * other, the user's own, can be deleted. The title's right button opens the owner's menu, where
 * hiding sends source 1 and deleting sends source 2. The last three tests cover a failed reply and
 * success answers that carry data; in each case the dialog must still close or remove the comment.
 */
package com.lornenex.module.coach.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.spaceUpdate.CoachDynamicDetailActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The dialogs of a dynamic's page: replying to a comment (CoachCommentAddDialog), deleting one's own
 * comment (CoachCommentDeleteDialog) and the owner's hide and delete menu (CoachDynamicHideDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class CoachDynamicDialogsTest {

    /**
     * Every test of the shared scenario starts here. The check on both comment texts also waits
     * for the page's load to be shown.
     */
    private static Screen open() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-dynamic-dialogs", CoachDynamicDetailActivity.class, Screen.extras("id", "301"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("讲得真好", "想报名")));
        return s;
    }

    /**
     * Runs on a 320 by 470 dp screen.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void repliesToACommentAndDeletesOnesOwn() {
        Screen s = open();
        // Tapping another user's comment opens the reply box. 502 is that comment's id, sent as
        // rely_likes_id.
        s.clickText("想报名");
        s.type("etText", "欢迎来试课");
        s.clickText("发表");
        Map<String, String> sent = s.request("api/coach/dongtai_comment_add").form;
        assertEquals("欢迎来试课", sent.get("comment_content"));
        assertEquals("301", sent.get("dongtai_id"));
        assertEquals("502", sent.get("rely_likes_id"));
        // dongtai_uid is 9, not the logged-in uid 7.
        assertEquals("9", sent.get("dongtai_uid"));
        // The success text's parent must have a background of its own.
        assertNotNull("the message lies on its panel, not on the page", ((android.view.View) s.seen("发送成功").getParent()).getBackground());

        // Tapping one's own comment offers 删除 instead of a reply. Its id 501 is sent as likes_id.
        s.clickText("讲得真好");
        s.clickText("删除");
        assertEquals("501", s.request("api/coach/dongtai_comment_record_del_action").form.get("likes_id"));
        s.seen("删除成功");
        // The deleted comment leaves the page without a reload being asserted.
        assertFalse(s.texts().contains("讲得真好"));
    }

    @Test
    public void theOwnerHidesThenDeletesTheDynamic() {
        Screen s = open();
        // The title's right button opens the owner's menu. Hiding sends source 1.
        s.clickTitleRight();
        s.clickText("设为隐藏状态");
        Map<String, String> sent = s.request("api/coach/user_dongtai_yc_sc_action").form;
        assertEquals("301", sent.get("dongtai_id"));
        assertEquals("1", sent.get("source"));

        // The page is kept so it can be checked after the delete, when top may already be another
        // activity.
        android.app.Activity page = s.top();
        s.clickTitleRight();
        // Once hidden, the menu offers 设为公开状态 in place of the hide entry.
        assertTrue(s.texts().toString(), s.texts().contains("设为公开状态"));
        s.clickText("删除");
        assertEquals("2", s.request("api/coach/user_dongtai_yc_sc_action").form.get("source"));
        assertTrue("a deleted dynamic's page closes", page.isFinishing());
    }

    /** Posting a reply gets no answer: the box closes (it stayed open, waiting, its send button dead). */
    @Test
    public void aFailedReplyClosesTheBox() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-dynamic-comment-fails", CoachDynamicDetailActivity.class, Screen.extras("id", "301"));
        s.clickText("想报名");
        s.type("etText", "欢迎来试课");
        s.clickText("发表");
        assertEquals("欢迎来试课", s.request("api/coach/dongtai_comment_add").form.get("comment_content"));
        // 发表 no longer showing means the reply box has closed after the failed send.
        assertFalse(s.texts().toString(), s.texts().contains("发表"));
    }

    /** The server confirms the hiding with data: the menu still closes and tells so (it stayed open, waiting). */
    @Test
    public void hidingConfirmedWithDataClosesTheMenuAndTellsSo() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-dynamic-hide-data", CoachDynamicDetailActivity.class, Screen.extras("id", "301"));
        s.clickTitleRight();
        s.clickText("设为隐藏状态");
        // The scenario answers the hide with data, yet the confirmation still shows.
        s.seen("已设为隐藏");
        // The hide entry being gone means the menu closed.
        assertFalse(s.texts().toString(), s.texts().contains("设为隐藏状态"));
    }

    /** The server confirms deleting one's comment with data: the comment goes and the dialog tells so (nothing happened). */
    @Test
    public void deletingConfirmedWithDataRemovesTheComment() {
        Screen.login("7", "1");
        // The scenario answers the comment delete with data.
        Screen s = Screen.open("h4-coach-comment-delete-data", CoachDynamicDetailActivity.class, Screen.extras("id", "301"));
        s.clickText("讲得真好");
        s.clickText("删除");
        s.seen("删除成功");
        assertFalse(s.texts().toString(), s.texts().contains("讲得真好"));
    }
}
