/*
 * Drives the examiner annual-review screen on the "appraiser" replies. The first test checks the
 * review list and its date range. It then checks that confirming sends no order until the notice
 * box is ticked, after which the order goes out and payment opens with the returned order number.
 * The second test requires the not-yet-due button's text to reach 4.5:1 contrast against its
 * background, and checks that tapping it neither shows the notice nor orders. contrast, luminance
 * and linear compute that ratio from sRGB colours.
 */
package com.lornenex.module.appraiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.appraiser.ui.activity.AppraiserHomeActivity;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.run.Screen;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Examiner annual review: the reviews from the server; one to be ordered asks for the notice to be ticked, then orders it and opens payment. */
@RunWith(RobolectricTestRunner.class)
public class AppraiserHomeActivityTest {

    @Test
    public void aReviewIsOrderedOnlyOnceTheNoticeIsTicked() {
        Screen.login("7", "2");
        Screen s = Screen.open("appraiser", AppraiserHomeActivity.class, null);
        s.driver.run(1500);
        assertTrue(s.texts().toString(), s.texts().contains("游泳考官年审"));
        assertTrue(s.texts().contains("年审记录"));
        View start = s.seen("2027-03-01"), to = s.seen("至"), end = s.seen("2027-05-31");
        // Screen.apart is checked on each neighbouring pair of start date, 至 and end date.
        Screen.apart(start, to);
        Screen.apart(to, end);
        assertEquals("7", s.request("api/appser/appraiser_annual_list").form.get("uid"));
        s.click(s.row("rvList", 0), "btGoToWork");
        assertTrue(s.texts().toString(), s.texts().contains("年审须知"));
        // Without the tick, confirming only toasts, and the empty request list below shows no
        // order left.
        s.click("btSure");
        assertEquals("请阅读并勾选《年审须知》", Screen.toast());
        assertTrue(s.requests("api/appser/appraiser_annual_order").isEmpty());
        s.click("cbSelected");
        s.click("btSure");
        s.driver.run(1500);
        // e_id 71 and order number NS71 come from the reply for the first row.
        assertEquals("71", s.request("api/appser/appraiser_annual_order").form.get("e_id"));
        assertEquals(OrderPayActivity.class, s.top().getClass());
        assertEquals("NS71", s.top().getIntent().getStringExtra("order_number"));
    }

    @Test
    public void aReviewNotYetDueSaysSoInWordsThatCanBeRead() {
        Screen.login("7", "2");
        Screen s = Screen.open("appraiser", AppraiserHomeActivity.class, null);
        s.driver.run(1500);
        TextView button = (TextView) s.seen("未到年审时间");
        int under = ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor();
        double ratio = contrast(button.getCurrentTextColor(), under);
        // 4.5:1 is the usual minimum for normal-size text.
        assertTrue("未到年审时间 stands out only " + ratio + ":1 from its button", ratio >= 4.5);
        s.clickText("未到年审时间");
        assertTrue(s.texts().toString(), !s.texts().contains("年审须知"));
        assertTrue(s.requests("api/appser/appraiser_annual_order").isEmpty());
    }

    /** The contrast ratio of two colours, as the web's readability guidelines measure it. */
    private static double contrast(int a, int b) {
        // The lighter luminance goes on top, so the ratio is at least 1; white on black gives (1 +
        // 0.05) / (0 + 0.05) = 21.
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int c) {
        // Weights each linearised channel by how bright it looks, green most and blue least.
        return 0.2126 * linear(Color.red(c)) + 0.7152 * linear(Color.green(c)) + 0.0722 * linear(Color.blue(c));
    }

    private static double linear(int v) {
        // Channel 128 gives x ≈ 0.502, which the power curve turns into about 0.216; values at or
        // below 0.03928 use the straight segment instead.
        double x = v / 255.0;
        return x <= 0.03928 ? x / 12.92 : Math.pow((x + 0.055) / 1.055, 2.4);
    }
}
