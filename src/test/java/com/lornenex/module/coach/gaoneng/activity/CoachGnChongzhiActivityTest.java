/*
 * Checks the energy recharge page for user 7. Tapping the balance opens my energy. A tap on the ¥6
 * row is refused with a toast until the agreement is ticked. After that, the recharge request
 * sends money 6, and the payment page opens with the returned order number.
 */
package com.lornenex.module.coach.gaoneng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.coach.Rows;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recharging energy: the balance opens my energy; an amount is refused until the agreement is ticked, then its order goes to payment. */
@RunWith(RobolectricTestRunner.class)
public class CoachGnChongzhiActivityTest {

    @Test
    public void anAmountNeedsTheAgreementThenGoesToPayment() {
        Screen.login("7", "1");
        Screen s = Screen.open("gn-recharge", CoachGnChongzhiActivity.class, null);
        // The recharge list is loaded for the logged-in uid.
        assertEquals("7", s.request("api/energy/energy_recharge_list").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("李教练", "1200", "600能量", "¥6", "¥30", "《能量充值协议》", "能量可用于赠送礼物\n如有疑问请联系客服")));
        s.clickText("1200");
        assertEquals(CoachGnWodeNengliangActivity.class, s.top().getClass());
        s.top().finish();

        // Rows.click taps the whole list row showing ¥6, not just its label.
        Rows.click(s, "¥6");
        assertEquals("请阅读并同意《能量充值协议》", Screen.toast());
        assertTrue(s.requests("api/energy/energy_recharge_action").isEmpty());
        s.clickText("我已阅读并同意");
        Rows.click(s, "¥6");
        // The payment page only opens after the recharge answer arrives, so the test waits for it
        // as the top activity.
        Await.until(s, () -> s.top() instanceof OrderPayActivity);
        assertEquals("6", s.request("api/energy/energy_recharge_action").form.get("money"));
        // The order number comes from the recharge answer and is passed on to payment.
        assertEquals("E20260701", s.top().getIntent().getStringExtra("order_number"));
    }
}
