/*
 * Drives the dynamic detail screen. The post loads by its id extra and its comments load from page
 * 1. The comment bar sends a new comment under the dynamic's id, and tapping an existing comment
 * turns the next send into a reply to it. With the answers withheld the post never loads, and the
 * bar then opens nothing.
 */
package com.lornenex.module.coach.spaceUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** A dynamic's detail: the post and its comments with their replies; the comment bar sends a new comment, a tapped comment takes a reply. */
@RunWith(RobolectricTestRunner.class)
public class CoachDynamicDetailActivityTest {

    @Test
    public void showsThePostAndItsCommentsAndSendsCommentsAndReplies() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-dynamic-detail", CoachDynamicDetailActivity.class, Screen.extras("id", "21"));
        assertEquals("21", s.request("api/coach/dongtai_information_detail").form.get("dongtai_id"));
        // The comment list always starts at page 1 on opening.
        assertEquals("1", s.request("api/coach/dongtai_comment_information_list").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().contains("今天带学员练自由泳"));
        assertTrue(s.texts().toString(), s.texts().contains("练得不错"));
        assertTrue(s.texts().contains("明天还练吗"));
        // A reply row reads replier, two spaces, 作者 for the post's author, two spaces, then the
        // reply text.
        assertTrue(s.texts().contains("李教练  作者  谢谢"));

        s.clickText("说点什么...");
        s.type("etText", "加油");
        s.clickText("发表");
        ApiServer.Request add = s.request("api/coach/dongtai_comment_add");
        assertEquals("加油", add.form.get("comment_content"));
        assertEquals("21", add.form.get("dongtai_id"));
        assertTrue(s.texts().toString(), s.texts().contains("加油"));

        // Tapping a comment makes the next send a reply to that comment. It goes to the same add
        // endpoint, so request() returns this latest call, not the first "加油" one.
        s.clickText("练得不错");
        s.type("etText", "收到");
        s.clickText("发表");
        assertEquals("收到", s.request("api/coach/dongtai_comment_add").form.get("comment_content"));
        // rely_likes_id carries the tapped comment's id, 51 in these answers.
        assertEquals("51", s.request("api/coach/dongtai_comment_add").form.get("rely_likes_id"));
    }

    /** With the post not loaded, tapping the comment bar leaves the screen as it is. */
    @Test
    public void theCommentBarWaitsForThePost() {
        Screen.login("7", "1");
        // A null answer set leaves the detail request unanswered, so no post is loaded.
        Screen s = Screen.open(null, CoachDynamicDetailActivity.class, Screen.extras("id", "21"));
        s.request("api/coach/dongtai_information_detail");
        // Running 1500 ms lets the failed load settle before the bar is tapped.
        s.driver.run(1500);
        s.clickText("说点什么...");
        // No new activity is started, so the detail screen is still on top.
        assertEquals(CoachDynamicDetailActivity.class, s.top().getClass());
    }
}
