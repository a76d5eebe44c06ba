/*
 * Walks the guardian binding screen without a login, against the h13-register reply set, typing ID
 * numbers and letting the driver run so that the server checks finish. The order matters: the
 * child's card must be verified before the guardian's fields show, and the guardian's card must be
 * verified before its phone is known and a code can be asked for by the slider. Each missing stage
 * makes the submit button show its own toast, and no binding request goes out until all stages
 * pass. One test swaps in a reply set whose code reply is cut off.
 */
package com.lornenex.sporteducation.signup_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;
import com.lornenex.sporteducation.login.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.apiserver.ApiServer;

/**
 * Binding a guardian to a young athlete: both ID cards are checked by the server as typed, the
 * names and phone it knows are shown masked but sent whole, and the binding is sent once the
 * guardian's code is in and the agreement ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * These are fixed inputs shared by every test, and the assertions compare the sent form fields
     * against them exactly.
     */
    private static final String CHILD_ID = "330106201001011234";
    private static final String PARENT_ID = "330106198001011234";

    @Test
    public void bothIdCardsAreCheckedThenTheBindingIsSent() {
        Screen s = Screen.open("h13-register", RegisterActivity.class, null);
        android.app.Activity register = s.top();
        assertEquals(View.GONE, s.driver.view("cl_parent_area_container").getVisibility());
        s.type("et_child_id_card", CHILD_ID);
        // The check that typing starts, and its reply, are read only after this 3000 ms run of the
        // driver.
        s.driver.run(3000);
        assertEquals(CHILD_ID, s.request("api/reg/verify_qing_idcard").form.get("idcard"));
        // The field shows the name masked, while the binding later sends the whole name in
        // realname.
        assertEquals("张**", s.text("et_child_name"));
        assertEquals(View.VISIBLE, s.driver.view("cl_parent_area_container").getVisibility());
        s.type("et_parent_id_card", PARENT_ID);
        s.driver.run(3000);
        assertEquals(PARENT_ID, s.request("api/reg/verify_guardian_idcard").form.get("guardian_idcard"));
        assertEquals("138****0009", s.text("et_parent_phone"));
        s.type("et_parent_verify_code", "1234");
        s.click("btn_register");
        s.driver.run(3000);
        ApiServer.Request reg = s.request("api/reg/qing_bd_guardian_reg_action");
        assertEquals(CHILD_ID, reg.form.get("idcard"));
        assertEquals("张小明", reg.form.get("realname"));
        assertEquals("张大明", reg.form.get("guardian_realname"));
        assertEquals("13800000009", reg.form.get("guardian_user_mobile"));
        assertEquals("1234", reg.form.get("guardian_code"));
        assertTrue(ShadowToast.showedToast("绑定成功")); // the sign-in screen may toast after it
        // The sign-in screen is checked through the driver's log of started activities rather than
        // the top activity.
        assertTrue(s.driver.log().contains("started " + LogInActivity.class.getName()));
        // The reference taken before any typing lets this test check the register screen itself
        // once another screen may be on top.
        assertTrue(register.isFinishing());
    }

    @Test
    public void theGuardiansFieldsShowOnlyOnceTheChildsCardIsChecked() {
        Screen s = Screen.open("h13-register", RegisterActivity.class, null);
        assertTrue(s.driver.view("et_child_id_card").isShown());
        assertFalse(s.driver.view("et_parent_id_card").isShown());
        assertFalse(s.driver.view("et_child_phone").isShown());
        s.type("et_child_id_card", CHILD_ID);
        s.driver.run(3000);
        assertTrue(s.driver.view("et_parent_id_card").isShown());
        assertTrue(s.driver.view("et_parent_verify_code").isShown());
    }

    @Test
    public void nothingIsSentBeforeTheCardsCodeAndAgreement() {
        Screen s = Screen.open("h13-register", RegisterActivity.class, null);
        s.click("btn_register");
        // With nothing typed, the child's card is the first gate; each later click fails at the
        // next missing piece, in the order child's card, guardian's card, code, agreement.
        assertEquals("身份证号不正确", Screen.toast());
        s.type("et_child_id_card", CHILD_ID);
        s.driver.run(3000);
        s.click("btn_register");
        assertEquals("请填写有效的监护人身份证号进行验证", Screen.toast());
        s.type("et_parent_id_card", PARENT_ID);
        s.driver.run(3000);
        s.click("btn_register");
        assertEquals("请输入监护人验证码", Screen.toast());
        s.type("et_parent_verify_code", "1234");
        // This single click leaves the agreement unticked, so it starts ticked, and the last gate
        // fails.
        s.click("iv_change_agree_status");
        s.click("btn_register");
        assertEquals("请阅读用户协议", Screen.toast());
        // requests lists every request to that path, so an empty list means none was sent at any
        // step.
        assertTrue(s.requests("api/reg/qing_bd_guardian_reg_action").isEmpty());
    }

    @Test
    public void aChildsCardChangedAfterItsCheckIsNotSent() {
        Screen s = Screen.open("h13-register", RegisterActivity.class, null);
        s.type("et_child_id_card", CHILD_ID);
        s.driver.run(3000);
        assertEquals("", s.textNow("et_child_password"));
        // Cutting the last character leaves 17 characters, which the submit rejects even though
        // the full number was verified before.
        s.type("et_child_id_card", CHILD_ID.substring(0, 17));
        s.click("btn_register");
        assertEquals("身份证号不正确", Screen.toast());
    }

    @Test
    public void slidingTheGuardiansSliderAsksACodeForTheGuardiansPhone() {
        Screen s = Screen.open("h13-register", RegisterActivity.class, null);
        s.type("et_child_id_card", CHILD_ID);
        s.driver.run(3000);
        s.type("et_parent_id_card", PARENT_ID);
        s.driver.run(3000);
        View slider = s.driver.view("verify_parent_slide_verification");
        // The code request goes out with the guardian's full phone and type 5, not the masked text
        // shown in the field.
        Screen.slide(slider);
        s.driver.run(1500);
        ApiServer.Request code = s.request("api/public/get_code");
        assertEquals("13800000009", code.query.get("mobile"));
        assertEquals("5", code.query.get("type"));
        assertEquals("验证码已发送", Screen.toast());
        // After the code is sent, the slider marks its end icon as selected and shows its
        // try-again tip.
        assertTrue(slider.findViewById(R.id.icon_right_final).isSelected());
        assertEquals(View.VISIBLE, slider.findViewById(R.id.tip_register_get_verification_code_try_again).getVisibility());
    }

    @Test
    public void aCutOffCodeReplySaysTheSmsFailed() {
        Screen s = Screen.open("h13-register", RegisterActivity.class, null);
        s.type("et_child_id_card", CHILD_ID);
        s.driver.run(3000);
        s.type("et_parent_id_card", PARENT_ID);
        s.driver.run(3000);
        // The reply set is switched before the slide, so the code request meets the cut-off reply.
        s.answerFrom("h6-register-code-cut-off");
        Screen.slide(s.driver.view("verify_parent_slide_verification"));
        s.driver.run(1500);
        assertEquals("短信发送失败", Screen.toast());
    }

    @Test
    public void theAgreementOpensItsPage() {
        // An agreement address is passed in the mRegAgreement extra for the link to open.
        Screen s = Screen.open("h13-register", RegisterActivity.class, Screen.extras("mRegAgreement", "https://example.invalid/agreement"));
        s.clickText("《用户协议》");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
    }
}
