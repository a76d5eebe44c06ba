/*
 * Robolectric tests that open NoteActivity with a note and optional finalI/finalJ indexes, edit
 * the note field, press 确定, and read through its shadow the result that the finishing activity
 * set.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order's note from the order screen: a note of "无" shows as an empty field; the typed note comes back with the order's indexes, an empty one as "无". */
@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    @Test
    public void theTypedNoteComesBack() {
        Bundle extras = Screen.extras("note", "无");
        extras.putInt("finalI", 1);
        extras.putInt("finalJ", 2);
        Screen s = Screen.open(null, NoteActivity.class, extras);
        assertEquals("订单备注", s.text("title_tv"));
        // The incoming note 无 reads as no note, so the field starts empty.
        assertEquals("", s.textNow("edit_note"));
        // The trailing space shows that the returned note is trimmed: 请开发票 comes back without it.
        s.type("edit_note", "请开发票 ");
        s.clickText("确定");
        Activity note = s.top();
        assertTrue(note.isFinishing());
        Intent back = shadowOf(note).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        assertEquals("请开发票", back.getStringExtra("note"));
        assertEquals(1, back.getIntExtra("finalI", -1));
        assertEquals(2, back.getIntExtra("finalJ", -1));
    }

    @Test
    public void anEmptyNoteComesBackAsNone() {
        Screen s = Screen.open(null, NoteActivity.class, Screen.extras("note", "尽快发货"));
        assertEquals("尽快发货", ((EditText) s.driver.view("edit_note")).getText().toString());
        // A note of only a space counts as empty and comes back as 无.
        s.type("edit_note", " ");
        s.clickText("确定");
        assertEquals("无", shadowOf(s.top()).getResultIntent().getStringExtra("note"));
        // No finalI was sent, yet the result carries finalI as -1, not the lookup's default of 0.
        assertEquals(-1, shadowOf(s.top()).getResultIntent().getIntExtra("finalI", 0));
    }
}
