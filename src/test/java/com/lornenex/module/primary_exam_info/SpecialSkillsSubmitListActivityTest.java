/*
 * Tests the special skills records list for entry 77 and its submit form. The baoming_id "77"
 * extra goes out with each records request and with the submission, and a submission closes the
 * form and makes the list ask for its records again. The second test switches answers after the
 * form opens, so the reload returns the new record, and checks per row that pictures do not pass
 * from one record to another. The third test checks that 下一步 is readable on both screens.
 */
package com.lornenex.module.primary_exam_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lornenex.module.primary_exam_info.ui.SpecialSkillsSubmitActivity;
import com.lornenex.module.primary_exam_info.ui.SpecialSkillsSubmitListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Special skills: the records of an entry with their review state; Next opens the submit form, which sends the typed intro for that entry, closes and has the records reloaded. */
@RunWith(RobolectricTestRunner.class)
public class SpecialSkillsSubmitListActivityTest {

    @Test
    public void listsTheRecordsAndASubmittedIntroReloadsThem() {
        Screen.login("7", "2");
        Screen s = Screen.open("special-skills", SpecialSkillsSubmitListActivity.class, Screen.extras("baoming_id", "77"));
        s.driver.run(1500);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("蝶泳技术示范"));
        assertTrue(texts.contains("审核中"));
        assertEquals("77", s.request("api/coach/primary_zx_item_infomation").form.get("baoming_id"));
        // The list's btNext opens the form. The form reuses the id btNext, so the next click on it
        // goes to the form now on top.
        s.click("btNext");
        Activity form = s.top();
        assertEquals(SpecialSkillsSubmitActivity.class, form.getClass());
        // The run lets the form load before its prompt text is checked.
        s.driver.run(1500);
        assertTrue(s.texts().toString(), s.texts().contains("请上传技能照片"));
        s.type("etDes", "仰泳出发与转身");
        s.click("btNext");
        s.driver.run(1500);
        Map<String, String> sent = s.request("api/coach/zx_item_skill_action").form;
        assertEquals("77", sent.get("baoming_id"));
        assertEquals("7", sent.get("uid"));
        assertEquals("仰泳出发与转身", sent.get("coach_zx_intro"));
        // The form must close itself once the send succeeds.
        assertTrue(form.isFinishing());
        // Exactly two records requests: the one on opening and the reload after the submission.
        assertEquals(2, s.requests("api/coach/primary_zx_item_infomation").size());
    }

    /** A record submitted without pictures comes first after the reload: its row shows no pictures of the record it replaces. */
    @Test
    public void aRecordWithoutPicturesShowsNoneAfterTheReload() {
        Screen.login("7", "2");
        Screen s = Screen.open("special-skills-pics", SpecialSkillsSubmitListActivity.class, Screen.extras("baoming_id", "77"));
        s.driver.run(1500);
        // Before the submission, the only record shows one picture in its flowPicTag.
        assertEquals(1, ((android.view.ViewGroup) s.driver.view("flowPicTag")).getChildCount());
        s.click("btNext");
        s.driver.run(1500);
        // The switch comes after the form opens, so only the reload that follows the send returns
        // the added record.
        s.answerFrom("special-skills-added");
        s.type("etDes", "仰泳出发与转身");
        s.click("btNext");
        s.driver.run(1500);
        // The new record is read from row 1 of rvList and the earlier record from row 2.
        android.view.View row = s.row("rvList", 1);
        assertNotNull(Screen.withText(row, "仰泳出发与转身"));
        android.view.ViewGroup pics = row.findViewById(com.lornenex.sporteducation.R.id.flowPicTag);
        // The new row must have no picture children, while the earlier record in row 2 keeps its
        // one picture.
        assertEquals(0, pics.getChildCount());
        assertEquals(1, ((android.view.ViewGroup) s.row("rvList", 2).findViewById(com.lornenex.sporteducation.R.id.flowPicTag)).getChildCount());
    }

    @Test
    public void nextReadsOnTheListAndOnTheForm() {
        Screen.login("7", "2");
        Screen s = Screen.open("special-skills", SpecialSkillsSubmitListActivity.class, Screen.extras("baoming_id", "77"));
        Screen.readable((android.widget.TextView) s.seen("下一步"), "the list's 下一步");
        s.clickText("下一步");
        assertEquals(SpecialSkillsSubmitActivity.class, s.top().getClass());
        // The form has its own 下一步 label, checked again now that it is on top.
        Screen.readable((android.widget.TextView) s.seen("下一步"), "the form's 下一步");
    }
}
