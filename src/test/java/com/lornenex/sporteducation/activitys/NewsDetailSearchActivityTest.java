package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Articles found for a link's search words: the server's articles for the words and topic; a row opens its link; a page with no more articles says so. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailSearchActivityTest {

    @Test
    public void listsTheFoundArticlesAndARowOpensItsLink() {
        Screen s = Screen.open("arc-search", NewsDetailSearchActivity.class, Screen.extras("role", "5", "search", "游泳"));
        Await.until(s, () -> s.texts().contains("青少年游泳锦标赛"));
        assertEquals("游泳", s.request("api/arc/search_list").query.get("search"));
        assertEquals("5", s.request("api/arc/search_list").query.get("topic_id"));
        for (String words : java.util.List.of("新闻查询结果", "游泳进校园活动启动", "省体育局", "青少年游泳锦标赛")) s.seen(words);
        s.touch("青少年游泳锦标赛");
        assertEquals(ActivityDetailActivity.class, s.top().getClass());
        assertEquals("32", s.top().getIntent().getStringExtra("activity_id"));
    }

    @Test
    public void anEmptyPageSaysThereIsNoMore() {
        Screen s = Screen.open("arc-search-end", NewsDetailSearchActivity.class, Screen.extras("role", "5", "search", "游泳"));
        Await.until(s, () -> Screen.toast() != null);
        assertEquals("没有更多了", Screen.toast());
    }
}
