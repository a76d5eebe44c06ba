package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lornenex.run.Screen;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The match home: the server's sections (top ads, hot matches, sign-ups) for the user, each sign-up opening its match, a refused reply shown as its message. */
@RunWith(RobolectricTestRunner.class)
public class SaishiHomeActivityTest {

    @Test
    public void showsTheSectionsOfTheServersPage() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home", SaishiHomeActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("热门赛事"));
        assertTrue(texts.toString(), texts.contains("城市篮球联赛"));
        assertTrue(texts.toString(), texts.contains("校园足球赛"));
        s.swipedTo("赛事报名");
        s.swipedTo("青少年足球杯");
        assertEquals("1", s.request("api/event/event_index").form.get("uid"));
    }

    @Test
    public void aSignUpOpensTheMatchItNames() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home", SaishiHomeActivity.class, null);
        s.swipedTo("青少年足球杯");
        s.clickText("青少年足球杯");
        assertEquals(SaishiBisaiDetailActivity.class, s.top().getClass());
        assertEquals("88", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void aRefusedReplyShowsItsMessage() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home-refused", SaishiHomeActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("赛事首页暂未开放"));
    }

    @Test
    public void theTopAdsShowInTheirBannerAndOneOpensItsAction() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home-ads", SaishiHomeActivity.class, null);
        View banner = s.driver.view("bannerView");
        float density = banner.getResources().getDisplayMetrics().density;
        assertTrue("banner height " + banner.getHeight(), banner.getHeight() > 100 * density);
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) ((ViewGroup) banner).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        // the ad's picture is not served here: the finger touches the banner where its first page shows
        s.touchView("bannerView");
        assertEquals(com.lornenex.common.webh5face.WebH5FaceActivity.class, s.top().getClass());
        assertEquals("https://match.example/ad1", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheListHasTheScreenUnderTheTitle() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home-ads", SaishiHomeActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("城市篮球联赛"));
        assertTrue(texts.toString(), texts.contains("校园足球赛"));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneBackIsAtTheTopAndADynamicShowsWithTheTabs() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-home-dynamics", SaishiHomeActivity.class, null);
        View list = s.driver.view("sl");
        Screen.above(s.seenView("icBack"), list);
        Screen.above(s.driver.view("contextLy"), list);
        s.seen("半决赛今晚开打");
        Activity screen = s.top();
        s.click("icBack");
        assertTrue(screen.isFinishing());
    }
}
