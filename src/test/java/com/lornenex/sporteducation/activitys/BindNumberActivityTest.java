/*
 * Covers changing the bound phone in two parts. The first test signs in, stores an old number and
 * asks for a code for the new number. It checks that confirming with fields missing is refused,
 * then fills code and password, toggles the password's visibility and confirms. It then checks the
 * request body, the stored number and that the screen closes. The second test reaches the form
 * from Settings and checks the on-screen order of title, fields, code button and confirm button.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.EditText;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the bound phone: a code sent to the new phone, then phone, code and password sent; on success the new phone is kept. */
@RunWith(RobolectricTestRunner.class)
public class BindNumberActivityTest {

    @Test
    public void theNewPhoneIsBoundAndKept() {
        // Signs in as user 7 before the screen opens.
        Screen.login("7", "1");
        // The old number is stored first, so reading the new number at the end shows it was
        // overwritten.
        SPUtils.putString("user_mobile", "13800000007");
        Screen s = Screen.open("h13-bindphone", BindNumberActivity.class, Screen.extras("uid", "7", "sign", "1"));
        s.type("bind_phone_number", "13900000008");
        s.click("bind_time");
        // Three seconds of loop time let the code request complete and its toast appear.
        s.driver.run(3000);
        // The code request sends a JSON body, so the new phone is checked as a "phone" key inside
        // it.
        assertTrue(s.request("api/message/send_sms_code").form.get("body").contains("\"phone\":\"13900000008\""));
        assertEquals("发送成功", Screen.toast());
        // Only the phone is filled at this point, so confirming is refused.
        s.click("sure_bind_button");
        assertEquals("请输入完整信息", Screen.toast());
        s.type("bind_phone_number_code", "5678");
        s.type("tvPsdValue", "Abcdefg1");
        s.click("eye");
        // The eye toggle must set the visible-password variation bit in the field's input type;
        // the bitwise test ignores the class bits also present.
        assertTrue((((EditText) s.driver.view("tvPsdValue")).getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) != 0);
        s.click("sure_bind_button");
        s.driver.run(3000);
        // The body must carry the new mobile, the typed code and the update_mobile marker.
        String body = s.request("Api/AccountCenter/dataConvert").form.get("body");
        assertTrue(body, body.contains("\"newMobile\":\"13900000008\"") && body.contains("\"authCode\":\"5678\"") && body.contains("update_mobile"));
        assertEquals("13900000008", SPUtils.getString2("user_mobile", ""));
        assertTrue(s.top().isFinishing());
    }

    /** From Settings' 绑定手机号 row: a titled form that reads top to bottom, the code button beside its field, 确定 last. */
    @Test
    public void theFormReadsTitleFieldsThenConfirm() {
        Screen.login("7", "1");
        // The form is reached through Settings' row rather than opened directly, so the test also
        // covers how it is started.
        Screen s = Screen.open("h13-bindphone", SettingActivity.class, Screen.extras("KEY_UID", "7", "KEY_SIGN", "2"));
        s.clickText("绑定手机号");
        assertEquals(BindNumberActivity.class, s.top().getClass());
        android.view.View title = s.seen("绑定手机号"), phone = s.seenView("bind_phone_number"), code = s.seenView("bind_phone_number_code");
        Screen.above(title, phone);
        Screen.above(phone, code);
        android.view.View getCode = s.seen("获取验证码");
        Screen.apart(code, getCode);
        int[] c = new int[2], g = new int[2];
        code.getLocationOnScreen(c);
        getCode.getLocationOnScreen(g);
        // Worked example: with the button's top at y 400 and a height of 60, its middle is 430,
        // which must fall strictly inside the field's span, for example 390 to 470.
        int middle = g[1] + getCode.getHeight() / 2;
        assertTrue("获取验证码 (middle at y " + middle + ") beside its field (y " + c[1] + ")", middle > c[1] && middle < c[1] + code.getHeight());
        Screen.above(s.seenView("tvPsdValue"), s.seen("确定"));
    }
}
