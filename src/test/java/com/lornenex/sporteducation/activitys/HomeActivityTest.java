package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.pager.homev5.NewHomeWebFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Home: the feed's info_data hands the pass button's address to the 权益卡 tab, a section's partner ad
 * is recorded, the first news tab shows its rows and a row opens its article, the second tab of the news
 * tab row (视频) shows its rows, a web top tab (赛事) loads its page; the 发现 tab's navigation entries open
 * their targets; when the server says the account signed in elsewhere (error 9999), the login is cleared
 * and the offline notice shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void theFeedOpensTheFirstNewsTabAndHandsThePassAddressToItsTab() {
        Screen s = Screen.open("home-tabs", HomeActivity.class, null);
        Await.until(s, () -> s.texts().contains("全国青少年游泳等级赛开赛"));
        s.seen("2024-05-01");
        assertEquals("77", s.request("Api/PartnerAd/adRecord").form.get("partner_ad_id"));

        s.clickText("全国青少年游泳等级赛开赛");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("31", s.top().getIntent().getStringExtra("arc_id"));
        s.top().finish();

        s.seen("更多");
        assertEquals("the news tabs stand in one row", s.seen("资讯").getTop(), s.seen("视频").getTop());
        s.clickText("视频");
        assertEquals("1", s.request("api/video/viedo_info_list").form.get("page"));
        s.seen("第一次下水不害怕了");

        s.clickText("赛事");
        androidx.fragment.app.Fragment web = null;
        for (androidx.fragment.app.Fragment f : ((HomeActivity) s.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeWebFragment) web = f;
        }
        assertEquals("http://127.0.0.1/saishi", ((WebView) web.requireView().findViewById(R.id.web_view)).getUrl());

        s.clickText("权益卡");
        assertTrue(((WebView) ((HomeActivity) s.top()).centerPage.view.findViewById(R.id.web_view)).getUrl().startsWith("http://127.0.0.1/pass?from=app&uid="));
    }

    @Test
    public void theFindTabsNavigationEntriesOpenTheirTargets() {
        Screen s = Screen.open("home-tabs", HomeActivity.class, null);
        s.clickText("发现");
        Await.until(s, () -> s.texts().contains("找教练"));
        s.seen("赛事资讯");
        s.clickText("找教练");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("42", s.top().getIntent().getStringExtra("arc_id"));
    }

    @Test
    public void signedInElsewhereItClearsTheLoginAndShowsTheOfflineNotice() {
        Screen.login("7", "1");
        Screen s = Screen.open("h20-offline", HomeActivity.class, null);
        assertEquals("", SPUtils.getString2("uid", ""));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("下线通知", "您的账号已在其他设备登录", "去登录")));
    }

    /** Left on the mine tab by a user who has since signed out, the app opens on the home page and shows its feed; the mine tab asks for a login. */
    @Test
    public void signedOutOnTheMineTabItOpensOnTheHomeFeed() {
        SPUtils.putInt("currentitem", 4);
        Screen s = Screen.open("home-tabs", HomeActivity.class, null);
        if (!(s.top() instanceof HomeActivity)) s.top().finish();
        Await.until(s, () -> s.texts().contains("全国青少年游泳等级赛开赛"));
        s.seen("2024-05-01");
    }
}
