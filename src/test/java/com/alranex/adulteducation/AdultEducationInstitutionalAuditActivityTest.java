/*
 * Drives the college review screen in two states. A refused review must show the status, its
 * colour and the reason, and its button must open the edit form for the same sign-up. A pending
 * review must hide both the reason area and the button.
 */
package com.alranex.adulteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alranex.adulteducation.ui.activity.AdultEducationInfoEditActivity;
import com.alranex.adulteducation.ui.activity.AdultEducationInstitutionalAuditActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The college's review: its state in the server's colour, the refusal's reason, and the way back to the form only when offered. */
@RunWith(RobolectricTestRunner.class)
public class AdultEducationInstitutionalAuditActivityTest {

    @Test
    public void aRefusalShowsItsReasonAndLeadsBackToTheForm() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-audit", AdultEducationInstitutionalAuditActivity.class, Screen.extras("baoming_id", "21", "exam_id", "3"));
        assertEquals("21", s.request("api/HighEducation/culture_education_baoming_college_sh_list").form.get("baoming_id"));
        assertTrue(s.texts().toString(), s.texts().contains("体育学院"));
        assertEquals("审核未通过", s.text("tvCheckStatus"));
        // Compares exact colour ints, so the status text must use this colour and no other shade.
        assertEquals(Color.parseColor("#CD121B"), ((TextView) s.driver.view("tvCheckStatus")).getCurrentTextColor());
        assertEquals("照片不清晰", s.text("tvReason"));
        assertEquals(View.VISIBLE, s.driver.view("ll5").getVisibility());
        s.click("btSubmit");
        // The button must open the first edit form on top with the same baoming_id and exam_id, so
        // a new submission goes to this sign-up.
        assertEquals(AdultEducationInfoEditActivity.class, s.top().getClass());
        assertEquals("21", s.top().getIntent().getStringExtra("baoming_id"));
        assertEquals("3", s.top().getIntent().getStringExtra("exam_id"));
    }

    @Test
    public void aPendingReviewHasNoReasonAndNoWayBack() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-audit-pending", AdultEducationInstitutionalAuditActivity.class, Screen.extras("baoming_id", "21", "exam_id", "3"));
        assertEquals("待审核", s.text("tvCheckStatus"));
        // The same view that is VISIBLE in the refusal case must be GONE here.
        assertEquals(View.GONE, s.driver.view("ll5").getVisibility());
        // INVISIBLE rather than GONE, so the hidden button still keeps its space in the layout.
        assertEquals(View.INVISIBLE, s.driver.view("btSubmit").getVisibility());
    }
}
