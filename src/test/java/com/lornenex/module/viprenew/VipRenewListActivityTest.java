/*
 * Checks VipRenewListActivity's exam-site renewal: the list from kaodian_renew_list with two sites
 * preselected and summed, the years dialog opened by bt_submit_renew and closed by ivClose, and
 * the order sent to kaodian_renew_pay. The sum text tv_sum_price is the readiness sign in both
 * tests. Unticking both preselected rows must bring it to 0元 and block ordering with a toast.
 */
package com.lornenex.module.viprenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.module.viprenew.ui.activity.VipRenewListActivity;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Renewing exam sites: the server's sites, preselected ones summed and priced in the years dialog, which closes; renewing the chosen sites for a number of years opens the order's payment. */
@RunWith(RobolectricTestRunner.class)
public class VipRenewListActivityTest {

    @Test
    public void renewsThePreselectedSitesForTheChosenYearsAndOpensThePayment() {
        Screen.login("7", "1");
        Screen s = Screen.open("vip-renew", VipRenewListActivity.class, null);
        // 80元 for 共2项 is the answer's preselected total; waiting on it rather than on the list
        // makes sure the selection has been summed.
        Await.until(s, () -> "80元".equals(s.textNow("tv_sum_price")));
        assertEquals("7", s.request("api/pay/kaodian_renew_list").form.get("uid"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("游泳项目考点"));
        assertEquals("80元", s.text("tv_sum_price"));
        assertEquals("共2项", s.text("tv_num"));

        s.click("bt_submit_renew");
        for (String price : List.of("续费1年  ￥60", "续费2年  ￥100")) {
            // Each year option must fit on one line; a line count of 1 catches a price wrapped
            // under its label.
            assertEquals(price + " on one line", 1, ((android.widget.TextView) s.seen(price)).getLineCount());
        }
        s.seenView("ivClose");
        s.click("ivClose");
        // After ivClose no text starting with 续费 remains, so the dialog is gone rather than merely
        // covered.
        assertTrue(s.texts().toString(), s.texts().stream().noneMatch(t -> t.startsWith("续费")));
        s.click("bt_submit_renew");
        s.click("btYearTwo");
        Await.until(s, () -> s.top() instanceof OrderPayActivity);
        Map<String, String> order = s.request("api/pay/kaodian_renew_pay").form;
        // basic_ids joins the two preselected sites' ids with a comma, and year is 2 because
        // btYearTwo was chosen; the payment screen then gets the order_number and order_to extras
        // checked below.
        assertEquals("3,4", order.get("basic_ids"));
        assertEquals("2", order.get("year"));
        assertEquals("7", order.get("uid"));
        assertEquals(OrderPayActivity.class, s.top().getClass());
        assertEquals("R20260701001", s.top().getIntent().getStringExtra("order_number"));
        assertEquals("160", s.top().getIntent().getStringExtra("order_to"));
    }

    @Test
    public void withNoSiteChosenNothingIsOrdered() {
        Screen.login("7", "1");
        Screen s = Screen.open("vip-renew", VipRenewListActivity.class, null);
        Await.until(s, () -> "80元".equals(s.textNow("tv_sum_price")));
        s.click(s.row("rv_vip_renews", 0), "xb_renew_select");
        ((RecyclerView) s.driver.view("rv_vip_renews")).scrollToPosition(1);
        s.driver.run(100);
        s.click(s.row("rv_vip_renews", 1), "xb_renew_select");
        assertEquals("0元", s.text("tv_sum_price"));
        s.click("bt_submit_renew");
        assertEquals("您还没有选择", Screen.toast());
        // With nothing chosen, the click produces only the toast and no kaodian_renew_pay request
        // is sent.
        assertEquals(0, s.requests("api/pay/kaodian_renew_pay").size());
    }
}
