package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sport-education alliance (opened from its manifest entry): the server's menu and its four sections; a menu entry and a course open their links; the courses' "more" opens the user's course list. */
@RunWith(RobolectricTestRunner.class)
public class UNIVSportActivityTest {

    @Test
    public void showsTheSectionsAndOpensTheirLinks() {
        Screen.login("7", "1");
        Screen s = Screen.open("tijiao-home", UNIVSportActivity.class, null);
        Await.until(s, () -> s.texts().contains("推荐机构"));
        assertEquals("7", s.request("api/index/tijiao").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("体教联盟", "联盟介绍", "加入联盟", "热门课程", "少儿游泳课", "¥ 980",
                "热门活动", "夏令营", "优秀教练", "张教练", "游泳", "田径", "西湖游泳馆")));

        GridView menu = (GridView) s.driver.view("univ_gridview");
        assertTrue(Screen.withText(menu.getChildAt(1), "加入联盟") != null);
        s.touch("加入联盟");
        assertEquals("https://h5.example/tijiao/join", s.top().getIntent().getStringExtra("url"));
        s.top().finish();

        s.click(s.row("univ_hotcourse_recycle", 1), "ItemImage");
        assertEquals(ActivityDetailActivity.class, s.top().getClass());
        assertEquals("42", s.top().getIntent().getStringExtra("activity_id"));
        s.top().finish();

        s.clickText("查看更多");
        assertEquals(TijiaoCourseListActivity.class, s.top().getClass());
        assertEquals("7", s.top().getIntent().getStringExtra("uid"));
    }

    /** A tap on a section's "more" before the server answered (or when it did not) leaves the screen as it is. */
    @Test
    public void aMoreTapBeforeTheAnswerDoesNothing() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, UNIVSportActivity.class, null);
        s.click("univ_hot_course_more");
        assertEquals(UNIVSportActivity.class, s.top().getClass());
        assertTrue(!s.top().isFinishing());
    }
}
