package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.fabu_pic_text.FabuTuwenActivity;
import com.lornenex.sporteducation.focuslink.FocusLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** A live broadcast (FocusLink's bobao_detail): its likers and posts, a picture and a video each shaped as the server's media; a post opens its detail, 更多 all comments; a publisher's 发布 offers what the server allows. */
@RunWith(RobolectricTestRunner.class)
public class ZBProjectListActivityTest {

    private static String ratio(View row, int id) {
        return ((ConstraintLayout.LayoutParams) row.findViewById(id).getLayoutParams()).dimensionRatio;
    }

    @Test
    public void showsThePostsWithTheirMediaAndAPostOpensItsDetail() {
        Screen.login("7", "1");
        Screen s = Screen.open("app1-bobao", ZBProjectListActivity.class, Screen.extras("boBaoID", "9"));
        assertEquals("9", s.request("api/bobao/bobao_arc_list").query.get("bobao_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("共有2篇图文", "李四", "王五", "李记者", "男子100米自由泳决赛开始")));
        // row 0 holds the likers of the broadcast, then come the posts
        assertEquals("690:400", ratio(post(s, 1), R.id.iv_pic_bg));
        assertEquals("640:360", ratio(post(s, 2), R.id.iv_video_pic));

        s.click(post(s, 1), "graphics_item_main");
        assertEquals(ZBOneTWDetailActivity.class, s.top().getClass());
        assertEquals("101", s.top().getIntent().getStringExtra("zhiBoID"));
        s.top().finish();

        s.touch("更多"); // as a finger: the floating card over the list must leave 更多 free
        assertEquals(ZBAllCommentsActivity.class, s.top().getClass());
        assertEquals("9", s.top().getIntent().getStringExtra("boBaoID"));
    }

    @Test
    public void aPublisherChoosesWhatToPublishAsTheServerAllows() {
        Screen.login("7", "1");
        Screen s = Screen.open("zb-publisher", ZBProjectListActivity.class, Screen.extras("boBaoID", "9"));
        s.clickText("发布");
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("发布图文", "发布视频", "发布语音")));
        s.clickText("发布视频");
        assertEquals("暂无发布权限", Screen.toast());
        s.clickText("发布图文");
        assertEquals(FabuTuwenActivity.class, s.top().getClass());
        assertEquals("9", s.top().getIntent().getStringExtra("boBaoID"));
    }

    @Test
    public void theTitleRowNamesItsTabsAndTheReportTabShowsTheReport() {
        Screen.login("7", "1");
        Screen s = Screen.open("zb-report", android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "bobao_detail", "9", "");
        s.driver.run(1500);
        android.app.Activity broadcast = s.top();
        assertEquals(ZBProjectListActivity.class, broadcast.getClass());
        // with a report (is_show_baogao_url Y) the live page and the report are the tabs
        s.seen("图文直播");
        s.seen("共有2篇图文");
        s.clickText("报告");
        ViewPager pages = (ViewPager) s.driver.view("twzb_main_viewpager");
        assertEquals(1, pages.getCurrentItem());
        // the report page loads the report's address (a ViewPager's slide needs drawn frames, which Robolectric doesn't draw)
        assertEquals("http://example.invalid/baogao?bobao_id=9&app_location=Y", ((com.tencent.smtt.sdk.WebView) s.driver.view("webview")).getUrl());
        s.clickText("图文直播");
        assertEquals(0, pages.getCurrentItem());

        s.click("zb_bar_share");
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").toString(), ShadowLog.getLogsForTag("OnekeyShare").stream().anyMatch(l -> l.msg.contains("省青少年游泳锦标赛直播")));
        s.click("zb_back");
        assertTrue(broadcast.isFinishing());
    }

    @Test
    public void reSortingKeepsOneReportTab() {
        Screen.login("7", "1");
        Screen s = Screen.open("zb-report", android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "bobao_detail", "9", "");
        s.driver.run(1500);
        s.clickText("倒序");
        s.clickText("正序");
        assertEquals("0", s.request("api/bobao/bobao_arc_list").query.get("sort_type"));
        assertEquals(2, ((ViewPager) s.driver.view("twzb_main_viewpager")).getAdapter().getCount());
    }

    private static View post(Screen s, int position) {
        ((RecyclerView) s.driver.view("rv_bobao_list")).scrollToPosition(position);
        s.driver.run(300);
        return s.row("rv_bobao_list", position);
    }
}
