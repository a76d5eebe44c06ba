/*
 * Robolectric tests for the training entry form. With a train_experience_id extra it loads the
 * stored entry through the add route, fills the form and shows delete; the title bar's right
 * button then posts the fields to the add_action route and finishes. Without the extra no request
 * is made and delete is GONE, and the certificate text is checked to come back from
 * TrainWriteActivity's result into etBookDes only.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alranex.recruit.ui.activity.TrainHistoryAddActivity;
import com.alranex.recruit.ui.activity.TrainWriteActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A training entry: loads a stored one, saves the form; a new one loads nothing and takes its texts from the editor. */
@RunWith(RobolectricTestRunner.class)
public class TrainHistoryAddActivityTest {

    /**
     * Reads any TextView's current text by id name; EditText extends TextView, so form fields work
     * too.
     */
    private static String text(Screen s, String id) {
        return ((TextView) s.driver.view(id)).getText().toString();
    }

    @Test
    public void editsTheStoredEntryAndSavesTheForm() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-train-edit", TrainHistoryAddActivity.class, Screen.extras("train_experience_id", "9"));
        // Loading reuses the add route, carrying the id of the entry to fetch.
        assertEquals("9", s.request("api/recruit/recruit_train_experience_add").form.get("train_experience_id"));
        assertEquals("省游泳协会", text(s, "etOrgName"));
        assertEquals("救生员证", text(s, "etBookDes"));
        assertEquals(View.VISIBLE, s.driver.view("tvDelete").getVisibility());
        s.clickTitleRight();
        Map<String, String> saved = s.request("api/recruit/recruit_train_experience_add_action").form;
        assertEquals("9", saved.get("train_experience_id"));
        assertEquals("省游泳协会", saved.get("train_jg_name"));
        assertEquals("救生员培训", saved.get("train_course"));
        // The end time is sent as year-month.
        assertEquals("2018-08", saved.get("end_time"));
        assertEquals("救生员证", saved.get("honor_certificate"));
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void aNewEntryLoadsNothingAndTheCertificateTextComesFromItsEditor() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-train-edit", TrainHistoryAddActivity.class, null);
        // Without an id the screen sends no request at all.
        assertTrue(AppDriver.api().requests().isEmpty());
        assertEquals(View.GONE, s.driver.view("tvDelete").getVisibility());
        Activity form = s.top();
        // Touching the certificate label opens the text editor, titled for this field through
        // TRAIN_DES_TITLE.
        s.touch("获得证书");
        Activity editor = s.top();
        assertEquals(TrainWriteActivity.class, editor.getClass());
        assertEquals("荣誉证书描述", editor.getIntent().getStringExtra("TRAIN_DES_TITLE"));
        // Delivers the editor's result to the form through its shadow, matched to the intent the
        // form started, so the form's result handler runs as if the editor had returned RESULT_OK.
        shadowOf(form).receiveResult(editor.getIntent(), Activity.RESULT_OK, new Intent().putExtra("TRAIN_DES", "一级救生员"));
        assertEquals("一级救生员", ((TextView) form.findViewById(com.alranex.recruit.R.id.etBookDes)).getText().toString());
        // The course text stays empty, so the result reached only the field whose editor was
        // opened.
        assertEquals("", ((TextView) form.findViewById(com.alranex.recruit.R.id.etCoureseDes)).getText().toString());
    }
}
