package com.lornenex.module.coach.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing a coupon when paying an order (its coupon row): the order's coupons from the server; using one takes its price off the total. */
@RunWith(RobolectricTestRunner.class)
public class JgSelectQuanTest {

    @Test
    public void usingTheCouponTakesItOffTheTotal() {
        Screen.login("7", "1");
        Screen s = Screen.open("pay-coupon", OrderPayActivity.class, Screen.extras("uid", "7", "order_number", "E20260701", "order_to", "pay_order"));
        assertEquals("￥100", s.text("tvSumPrice"));
        s.click(Rows.showing(s, "可用1张"), "layout_vip_notselect");
        assertEquals("E20260701", s.request("api/pay/get_coupon").form.get("order_number"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("选择优惠券", "本单可用", "新人券", "满100减15", "使用", "不使用")));
        assertEquals(View.GONE, s.driver.view("ll2").getVisibility());
        s.clickText("使用");
        assertEquals("￥85.0", s.text("tvSumPrice"));
        assertEquals(View.VISIBLE, s.driver.view("tvSelectVipQuan").getVisibility());
    }

    /** The screen turns while the coupons are up: 不使用 still closes them (the turned box crashed the app). */
    @Test
    public void afterTurningTheScreenTheBoxStillCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open("pay-coupon", OrderPayActivity.class, Screen.extras("uid", "7", "order_number", "E20260701", "order_to", "pay_order"));
        s.click(Rows.showing(s, "可用1张"), "layout_vip_notselect");
        s.top().recreate();
        s.driver.run(1500);
        s.clickText("不使用");
        assertFalse(s.texts().toString(), s.texts().contains("选择优惠券"));
    }

    /** Two coupons: the second's note and price are reached in the pop-up (they were cut off below the window). */
    @Test
    public void theSecondCouponShowsItsNoteAndPrice() {
        Screen.login("7", "1");
        Screen s = Screen.open("pay-coupon-two", OrderPayActivity.class, Screen.extras("uid", "7", "order_number", "E20260701", "order_to", "pay_order"));
        s.click(Rows.showing(s, "可用2张"), "layout_vip_notselect");
        s.swipedTo("会员下单满80元可用");
        s.seen("￥8");
        s.seen("使用");
    }
}
