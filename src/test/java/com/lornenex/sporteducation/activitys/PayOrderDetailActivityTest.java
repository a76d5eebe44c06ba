package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** An order's detail: the server's lines for the order (the amount paid without its currency sign), the order number copied on a tap. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderDetailActivityTest {

    @Test
    public void showsTheOrderAndCopiesItsNumber() {
        Screen s = Screen.open("h13-order-detail", PayOrderDetailActivity.class, Screen.extras("uid", "7", "order", "SN100"));
        ApiServer.Request detail = s.request("api/pay/my_pay_detail");
        assertEquals("7", detail.query.get("uid"));
        assertEquals("SN100", detail.query.get("order_number"));
        for (String words : java.util.List.of("订单详情", "订单号", "SN100", "实付款", "98.00")) s.seen(words);
        assertEquals(View.GONE, s.driver.view("btToUpLoadPic").getVisibility());
        s.click("fuzhi");
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SN100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", Screen.toast());
    }

    /** A reload after a result (request 1111, OK) shows each of the order's lines once, not beside the old ones. */
    @Test
    public void aReloadShowsEachLineOnce() {
        Screen s = Screen.open("h13-order-detail", PayOrderDetailActivity.class, Screen.extras("uid", "7", "order", "SN100"));
        s.seen("SN100");
        ((PayOrderDetailActivity) s.top()).onActivityResult(1111, android.app.Activity.RESULT_OK, null);
        com.lornenex.module.Await.until(s, () -> s.requests("api/pay/my_pay_detail").size() == 2);
        s.driver.run(1500);
        assertEquals(s.texts().toString(), 1, java.util.Collections.frequency(s.texts(), "SN100"));
        assertEquals(s.texts().toString(), 1, java.util.Collections.frequency(s.texts(), "订单号"));
    }
}
