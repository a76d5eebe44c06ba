/*
 * Drives the adult-education resume screen against the "adult-resume" replies, with each test
 * logging in, opening the screen for entry 88 and running the looper 1.5 s so the section list has
 * arrived before any view is read. The first test fills the second section and saves, then checks
 * what is sent and that the next screen starts. The second adds experience rows until the add
 * button hides. The third deletes a middle row and checks that the rows around it keep their text.
 * Each section and row reuses the same view ids, so the in helper looks them up inside one given
 * view.
 */
package com.lornenex.module.adultEducationNewPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alranex.adulteducation.ui.activity.AdultEducationInfoEditTwoActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The adult-education resume: the server's sections for the entry, an experience section that takes
 * at most 4 rows, and saving sends each field (rows as name[]) for the entry and goes on to the next step.
 */
@RunWith(RobolectricTestRunner.class)
public class AdultEducationEditJianliActivityTest {

    /**
     * Resolves the id name through the app's resources and searches only below root, so
     * etEditValue or tvBt is found in that section or row and not in another one.
     */
    private static View in(View root, String id) {
        return root.findViewById(AppDriver.app().getResources().getIdentifier(id, "id", AppDriver.app().getPackageName()));
    }

    @Test
    public void savesTheTypedResumeAndLimitsTheRows() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-resume", AdultEducationEditJianliActivity.class, Screen.extras("ACTION_ID", "88", "ACTION_TEXT", "e5"));
        s.driver.run(1500);
        assertEquals("88", s.request("api/HighEducation/culture_high_education_form_two_1_list").form.get("baoming_id"));
        ViewGroup sections = (ViewGroup) s.driver.view("editContainer");
        // Child 0 is the experience section with its rows, and child 1 holds a single field.
        assertEquals(2, sections.getChildCount());
        ((EditText) in(sections.getChildAt(1), "etEditValue")).setText("国家二级运动员");
        s.click("tvPost");
        // Rows travel in the query string as school[], while the id goes in the form; 市体校 was not
        // typed here, so it comes from the reply's prefilled row.
        Map<String, String> sent = s.request("api/HighEducation/culture_high_education_form_new_two_action").query;
        assertEquals("市体校", sent.get("school[]"));
        assertEquals("国家二级运动员", sent.get("reward_desc"));
        assertEquals("88", s.request("api/HighEducation/culture_high_education_form_new_two_action").form.get("baoming_id"));
        // The driver's log records each started activity and is printed if the check fails.
        assertTrue(s.driver.log().toString(), s.driver.log().contains("started " + AdultEducationInfoEditTwoActivity.class.getName()));
    }

    @Test
    public void theExperienceSectionStopsAtFourRows() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-resume", AdultEducationEditJianliActivity.class, Screen.extras("ACTION_ID", "88"));
        s.driver.run(1500);
        View experience = ((ViewGroup) s.driver.view("editContainer")).getChildAt(0);
        View add = in(experience, "tvBt");
        // Three clicks take the section from one row to four, and the add button must still show
        // before each click.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, add.getVisibility());
            s.click(experience, "tvBt");
        }
        // Each row is two children of lyItems, so four rows make 8; at four rows the add button is
        // gone.
        assertEquals(8, ((ViewGroup) in(experience, "lyItems")).getChildCount());
        assertEquals(View.GONE, add.getVisibility());
    }

    @Test
    public void deletingTheMiddleRowRemovesThatRow() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-resume", AdultEducationEditJianliActivity.class, Screen.extras("ACTION_ID", "88"));
        s.driver.run(1500);
        View experience = ((ViewGroup) s.driver.view("editContainer")).getChildAt(0);
        s.click(experience, "tvBt");
        s.click(experience, "tvBt");
        // After two clicks there are three rows, each a pair: the even child holds tvDelete and
        // the odd child the field, so children 1, 3 and 5 are the fields and child 2 belongs to
        // the middle row.
        ViewGroup rows = (ViewGroup) in(experience, "lyItems");
        ((EditText) in(rows.getChildAt(1), "etEditValue")).setText("市体校");
        ((EditText) in(rows.getChildAt(3), "etEditValue")).setText("省体校");
        ((EditText) in(rows.getChildAt(5), "etEditValue")).setText("体育学院");
        s.click(rows.getChildAt(2), "tvDelete");
        // Removing the middle pair leaves 4 children, with the first and last typed values now at
        // 1 and 3.
        assertEquals(4, rows.getChildCount());
        assertEquals("市体校", ((EditText) in(rows.getChildAt(1), "etEditValue")).getText().toString());
        assertEquals("体育学院", ((EditText) in(rows.getChildAt(3), "etEditValue")).getText().toString());
    }
}
