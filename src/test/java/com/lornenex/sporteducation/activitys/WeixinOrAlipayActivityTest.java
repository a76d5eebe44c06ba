/*
 * Drives WeixinOrAlipayActivity with a uid and an order number, checking the preset choice, the
 * prepay request, the toasts and the choice rules. After a WeChat prepay answer the screen checks
 * the WeChat install; that check fails here, so the version toast shows and the screen stays open.
 * A refused prepay shows the server's message instead.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing how to pay an order: WeChat is chosen first and asks the server to prepare the order;
 * with no WeChat on the device nothing is paid. No choice, no payment.
 */
@RunWith(RobolectricTestRunner.class)
public class WeixinOrAlipayActivityTest {

    @Test
    public void weChatPayPreparesTheOrderAndWithoutWeChatPaysNothing() {
        Screen s = Screen.open("h13-wxpay", WeixinOrAlipayActivity.class, Screen.extras("uid", "7", "order", "SN100"));
        // WeChat is selected before any tap.
        assertTrue(s.driver.view("checkbox").isSelected());
        s.click("sure");
        // 3000 ms gives the prepay reply time to arrive.
        s.driver.run(3000);
        // The order extra reaches the server as out_trade_no.
        assertEquals("SN100", s.request("api/wxpay/prepay_get").query.get("out_trade_no"));
        assertEquals("微信版本过低，不支持支付", Screen.toast());
        assertFalse(s.top().isFinishing());
    }

    @Test
    public void aRefusedPreparationShowsTheServersMessage() {
        Screen s = Screen.open("h13-wxpay-refused", WeixinOrAlipayActivity.class, Screen.extras("uid", "7", "order", "SN100"));
        s.click("sure");
        s.driver.run(3000);
        assertEquals("订单已关闭", Screen.toast());
    }

    @Test
    public void withNoWayChosenItAsksForOne() {
        Screen s = Screen.open(null, WeixinOrAlipayActivity.class, Screen.extras("uid", "7", "order", "SN100"));
        // Asserts the Alipay box can take a tap before its label is clicked.
        Screen.tappable(s.seenView("checkbox_ali"), "checkbox_ali");
        s.clickText("支付宝支付");
        assertTrue(s.driver.view("checkbox_ali").isSelected());
        // Picking Alipay clears WeChat; the two choices exclude each other.
        assertFalse(s.driver.view("checkbox").isSelected());
        s.clickText("微信支付");
        assertTrue(s.driver.view("checkbox").isSelected());
        assertFalse(s.driver.view("checkbox_ali").isSelected());
        // A second tap on the chosen way unselects it, leaving none chosen.
        s.clickText("微信支付");
        s.click("sure");
        assertEquals("请选择支付方式", Screen.toast());
        // With no way chosen, no Alipay prepare request is sent.
        assertTrue(s.requests("api/alipay/prepay_get").isEmpty());
    }

    /** Reached from an order's 支付: the two ways to pay lie together under the title, 确定 after both. */
    @Test
    public void theTwoWaysComeBeforeConfirm() {
        Screen.login("7", "1");
        // Reaches the pay screen from an order's pay button instead of opening it directly.
        Screen s = Screen.open("h13-order", NewBuyVipActivity.class, Screen.extras("uid", "7", "order_number", "SN100", "order_to", "vip", "price", "98"));
        s.click("pay");
        assertEquals(WeixinOrAlipayActivity.class, s.top().getClass());
        // Each above call checks the vertical order: title, WeChat, Alipay, then 确定.
        Screen.above(s.seen("订单支付"), s.seen("微信支付"));
        Screen.above(s.seen("微信支付"), s.seen("支付宝支付"));
        Screen.above(s.seen("支付宝支付"), s.seen("确定"));
    }
}
