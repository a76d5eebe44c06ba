/*
 * Checks the withdrawal page opened with tx_source 3, a value echoed in both its load request and
 * its withdrawal request. With a bound card, an empty amount asks nothing, and a typed amount is
 * confirmed and sent with card id 5, leading to the success page. The "cp-withdraw-nocard" answers
 * show the server's refusal and offer binding a card. That same page also opens the log with the
 * same source, and the invoice picker once storage and camera permissions are granted.
 */
package com.lornenex.module.coach.gaoneng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Withdrawing assessment income (a link's income_tx_action): the typed amount sent to the bound card after confirming; without a card or the right, binding a card, the server's reason, the withdrawal log and the invoice picture's picker. */
@RunWith(RobolectricTestRunner.class)
public class CoachCpTiXianActivityTest {

    @Test
    public void withdrawsTheTypedAmountToTheBoundCard() {
        Screen.login("7", "1");
        // The source extra goes straight into the page's load request.
        Screen s = Screen.open("cp-withdraw", CoachCpTiXianActivity.class, Screen.extras("tx_source", "3"));
        assertEquals("3", s.request("api/energy/energy_withdrawal").form.get("tx_source"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("860", "可提现收益", "《提现服务协议》", "**** 6789", "更换银行卡")));
        assertFalse(s.texts().contains("绑定银行卡"));
        // With etMoney empty, tapping 提现 must not raise the confirm dialog.
        s.clickText("提现");
        assertFalse("an empty amount asks nothing", s.texts().contains("确定提现？"));
        s.type("etMoney", "300");
        s.clickText("提现");
        // The confirm text embeds the typed amount, 300.
        assertTrue(s.texts().toString(), s.texts().contains("确定提现300？"));
        s.clickText("确定");
        ApiServer.Request sent = s.request("api/energy/energy_withdrawal_action");
        assertEquals("300", sent.form.get("energy_num"));
        // 5 is the bound card's id from the scenario's answer.
        assertEquals("5", sent.form.get("bank_card_id"));
        // The success page is told what to show through its "text" extra.
        assertEquals(CoachGnTixianSucActivity.class, s.top().getClass());
        assertEquals("提现申请已提交", s.top().getIntent().getStringExtra("text"));
    }

    /** The withdrawal goes under the source the page was opened with, as the page's own request did (it went under "1"). */
    @Test
    public void theWithdrawalGoesUnderThePagesSource() {
        Screen.login("7", "1");
        Screen s = Screen.open("cp-withdraw", CoachCpTiXianActivity.class, Screen.extras("tx_source", "3"));
        s.type("etMoney", "300");
        s.clickText("提现");
        s.clickText("确定");
        // Typing and confirming alone are enough to check the source field.
        assertEquals("3", s.request("api/energy/energy_withdrawal_action").form.get("tx_source"));
    }

    @Test
    public void withoutACardOrTheRightItOffersBindingAndTellsWhy() {
        Screen.login("7", "1");
        Screen s = Screen.open("cp-withdraw-nocard", CoachCpTiXianActivity.class, Screen.extras("tx_source", "3"));
        // Without a bound card, no change-card link shows.
        assertFalse(s.texts().contains("更换银行卡"));
        s.type("etMoney", "300");
        s.clickText("提现");
        // The server's reason is shown in place of the confirm text.
        assertTrue(s.texts().toString(), s.texts().contains("收益满100元可提现"));
        s.clickText("确定");
        s.clickText("提现明细");
        assertEquals(CoachGnTXMingXiActivity.class, s.top().getClass());
        // The log page receives the same tx_source the page was opened with.
        assertEquals("3", s.top().getIntent().getStringExtra("tx_source"));
        s.top().finish();
        s.clickText("绑定银行卡");
        assertEquals(CoachGnBangKaActivity.class, s.top().getClass());
        s.top().finish();
        // Permissions are granted first, then the tap is expected to show the picker's 相册 option.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        s.click("ivAddFapiao");
        assertTrue(s.texts().toString(), s.texts().contains("相册"));
    }
}
