package com.lornenex.sporteducation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screen recorder, opened from its manifest entry (nothing in the app starts it): 准备录制 asks the
 * system for screen capture and marks itself ready; a refused capture says so.
 */
@RunWith(RobolectricTestRunner.class)
public class LupingAcTest {

    @Test
    public void readyAsksForScreenCaptureAndARefusalSaysSo() {
        Screen s = Screen.open(null, lupingAc.class, null);
        Activity screen = s.top();
        // the system's capture screen is not this app's: tapped without following the start
        Screen.withText(screen.getWindow().getDecorView(), "准备录制").performClick();
        assertEquals("录制准备就绪", s.text("btnReady"));
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("Screen Cast Permission Denied", Screen.toast());
    }
}
