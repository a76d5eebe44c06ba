/*
 * Both tests open the order list on the my-orders replies. The first checks the first request and
 * pages with load-more. It then switches to the refund tab and checks both the new type and the
 * selected title's colour. The second taps the first two rows, an unpaid and a paid order, and
 * reads the extras each target screen receives.
 */
package com.lornenex.module.my_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.flyco.tablayout.SlidingTabLayout;
import android.graphics.Color;
import android.app.Activity;

import com.lornenex.module.my_order.ui.activity.MyOrderListActivity;
import com.lornenex.run.Screen;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.sporteducation.activitys.PayOrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** My orders: the "all" tab lists the user's orders, pages on load-more; an unpaid order opens payment, a paid one its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {

    @Test
    public void listsTheUsersOrdersAndLoadMoreAsksTheNextPage() {
        Screen.login("7", "1");
        Screen s = Screen.open("my-orders", MyOrderListActivity.class, null);
        // Lets the driver run so the order reply is drawn before reading texts.
        s.driver.run(1500);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("游泳教练员培训"));
        assertTrue(texts.contains("已支付"));
        assertTrue(texts.contains("顺丰 SF1001"));
        ApiServer.Request list = s.request("api/pay/order_list");
        assertEquals("7", list.form.get("uid"));
        // type follows the tab's position: 全部 is 0, and 退款, the fifth title, sends 4, as checked
        // below.
        assertEquals("0", list.form.get("type"));
        assertEquals("1", list.form.get("page"));
        ((SmartRefreshLayout) s.driver.view("srlOrderRefresh")).autoLoadmore();
        s.driver.run(1500);
        // request returns the latest order_list call, so this is the load-more's page.
        assertEquals("2", s.request("api/pay/order_list").form.get("page"));
        // Each tab title must be on screen, not merely present in the view tree.
        for (String t : List.of("全部", "已支付", "未支付", "过期", "退款")) s.seen(t);
        s.clickText("退款");
        assertEquals("4", s.request("api/pay/order_list").form.get("type"));
        // getTitleView(4) is the refund title, the one just selected.
        assertNotEquals("the selected title is not the library's white", Color.WHITE, ((SlidingTabLayout) s.driver.view("tabOrder")).getTitleView(4).getCurrentTextColor());
    }

    @Test
    public void anUnpaidOrderOpensPaymentAndAPaidOneItsDetail() {
        Screen.login("7", "1");
        Screen s = Screen.open("my-orders", MyOrderListActivity.class, null);
        // Row 0 is an unpaid order, so it routes to payment; row 1 is paid and routes to the
        // detail screen.
        s.clickRow("rvOrderList", 0);
        Activity pay = s.top();
        assertEquals(OrderPayActivity.class, pay.getClass());
        // The price extra carries the yuan sign as shown, not a bare number.
        assertEquals("¥680", pay.getIntent().getStringExtra("price"));
        assertEquals("SN2031", pay.getIntent().getStringExtra("order_number"));
        assertEquals("course", pay.getIntent().getStringExtra("order_to"));
        // Finishing payment returns to the list so row 1 can be clicked.
        pay.finish();
        s.clickRow("rvOrderList", 1);
        Activity detail = s.top();
        assertEquals(PayOrderDetailActivity.class, detail.getClass());
        assertEquals("SN2032", detail.getIntent().getStringExtra("order"));
        assertEquals("32", detail.getIntent().getStringExtra("order_id"));
    }
}
