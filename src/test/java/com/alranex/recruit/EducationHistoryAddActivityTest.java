/*
 * Tests the education entry screen as user 7, opened with entry id 3 so that it loads that entry
 * first. The stored degree is shown as one text joining the education and its admission type, and
 * the end time shows as 至今. Saving from the title's right button splits these back, sending 本科
 * with is_tz 1 and an empty end_time, then closes. Deleting posts the same id and closes.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alranex.recruit.ui.activity.EducationHistoryAddActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** An education entry: loads the stored entry, saves it back unchanged, deletes it. */
@RunWith(RobolectricTestRunner.class)
public class EducationHistoryAddActivityTest {

    /**
     * Reads any TextView by its id name; it works for EditTexts too, since EditText extends
     * TextView.
     */
    private static String text(Screen s, String id) {
        return ((TextView) s.driver.view(id)).getText().toString();
    }

    @Test
    public void showsTheStoredEntryAndSavesItBackWhole() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-education-edit", EducationHistoryAddActivity.class, Screen.extras("education_experience_id", "3"));
        // Loading goes to the add endpoint with the id, before any field is shown.
        assertEquals("3", s.request("api/recruit/recruit_education_experience_add").form.get("education_experience_id"));
        assertEquals("体育学院", text(s, "etOrgName"));
        assertEquals("本科非统招", text(s, "etXueli"));
        assertEquals("运动训练", text(s, "etZhuanye"));
        assertEquals("至今", text(s, "etEndTime"));
        assertEquals(View.VISIBLE, s.driver.view("tvDelete").getVisibility());

        s.clickTitleRight();
        Map<String, String> saved = s.request("api/recruit/recruit_education_experience_add_action").form;
        assertEquals("体育学院", saved.get("college_name"));
        assertEquals("本科", saved.get("education"));
        assertEquals("1", saved.get("is_tz"));
        assertEquals("", saved.get("end_time"));
        assertEquals("2012-09", saved.get("start_time"));
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void deleteSendsTheEntrysIdAndCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-education-edit", EducationHistoryAddActivity.class, Screen.extras("education_experience_id", "3"));
        EducationHistoryAddActivity screen = (EducationHistoryAddActivity) s.top();
        s.click("tvDelete");
        assertEquals("3", s.request("api/recruit/recruit_education_experience_delete_action").form.get("education_experience_id"));
        assertTrue(screen.isFinishing());
    }
}
