/*
 * Robolectric tests for the training text editor, which takes its starting text from TRAIN_DES and
 * its title from TRAIN_DES_TITLE. It shows the title and a length counter, returns the edit under
 * TRAIN_DES with RESULT_OK from the title bar's right button, and refuses text over 3000
 * characters with a toast built from the title while staying open.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alranex.recruit.ui.activity.TrainWriteActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The training text editor: titled by its caller, hands the edit back, refuses over 3000 naming the title. */
@RunWith(RobolectricTestRunner.class)
public class TrainWriteActivityTest {

    @Test
    public void showsTheCallersTitleAndHandsTheEditBack() {
        Screen s = Screen.open(null, TrainWriteActivity.class, Screen.extras("TRAIN_DES", "游泳", "TRAIN_DES_TITLE", "培训内容"));
        assertTrue(s.texts().toString(), s.texts().contains("培训内容"));
        // The two-character starting text gives a counter of 2 over the 3000 limit.
        assertTrue(s.texts().contains("2/3000"));
        s.type("etWorkDes", "游泳救生");
        s.clickTitleRight();
        Activity a = s.top();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("游泳救生", shadowOf(a).getResultIntent().getStringExtra("TRAIN_DES"));
    }

    @Test
    public void aTextOver3000IsRefusedNamingTheTitle() {
        Screen s = Screen.open(null, TrainWriteActivity.class, Screen.extras("TRAIN_DES", "", "TRAIN_DES_TITLE", "培训内容"));
        // 3001 characters, one over the limit, is the shortest text refused.
        s.type("etWorkDes", "练".repeat(3001));
        s.clickTitleRight();
        // The toast is the caller's title followed by the too-long wording, so each caller gets
        // its own message.
        assertEquals("培训内容过长", Screen.toast());
        assertFalse(s.top().isFinishing());
    }
}
