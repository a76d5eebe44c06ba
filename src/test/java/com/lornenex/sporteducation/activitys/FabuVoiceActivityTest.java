package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubs.apiserver.ApiServer;

/**
 * Publishing a voice clip to a live broadcast from its publish sheet: holding the button records,
 * the clip plays back and can be recorded again; without a clip nothing is sent; the clip is
 * uploaded with its length for the broadcast and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FabuVoiceActivityTest {

    /** Holds the record button until the clip is that long; the recorder's file is where the screen asked for it. */
    private static void record(Screen s, String length) throws Exception {
        View button = s.seenView("voice_ima");
        button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        Files.write(new File(s.top().getCacheDir(), "fox.aac/fox.aac").toPath(), new byte[]{1, 2, 3, 4, 5});
        Await.until(s, () -> length.equals(s.textNow("time")));
        button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        s.driver.run(200);
    }

    @Test
    public void aRecordedClipIsUploaded() throws Exception {
        Screen.login("7", "1");
        Screen s = Screen.open("bobao-publish", FabuVoiceActivity.class, Screen.extras("boBaoID", "9"));
        for (String words : java.util.List.of("发布音频", "发布")) s.seen(words);
        assertEquals(View.GONE, s.driver.view("tuwen_video").getVisibility());
        s.clickText("发布");
        assertEquals("请录音后上传", Screen.toast());

        record(s, "0:01");
        for (String words : java.util.List.of("播放", "重录")) s.seen(words);
        s.clickText("重录");
        assertEquals(View.GONE, s.driver.view("voice_wan_rela").getVisibility());
        s.clickText("发布");
        assertEquals("请录音后上传", Screen.toast());

        record(s, "0:02");
        s.clickText("播放");
        assertEquals(View.VISIBLE, s.driver.view("gif_bofang").getVisibility());
        Await.until(s, () -> s.driver.view("gif_bofang").getVisibility() == View.GONE); // played to its end
        assertEquals("0:02", s.text("time"));
        s.clickText("发布");
        Await.until(s, () -> "发布成功".equals(Screen.toast()));
        ApiServer.Request sent = s.request("api/bobao/bobao_arc_add");
        assertEquals("9", sent.query.get("bobao_id"));
        assertEquals("7", sent.query.get("uid"));
        assertEquals("3", sent.query.get("up_type"));
        assertTrue(sent.form.toString(), sent.form.get("voice").endsWith("fox.aac (5 bytes)"));
        assertEquals("2", sent.form.get("voice_timelong"));
        assertTrue(s.top().isFinishing());
    }

    /** A touch that the system takes away while recording ends the recording as a release does. */
    @Test
    public void aTakenAwayTouchEndsTheRecording() throws Exception {
        Screen.login("7", "1");
        Screen s = Screen.open("bobao-publish", FabuVoiceActivity.class, Screen.extras("boBaoID", "9"));
        View button = s.seenView("voice_ima");
        button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        Files.write(new File(s.top().getCacheDir(), "fox.aac/fox.aac").toPath(), new byte[]{1, 2, 3, 4, 5});
        Await.until(s, () -> "0:02".equals(s.textNow("time")));
        button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 10, 10, 0));
        s.driver.run(2000);
        assertEquals("the clock stopped", "0:02", s.textNow("time"));
        for (String words : java.util.List.of("播放", "重录")) s.seen(words);
    }
}
