/*
 * Opens the single-video screen with a video address and a cover address. It checks that the
 * player was set up with the video address and that the back icon finishes the screen.
 */
package com.lornenex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.common.widget.ActivityVideoPlayer;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The single-video screen: plays the video it was given and closes on its back button. */
@RunWith(RobolectricTestRunner.class)
public class SingleVideoPlayActvityTest {

    @Test
    public void playsTheGivenVideoAndBackCloses() {
        Screen s = Screen.open(null, SingleVideoPlayActvity.class,
                Screen.extras(SingleVideoPlayActvity.VIDEO_URL, "https://video.example/v1.mp4", SingleVideoPlayActvity.VIDEO_COVER, "https://img.example/v1.jpg"));
        SingleVideoPlayActvity screen = (SingleVideoPlayActvity) s.top();
        // The cover address is passed but not checked here; only the player's current data source
        // is compared.
        ActivityVideoPlayer player = (ActivityVideoPlayer) s.driver.view("videoPlayer");
        assertEquals("https://video.example/v1.mp4", player.jzDataSource.getCurrentUrl().toString());
        s.click("ivBack");
        assertTrue(screen.isFinishing());
    }
}
