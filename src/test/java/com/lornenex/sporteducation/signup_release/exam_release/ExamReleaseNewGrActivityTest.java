/*
 * Covers the personal release form for a role-1 login. The agreement gate blocks the send and
 * shows a prompt until it is ticked. After that, the filled form posts to the user release
 * endpoint and closes. An empty type list gives a toast instead of a picker.
 */
package com.lornenex.sporteducation.signup_release.exam_release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A person releasing an assessment (the assessment list's release button for user_role 1): nothing is sent before the agreement is accepted; then the project, typed phone and description are sent. */
@RunWith(RobolectricTestRunner.class)
public class ExamReleaseNewGrActivityTest {

    @Test
    public void theAgreementThenTheTypedReleaseIsSent() {
        Screen.login("7", "1");
        Screen s = Screen.open("exam-release-gr", ExamReleaseNewGrActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("《考点协议》", "测评说明")));
        s.clickText("发布");
        assertTrue(s.texts().toString(), s.texts().contains("请先阅读并同意《考点协议》"));
        // The prompt is only dismissed here, and the user release endpoint must still have
        // recorded nothing.
        s.clickText("确定");
        assertTrue(s.requests("api/grade/user_exam_release_action").isEmpty());

        s.clickText("我已阅读并同意");
        TextView project = (TextView) s.driver.view("tv_project");
        // The project field is empty, so it is found by id and its hint checked before the tap.
        // The picker's confirm then fills in 游泳, which is sent as item.
        assertEquals("请选择项目", project.getHint().toString());
        s.tap(project, "tv_project");
        s.clickText("确定");
        s.type("et_phone", "13800000004");
        s.type("et_exam_detail", "自带泳帽");
        s.clickText("发布");
        Map<String, String> sent = s.request("api/grade/user_exam_release_action").form;
        assertEquals("游泳", sent.get("item"));
        assertEquals("13800000004", sent.get("mobile"));
        assertEquals("自带泳帽", sent.get("kaodian_detail"));
        assertEquals("发布成功", Screen.toast());
        // A successful send finishes the form.
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void theTypeFieldWithoutTypesOpensNoPicker() {
        Screen.login("7", "1");
        Screen s = Screen.open("exam-release-gr", ExamReleaseNewGrActivity.class, null);
        s.click("etType");
        assertEquals("暂无数据", Screen.toast());
        // No picker opened, so no 确定 button is on screen.
        assertTrue(s.texts().toString(), !s.texts().contains("确定"));
    }
}
