/*
 * Opens the comment media pager at item 1 of three, the only item with a video address, and checks
 * the counter and that row's player. Each PicsVideosData holds a picture address and a video
 * address, and the video address is empty for a picture-only item. The close button must finish
 * the screen.
 */
package com.lornenex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornenex.baselib.utils.common.PicsVideosData;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JzvdStd;

/** A comment's pictures and videos, paged: opens at the tapped one with its number, a video item set up with its address. */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentPhotoVideoViewActivityTest {

    @Test
    public void opensAtTheTappedItemAndSetsUpItsVideo() {
        Bundle extras = new Bundle();
        extras.putSerializable(CourseCommentPhotoVideoViewActivity.DATAS, new ArrayList<>(List.of(
                new PicsVideosData("https://img.example/1.jpg", ""),
                new PicsVideosData("https://img.example/2.jpg", "https://video.example/2.mp4"),
                new PicsVideosData("https://img.example/3.jpg", ""))));
        // PIC_INDEX is zero-based, so 1 gives the counter 2/3.
        extras.putInt(CourseCommentPhotoVideoViewActivity.PIC_INDEX, 1);
        Screen s = Screen.open(null, CourseCommentPhotoVideoViewActivity.class, extras);
        CourseCommentPhotoVideoViewActivity screen = (CourseCommentPhotoVideoViewActivity) s.top();
        assertEquals("2/3", s.text("tv_scale"));
        // The player is found inside row 1 of rv_video; its current data source must be the video
        // address given for that item, not the picture address.
        JzvdStd player = s.row("rv_video", 1).findViewById(R.id.videoplayer);
        assertEquals("https://video.example/2.mp4", player.jzDataSource.getCurrentUrl().toString());
        s.click("bt_finish");
        assertTrue(screen.isFinishing());
    }
}
