package com.lornenex.sporteducation.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The home search: the server's result kinds as tabs, the first kind searched for the typed words; a net course found opens its video page. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeSearchActivityTest {

    @Test
    public void showsTheKindsAndSearchesTheFirstForTheWords() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-home-search", NewHomeSearchActivity.class, Screen.extras("text", "游泳"));
        assertEquals("7", s.request("api/index/search_top_v2").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("机构"));
        assertTrue(s.texts().contains("教练"));
        Map<String, String> search = s.request("api/index/search_v2").form;
        assertEquals("游泳", search.get("search_content"));
        assertEquals("jigou", search.get("nav_value"));
        assertEquals("1", search.get("page"));
    }

    @Test
    public void aNetCourseFoundOpensItsVideo() {
        Screen.login("7", "1");
        Screen s = Screen.open("home-search-courses", NewHomeSearchActivity.class, Screen.extras("text", "田径"));
        com.lornenex.module.Await.until(s, () -> s.texts().contains("体育单招文化课"));
        assertEquals("4", s.request("api/index/search_v2").form.get("nav_value"));
        s.clickText("田径专项训练");
        assertEquals(com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoActivity.class, s.top().getClass());
    }
}
