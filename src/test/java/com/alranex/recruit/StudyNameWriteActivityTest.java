/*
 * Robolectric tests for the school name editor, opened with null data. It prefills etName from the
 * STUDY_NAME extra; the title bar's right button either finishes with RESULT_OK and the new name
 * under the same key, or, for a name over 25 characters, shows a toast and stays open.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.alranex.recruit.ui.activity.StudyNameWriteActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The school name editor: hands the name back, refuses one over 25 characters. */
@RunWith(RobolectricTestRunner.class)
public class StudyNameWriteActivityTest {

    @Test
    public void handsTheEditedNameBack() {
        Screen s = Screen.open(null, StudyNameWriteActivity.class, Screen.extras("STUDY_NAME", "体育学院"));
        assertEquals("体育学院", ((EditText) s.driver.view("etName")).getText().toString());
        s.type("etName", "北京体育大学");
        s.clickTitleRight();
        Activity a = s.top();
        assertTrue(a.isFinishing());
        // The shadow exposes the result code and intent the activity set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("北京体育大学", shadowOf(a).getResultIntent().getStringExtra("STUDY_NAME"));
    }

    @Test
    public void aNameOver25CharactersIsRefused() {
        Screen s = Screen.open(null, StudyNameWriteActivity.class, Screen.extras("STUDY_NAME", ""));
        // Twenty-six characters, one over the 25 allowed, is the shortest name refused.
        s.type("etName", "学".repeat(26));
        s.clickTitleRight();
        assertEquals("学校名称过长", Screen.toast());
        // After the refusal the editor is not finishing, so the user can still correct the name.
        assertFalse(s.top().isFinishing());
    }
}
