package com.lornenex.module.coach.gaoneng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The energy log (明细 of my energy): entries under one heading per date; a later empty page keeps them and the empty picture stays hidden. */
@RunWith(RobolectricTestRunner.class)
public class CoachGnMingXiActivityTest {

    private static int heading(Screen s, String entry) {
        return Rows.showing(s, entry).findViewById(com.lornenex.sporteducation.R.id.tvLog).getVisibility();
    }

    @Test
    public void listsTheLogUnderOneHeadingPerDate() {
        Screen.login("7", "1");
        Screen s = Screen.open("gn-energy-log", CoachGnMingXiActivity.class, null);
        assertEquals("1", s.request("api/energy/energy_transaction_list").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("2026-07-01", "+10")));
        assertEquals(View.VISIBLE, heading(s, "签到奖励"));
        // the later entries lie below: a finger scrolls the log down to them
        s.swipedTo("赠送礼物");
        s.seen("-20");
        assertEquals(View.GONE, heading(s, "赠送礼物"));
        s.swipedTo("充值");
        s.seen("+600");
        s.seen("2026-06-30");
        assertEquals(View.VISIBLE, heading(s, "充值"));

        s.answerFrom("gn-energy-log-end");
        ((SmartRefreshLayout) s.driver.view("refreshLayout")).autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.request("api/energy/energy_transaction_list").form.get("page"));
        // the first entry is still listed, back up at the top
        s.swipedTo("签到奖励");
        assertEquals(View.GONE, s.driver.view("imgNodata").getVisibility());
    }

    @Test
    public void anEntryKeepsItsAmountBesideItsName() {
        Screen.login("7", "1");
        Screen s = Screen.open("gn-energy-log", CoachGnMingXiActivity.class, null);
        android.view.View row = Rows.showing(s, "签到奖励"), name = s.seen("签到奖励"), num = s.seen("+10");
        Screen.within(num, row);
        assertTrue("name at y " + y(name) + ", amount at y " + y(num), Math.abs(y(name) - y(num)) < 50);
        assertTrue("a row is " + row.getHeight() + " px high", row.getHeight() < row.getRootView().getHeight() / 2);
    }

    private static int y(android.view.View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }
}
