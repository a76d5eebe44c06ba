package com.lornenex.module.coach.gaoneng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Binding a bank card: nothing is sent before the agreement is accepted; then the typed card is sent for the card being edited. */
@RunWith(RobolectricTestRunner.class)
public class CoachGnBangKaActivityTest {

    @Test
    public void sendsTheTypedCardOnceTheAgreementIsAccepted() {
        Screen.login("7", "1");
        Screen s = Screen.open("gn-bind-card", CoachGnBangKaActivity.class, Screen.extras("id", "5"));
        assertEquals("5", s.request("api/energy/get_binding_bank_card_info").form.get("bank_card_id"));
        assertEquals("《提现服务协议》", s.text("tvXieyi"));
        s.type("etName", "张三");
        s.type("etIdCard", "330102199001011234");
        s.type("etBank", "6222020202020202");
        s.type("etBankName", "工商银行");
        s.type("etBankCreate", "杭州西湖支行");
        s.type("etPhone", "13800000000");
        s.type("tvCode", "1234");
        s.click("tvSubmit");
        assertEquals("请阅读并同意《提现服务协议》", Screen.toast());
        assertTrue(s.requests("api/energy/get_binding_bank_card_action").isEmpty());

        s.clickText("我已阅读并同意");
        s.click("tvSubmit");
        ApiServer.Request sent = s.request("api/energy/get_binding_bank_card_action");
        assertEquals("5", sent.form.get("bank_card_id"));
        assertEquals("张三", sent.form.get("realname"));
        assertEquals("330102199001011234", sent.form.get("idcard_secret"));
        assertEquals("6222020202020202", sent.form.get("bank_card_secret"));
        assertEquals("工商银行", sent.form.get("bank_name"));
        assertEquals("杭州西湖支行", sent.form.get("open_bank"));
        assertEquals("13800000000", sent.form.get("mobile_secret"));
        assertEquals("1234", sent.form.get("mobile_code"));
        assertTrue("submit comes back once the server has answered", s.driver.view("tvSubmit").isEnabled());
    }
}
