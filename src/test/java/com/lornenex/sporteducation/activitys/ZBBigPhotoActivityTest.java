package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A live post's picture, opened from the post: the more button offers saving and sharing, the back icon closes it; saving waits for the picture; without a picture the screen closes at once. */
@RunWith(RobolectricTestRunner.class)
public class ZBBigPhotoActivityTest {

    @Test
    public void theMoreSheetOffersSaveAndShare() {
        Screen s = Screen.open(null, ZBBigPhotoActivity.class, Screen.extras("bigPicUrl", "https://images.example/101.jpg", "share_title", "男子100米决赛"));
        s.click("big_photo_more");
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("保存图片", "分享直播", "取消")));
        s.clickText("保存图片");
        assertEquals("稍等一会儿", Screen.toast());
        s.clickText("取消");
        assertTrue(s.texts().toString(), !s.texts().contains("保存图片"));
        s.click("zb_back");
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void withoutAPictureItCloses() {
        Screen s = Screen.open(null, ZBBigPhotoActivity.class, null);
        assertEquals("暂无法查看大图", Screen.toast());
        assertTrue(s.top().isFinishing());
    }
}
