package com.lornenex.module.activity_common;

import static org.junit.Assert.assertEquals;

import com.lornenex.module.activity_common.ui.activity.ActivityUploadVideoActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Uploading a video: the white 提交 stands on the app's blue; submitting asks in turn for a category (picked from its list), a title and a video, and asks the server nothing before. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUploadVideoActivityTest {

    @Test
    public void submittingAsksForCategoryTitleAndVideo() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, ActivityUploadVideoActivity.class, null);
        android.view.View submit = s.seenView("btSubmit");
        android.graphics.drawable.GradientDrawable face = (android.graphics.drawable.GradientDrawable) submit.getBackground().getCurrent();
        assertEquals("white words on blue", android.graphics.Color.parseColor("#508CEE"), face.getColor().getDefaultColor());
        s.clickText("提交");
        assertEquals("请选择分类", Screen.toast());
        s.click("tvVideoType");
        s.clickText("确定");
        assertEquals("教学", s.text("tvVideoType"));
        s.clickText("提交");
        assertEquals("请输入标题", Screen.toast());
        s.type("etVideoTitle", "蛙泳二十五米");
        s.clickText("提交");
        assertEquals("请选择视频", Screen.toast());
        assertEquals(0, s.requests("api/public/autograph_cloud").size());
    }
}
