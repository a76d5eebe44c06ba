/*
 * Drives the exam choice form in order: site, centre, level, then the fee. It checks each picked
 * value, the fee lookup requests, and the fields of the final submit. Further cases check that
 * picking the site keeps other loaded answers, and that picking a later step too early gives a
 * toast.
 */
package com.alranex.adulteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alranex.adulteducation.ui.activity.AdultEducationInfoEditTwoActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The exam choice form: exam site, then its study centre, then the level, which brings the fee; each needs the one before. */
@RunWith(RobolectricTestRunner.class)
public class AdultEducationInfoEditTwoActivityTest {

    /**
     * Reads the shown value of a choice row. The tests use it to check what each picker confirmed.
     */
    private static String value(Screen s, int row) {
        return ((TextView) s.row("rvList", row).findViewById(com.alranex.recruit.R.id.tvSelectValue)).getText().toString();
    }

    /**
     * Drags the list up until a row lies whole inside it, as a finger does: the form's list keeps
     * still when a field asks to be shown (FoucsLinearLayoutManager).
     */
    private static View dragIntoView(Screen s, int position) {
        RecyclerView list = (RecyclerView) s.driver.view("rvList");
        View row = s.row("rvList", position);
        // Scrolls only by the part of the row below the list's bottom edge. For example, a row
        // ending at 900 in a list 700 high moves the list by 200, and a row already inside gives
        // 0, so nothing scrolls.
        list.scrollBy(0, Math.max(0, row.getBottom() - list.getHeight()));
        // After the wait the row is looked up again, not reused, since scrolling can rebind the
        // list's rows.
        s.driver.run(300);
        return s.row("rvList", position);
    }

    @Test
    public void choosingSiteCentreAndLevelBringsTheFeeAndIsSent() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-edit-two", AdultEducationInfoEditTwoActivity.class, Screen.extras("baoming_id", "21", "exam_id", "3"));
        assertTrue(s.texts().toString(), s.texts().contains("报名费以院校为准"));
        s.click(s.row("rvList", 1), "tvSelectValue");
        s.clickText("确定");
        assertEquals("西湖考点", value(s, 1));
        s.click(s.row("rvList", 2), "tvSelectValue");
        s.clickText("确定");
        assertEquals("杭州函授站", value(s, 2));
        // After the centre pick, the fee lookup must carry site id 7 and centre id 11.
        Map<String, String> price = s.request("api/HighEducation/high_education_college_hsd_list").form;
        assertEquals("7", price.get("kaodian_id"));
        assertEquals("11", price.get("instruction_id"));
        s.click(s.row("rvList", 3), "tvSelectValue");
        s.clickText("确定");
        assertEquals("专升本", value(s, 3));
        // The level pick repeats the fee lookup, and the newest request must now carry
        // culture_type 2.
        assertEquals("2", s.request("api/HighEducation/high_education_college_hsd_list").form.get("culture_type"));
        // The fee lands in row 4's edit field once the level is chosen.
        assertEquals("380元", ((TextView) s.row("rvList", 4).findViewById(com.alranex.recruit.R.id.etEditValue)).getText().toString());

        s.click("btSubmit");
        Map<String, String> sent = s.request("api/HighEducation/culture_high_education_form_two_action").form;
        assertEquals("7", sent.get("kaodian_id"));
        assertEquals("11", sent.get("instruction_id"));
        assertEquals("2", sent.get("culture_type"));
        assertEquals("380元", sent.get("money"));
    }

    @Test
    public void choosingTheSiteKeepsTheOtherAnswers() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-edit-two", AdultEducationInfoEditTwoActivity.class, Screen.extras("baoming_id", "21", "exam_id", "3"));
        s.click(s.row("rvList", 1), "tvSelectValue");
        s.clickText("确定");
        s.click("btSubmit");
        // The school value comes from the loaded form, and picking a site must not clear it from
        // the submit.
        assertEquals("杭州第一中学", s.request("api/HighEducation/culture_high_education_form_two_action").form.get("school"));
    }

    @Test
    public void theCentreAndTheFeeNeedTheStepsBefore() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-edit-two", AdultEducationInfoEditTwoActivity.class, Screen.extras("baoming_id", "21", "exam_id", "3"));
        s.click(s.row("rvList", 2), "tvSelectValue");
        assertEquals("请选择报考院校", Screen.toast());
        // Row 4 may sit below the visible part of the list, so it is dragged into view before it
        // is tapped.
        s.click(dragIntoView(s, 4), "etEditValue");
        assertEquals("请选择报考类型", Screen.toast());
    }
}
