/*
 * Opens my energy against the canned "gn-my-energy" answer and checks the uid sent and the total.
 * The tvLog heading shows only over the first entry of each date: the first and third entries
 * carry it, while the second, which shares the first's date, does not. Tapping tvTixian opens
 * withdrawing.
 */
package com.lornenex.module.coach.gaoneng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My energy: the total and the log, a date heading only over a date's first entry, and the way to withdraw. */
@RunWith(RobolectricTestRunner.class)
public class CoachGnWodeNengliangActivityTest {

    /**
     * Returns the visibility of the tvLog view inside the row showing the given entry.
     */
    private static int heading(Screen s, String entry) {
        return Rows.showing(s, entry).findViewById(com.lornenex.sporteducation.R.id.tvLog).getVisibility();
    }

    @Test
    public void showsTheLogUnderOneHeadingPerDateAndOpensWithdrawing() {
        Screen.login("7", "1");
        Screen s = Screen.open("gn-my-energy", CoachGnWodeNengliangActivity.class, null);
        assertEquals("7", s.request("api/energy/my_energy").form.get("uid"));
        assertEquals("1200", s.text("tvEnergyTotal"));
        assertEquals(View.VISIBLE, heading(s, "签到奖励"));
        assertEquals(View.GONE, heading(s, "课程打卡"));
        assertEquals(View.VISIBLE, heading(s, "兑换礼品"));
        assertTrue(s.texts().contains("2026-06-30"));
        s.click("tvTixian");
        assertEquals(CoachGnTiXianActivity.class, s.top().getClass());
    }
}
