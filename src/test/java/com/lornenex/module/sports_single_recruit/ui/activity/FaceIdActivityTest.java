/*
 * Checks the single-recruit face check. Opening it asks get_lip_language with a non-empty
 * auth_code, shows the returned digits 3, 9, 1 and 7, and the screen finishes when the tip is
 * cancelled. When onVideoTaken gets a null recording, a retry prompt appears, and its button asks
 * for new digits.
 */
package com.lornenex.module.sports_single_recruit.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The face check of a single-recruit applicant: the camera opens and the digits to read aloud are the server's, one by one; cancelling the tip closes the check. */
@RunWith(RobolectricTestRunner.class)
public class FaceIdActivityTest {

    @Test
    public void showsTheServersDigitsToRead() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-face", FaceIdActivity.class, Screen.extras("VERIFYID", "5"));
        assertFalse(s.request("api/danzhao/get_lip_language").form.get("auth_code").isEmpty());
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("3"));
        assertTrue(texts.toString(), texts.contains("9"));
        assertTrue(texts.toString(), texts.contains("1"));
        assertTrue(texts.toString(), texts.contains("7"));
        // The activity is kept before the click so that isFinishing is checked on the screen that
        // was cancelled.
        android.app.Activity screen = s.top();
        s.clickText("取消");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTooShortRecordingOffersARetry() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-face", FaceIdActivity.class, Screen.extras("VERIFYID", "5"));
        ((FaceIdActivity) s.top()).onVideoTaken(null);
        s.driver.run(300);
        assertTrue(s.texts().toString(), s.texts().contains("视频录制时间过短,请重新验证"));
        s.clickText("重新验证");
        // Await.until waits for the second digits request, and the assert after it fails if the
        // wait ran out first.
        Await.until(s, () -> s.requests("api/danzhao/get_lip_language").size() >= 2);
        assertTrue(s.requests("api/danzhao/get_lip_language").size() >= 2);
    }
}
