/*
 * Opens the profile form, waits for its intro row and opens the intro editor from it. It edits the
 * text and leaves through the editor's back button. The editor's result code and intent are
 * forwarded to the form by hand, because the test runner does not pass results between activities
 * itself. It then reads the row again to check that the edited text came back trimmed.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Editing one's introduction from the profile form: the intro row opens the editor with the current text; leaving it hands the edited text back to the row. */
@RunWith(RobolectricTestRunner.class)
public class EditIntorActivityTest {

    @Test
    public void theEditedIntroComesBackToTheForm() {
        Screen.login("7", "1");
        Screen s = Screen.open("write-info-intro", WriteInfoActivity.class, null);
        // The rows are built after the profile loads, so the intro row is waited for before it is
        // tapped.
        Await.until(s, () -> s.texts().contains("简介"));
        Activity form = s.top();
        s.clickText("简介");
        assertEquals(EditIntorActivity.class, s.top().getClass());
        Activity editor = s.top();
        assertEquals("游泳教练十年", s.text("edittext_evalute"));
        // The trailing space is deliberate; the row is expected to show the text without it.
        s.type("edittext_evalute", "游泳教练十二年 ");
        s.click("edit_intor_back");
        assertTrue(editor.isFinishing());
        // The form's pending request is taken so that its intent can pair with the editor's
        // result.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Rows are found by a tag equal to their label, so the intro row is the one tagged 简介.
        View intro = s.driver.view("linearlayout").findViewWithTag("简介");
        assertEquals("游泳教练十二年", ((TextView) intro.findViewById(R.id.edit_goal_name)).getText().toString());
    }
}
