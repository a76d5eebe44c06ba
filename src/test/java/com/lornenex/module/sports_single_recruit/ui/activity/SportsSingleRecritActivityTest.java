/*
 * Opens SportsSingleRecritActivity as uid 1 against the single-recruit data, or
 * single-recruit-verified for the face check, and checks what it shows and sends to the danzhao
 * endpoints. The danzhao_verify request made on opening fills the applicant's name and ID number.
 * The project, certificate and submit checks then work with those filled fields.
 */
package com.lornenex.module.sports_single_recruit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/**
 * The single-recruit applicant check: the applicant the server has on file, a project or certificate
 * asked for only once name and ID number are filled, the certificates asked for that applicant.
 */
@RunWith(RobolectricTestRunner.class)
public class SportsSingleRecritActivityTest {

    @Test
    public void showsTheApplicantTheServerHasOnFile() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit", SportsSingleRecritActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("张小明"));
        assertTrue(texts.toString(), texts.contains("330102200801011234"));
        assertTrue(texts.toString(), texts.contains("报考年份：2026"));
        assertTrue(texts.toString(), texts.contains("请如实填写考生信息"));
        // auth_code is only checked to be non-empty; its value is not compared.
        assertFalse(s.request("api/danzhao/danzhao_verify").form.get("auth_code").isEmpty());
    }

    @Test
    public void aProjectIsChosenOnlyOnceTheNameIsFilled() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit", SportsSingleRecritActivity.class, null);
        // Clearing just the name blocks the project picker, though the ID number is still filled.
        s.type("etNames", "");
        s.click("svProjectSelect");
        assertTrue(s.texts().toString(), s.texts().contains("请先将姓名和身份证号填写完成后选择项目"));
    }

    @Test
    public void theCertificatesAreAskedForTheApplicant() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit", SportsSingleRecritActivity.class, null);
        s.click("svNumsSelect");
        // The certificate lookup sends the name and ID number the server filled in, with
        // is_realname_before 0; this data finds no certificate, so the not-found message shows.
        ApiServer.Request sent = s.request("api/danzhao/get_number_info");
        assertEquals("张小明", sent.form.get("realname"));
        assertEquals("330102200801011234", sent.form.get("idcard"));
        assertEquals("0", sent.form.get("is_realname_before"));
        assertTrue(s.texts().toString(), s.texts().contains("未查到该考生的等级证书"));
    }

    @Test
    public void submittingSendsTheApplicantsDetails() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit", SportsSingleRecritActivity.class, null);
        // 提交验证 first asks to confirm, and danzhao_verify_action is sent only after 确认.
        s.clickText("提交验证");
        s.clickText("确认");
        ApiServer.Request sent = s.request("api/danzhao/danzhao_verify_action");
        assertEquals("张小明", sent.form.get("realname"));
        assertEquals("330102200801011234", sent.form.get("idcard"));
    }

    /** A verified applicant's face check: after 开始录制 the countdown and the digits to read aloud show under the camera. */
    @Test
    public void theFaceCheckShowsTheDigitsToReadWhileRecording() {
        Screen.login("1", "1");
        Screen s = Screen.open("single-recruit-verified", SportsSingleRecritActivity.class, null);
        s.clickText("人脸验证");
        s.clickText("开始录制");
        // Both the countdown and the digit tags must be on screen once recording has started.
        s.seenView("videoSecond");
        s.seenView("tagFlowNum");
        s.seen("9");
    }
}
