package com.lornenex.module.athlete_walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.athlete_walk.ui.activity.AthleteWalkCommonDetailActivity;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Admission payment detail (type 0): the athlete and the order's rows from the server; an unpaid order offers to pay and opens its payment. */
@RunWith(RobolectricTestRunner.class)
public class AthleteWalkCommonDetailActivityTest {

    @Test
    public void anUnpaidOrderShowsItsRowsAndOpensPayment() {
        Screen.login("7", "1");
        Screen s = Screen.open("walk-pay-info", AthleteWalkCommonDetailActivity.class, Screen.extras("type", "0"));
        assertEquals("7", s.request("api/mianshi/mianshi_pay_info").form.get("uid"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("支付详情", "王小明", "游泳", "订单编号", "MS2024001")));
        // the order's later rows and its pay button lie below: a finger scrolls the list down to them
        s.swipedTo("订单金额");
        s.seen("¥200");
        s.swipedTo("待支付");
        s.swipedTo("去支付");
        assertTrue(!s.texts().contains("支付方式"));
        s.clickText("去支付");
        assertEquals(OrderPayActivity.class, s.top().getClass());
        assertEquals("MS2024001", s.top().getIntent().getStringExtra("order_number"));
        assertEquals("mianshi", s.top().getIntent().getStringExtra("order_to"));
    }
}
