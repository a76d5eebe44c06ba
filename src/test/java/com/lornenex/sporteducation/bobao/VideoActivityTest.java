/*
 * Opens the video screen with a url extra and checks its player's layout and its back button under
 * Robolectric.
 */
package com.lornenex.sporteducation.bobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A video link (FocusLink's video_url) plays in a 16:9 box under a back button. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void aVideoLinkPlaysInASixteenByNineBox() {
        Screen s = Screen.open(null, VideoActivity.class, Screen.extras("url", "http://example.invalid/v.mp4"));
        ConstraintLayout.LayoutParams box = (ConstraintLayout.LayoutParams) s.driver.view("video1").getLayoutParams();
        assertEquals("16:9", box.dimensionRatio);
        // In ConstraintLayout a height of 0 means match constraints, so the 16:9 ratio derives the
        // height from the width; a fixed height would leave the ratio unused.
        assertEquals(0, box.height);
        s.click("icBack");
        // The back icon finishes the screen.
        assertTrue(s.top().isFinishing());
    }
}
