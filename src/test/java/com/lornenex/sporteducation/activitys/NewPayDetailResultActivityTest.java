package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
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
        long[] homeAt = {0};
        AppDriver.app().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { if (a instanceof HomeActivity && homeAt[0] == 0) homeAt[0] = SystemClock.uptimeMillis(); }
            @Override public void onActivityStarted(android.app.Activity a) { }
            @Override public void onActivityResumed(android.app.Activity a) { }
            @Override public void onActivityPaused(android.app.Activity a) { }
            @Override public void onActivityStopped(android.app.Activity a) { }
            @Override public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) { }
            @Override public void onActivityDestroyed(android.app.Activity a) { }
        });
        long opened = SystemClock.uptimeMillis();
        Screen result = Screen.open(null, NewPayDetailResultActivity.class, Screen.extras("uid", "7", "order", "SN100"));
        View bar = Screen.withText(result.driver.screen(), "秒后返回首页");
        while (!bar.hasOnClickListeners()) bar = (View) bar.getParent();
        assertEquals(R.id.time_tiao, bar.getId());
        result.tap(bar, "the countdown bar");
        // home opened by the tap, before the 3 seconds of the countdown ran out
        assertTrue("home at " + (homeAt[0] - opened) + " ms", homeAt[0] > 0 && homeAt[0] - opened < 3000);
    }

    @Test
    public void theCountdownGoesHomeAndLeavesTheResultBehind() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, NewPayDetailResultActivity.class, Screen.extras("uid", "7", "order", "SN100"));
        android.app.Activity result = s.top();
        assertTrue(result instanceof NewPayDetailResultActivity);
        s.driver.run(2500);
        assertTrue(s.driver.log().toString(), s.driver.log().contains("started " + HomeActivity.class.getName()));
        // back from home does not come to the result again, to count down and push home once more
        assertTrue(result.isFinishing());
    }
}
