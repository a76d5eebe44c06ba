/*
 * Tests a coach's student list. Outside edit mode, tapping a row opens that student's space. The
 * edit button switches rows to selection marks; deleting the chosen students asks for
 * confirmation, sends the chosen ids and reloads the list. The message button opens invitations
 * for the same touid. The helpers find a row's mark and read its fill colour.
 */
package com.lornenex.module.coach.spaceUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lornenex.module.coach.Rows;
import com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A coach's students: a student opens their space; in edit mode the owner deletes the chosen students after confirming and opens the invitation. */
@RunWith(RobolectricTestRunner.class)
public class CoachStudentListActivityTest {

    @Test
    public void aStudentOpensTheirSpace() {
        Screen.login("7", "1");
        // touid 7 equals the logged-in uid 7, which is the owner's own list.
        Screen s = Screen.open("coach-students", CoachStudentListActivity.class, Screen.extras("touid", "7"));
        assertEquals("7", s.request("api/coach/coach_student_list").form.get("to_uid"));
        Rows.click(s, "李小红");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        // The space opens with the tapped student's uid 22, not the list's touid.
        assertEquals("22", s.top().getIntent().getStringExtra("touid"));
    }

    @Test
    public void theOwnerDeletesTheChosenStudentsAfterConfirming() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-students", CoachStudentListActivity.class, Screen.extras("touid", "7"));
        // The edit button reveals the lyEdit action bar.
        s.click("imgEdit");
        assertEquals(View.VISIBLE, s.driver.view("lyEdit").getVisibility());
        Screen.tappable(mark(s, "王小明"), "王小明's mark");
        // In edit mode a row tap only chooses the student, so no space opens.
        Rows.click(s, "王小明");
        assertEquals(CoachStudentListActivity.class, s.top().getClass());
        // the chosen student's mark is filled, the other's is not
        assertNotEquals(fill(mark(s, "李小红")), fill(mark(s, "王小明")));
        s.clickText("删除");
        // The confirmation counts the chosen students; here that is 1.
        assertTrue(s.texts().toString(), s.texts().contains("确定删除这1位学员吗?"));
        s.clickText("确定");
        // Only the chosen student's id, 101, is sent. The list is then requested a second time.
        assertEquals("101", s.request("api/coach/coach_student_sc_action").form.get("student_id"));
        assertEquals(2, s.requests("api/coach/coach_student_list").size());
        s.click("imgMsg");
        assertEquals(CoachStudentYaoqingActivity.class, s.top().getClass());
        assertEquals("7", s.top().getIntent().getStringExtra("touid"));
    }

    /**
     * Finds imgSelect inside the displayed row that shows the name, so each row's own mark is
     * read.
     */
    private static ImageView mark(Screen s, String name) {
        return Rows.showing(s, name).findViewById(R.id.imgSelect);
    }

    /** The colour the mark is filled with (0 for a ring). */
    private static int fill(ImageView mark) {
        // getCurrent() picks the drawable for the mark's present state; the cast assumes it is a
        // GradientDrawable. A null colour, meaning a ring with no fill, maps to 0.
        android.content.res.ColorStateList c = ((GradientDrawable) mark.getDrawable().getCurrent()).getColor();
        return c == null ? 0 : c.getDefaultColor();
    }
}
