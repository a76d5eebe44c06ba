/*
 * Drives the first sign-up form. The tests check the form's load request, fill one text row and
 * one choice row, submit, and read back the fields of the submit request. A second case checks
 * that a locked row refuses a choice and shows a toast instead.
 */
package com.alranex.adulteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alranex.adulteducation.ui.activity.AdultEducationInfoEditActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The sign-up form: the server's fields; typed and chosen values are sent; a locked field says so; a refusal shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class AdultEducationInfoEditActivityTest {

    @Test
    public void sendsTheTypedAndChosenValues() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-edit", AdultEducationInfoEditActivity.class, Screen.extras("baoming_id", "21", "exam_id", "3"));
        Map<String, String> load = s.request("api/HighEducation/culture_high_education_form_one_list").form;
        assertEquals("Y", load.get("is_high_education_status"));
        assertTrue(s.texts().toString(), s.texts().contains("填写报名信息"));
        assertTrue(s.texts().contains("性别"));
        assertTrue(s.texts().contains("汉族"));

        ((android.widget.EditText) s.row("rvList", 1).findViewById(com.alranex.recruit.R.id.etEditValue)).setText("张小三");
        s.click(s.row("rvList", 2), "tvSelectValue");
        s.driver.run(300);
        // Confirming the picker without moving it accepts the entry it opened on. The submit must
        // then send sex as 1.
        s.clickText("确定");
        s.click("btSubmit");
        Map<String, String> sent = s.request("api/HighEducation/culture_high_education_form_one_action").form;
        assertEquals("21", sent.get("baoming_id"));
        assertEquals("3", sent.get("exam_id"));
        assertEquals("张小三", sent.get("realname"));
        assertEquals("1", sent.get("sex"));
        assertEquals("01", sent.get("nation"));
        // The one submit click is expected to both send the request and show this toast.
        assertEquals("请上传一寸照片", Screen.toast());
    }

    @Test
    public void aLockedFieldCannotBeChanged() {
        Screen.login("7", "1");
        Screen s = Screen.open("adult-edit", AdultEducationInfoEditActivity.class, Screen.extras("baoming_id", "21", "exam_id", "3"));
        s.click(s.row("rvList", 3), "tvSelectValue");
        // The tap on a locked row must show the toast instead of opening a picker.
        assertEquals("不可编辑", Screen.toast());
    }
}
