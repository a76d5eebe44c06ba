package com.lornenex.sporteducation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** News and notices: the server's first page, an entry with a link opening it in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndNoticeListActivityTest {

    @Test
    public void listsTheNewsAndALinkedEntryOpensItsPage() {
        Screen s = Screen.open("old-news", NewsAndNoticeListActivity.class, null);
        assertEquals("1", s.request("edu/news_list").query.get("page"));
        for (String words : java.util.List.of("新闻公告", "2026年高水平运动员招生简章", "报名系统维护通知")) s.seen(words);

        // an entry with no link stays on the list
        s.touch("报名系统维护通知");
        assertEquals(NewsAndNoticeListActivity.class, s.top().getClass());
        s.touch("2026年高水平运动员招生简章");
        assertEquals(WebActivity.class, s.top().getClass());
        assertEquals("https://news.example/1", s.top().getIntent().getStringExtra("url"));
        assertEquals("2026年高水平运动员招生简章", s.top().getIntent().getStringExtra("title"));
    }

    /** A pull-down shows the first page as the server now sends it, and its entry opens its own page. */
    @Test
    public void aPullDownShowsTheNewFirstPage() {
        Screen s = Screen.open("old-news", NewsAndNoticeListActivity.class, null);
        s.answerFrom("h3-news-refreshed");
        ((NewsAndNoticeListActivity) s.top()).onRefresh();
        s.touch("赛事日程调整通知");
        assertEquals("https://news.example/3", s.top().getIntent().getStringExtra("url"));
    }
}
