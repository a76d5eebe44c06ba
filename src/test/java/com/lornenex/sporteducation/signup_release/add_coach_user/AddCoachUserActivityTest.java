package com.lornenex.sporteducation.signup_release.add_coach_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Adding a coach to an organisation (the teaching staff's add button): the ID number, the first field, fills the coach's details, a sport is picked from its list, the slider sends a code to the coach's phone, nothing is added before the code is typed. */
@RunWith(RobolectricTestRunner.class)
public class AddCoachUserActivityTest {

    @Test
    public void aCoachIsAddedWithTheCodeSentToTheirPhone() {
        Screen.login("7", "3");
        Screen s = Screen.open("add-coach-user", AddCoachUserActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("请填写真实信息", "添加后需审核")));
        s.clickText("添加");
        assertEquals("请输入身份证号", Screen.toast());

        Screen.above(s.seenView("et_id_card_num"), s.seenView("et_name"));
        s.touch("请输入身份证号");
        s.type("et_id_card_num", "330102199001011234");
        assertEquals("330102199001011234", s.request("api/User/verify_coach_idcard").form.get("idcard"));
        assertEquals("张教练", s.text("et_name"));
        assertEquals("138****0001", s.text("et_phone_num"));
        assertEquals("中级教练", s.text("tv_level"));
        s.clickText("游泳");
        s.clickText("跳水");
        assertEquals("跳水", s.text("tv_item"));

        Screen.slide(s.driver.view("include_verify_code"));
        s.driver.run(1500);
        assertEquals("13800000001", s.request("api/public/get_code").query.get("mobile"));
        assertTrue(s.driver.view("et_verify_num").isShown());
        s.clickText("添加");
        assertEquals("请输入验证码", Screen.toast());

        s.type("et_verify_num", "123456");
        s.clickText("添加");
        Map<String, String> sent = s.request("api/user/coach_add_action").form;
        assertEquals("123456", sent.get("mobile_code"));
        assertEquals("13800000001", sent.get("user_mobile"));
        assertEquals("2", sent.get("grade_level"));
        assertEquals("跳水", sent.get("skill_item"));
        assertEquals("添加成功", Screen.toast());
        assertTrue(s.top().isFinishing());
    }
}
