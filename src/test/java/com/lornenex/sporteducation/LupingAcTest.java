package com.lornenex.sporteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

    /** Touches the middle of a view as a finger does (down, then up) and lets the looper run, without starting what it asks for. */
    private static void fingerOn(View v) {
        Screen.tappable(v, "准备录制");
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        Screen.fingerRests();
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readyAsksForScreenCaptureAndARefusalSaysSo() {
        Screen s = Screen.open(null, lupingAc.class, null);
        Activity screen = s.top();
        // the system's capture screen is not this app's: a finger's tap, without following the start
        fingerOn(s.seen("准备录制"));
        assertEquals("录制准备就绪", s.text("btnReady"));
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("Screen Cast Permission Denied", Screen.toast());
    }

    @Test
    public void recordingBeforeReadyAsksForScreenCapture() {
        Screen s = Screen.open(null, lupingAc.class, null);
        Activity screen = s.top();
        fingerOn(s.seen("开始录制"));
        assertNotNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals("开始录制", s.text("btnRecord"));
    }
}
