package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A broadcast's comments, opened as its posts page opens them (boBaoID): each comment with the post
 * it answers (tapping the post opens it) and its replies; expanding asks the next replies until the
 * server has no more, then they fold; tapping a reply opens the reply box.
 */
@RunWith(RobolectricTestRunner.class)
public class ZBAllCommentsActivityTest {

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
}
