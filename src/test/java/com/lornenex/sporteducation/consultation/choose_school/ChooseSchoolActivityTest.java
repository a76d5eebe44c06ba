/*
 * Opens the school chooser for consult type 1, checks that the type is posted to the college list
 * and that the schools show, then picks the first row. The pick finishes the screen with RESULT_OK
 * and hands back the chosen SelfSchoolCollegeBean under the choosedSchool extra.
 */
package com.lornenex.sporteducation.consultation.choose_school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.consultation.consulation.school.SelfSchoolCollegeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing a school to consult: the server's schools for the consultation type, the picked one handed back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSchoolActivityTest {

    @Test
    public void listsTheSchoolsAndHandsBackThePickedOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-choose-school", ChooseSchoolActivity.class, Screen.extras("consultType", "1"));
        assertEquals("1", s.request("api/consult/college_list").form.get("consult_type"));
        assertTrue(s.texts().toString(), s.texts().contains("北京体育大学"));
        assertTrue(s.texts().contains("北京市海淀区"));

        // Held before the click so the result can be read from the finished activity.
        Activity screen = s.top();
        // The pick is the tv_concat_expert view inside row 0, not the row itself.
        s.click(s.row("rv_school", 0), "tv_concat_expert");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        SelfSchoolCollegeBean picked = (SelfSchoolCollegeBean) shadowOf(screen).getResultIntent().getSerializableExtra("choosedSchool");
        // uid 51 ties the returned bean to the first row.
        assertEquals("51", picked.getUid());
    }
}
