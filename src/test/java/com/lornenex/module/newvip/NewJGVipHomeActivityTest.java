package com.lornenex.module.newvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** The institution VIP page at phone size: the institution's membership in white on the dark header and its benefits below it, terms and pay button on the screen; paying needs the terms accepted, then orders at the server's price and opens its payment; the back icon closes the page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp")
public class NewJGVipHomeActivityTest {

    @Test
    public void payingNeedsTheTermsThenOpensTheOrdersPayment() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-vip", NewJGVipHomeActivity.class, null);
        Await.until(s, () -> s.texts().contains("首页推荐位展示"));
        assertEquals("7", s.request("api/OpenCoachVip/jigou_open_vip_list").form.get("uid"));
        for (String t : List.of("浪花俱乐部", "会员已过期", "机构会员权益", "优先推荐", "首页推荐位展示", "我已阅读并同意《机构会员服务条款》", "立即开通")) s.seen(t);
        NewVipHomeActivityTest.whiteOnHeader(s, "浪花俱乐部", "会员已过期", "机构会员权益");
        android.graphics.Rect header = new android.graphics.Rect(), first = new android.graphics.Rect();
        s.seenView("backgroundImage").getGlobalVisibleRect(header);
        s.seen("优先推荐").getGlobalVisibleRect(first);
        assertTrue("the first benefit " + first + " below the header " + header, first.top >= header.bottom);

        s.click("pay");
        assertEquals(0, s.requests("api/pay/jg_vip_pay").size());
        assertEquals(NewJGVipHomeActivity.class, s.top().getClass());

        s.clickText("我已阅读并同意《机构会员服务条款》");
        s.click("pay");
        Await.until(s, () -> s.top() instanceof OrderPayActivity);
        Map<String, String> order = s.request("api/pay/jg_vip_pay").form;
        assertEquals("7", order.get("uid"));
        assertEquals("1999", order.get("price"));
        assertEquals(OrderPayActivity.class, s.top().getClass());
        assertEquals("J20260701", s.top().getIntent().getStringExtra("order_number"));
        s.top().finish();
        android.app.Activity vip = s.top();
        s.click("backButton");
        assertTrue(vip.isFinishing());
    }
}
