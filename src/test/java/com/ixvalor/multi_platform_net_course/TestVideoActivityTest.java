package com.ixvalor.multi_platform_net_course;

import static org.junit.Assert.assertEquals;

import com.ixvalor.multi_platform_net_course.net_course_video.TestVideoActivity;
import com.ixvalor.multi_platform_net_course.net_course_video.custom_view.VideoPlayer;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player test page: its player is set up with the page's fixed video address (playing it needs a device's decoder). */
@RunWith(RobolectricTestRunner.class)
public class TestVideoActivityTest {

    @Test
    public void setsUpThePlayerWithItsVideo() {
        Screen s = Screen.open(null, TestVideoActivity.class, null);
        VideoPlayer player = (VideoPlayer) s.driver.view("video");
        assertEquals("http://alvideo.ippzone.com/zyvd/98/90/b753-55fe-11e9-b0d8-00163e0c0248", String.valueOf(player.jzDataSource.getCurrentUrl()));
    }
}
