package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.apiserver.ApiServer;

/**
 * All comments of a live broadcast, opened as its posts page opens them (boBaoID): each comment with
 * the post it answers (tapping the post opens it) and its replies; expanding asks the next replies
 * until the server has no more, then they fold; a comment opens a reply box for its author; the
 * comment bar's box needs text, sends the comment for the user and the list reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class ZBAllCommentsActivityTest {

    /** The shown input box whose hint is this, as the user sees the empty bar. */
    private static EditText box(View v, String hint) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof EditText && hint.contentEquals(((EditText) v).getHint())) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = box(((ViewGroup) v).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aCommentIsSentAndTheListReloads() {
        Screen.login("7", "1");
        Screen s = Screen.open("bobao-all-comments", ZBAllCommentsActivity.class, Screen.extras("boBaoID", "9"));
        Await.until(s, () -> s.texts().contains("比赛很精彩"));
        ApiServer.Request list = s.request("api/bobao/bobao_comment_list");
        assertEquals("9", list.query.get("bobao_id"));
        assertEquals("7", list.query.get("uid"));
        assertEquals("1", list.query.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("评论列表", "赵六", "加油！", "男子100米自由泳决赛开始", "钱七:一起加油", "展开评论( 2 )", "孙八")));

        s.clickText("加油！");
        assertEquals("评论赵六的评论 :", ((EditText) s.driver.view("dialog_comment_content")).getHint().toString());
        ShadowDialog.getLatestDialog().cancel(); // a tap beside the box closes it
        s.driver.run(500);

        s.tap(box(s.top().getWindow().getDecorView(), "写评论..."), "写评论...");
        assertEquals("评论 :", ((EditText) s.driver.view("dialog_comment_content")).getHint().toString());
        s.clickText("发送");
        assertEquals("输入内容为空", Screen.toast());
        s.type("dialog_comment_content", "期待下一场");
        s.clickText("发送");
        Await.until(s, () -> "已点击发表".equals(Screen.toast()));
        ApiServer.Request sent = s.request("api/bobao/bobao_comment_add");
        assertEquals("7", sent.query.get("uid"));
        assertEquals("9", sent.query.get("bobao_id"));
        assertEquals("期待下一场", sent.query.get("bobao_comment_content"));
        Await.until(s, () -> s.requests("api/bobao/bobao_comment_list").size() == 2);
        assertEquals(2, s.requests("api/bobao/bobao_comment_list").size());
        s.click("back");
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void commentsExpandFoldAndOpenTheirPostAndReplyBox() {
        Screen.login("7", "1");
        Screen s = Screen.open("zb-all-comments", ZBAllCommentsActivity.class, Screen.extras("boBaoID", "9"));
        assertEquals("9", s.request("api/bobao/bobao_comment_list").query.get("bobao_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("赵六", "加油", "男子100米自由泳决赛开始", "李记者:谢谢", "钱七:同感", "钱七", "精彩")));

        s.clickText("展开评论( 3 )");
        assertEquals("1", s.request("api/bobao/bobao_more_comment_list").query.get("bobao_comment_id"));
        assertTrue(s.texts().toString(), s.texts().contains("孙八:支持"));
        s.answerFrom("zb-all-comments-end");
        s.clickText("展开评论( 3 )");
        assertEquals("已无更多评论，点击折叠", Screen.toast());
        s.clickText("收起");
        assertEquals("    已折叠所有    ", Screen.toast());
        assertTrue(s.texts().toString(), !s.texts().contains("孙八:支持"));

        s.clickText("李记者:谢谢");
        assertEquals("评论李记者的评论 :", ((EditText) s.driver.view("dialog_comment_content")).getHint().toString());
        ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) s.top()).getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
        s.driver.run(500);

        s.clickText("男子100米自由泳决赛开始");
        assertEquals(ZBOneTWDetailActivity.class, s.top().getClass());
        assertEquals("101", s.top().getIntent().getStringExtra("zhiBoID"));
    }

    /** Opened signed out, the box sends to login; signed in there and back, the comment goes for the signed-in user. */
    @Test
    public void aCommentAfterSigningInGoesForTheUser() {
        Screen.login("", "");
        Screen s = Screen.open("bobao-all-comments", ZBAllCommentsActivity.class, Screen.extras("boBaoID", "9"));
        Await.until(s, () -> s.texts().contains("比赛很精彩"));
        Activity comments = s.top();
        s.tap(box(comments.getWindow().getDecorView(), "写评论..."), "写评论...");
        assertTrue(s.driver.log().toString(), s.driver.log().contains("started " + com.lornenex.sporteducation.login.LogInActivity.class.getName()));
        com.lornenex.baselib.utils.SPUtils.putString("uid", "7"); // signed in on the login screen
        while (s.top() != comments) {
            s.top().finish();
            s.driver.run(300);
        }
        s.tap(box(comments.getWindow().getDecorView(), "写评论..."), "写评论...");
        s.type("dialog_comment_content", "期待下一场");
        s.clickText("发送");
        assertEquals("7", s.request("api/bobao/bobao_comment_add").query.get("uid"));
    }

    /** A reply page that comes back empty ends the replies; a reply to a reply goes for the signed-in user. */
    @Test
    public void anEmptyReplyPageEndsTheRepliesAndARepliesReplyGoesForTheUser() {
        Screen.login("7", "1");
        Screen s = Screen.open("zb-all-comments", ZBAllCommentsActivity.class, Screen.extras("boBaoID", "9"));
        s.answerFrom("h1-bobao-replies-empty");
        s.clickText("展开评论( 3 )");
        assertEquals("已无更多评论，点击折叠", Screen.toast());

        s.clickText("李记者:谢谢");
        s.type("dialog_comment_content", "同意");
        s.clickText("发送");
        assertEquals("7", s.request("api/bobao/bobao_comment_add").query.get("uid"));
    }
}
