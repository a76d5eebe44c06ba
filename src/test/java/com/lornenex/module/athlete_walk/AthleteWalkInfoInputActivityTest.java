/*
 * Drives the first step of the admission sign-up form through two cases. In the first, each tap of
 * 下一步 stops with a dialog naming the next empty required field, the name and then the sex, until
 * the name is typed and an option picked. The test then checks the sent form and that the activity
 * reopened at step 2 with the athlete id from the reply. In the second, a college with no
 * professions is picked and the profession row still offers its own options.
 */
package com.lornenex.module.athlete_walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lornenex.module.athlete_walk.ui.activity.AthleteWalkInfoInputActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Admission sign-up, step 1: the server's fields; a required field left empty is named, the typed name and the picked option are sent, and step 2 opens with the athlete's id. */
@RunWith(RobolectricTestRunner.class)
public class AthleteWalkInfoInputActivityTest {

    @Test
    public void sendsTheTypedAndPickedFieldsAndOpensStepTwo() {
        Screen.login("7", "1");
        Screen s = Screen.open("walk-info-input", AthleteWalkInfoInputActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("个人信息", "第一步：填写个人信息", "姓名：", "性别", "游泳", "下一步")));
        // Nothing is filled in yet, so the first required field, the name, is the one the dialog
        // names.
        s.clickText("下一步");
        assertTrue(s.texts().toString(), s.texts().contains("请输入姓名"));
        s.clickText("确定");
        // As the later clicks show, row 1 of the list holds the name field and row 2 the sex
        // picker.
        View name = s.row("rvList", 1);
        s.tap(name.findViewById(com.lornenex.sporteducation.R.id.etInputValue), "姓名's field");
        ((EditText) name.findViewById(com.lornenex.sporteducation.R.id.etInputValue)).setText("王小明");
        s.clickText("下一步");
        assertTrue(s.texts().toString(), s.texts().contains("请选择性别"));
        s.clickText("确定");
        // Opening the picker and confirming straight away keeps the option it starts on; the sent
        // form below expects that choice as sex "1".
        s.click(s.row("rvList", 2), "etSelectKey");
        s.clickText("确定");
        s.clickText("下一步");
        Map<String, String> sent = s.request("api/mianshi/reg_one_step_action").form;
        assertEquals("7", sent.get("uid"));
        assertEquals("王小明", sent.get("realname"));
        assertEquals("1", sent.get("sex"));
        // The same activity class is on top again, now with STEP 2 in its intent; the default of 0
        // makes a missing extra fail the check.
        assertEquals(AthleteWalkInfoInputActivity.class, s.top().getClass());
        assertEquals(2, s.top().getIntent().getIntExtra("STEP", 0));
        assertEquals("55", s.top().getIntent().getStringExtra("athlete_info_id"));
    }

    @Test
    public void aCollegeWithoutProfessionsOffersTheProfessionsOwnOptions() {
        Screen.login("7", "1");
        Screen s = Screen.open("walk-info-college", AthleteWalkInfoInputActivity.class, null);
        // Here row 1 is the college picker and row 2 the profession picker, as the text each
        // confirmation brings up shows.
        s.click(s.row("rvList", 1), "etSelectKey");
        s.clickText("确定");
        assertTrue(s.texts().toString(), s.texts().contains("体育学院"));
        s.click(s.row("rvList", 2), "etSelectKey");
        s.clickText("确定");
        assertTrue(s.texts().toString(), s.texts().contains("运动训练"));
    }
}
