package com.lornenex.module.viprenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.jalrinix.medo.ui.setting.mailing_address.address_list.MaillingAddressListActivity;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.NoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Paying an order: the order's rows from the server; the note and address rows open their pages, a pay way is picked by its row, the coupon row asks the order's coupons, paying asks to accept the terms until the agreement row is ticked. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

    @Test
    public void theRowsOpenTheirPagesAndPayingNeedsTheTerms() {
        Screen.login("7", "1");
        Screen s = Screen.open("order-pay", OrderPayActivity.class, Screen.extras("order_number", "SN2031", "order_to", "course", "price", "¥680"));
        assertEquals("SN2031", s.request("api/pay/pay_form_v6").form.get("order_number"));
        List<String> texts = s.texts();
        for (String w : List.of("确认订单", "游泳教练员培训", "备注", "无", "邮寄地址", "请选择收货地址", "选择优惠券", "￥680", "立即支付")) s.swipedTo(w);
        s.swipedTo("备注");
        s.clickText("备注");
        assertEquals(NoteActivity.class, s.top().getClass());
        s.top().finish();
        s.swipedTo("请选择收货地址");
        s.clickText("请选择收货地址");
        assertEquals(MaillingAddressListActivity.class, s.top().getClass());
        s.top().finish();
        s.swipedTo("支付宝支付");
        s.clickText("支付宝支付");
        assertTrue(((CheckBox) s.driver.view("cbAliPay")).isChecked());
        assertTrue(!((CheckBox) s.driver.view("cbWxPay")).isChecked());
        s.swipedTo("选择优惠券");
        s.clickText("选择优惠券");
        assertEquals("SN2031", s.request("api/pay/get_coupon").form.get("order_number"));
        s.clickText("立即支付");
        s.seen("请确认同意并接受《服务及售后规则须知》");
        s.clickText("不同意");
        s.click("llAgrement");
        assertTrue(((CheckBox) s.driver.view("iv_check_status")).isChecked());
    }
}
