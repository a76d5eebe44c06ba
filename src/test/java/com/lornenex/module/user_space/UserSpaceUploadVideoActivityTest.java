package com.lornenex.module.user_space;

import static org.junit.Assert.assertEquals;

import com.lornenex.module.user_space.ui.activity.UserSpaceUploadVideoActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal space's video upload, which nothing in the app starts (opened from its manifest entry): submitting asks in turn for a category (picked from its list), a title and a video. */
@RunWith(RobolectricTestRunner.class)
public class UserSpaceUploadVideoActivityTest {

    @Test
    public void submittingAsksForCategoryTitleAndVideo() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, UserSpaceUploadVideoActivity.class, null);
        s.clickText("提交");
        assertEquals("请选择分类", Screen.toast());
        s.click("tvVideoType");
        s.clickText("确定");
        assertEquals("教学", s.text("tvVideoType"));
        s.clickText("提交");
        assertEquals("请输入标题", Screen.toast());
        s.type("etVideoTitle", "自由泳分解动作");
        s.clickText("提交");
        assertEquals("请选择视频", Screen.toast());
    }
}
