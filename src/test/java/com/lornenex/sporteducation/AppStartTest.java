/*
 * Drives the launch through SplashActivity, from the consent dialog to HomeActivity, with server
 * answers taken from per-test data folders. Each test opens the splash through launch or
 * Screen.open, acts by text or view id, and waits with until, which polls the driver in 200 ms
 * slices. The tests cover declining consent, accepting it and reaching the home feed, a welcome
 * with no ad, and pausing the splash during its countdown.
 */
package com.lornenex.sporteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.module.yuanxiao.activity.XieyiActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** The start as a user makes it: the manifest's Application, SplashActivity's privacy consent, then HomeActivity with its feed and the first news tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The launcher activity, opened as the launcher opens it. */
    private static Screen launch() {
        // Fails first if the manifest's launcher intent names anything other than SplashActivity,
        // so the tests open the screen a user would.
        assertEquals(SplashActivity.class.getName(), AppDriver.launcherIntent().getComponent().getClassName());
        return Screen.open("app-start", SplashActivity.class, null);
    }

    /** Lets the app run until done (the stand-in answers on another thread; a busy machine answers late), at most 10 s. */
    private static void until(AppDriver driver, java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) driver.run(200);
    }

    @Test
    public void theFirstStartAsksForConsentAndDecliningClosesTheApp() {
        assertTrue(AppDriver.app() instanceof MyAppliction);
        Screen s = launch();
        assertEquals(SplashActivity.class, s.top().getClass());
        s.seen("同意");
        s.click("tvContent");
        assertEquals(XieyiActivity.class, s.top().getClass());
        assertTrue(s.top().getIntent().getStringExtra("url").endsWith("m=m&c=public&a=signup_common&id=868"));

        Screen again = launch();
        again.clickText("不同意");
        again.driver.run(3000);
        assertTrue(again.top().isFinishing());
        // Declining leaves the IS_YES preference false and sends no request at all.
        assertFalse(SPUtils.getBoolean2("IS_YES", false));
        assertTrue(AppDriver.api().requests().isEmpty());
    }

    @Test
    public void acceptingShowsTheWelcomeCountdownThenHomeWithTheServersTabsAndFeed() {
        Screen s = launch();
        AppDriver driver = s.driver;
        s.clickText("同意");
        // The first request follows consent, yet the splash is still on top and that request is
        // the welcome route.
        until(driver, () -> !AppDriver.api().requests().isEmpty());
        assertTrue(SPUtils.getBoolean2("IS_YES", false));
        assertEquals(SplashActivity.class, driver.top().getClass());
        assertEquals("api/index/app_welcome", AppDriver.api().requests().get(0).route);
        // Gives the app three seconds for the welcome countdown, then waits for a feed text to
        // show up.
        driver.run(3000);
        until(driver, () -> driver.texts().contains("体育总局"));
        assertEquals(HomeActivity.class, driver.top().getClass());
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("推荐", "赛事", "资讯", "视频", "等级公示", "发现", "我的",
                "全国青少年游泳等级赛开赛", "体育总局")));
        ApiServer.Request feed = null;
        // Keeps the last request to the feed route, if there is one.
        for (ApiServer.Request r : AppDriver.api().requests()) if (r.route.equals("api/Index/index_v6")) feed = r;
        assertTrue(feed != null);

        s.clickText("发现");
        // Tapping the second tab moves the pager to index 1.
        assertEquals(1, ((ViewPager) driver.view("viewpager")).getCurrentItem());
    }

    @Test
    public void aWelcomeWithoutAnAdGoesStraightHome() {
        Screen s = Screen.open("app-start-no-ad", SplashActivity.class, null);
        AppDriver driver = s.driver;
        s.clickText("同意");
        until(driver, () -> driver.top() instanceof HomeActivity);
        assertEquals(HomeActivity.class, driver.top().getClass());
    }

    @Test
    public void leavingDuringTheCountdownAndComingBackStillGoesHome() {
        Screen s = launch();
        AppDriver driver = s.driver;
        s.clickText("同意");
        // Waits for the sp_jump_btn view to become visible before leaving.
        until(driver, () -> driver.view("sp_jump_btn").getVisibility() == android.view.View.VISIBLE);
        android.app.Activity splash = driver.top();
        android.app.Instrumentation home = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pauses and stops the splash by hand and lets three seconds pass while it is stopped. It
        // then restarts and resumes the splash and expects HomeActivity on top all the same.
        home.callActivityOnPause(splash);
        home.callActivityOnStop(splash);
        driver.run(3000);
        home.callActivityOnRestart(splash);
        home.callActivityOnStart(splash);
        home.callActivityOnResume(splash);
        until(driver, () -> driver.top() instanceof HomeActivity);
        assertEquals(HomeActivity.class, driver.top().getClass());
    }
}
