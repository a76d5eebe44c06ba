/*
 * Drives the withdrawal log through Robolectric against the canned "gn-withdraw-log" answers,
 * opened with tx_source 3 as its extra. One test checks that the list request carries that source
 * and shows the rows, and that only the refused row reveals its reason when clicked. The other
 * checks a row's layout: the amount and card sit on one line, and the row stays under half the
 * screen's height.
 */
package com.lornenex.module.coach.gaoneng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The withdrawal log, opened from a withdrawal screen with its source: the server's withdrawals; a refused one tells why when tapped. */
@RunWith(RobolectricTestRunner.class)
public class CoachGnTXMingXiActivityTest {

    @Test
    public void listsTheWithdrawalsAndARefusalTellsWhy() {
        Screen.login("7", "1");
        Screen s = Screen.open("gn-withdraw-log", CoachGnTXMingXiActivity.class, Screen.extras("tx_source", "3"));
        // The extra is passed on unchanged to the list request, so tx_source 3 in gives tx_source
        // 3 out.
        assertEquals("3", s.request("api/energy/energy_withdrawal_record_list").form.get("tx_source"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("提现明细", "300元", "审核中")));
        // Clicking the pending row first proves that the reason text comes only from the refused
        // row; if this click showed it, the later check could pass on the wrong row.
        Rows.click(s, "审核中");
        assertTrue("a withdrawal with no reason opens nothing", !s.texts().contains("银行卡信息有误"));
        // the refused withdrawal lies below: a finger scrolls the log down to it
        s.swipedTo("已驳回");
        s.seen("100元");
        s.seen("2026-06-20");
        Rows.click(s, "已驳回");
        assertTrue(s.texts().toString(), s.texts().contains("银行卡信息有误"));
    }

    @Test
    public void aWithdrawalRowKeepsItsAmountBesideItsCard() {
        Screen.login("7", "1");
        Screen s = Screen.open("gn-withdraw-log", CoachGnTXMingXiActivity.class, Screen.extras("tx_source", "3"));
        // Rows.showing finds the row that holds "300元", and the card text must lie inside that
        // same row, not a neighbouring one.
        android.view.View row = Rows.showing(s, "300元"), money = s.seen("300元"), card = s.seen("**** 6789");
        Screen.within(card, row);
        // A gap under 50 px counts as one line, so an amount at y 400 and a card at y 430 pass.
        assertTrue("amount at y " + y(money) + ", card at y " + y(card), Math.abs(y(money) - y(card)) < 50);
        assertTrue("a row is " + row.getHeight() + " px high", row.getHeight() < row.getRootView().getHeight() / 2);
    }

    private static int y(android.view.View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }
}
