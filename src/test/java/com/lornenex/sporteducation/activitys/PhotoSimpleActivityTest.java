package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A picture opened from a link with its button words: a tap on the picture or its words closes it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSimpleActivityTest {

    @Test
    public void aTapClosesThePicture() {
        Screen s = Screen.open(null, PhotoSimpleActivity.class, Screen.extras("pic", "https://images.example/poster.jpg", "btText", "我知道了"));
        s.clickText("我知道了");
        assertTrue(s.top().isFinishing());
    }
}
