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
 * text, sent from its 写评论 box, after which the comment list is fetched again.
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

    @Test
    public void aSignedInCommentIsSentAndListed() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-news-detail", NewsDetailActivity2.class, Screen.extras("arc_id", "88"));
        s.answerFrom("h8-news-comment-added");
        s.touch("写评论...");
        s.type("etText", "比赛真精彩");
        s.clickText("发表");
        // before the mend the address kept unfilled %_..._% placeholders: the server refused it and the reply parsed to null
        stubs.apiserver.ApiServer.Request sent = s.request("api/public/comment_add");
        assertEquals("比赛真精彩", sent.query.get("message"));
        assertEquals("88", sent.query.get("source_id"));
        Screen.within(s.seen("比赛真精彩"), s.driver.view("comment_recycle"));
    }

    /** As a link (FocusLink's news_detail) opens an article: each comment row is as wide as its list, its name, words and date whole on a line. */
    @Test
    public void aLinkedArticlesCommentsShowWhole() {
        Screen s = Screen.open("news-detail-comments", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "news_detail", "88", "");
        s.driver.run(3000);
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        android.view.View list = s.driver.view("comment_recycle");
        for (String words : java.util.List.of("测试用户李四", "场馆开放时间调整了吗", "2026-05-01 10:20", "体育爱好者王五", "比赛现场气氛热烈", "2026-05-02 09:15")) {
            android.widget.TextView t = (android.widget.TextView) s.swipedTo(words);
            assertEquals(words + " reads on " + t.getLineCount() + " lines in " + t.getWidth() + " px", 1, t.getLineCount());
            android.view.View row = t;
            while (row.getParent() != list) row = (android.view.View) row.getParent();
            assertTrue("a comment row is " + row.getWidth() + " px wide in a list of " + list.getWidth(), row.getWidth() * 10 > list.getWidth() * 9);
            Screen.readable(t, words);
        }
    }

    /** A comment reply that does not parse (a server's error page) leaves the article open. */
    @Test
    public void anUnreadableCommentReplyKeepsTheArticle() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-news-detail", NewsDetailActivity2.class, Screen.extras("arc_id", "88"));
        s.answerFrom("h2-news-comment-unparsed");
        s.touch("写评论...");
        s.type("etText", "比赛真精彩");
        s.clickText("发表");
        assertEquals("比赛真精彩", s.request("api/public/comment_add").query.get("message"));
        s.driver.run(1500);
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertTrue(!s.top().isFinishing());
    }
}
