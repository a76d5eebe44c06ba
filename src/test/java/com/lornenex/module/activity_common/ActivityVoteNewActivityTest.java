package com.lornenex.module.activity_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.activity_common.ui.activity.ActivityUploadVideoActivity;
import com.lornenex.module.activity_common.ui.activity.ActivityVideoDetailActivity;
import com.lornenex.module.activity_common.ui.activity.ActivityVoteNewActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The video vote: the activity's videos with their votes; a stage asks its videos, a vote is sent for the row's video, a video opens its detail and adding one opens the upload with the server's tips. */
@RunWith(RobolectricTestRunner.class)
public class ActivityVoteNewActivityTest {

    @Test
    public void listsVotesAndOpensDetailAndUpload() {
        Screen.login("7", "1");
        Screen s = Screen.open("video-vote", ActivityVoteNewActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("蛙泳二十五米"));
        assertTrue(texts.contains("12票"));
        assertTrue(texts.contains("评论"));
        assertEquals("7", s.request("api/video/video_list").form.get("uid"));
        s.clickText("期数选择");
        s.clickText("第二期");
        assertEquals("2", s.request("api/video/video_list").form.get("stage_num"));
        s.clickText("投票");
        assertEquals("801", s.request("api/video/video_vote_action").form.get("video_id"));
        assertTrue(s.texts().contains("13票"));
        s.clickText("自由泳出发");
        assertEquals(ActivityVideoDetailActivity.class, s.top().getClass());
        assertEquals("802", s.top().getIntent().getStringExtra("videoid"));
        s.top().finish();
        s.click("ivAddVideo");
        assertEquals(ActivityUploadVideoActivity.class, s.top().getClass());
        assertEquals("上传即同意参与本年度评选", s.top().getIntent().getStringExtra("tip"));
    }
}
