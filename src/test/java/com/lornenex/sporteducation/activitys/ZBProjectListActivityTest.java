package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.fabu_pic_text.FabuTuwenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

        s.clickText("更多");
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

    private static View post(Screen s, int position) {
        ((RecyclerView) s.driver.view("rv_bobao_list")).scrollToPosition(position);
        s.driver.run(300);
        return s.row("rv_bobao_list", position);
    }
}
