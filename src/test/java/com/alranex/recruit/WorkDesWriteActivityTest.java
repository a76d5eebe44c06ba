/*
 * Robolectric tests for the position description editor, which takes its text from the DES extra
 * and shows its length against 3000 in tvTextLength. Tapping the save text returns the edit under
 * DES with RESULT_OK and finishes; above 3000 characters it shows a toast and stays open.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alranex.recruit.ui.activity.WorkDesWriteActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The position description editor: shows the text it was given with its count, hands the edit back, refuses over 3000. */
@RunWith(RobolectricTestRunner.class)
public class WorkDesWriteActivityTest {

    @Test
    public void showsTheGivenTextAndHandsTheEditBack() {
        Screen s = Screen.open(null, WorkDesWriteActivity.class, Screen.extras("DES", "带队训练"));
        // The four characters given give 4/3000.
        assertEquals("4/3000", ((TextView) s.driver.view("tvTextLength")).getText().toString());
        s.seen("工作描述");
        s.type("etWorkDes", "带队训练和比赛");
        s.clickText("保存");
        Activity a = s.top();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("带队训练和比赛", shadowOf(a).getResultIntent().getStringExtra("DES"));
    }

    @Test
    public void aTextOver3000IsRefusedWithItsMessage() {
        Screen s = Screen.open(null, WorkDesWriteActivity.class, Screen.extras("DES", ""));
        s.type("etWorkDes", "练".repeat(3001));
        // The field accepts text past the limit and the counter reports it as 3001/3000; the
        // refusal comes only on save.
        assertEquals("3001/3000", ((TextView) s.driver.view("tvTextLength")).getText().toString());
        s.clickText("保存");
        assertEquals("工作描述过长", Screen.toast());
        assertFalse(s.top().isFinishing());
    }
}
