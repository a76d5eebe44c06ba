package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** One post of a live broadcast: its picture shaped as the server's, its likers and its comments with their replies; expanding asks more replies, tapping a reply opens the reply box; the title row's more icon offers 分享 and 举报; the like mark, grey before its tap, sends the like. */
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

        s.seen("详情");
        s.click("zb_bar_moredots");
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("分享", "举报")));
        s.clickText("取消");

        s.clickText("展开评论");
        assertEquals("1", s.request("api/bobao/bobao_more_comment_list").query.get("bobao_comment_id"));
        s.clickText("钱七:同感");
        assertEquals("评论钱七的评论 :", ((EditText) s.driver.view("dialog_comment_content")).getHint().toString());
    }
}
