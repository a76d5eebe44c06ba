/*
 * Checks the guardian certification screen under Robolectric. The screen picks its form from the
 * user-status reply, which is asked only when a uid is signed in. A certified user fills only the
 * child's fields and submits them as an upload. A new user gets a picture code and the SMS-code
 * flow. A user nobody may guard is shown a dialog that closes the screen.
 */
package com.lornenex.sporteducation.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Guardian certification: the server's status of the signed-in user picks the form; a certified user only names the child. */
@RunWith(RobolectricTestRunner.class)
public class GuardianCertificationActivityTest {

    @Test
    public void aCertifiedUserSubmitsTheChildsNameAndId() {
        Screen.login("7", "1");
        Screen s = Screen.open("guardian-cert", GuardianCertificationActivity.class, null);
        assertEquals("7", s.request("api/public/user_status").query.get("uid"));
        s.click("submit_certification");
        assertEquals("请完整填写信息", Screen.toast());

        s.type("edit_child_name", "张小明");
        s.type("edit_child_id_card", "33010620150101002X");
        s.click("submit_certification");
        // the form goes up as a multipart upload
        for (int i = 0; i < 10 && !s.top().isFinishing(); i++) s.driver.run(500);
        // The loop above runs the driver at most ten times, 500 each, until the upload finishes
        // the screen, and only then is the request read.
        ApiServer.Request r = s.request("api/renzheng/guardian_renzheng");
        assertEquals("7", r.form.get("uid"));
        assertEquals("张小明", r.form.get("children_realname"));
        assertEquals("33010620150101002X", r.form.get("children_idcard"));
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void aNewUserAsksTheSmsCodeWithThePictureCodeAndAWrongOneBringsANewPicture() {
        Screen s = Screen.open("guardian-cert-new", GuardianCertificationActivity.class, null);
        // With nobody signed in the status endpoint is never asked, and exactly one picture code
        // is fetched on open.
        assertTrue(s.requests("api/public/user_status").isEmpty());
        assertEquals(1, s.requests("api/public/verify").size());

        // The code button checks the phone first, then the picture code, and each missing field
        // gives its own toast before anything is sent.
        s.click("click_get_verification_code_number");
        assertEquals("请填写手机号", Screen.toast());
        s.type("edit_phone", "13800001111");
        s.click("click_get_verification_code_number");
        assertEquals("请填写图形验证码", Screen.toast());
        s.type("edit_verification_code_image", "x7k2");
        s.click("click_get_verification_code_number");
        ApiServer.Request code = s.request("api/public/pic_code_get_mobile_code");
        assertEquals("13800001111", code.query.get("mobile"));
        assertEquals("x7k2", code.query.get("pcode"));
        assertEquals("5", code.query.get("type"));
        assertEquals("图形验证码错误", Screen.toast());
        // The wrong-picture-code reply makes the screen fetch a new picture, which is the second
        // verify request.
        assertEquals(2, s.requests("api/public/verify").size());
    }

    @Test
    public void aUserNobodyMayGuardIsToldToBeBoundFirst() {
        Screen.login("7", "1");
        Screen s = Screen.open("guardian-cert-unbound", GuardianCertificationActivity.class, null);
        // The status reply is saved through SPUtils under is_can_guardian, as N for this user.
        assertEquals("N", SPUtils.getString2("is_can_guardian", ""));
        assertTrue(s.texts().toString(), s.texts().contains("请让监护人绑定你，再进行报名"));
        // Confirming the dialog closes the screen.
        s.clickText("确定");
        assertTrue(s.top().isFinishing());
    }
}
