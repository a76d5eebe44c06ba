package com.lornenex.sporteducation.douyinapi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Douyin's callback screen, opened from its exported manifest entry: an intent carrying no Douyin answer closes it. */
@RunWith(RobolectricTestRunner.class)
public class DouYinEntryActivityTest {

    @Test
    public void anIntentWithoutADouyinAnswerClosesIt() {
        Screen s = Screen.open(null, DouYinEntryActivity.class, null);
        Activity screen = s.driver.top();
        assertTrue(screen.isFinishing());
    }
}
