/*
 * Exercises the energy withdrawal screen over two canned answers. With a bound card, the balance
 * and masked card show, and choosing the 500 energy row sets the submit label. Confirming then
 * sends the card id and amount, and the success screen leads back to withdrawing. Without a card
 * or the right to withdraw, the card block and submit button hide while their counterparts show,
 * and binding a card opens the bind screen.
 */
package com.lornenex.module.coach.gaoneng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Withdrawing energy: the balance and bound card, the chosen amount sent after confirming; no card or no right shows the other state, offering to bind a card. */
@RunWith(RobolectricTestRunner.class)
public class CoachGnTiXianActivityTest {

    @Test
    public void withdrawsTheChosenAmountToTheBoundCard() {
        Screen.login("7", "1");
        Screen s = Screen.open("gn-withdraw", CoachGnTiXianActivity.class, null);
        assertEquals("7", s.request("api/energy/energy_withdrawal").form.get("uid"));
        assertEquals("1200", s.text("tvAllScore"));
        assertEquals("**** 6789", s.text("tvCard"));
        Rows.click(s, "500能量");
        // The label pairs the energy with its money, 500 energy as 50 yuan, so a changed row or
        // ratio shows up here.
        assertEquals("提现500能量50元", s.text("tvSubmit"));
        s.click("tvSubmit");
        assertTrue(s.texts().toString(), s.texts().contains("确定提现500能量吗?"));
        // The confirm dialog must be answered before anything is sent, so the action request is
        // looked up only after this tap.
        s.clickText("提现");
        ApiServer.Request sent = s.request("api/energy/energy_withdrawal_action");
        // Card id 5 comes from the canned bound card, not from the screen's masked text.
        assertEquals("5", sent.form.get("bank_card_id"));
        assertEquals("500", sent.form.get("energy_num"));
        assertEquals(CoachGnTixianSucActivity.class, s.top().getClass());
        // The success screen gets its message through the "text" extra, which it then shows.
        assertEquals("提现申请已提交", s.top().getIntent().getStringExtra("text"));
        // the success screen says so in its bar, and its button leads back to withdrawing
        s.seen("提现申请已提交");
        s.seen("提现成功");
        Screen.readable((android.widget.TextView) s.seen("完成"), "完成");
        s.clickText("完成");
        assertEquals(CoachGnTiXianActivity.class, s.top().getClass());
    }

    @Test
    public void withoutACardOrTheRightItShowsTheOtherState() {
        Screen.login("7", "1");
        Screen s = Screen.open("gn-withdraw-nocard", CoachGnTiXianActivity.class, null);
        // The four views swap as pairs: the no-card block and the disabled label show, while the
        // card block and submit button are gone.
        assertEquals(View.VISIBLE, s.driver.view("lay_wuka").getVisibility());
        assertEquals(View.GONE, s.driver.view("lay_youka").getVisibility());
        assertEquals(View.GONE, s.driver.view("tvSubmit").getVisibility());
        assertEquals(View.VISIBLE, s.driver.view("tvCanSubmit").getVisibility());
        s.clickText("绑定银行卡");
        assertEquals(CoachGnBangKaActivity.class, s.top().getClass());
    }
}
