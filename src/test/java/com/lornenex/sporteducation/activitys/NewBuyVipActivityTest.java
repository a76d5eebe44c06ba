package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Confirming an order: the server's order lines and price, then saving it and going on to pay (or to the result of a free order). */
@RunWith(RobolectricTestRunner.class)
public class NewBuyVipActivityTest {

    private static Bundle order() {
        return Screen.extras("uid", "7", "order_number", "SN100", "order_to", "vip", "price", "98");
    }

    /** The field of a form line, tapped as a finger reaches it before typing. */
    private static EditText line(Screen s, String tag) {
        EditText field = s.driver.view("add_parent").findViewWithTag(tag).findViewById(R.id.content);
        s.tap(field, tag);
        return field;
    }

    @Test
    public void showsTheOrderThenSavesItAndGoesToPayment() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-order", NewBuyVipActivity.class, order());
        ApiServer.Request form = s.request("api/pay/pay_form_new");
        assertEquals("7", form.query.get("uid"));
        assertEquals("SN100", form.query.get("order_number"));
        assertEquals("98", form.query.get("order_price"));
        s.seen("会员年费");
        assertEquals("￥ 98.00", s.text("price"));
        s.click("pay");
        s.driver.run(3000);
        ApiServer.Request save = s.request("api/pay/pay_action_v6");
        assertEquals("SN100", save.query.get("order_number"));
        assertEquals("12", save.query.get("dict_id"));
        assertEquals("weixin", save.query.get("pay_type"));
        assertEquals("", save.query.get("fapiao_title"));
        assertEquals(WeixinOrAlipayActivity.class, s.top().getClass());
        assertEquals("SN100", s.top().getIntent().getStringExtra("order"));
    }

    @Test
    public void aFreeOrderGoesStraightToItsResult() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-order-free", NewBuyVipActivity.class, order());
        s.click("pay");
        // the result screen counts down to home by itself: look as soon as it is up
        for (int i = 0; i < 50 && !(s.top() instanceof NewPayDetailResultActivity); i++) s.driver.run(100);
        assertEquals(NewPayDetailResultActivity.class, s.top().getClass());
        assertEquals("SN100", s.top().getIntent().getStringExtra("order"));
    }

    @Test
    public void aRecipientAndForAnInvoiceAnAddressAreNeeded() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-order-checks", NewBuyVipActivity.class, order());
        s.click("pay");
        assertEquals("请填写收件人姓名", Screen.toast());
        s.driver.run(4000); // a second tap within half a second is ignored
        line(s, "recipient_realname").setText("张三");
        line(s, "fapiao").setText("杭州某某体育有限公司");
        s.click("pay");
        assertEquals("没有选择邮寄地址，请重新选择", Screen.toast());
        assertTrue(s.requests("api/pay/pay_action_v6").isEmpty());
        assertEquals(View.VISIBLE, s.driver.view("pay").getVisibility());
    }
}
