package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** One post of a live broadcast: its picture shaped as the server's, its likers and its comments with their replies; expanding asks more replies, tapping a reply opens the reply box; the author alone sees 删除, which deletes the post; the title row's more icon's 举报 reports and its 分享 shares; the like mark, grey before its tap, sends the like. */
@RunWith(RobolectricTestRunner.class)
public class ZBOneTWDetailActivityTest {

    @Test
    public void aPostsDetailShowsItsPictureLikersAndComments() {
        Screen.login("7", "1");
        Screen s = Screen.open("app1-bobao-detail", ZBOneTWDetailActivity.class, Screen.extras("zhiBoID", "101", "boBaoID", "9", "faBuUid", "3"));
        assertEquals("101", s.request("api/bobao/bobao_arc_detail").query.get("bobao_arc_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("李记者", "男子100米自由泳决赛开始", "赵六", "钱七", "加油", "李记者:谢谢", "精彩")));
        assertEquals("690:400", ((ConstraintLayout.LayoutParams) s.driver.view("zb_piclist_item_iamge").getLayoutParams()).dimensionRatio);

        s.click("iv_zan_num_state");
        assertEquals("101", s.request("api/bobao/bobao_zan_add").query.get("bobao_arc_id"));
        assertEquals("点赞成功", Screen.toast());

        // someone else's post: no 删除; the more menu's 举报 reports it and its 分享 shares it
        assertFalse(s.driver.view("zb_piclist_item_delete").isShown());
        s.seen("详情");
        s.click("zb_bar_moredots");
        s.clickText("举报");
        assertEquals("101", s.request("api/bobao/bobao_report").query.get("bobao_arc_id"));
        assertEquals("举报成功", Screen.toast());
        s.click("zb_bar_moredots");
        s.clickText("分享");
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"李记者的播报\""));
        s.clickText("取消");

        s.clickText("展开评论");
        assertEquals("1", s.request("api/bobao/bobao_more_comment_list").query.get("bobao_comment_id"));
        s.clickText("钱七:同感");
        assertEquals("评论钱七的评论 :", ((EditText) s.driver.view("dialog_comment_content")).getHint().toString());
    }

    @Test
    public void theAuthorSeesDeleteAndDeletesThePost() {
        Screen.login("3", "1");
        Screen s = Screen.open("app1-bobao-detail", ZBOneTWDetailActivity.class, Screen.extras("zhiBoID", "101", "boBaoID", "9", "faBuUid", "3"));
        s.seen("男子100米自由泳决赛开始");
        s.clickText("删除");
        s.clickText("确定");
        assertEquals("101", s.request("api/bobao/bobao_arc_delete").query.get("bobao_arc_id"));
        assertTrue(s.top().isFinishing());
    }

    /** A like whose reply does not parse (a server's error page) says the network failed and leaves the post open. */
    @Test
    public void anUnreadableLikeReplyKeepsThePost() {
        Screen.login("7", "1");
        Screen s = Screen.open("app1-bobao-detail", ZBOneTWDetailActivity.class, Screen.extras("zhiBoID", "101", "boBaoID", "9", "faBuUid", "3"));
        s.seen("男子100米自由泳决赛开始");
        s.answerFrom("h2-bobao-like-unparsed");
        s.click("iv_zan_num_state");
        assertEquals("101", s.request("api/bobao/bobao_zan_add").query.get("bobao_arc_id"));
        s.driver.run(1500);
        assertEquals(s.top().getString(com.lornenex.sporteducation.R.string.no_net), Screen.toast());
        assertEquals(ZBOneTWDetailActivity.class, s.top().getClass());
    }

    /** A reply page that comes back empty ends the replies, and 收起 folds them. */
    @Test
    public void anEmptyReplyPageEndsTheRepliesAndTheyFold() {
        Screen.login("7", "1");
        Screen s = Screen.open("app1-bobao-detail", ZBOneTWDetailActivity.class, Screen.extras("zhiBoID", "101", "boBaoID", "9", "faBuUid", "3"));
        s.answerFrom("h1-bobao-replies-empty");
        s.clickText("展开评论");
        assertEquals("已无更多评论，点击折叠", Screen.toast());
        s.clickText("收起");
        assertEquals("    已折叠所有    ", Screen.toast());
    }
}
