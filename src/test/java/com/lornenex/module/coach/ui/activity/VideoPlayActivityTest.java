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
        s.swipedTo("换气总呛水怎么办");
        s.clickText("说点什么...");
        s.type("etText", "谢谢教练");
        s.clickText("发表");
        assertEquals("谢谢教练", s.request("api/coach/dongtai_comment_add").form.get("comment_content"));
        assertEquals("21", s.request("api/coach/dongtai_comment_add").form.get("dongtai_id"));
        assertTrue(s.texts().contains("谢谢教练"));
    }
}
