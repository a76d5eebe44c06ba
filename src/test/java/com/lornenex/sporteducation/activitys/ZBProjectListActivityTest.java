package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A live broadcast (FocusLink's bobao_detail): its likers and posts, a picture and a video each shaped as the server's media; a post opens its detail. */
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
    }

    private static View post(Screen s, int position) {
        ((RecyclerView) s.driver.view("rv_bobao_list")).scrollToPosition(position);
        s.driver.run(300);
        return s.row("rv_bobao_list", position);
    }
}
