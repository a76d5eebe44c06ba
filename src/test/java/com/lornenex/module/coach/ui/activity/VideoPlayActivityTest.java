package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The video feed, opened by route at a dynamic: the server's videos, the opened one first, one
 * page (VideoItemFragment) each; the opened video's shop strip opens its link, its comment icon
 * opens its comments in the panel and a new comment is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void playsFromTheOpenedVideoAndSendsAComment() {
        Screen.login("7", "1");
        Screen s = Screen.route("coach-video-play", "/coach/videoActivity", Screen.extras("id", "21", "soure", "3"));
        java.util.Map<String, String> first = s.requests("api/DongtaiVideo/video_play_v2").get(0).form;
        assertEquals("21", first.get("dongtai_id"));
        assertEquals("3", first.get("source"));
        assertEquals("1", first.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("自由泳换气教学"));
        assertTrue(texts.contains("李教练"));
        assertTrue(texts.contains("13"));
        assertEquals("21", s.request("api/CoachCourse/video_play_add").form.get("dongtai_id"));

        s.clickText("泳镜特惠");
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        assertEquals("31", s.top().getIntent().getStringExtra("id"));
        s.top().finish();
        s.driver.run(500);

        s.click("imgComment");
        assertEquals("21", s.request("api/coach/dongtai_comment_information_list").form.get("dongtai_id"));
        assertTrue(s.texts().contains("2条评论"));
        swipedTo(s, "换气总呛水怎么办");
        s.clickText("说点什么...");
        s.type("etText", "谢谢教练");
        s.clickText("发表");
        assertEquals("谢谢教练", s.request("api/coach/dongtai_comment_add").form.get("comment_content"));
        assertEquals("21", s.request("api/coach/dongtai_comment_add").form.get("dongtai_id"));
        assertTrue(s.texts().contains("谢谢教练"));
    }

    /** Swipes the page up half a window at a time, as a finger does, (or down when it lies above) until a view shows these words; then scrolls it into view. */
    private static android.view.View swipedTo(Screen s, String text) {
        android.view.View window = s.top().getWindow().getDecorView();
        for (int way : new int[] {1, -1}) {
            for (int i = 0; i < 40 && Screen.withText(window, text) == null; i++) {
                android.view.View page = scroller(window, way);
                if (page == null) break;
                page.scrollBy(0, way * page.getHeight() / 2);
                s.driver.run(100);
            }
        }
        return s.seen(text);
    }

    /** The outermost shown view that can still scroll that way (1 down, -1 up). */
    private static android.view.View scroller(android.view.View v, int way) {
        if (!v.isShown()) return null;
        if (v instanceof android.view.ViewGroup && v.canScrollVertically(way)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = scroller(((android.view.ViewGroup) v).getChildAt(i), way);
                if (found != null) return found;
            }
        }
        return null;
    }
}
