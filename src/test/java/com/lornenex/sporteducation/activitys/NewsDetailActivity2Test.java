package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An article: its page, comment count and comments from the server; commenting needs an account and
 * text, sent from its 写评论 box. (Sending a comment is not run here: its address keeps unfilled %_..._% placeholders, which
 * the stand-in's HTTP server refuses as a malformed URI.)
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivity2Test {

    @Test
    public void showsTheArticleAndItsComments() {
        Screen s = Screen.open("h13-news-detail", NewsDetailActivity2.class, Screen.extras("arc_id", "88"));
        assertEquals("88", s.request("api/arc/arc_detail").query.get("arc_id"));
        assertEquals("https://news.example/88.html", shadowOf((WebView) s.driver.view("news_detail_context_web")).getLastLoadedUrl());
        // the article's page scrolls in most of a phone's window (Robolectric's WebView itself measures 0 px)
        android.view.View article = s.seenView("scroll");
        assertTrue("the article gets " + article.getHeight() + " px", article.getHeight() * 2 > article.getRootView().getHeight());
        assertEquals("1", s.text("news_detail_commend_num"));
        for (String words : java.util.List.of("李四", "好消息")) s.seen(words);
    }

    @Test
    public void listsTheRelatedArticlesAndARowOpensItsArticle() {
        Screen s = Screen.open("app1-news-related", NewsDetailActivity2.class, Screen.extras("arc_id", "88"));
        android.view.View first = s.row("about_recycle", 0);
        assertEquals("省运会开幕", ((android.widget.TextView) first.findViewById(com.lornenex.sporteducation.R.id.recommend_listview_item_title)).getText().toString());
        for (String words : java.util.List.of("省运会开幕", "省体育局", "青少年赛事日程", "2026-05-03")) s.seen(words);
        assertEquals(android.view.View.VISIBLE, s.row("about_recycle", 1).findViewById(com.lornenex.sporteducation.R.id.three_ima).getVisibility());

        s.clickRow("about_recycle", 1);
        assertEquals("92", s.top().getIntent().getStringExtra("arc_id"));
        assertEquals("92", s.request("api/arc/arc_detail").query.get("arc_id"));
    }

    @Test
    public void aCommentNeedsAnAccountAndText() {
        Screen s = Screen.open("h13-news-detail", NewsDetailActivity2.class, Screen.extras("arc_id", "88"));
        s.click("viewToComment");
        s.clickText("发表");
        assertEquals("请登录！", Screen.toast());
        Screen.login("7", "1");
        s.click("viewToComment");
        s.clickText("发表");
        s.driver.run(1500);
        assertEquals("请输入评论内容", Screen.toast());
        assertEquals(1, s.requests("api/public/time").size());
        assertTrue(s.requests("api/public/comment_add").isEmpty());
    }
}
