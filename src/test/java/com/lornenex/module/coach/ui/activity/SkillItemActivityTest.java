/*
 * Opens the sports items list and clicks one row twice over. Without extras the row opens the
 * classification screen. With needback 1 the picker instead finishes with result code 1000 and the
 * item's name.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sports items: the server's items, one opening its coaches; picked for a caller, it is handed back instead. */
@RunWith(RobolectricTestRunner.class)
public class SkillItemActivityTest {

    @Test
    public void anItemOpensItsClassification() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-skills", SkillItemActivity.class, null);
        // Opened without extras, the item request carries no source field at all.
        assertFalse(s.request("api/public/get_skill_item").form.containsKey("source"));
        assertTrue(s.texts().toString(), s.texts().contains("游泳"));
        Rows.click(s, "篮球");
        assertEquals(CoachClassificationActivity.class, s.top().getClass());
        // The classification screen receives the name under ITEM, while the handed-back intent
        // uses item in lower case.
        assertEquals("篮球", s.top().getIntent().getStringExtra("ITEM"));
    }

    @Test
    public void pickedForACallerTheItemIsHandedBack() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-skills", SkillItemActivity.class, Screen.extras("needback", "1"));
        Activity picker = s.top();
        Rows.click(s, "篮球");
        assertTrue(picker.isFinishing());
        // The picker reports 1000 as its result code rather than RESULT_OK.
        assertEquals(1000, shadowOf(picker).getResultCode());
        assertEquals("篮球", shadowOf(picker).getResultIntent().getStringExtra("item"));
    }
}
