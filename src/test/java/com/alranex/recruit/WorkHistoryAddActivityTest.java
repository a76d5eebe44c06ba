/*
 * Robolectric tests for the work experience form. With a work_experience_id extra it loads the
 * entry through the add route with id and uid, fills the form and shows delete; saving posts the
 * fields to add_action and finishes, and deleting posts the id to delete_action and finishes. With
 * no id delete is GONE, and a server refusal becomes a toast while the form stays open. Touching
 * the description opens WorkDesWriteActivity with the current text.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alranex.recruit.ui.activity.WorkDesWriteActivity;
import com.alranex.recruit.ui.activity.WorkHistoryAddActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.apiserver.ApiServer;

/** A work experience: loads the stored entry into the form, saves the form's fields, deletes, and shows the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class WorkHistoryAddActivityTest {

    /**
     * Reads any TextView's current text by id name, which covers the form's EditText fields.
     */
    private static String text(Screen s, String id) {
        return ((TextView) s.driver.view(id)).getText().toString();
    }

    @Test
    public void editsTheStoredEntryAndSavesTheForm() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-work-edit", WorkHistoryAddActivity.class, Screen.extras("work_experience_id", "5"));
        ApiServer.Request load = s.request("api/recruit/recruit_work_experience_add");
        assertEquals("5", load.form.get("work_experience_id"));
        // Loading reuses the add route, with the entry id and the signed-in uid.
        assertEquals("7", load.form.get("uid"));
        assertEquals("蓝鲸游泳馆", text(s, "etOrgName"));
        assertEquals("至今", text(s, "etEndTime"));
        assertEquals("带少儿班", text(s, "etDes"));
        assertEquals(View.VISIBLE, s.driver.view("tvDelete").getVisibility());

        s.seen("工作经历");
        // Only the job title is changed; the other saved fields must come from the loaded entry.
        s.type("etZhiwei", "主教练");
        s.clickTitleRight();
        Map<String, String> saved = s.request("api/recruit/recruit_work_experience_add_action").form;
        assertEquals("5", saved.get("work_experience_id"));
        assertEquals("蓝鲸游泳馆", saved.get("corporate_name"));
        assertEquals("主教练", saved.get("position_title"));
        // The start time is sent as year-month.
        assertEquals("2019-03", saved.get("start_time"));
        // The end field displays a word for an open end, yet the save sends end_time empty for it.
        assertEquals("", saved.get("end_time"));
        assertEquals("5-8K", saved.get("salary"));
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void deleteSendsTheEntrysIdAndCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-work-edit", WorkHistoryAddActivity.class, Screen.extras("work_experience_id", "5"));
        // Held before the delete so the finishing check is made on this form whatever is on top
        // afterwards.
        WorkHistoryAddActivity screen = (WorkHistoryAddActivity) s.top();
        s.click("tvDelete");
        assertEquals("5", s.request("api/recruit/recruit_work_experience_delete_action").form.get("work_experience_id"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewEntryHasNoDeleteAndARefusalKeepsTheForm() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-work-refused", WorkHistoryAddActivity.class, null);
        assertEquals(View.GONE, s.driver.view("tvDelete").getVisibility());
        s.clickTitleRight();
        // The empty form is still posted; the missing company name is refused by the server, whose
        // message becomes the toast.
        assertEquals("", s.request("api/recruit/recruit_work_experience_add_action").form.get("corporate_name"));
        assertEquals("请填写公司名称", Screen.toast());
        assertFalse(s.top().isFinishing());
    }

    @Test
    public void theDescriptionOpensItsEditorWithTheCurrentText() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-work-edit", WorkHistoryAddActivity.class, Screen.extras("work_experience_id", "5"));
        // Touching the description text opens its editor with that text in the DES extra.
        s.touch("带少儿班");
        assertEquals(WorkDesWriteActivity.class, s.top().getClass());
        assertEquals("带少儿班", s.top().getIntent().getStringExtra("DES"));
    }
}
