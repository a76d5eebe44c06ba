package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.module.coach.spaceUpdate.CoachDynamicDetailActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The organisations' course dynamics (a link's jigou_course_dongtai): the courses, topic and
 * subject tabs of the top, then the dynamics, where a row without a post shows only the poster's
 * picture. A course opens the organisations, a subject its courses, a like is sent, the comment count opens the post.
 */
@RunWith(RobolectricTestRunner.class)
public class JgDongtaiHomeActivityTest {

    @Test
    public void showsTheTopAndTheDynamicsAndActsOnThem() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-dongtai-home", JgDongtaiHomeActivity.class, null);
        assertEquals("1", s.request("api/CoachCourse/coach_dynamic_info_list").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("课程动态", "成人蛙泳速成", "浪花俱乐部", "#机构课堂#",
                "热门课程", "游泳", "篮球", "全部类别", "智能排序", "李教练", "今天的蛙泳课很顺利", "#蛙泳技巧#", "15", "12", "飞鱼游泳馆")));
        View placeholder = Rows.showing(s, "飞鱼游泳馆");
        assertEquals(View.VISIBLE, placeholder.findViewById(R.id.nodata).getVisibility());
        assertEquals(View.INVISIBLE, Rows.showing(s, "李教练").findViewById(R.id.nodata).getVisibility());

        s.clickText("15");
        assertEquals("301", s.request("api/CoachCourse/coach_dynamic_thumbs_action").form.get("dongtai_id"));
        assertEquals("1", s.request("api/CoachCourse/coach_dynamic_thumbs_action").form.get("source"));
        assertTrue(s.texts().toString(), s.texts().contains("16"));

        s.clickText("游泳");
        assertEquals(JgNewZhuanXiangActivity.class, s.top().getClass());
        assertEquals("游泳", s.top().getIntent().getStringExtra("item"));
        s.top().finish();

        s.clickText("成人蛙泳速成");
        assertEquals(JgNewSeachListActivity.class, s.top().getClass());
        s.top().finish();

        s.clickText("12");
        assertEquals(CoachDynamicDetailActivity.class, s.top().getClass());
        assertEquals("301", s.top().getIntent().getStringExtra("id"));
    }
}
