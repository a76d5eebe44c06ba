package com.lornenex.sporteducation.signup_medo.signup_main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Published level-exam scores (opened from its manifest entry; nothing in the app starts it): the server's scores under its title, filtered by a project from the server's projects and searched by a typed name. */
@RunWith(RobolectricTestRunner.class)
public class MedoPerformancePublicityActivityTest {

    @Test
    public void listsTheScoresAndFiltersAndSearchesThem() {
        Screen.login("7", "1");
        Screen s = Screen.open("medo-publicity", MedoPerformancePublicityActivity.class, null);
        assertEquals("1", s.request("api/grade/public_list").query.get("page"));
        for (String w : List.of("考级成绩公示", "王小明", "合格")) s.seen(w);
        s.clickText("关闭");
        assertFalse(s.texts().contains("关闭"));
        s.swipeUp("zy_recycler_view");
        s.swipeLeft(s.seen("李小红")); // 举报 is the row's swipe menu
        s.seen("举报");

        s.clickText("全部项目");
        s.clickText("田径");
        assertEquals("田径", s.request("api/grade/public_list").query.get("item"));
        assertEquals("田径", s.text("view_item_selector"));

        s.type("view_search", "王小明");
        s.clickText("搜索");
        assertEquals("王小明", s.request("api/grade/public_list").query.get("search"));
        s.clickText("重置");
        assertEquals("", s.request("api/grade/public_list").query.get("item"));
        assertEquals("", s.textNow("view_search"));
    }

    @Test
    public void theRankFilterSetBackToAllShowsTheRankTitle() {
        Screen.login("7", "1");
        Screen s = Screen.open("medo-publicity", MedoPerformancePublicityActivity.class, null);
        s.clickText("全部等级");
        s.clickText("一级");
        assertEquals("一级", s.text("view_rank_selector"));
        s.clickText("一级");
        s.clickText("全部");
        assertEquals("全部等级", s.text("view_rank_selector"));
    }
}
