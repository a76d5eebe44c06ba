/*
 * Opens VipPayHistoryListActivity for user 7, waits for a record's title, checks the amount and
 * the two-line dates, then drives SmartRefreshLayout's load-more and checks that the page sent to
 * vip_record_list goes from 1 to 2.
 */
package com.lornenex.module.viprenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.viprenew.ui.activity.VipPayHistoryListActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** VIP payment records: the user's first page of records; load-more asks for the next page. */
@RunWith(RobolectricTestRunner.class)
public class VipPayHistoryListActivityTest {

    @Test
    public void listsTheRecordsAndLoadMoreAsksTheNextPage() {
        Screen.login("7", "1");
        Screen s = Screen.open("vip-history", VipPayHistoryListActivity.class, null);
        Await.until(s, () -> s.texts().contains("考点续费"));
        List<String> texts = s.texts();
        // Each date pair is a single text with a newline between, so the record's times are
        // matched whole rather than as separate views.
        assertTrue(texts.toString(), texts.containsAll(List.of("160.00", "2026-06-01\n10:00", "2026-06-01\n2027-05-31")));
        assertEquals("7", s.request("api/pay/vip_record_list").form.get("uid"));
        assertEquals("1", s.request("api/pay/vip_record_list").form.get("page"));

        ((SmartRefreshLayout) s.driver.view("srl_vip_refresh")).autoLoadmore();
        // Waiting for two vip_record_list calls makes the page check below refer to the load-more
        // request, not the first load.
        Await.until(s, () -> s.requests("api/pay/vip_record_list").size() == 2);
        assertEquals("2", s.request("api/pay/vip_record_list").form.get("page"));
    }
}
