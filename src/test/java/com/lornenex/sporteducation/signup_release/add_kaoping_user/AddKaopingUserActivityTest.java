package com.lornenex.sporteducation.signup_release.add_kaoping_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Adding an examiner to a site (the examiner list's add button): nothing before the ID number, the first field, is verified, the slider sends a code to the examiner's phone, the examiner added with the code typed. */
@RunWith(RobolectricTestRunner.class)
public class AddKaopingUserActivityTest {

    @Test
    public void anExaminerIsAddedWithTheCodeSentToTheirPhone() {
        Screen.login("7", "3");
        Screen s = Screen.open("add-kaoping-user", AddKaopingUserActivity.class, Screen.extras("basic_id", "71", "ceping_type", "1"));
        assertTrue(s.texts().toString(), s.texts().contains("添加考评员"));
        s.clickText("添加");
        assertEquals("请输入验证码", Screen.toast());

        Screen.above(s.seenView("et_id_card_num"), s.seenView("et_phone"));
        s.touch("请输入身份证号");
        s.type("et_id_card_num", "330102199001011234");
        assertEquals("王考官", s.text("et_name"));
        assertEquals("138****0002", s.text("et_phone"));
        Screen.slide(s.driver.view("include_verify_code"));
        s.driver.run(1500);
        assertEquals("13800000002", s.request("api/public/get_code").query.get("mobile"));
        assertTrue(s.driver.view("et_verify_num").isShown());

        s.type("et_verify_num", "654321");
        s.clickText("添加");
        Map<String, String> sent = s.request("api/grade/add_examiner_action").form;
        assertEquals("71", sent.get("basic_id"));
        assertEquals("330102199001011234", sent.get("idcard"));
        assertEquals("13800000002", sent.get("user_mobile"));
        assertEquals("654321", sent.get("mobile_code"));
        assertEquals("1", sent.get("ceping_type"));
        assertEquals("添加成功", Screen.toast());
        assertTrue(s.top().isFinishing());
    }
}
