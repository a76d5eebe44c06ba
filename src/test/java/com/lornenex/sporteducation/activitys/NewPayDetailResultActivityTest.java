package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The paid order's result from the order screen: it counts down to home; its order opens from the result, and a tap on the countdown bar goes home at once. */
@RunWith(RobolectricTestRunner.class)
public class NewPayDetailResultActivityTest {

    @Test
    public void theOrderOpensFromTheResult() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, NewPayDetailResultActivity.class, Screen.extras("uid", "7", "order", "SN100"));
        s.clickText("查看订单");
        assertTrue(s.driver.log().toString(), s.driver.log().contains("started " + PayOrderDetailActivity.class.getName()));
    }

    @Test
    public void aTapOnTheCountdownBarGoesHomeAtOnce() {
        Screen.login("7", "1");
        Screen result = Screen.open(null, NewPayDetailResultActivity.class, Screen.extras("uid", "7", "order", "SN100"));
        View bar = Screen.withText(result.driver.screen(), "秒后返回首页");
        while (!bar.hasOnClickListeners()) bar = (View) bar.getParent();
        assertEquals(R.id.time_tiao, bar.getId());
        bar.performClick(); // before the countdown runs out
        assertEquals(HomeActivity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
