package com.lornenex.module.activity_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.activity_common.ui.activity.ActivityVideoDetailActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** A vote video's detail: the video with its votes, its comments and the recommended videos; a comment and a vote are sent for the video, a recommended video opens its own detail. */
@RunWith(RobolectricTestRunner.class)
public class ActivityVideoDetailActivityTest {

    @Test
    public void showsTheVideoAndSendsACommentAndAVote() {
        Screen.login("7", "1");
        android.os.Bundle extras = Screen.extras("videoid", "801");
        Screen s = Screen.open("video-detail", ActivityVideoDetailActivity.class, extras);
        List<String> texts = s.texts();
        assertEquals("801", s.request("api/video/video_detail").form.get("video_id"));
        assertTrue(texts.toString(), texts.containsAll(List.of("蛙泳二十五米", "王小明", "12票", "仰泳转身", "9次播放")));
        // the comments lie under the recommended videos: the comment count takes the list down to them, and back up
        s.click("rlGoToMessageList");
        s.seen("动作很标准");
        s.swipedTo("加油");
        assertEquals("2", s.text("btMessageCounts"));
        s.click("rlGoToMessageList");
        s.clickText("蝶泳腿");
        assertEquals("804", s.top().getIntent().getStringExtra("videoid"));
        s.top().finish();
        s.driver.run(500);

        s.clickText("写评论");
        s.type("et_send_content", "很棒");
        s.clickText("发送");
        Map<String, String> comment = s.request("api/video/video_comment_add").form;
        assertEquals("801", comment.get("video_id"));
        assertEquals("很棒", comment.get("comment_content"));
        s.clickText("投票");
        assertEquals("801", s.request("api/video/video_vote_action").form.get("video_id"));
        assertTrue(s.texts().contains("13票"));
    }
}
