package com.lornenex.module.coach.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Writing a comment on an article (its 写评论 box): the typed comment goes to the article's comment field and is sent, which without an account asks to sign in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsCommentAddDialogTest {

    @Test
    public void theTypedCommentIsHandedToTheArticle() {
        Screen s = Screen.open("h13-news-detail", NewsDetailActivity2.class, Screen.extras("arc_id", "88"));
        s.click("viewToComment");
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("评论", "发表", "取消")));
        s.type("etText", "好消息，支持");
        s.clickText("发表");
        assertEquals("好消息，支持", s.text("news_detail_write_comment"));
        assertEquals("请登录！", Screen.toast());
        assertTrue(s.requests("api/public/comment_add").isEmpty());
    }

    @Test
    public void theBoxsWordsReadOverTheDimmedArticle() {
        Screen s = Screen.open("h13-news-detail", NewsDetailActivity2.class, Screen.extras("arc_id", "88"));
        s.touch("写评论...");
        // the same box (layout_dynamic_comment_add) opens from a coach's post (CoachCommentAddDialog) and a live room's 说点什么 (CommentAddDialog)
        Screen.readableInDialog((android.widget.TextView) s.seenView("etText"), "the hint 说点什么吧");
        for (String w : new String[] {"发表", "取消", "评论"}) Screen.readableInDialog((android.widget.TextView) s.seen(w), w);
    }
}
