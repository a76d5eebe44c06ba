/*
 * Opens the withdrawal screen against the jg-withdraw answers and walks the withdrawal. It checks
 * the page request, the hint and the card, that a tap with no amount sends nothing, that 全部 fills
 * the amount, then the confirmation, the request it sends and the success screen. Other tests
 * check that a zero amount hides the button and that the bar's 明细 opens the records.
 */
package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lornenex.module.coach.gaoneng.activity.CoachGnTixianSucActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Withdrawing course income: the whole usable amount sent to the bound card after confirming; nothing usable hides the button. */
@RunWith(RobolectricTestRunner.class)
public class JgTixianActivityTest {

    @Test
    public void withdrawsTheWholeAmountAfterConfirming() {
        Screen.login("7", "2");
        Screen s = Screen.open("jg-withdraw", JgTixianActivity.class, null);
        assertEquals("7", s.request("api/course2/course_withdrawal").form.get("uid"));
        // The hint shows the usable amount, 800, taken from the page request's answer.
        assertEquals("可提现到卡800元", ((EditText) s.driver.view("edMoney")).getHint().toString());
        assertEquals("**** 6789", s.text("tvCardInfo"));
        s.click("tvTixian");
        // With edMoney empty, tapping tvTixian must send no withdrawal action.
        assertTrue("an empty amount is not sent", s.requests("api/course2/course_withdrawal_action").isEmpty());
        s.click("tvQuanbu");
        // tvQuanbu copies the whole usable amount, 800, into edMoney.
        assertEquals("800", s.text("edMoney"));
        s.click("tvTixian");
        assertTrue(s.texts().toString(), s.texts().contains("确定提现800元吗?"));
        // Only the 提现 tap in the confirmation sends the action.
        s.clickText("提现");
        ApiServer.Request sent = s.request("api/course2/course_withdrawal_action");
        assertEquals("800", sent.form.get("price"));
        // bank_card_id "5" comes from the server's answer, not from anything typed.
        assertEquals("5", sent.form.get("bank_card_id"));
        assertEquals(CoachGnTixianSucActivity.class, s.top().getClass());
        assertEquals("提现申请已提交", s.top().getIntent().getStringExtra("text"));
    }

    @Test
    public void nothingUsableHidesTheWithdrawButton() {
        Screen.login("7", "2");
        Screen s = Screen.open("jg-withdraw-zero", JgTixianActivity.class, null);
        // With the jg-withdraw-zero answers the withdraw button is GONE.
        assertEquals(View.GONE, s.driver.view("tvTixian").getVisibility());
    }

    @Test
    public void theBarsDetailsOpenTheWithdrawalRecords() {
        Screen.login("7", "2");
        Screen s = Screen.open("jg-withdraw", JgTixianActivity.class, null);
        s.seen("明细");
        s.clickTitleRight();
        assertEquals(com.lornenex.module.coach.gaoneng.activity.CoachGnTXMingXiActivity.class, s.top().getClass());
        // The records screen is opened with type "2".
        assertEquals("2", s.top().getIntent().getStringExtra("type"));
    }
}
