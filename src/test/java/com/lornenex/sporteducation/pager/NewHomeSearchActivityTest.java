package com.lornenex.sporteducation.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.lornenex.module.Await;
import com.lornenex.module.coach.ui.activity.StartScanActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The home search: the server's result kinds as tabs, the first kind searched for the typed words;
 * a kind's filters (behind the filter icon) search again with the picked condition, a coach row
 * opens its target, a net course found opens its video page, and searching with an empty box asks
 * for words.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeSearchActivityTest {

    @Test
    public void showsTheKindsAndSearchesTheFirstForTheWords() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-home-search", NewHomeSearchActivity.class, Screen.extras("text", "游泳"));
        assertEquals("7", s.request("api/index/search_top_v2").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("机构"));
        assertTrue(s.texts().contains("教练"));
        Map<String, String> search = s.request("api/index/search_v2").form;
        assertEquals("游泳", search.get("search_content"));
        assertEquals("jigou", search.get("nav_value"));
        assertEquals("1", search.get("page"));
        // one back: the screen's own; the results list's title bar stays hidden
        s.seenView("ivBack");
        s.seenView("rvlist");
        assertFalse(s.driver.view("titlebar").isShown());
    }

    @Test
    public void aKindsFilterSearchesAgainAndACoachOpens() {
        Screen s = Screen.open("home-search-coaches", NewHomeSearchActivity.class, Screen.extras("text", "游泳"));
        Await.until(s, () -> s.texts().contains("李教练"));
        assertTrue(s.texts().toString(), s.texts().contains("王教练"));
        assertEquals("1", s.request("api/index/search_v2").form.get("nav_value"));
        // Before a row opens another screen: DialogX shows on the activity it last saw, and a screen
        // closed here by finish() alone is never destroyed, so it could take the message.
        ((EditText) s.driver.view("tvSearch")).setText("");
        s.pressKey("tvSearch");
        assertTrue(s.texts().toString(), s.texts().contains("请输入搜索内容"));
        s.clickText("确定");
        ((EditText) s.driver.view("tvSearch")).setText("游泳");

        s.clickText("李教练");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("51", s.top().getIntent().getStringExtra("arc_id"));
        s.top().finish();

        s.click("imgShaiXuan");
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("性别", "不限", "女")));
        s.clickText("女");
        assertEquals("2", s.request("api/index/search_v2").query.get("condition_data[]"));

        s.tap(((TabLayout) s.driver.view("tabs")).getTabAt(1).view, "second tab");
        assertEquals("2", s.request("api/index/search_v2").form.get("nav_value"));
        s.tap(((TabLayout) s.driver.view("tabs")).getTabAt(0).view, "first tab");
        s.driver.view("tvSearch").requestFocus();
        s.type("tvSearch", "蛙泳");
        s.click("ivShanChu");
        assertEquals("", s.textNow("tvSearch"));
        Activity searchScreen = s.top();
        s.click("ivScan");
        assertEquals(StartScanActivity.class, s.top().getClass());
        s.top().finish();
        s.click("ivBack");
        assertTrue(searchScreen.isFinishing());
    }

    @Test
    public void aNetCourseFoundOpensItsVideo() {
        Screen.login("7", "1");
        Screen s = Screen.open("home-search-courses", NewHomeSearchActivity.class, Screen.extras("text", "田径"));
        com.lornenex.module.Await.until(s, () -> s.texts().contains("体育单招文化课"));
        assertEquals("4", s.request("api/index/search_v2").form.get("nav_value"));
        s.clickText("田径专项训练");
        assertEquals(com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoActivity.class, s.top().getClass());
    }

    @Test
    public void aMatchFoundShowsEachTeamsLogoAndScoreApart() {
        Screen s = Screen.open("home-search-matches", NewHomeSearchActivity.class, Screen.extras("text", "篮球"));
        Await.until(s, () -> s.texts().contains("猛龙队"));
        android.view.View row = (android.view.View) s.seen("猛龙队").getParent();
        android.view.View[] shown = {row.findViewById(com.lornenex.sporteducation.R.id.eventLogoImage), row.findViewById(com.lornenex.sporteducation.R.id.homeTeamLogoImage),
            s.seen("86"), s.seen("79"), s.seen("飞鹰队"), row.findViewById(row.getResources().getIdentifier("visitingTeamLogoImage", "id", row.getContext().getPackageName()))};
        for (int i = 0; i < shown.length; i++) {
            // with the logos loaded, each team's logo, name and score lie in the row and in the window
            Screen.within(shown[i], row);
            Screen.within(shown[i], row.getRootView());
            for (int j = i + 1; j < shown.length; j++) Screen.apart(shown[i], shown[j]);
        }
    }

    @Test
    public void aKindWithNothingFoundShowsTheEmptyPicture() {
        Screen s = Screen.open("home-search-none", NewHomeSearchActivity.class, Screen.extras("text", "游泳"));
        assertEquals("1", s.request("api/index/search_v2").form.get("nav_value"));
        Await.until(s, () -> s.driver.view("imgNullData").isShown());
        assertTrue(s.driver.view("imgNullData").isShown());
    }

    @Test
    public void aNewSearchGoesToTheKindShownAfterAFarJump() {
        Screen s = Screen.open("home-search-many-kinds", NewHomeSearchActivity.class, Screen.extras("text", "游泳"));
        s.tap(((TabLayout) s.driver.view("tabs")).getTabAt(24).view, "last tab");
        s.type("tvSearch", "蛙泳");
        s.pressKey("tvSearch");
        Await.until(s, () -> "蛙泳".equals(s.request("api/index/search_v2").form.get("search_content")));
        assertEquals("k24", s.request("api/index/search_v2").form.get("nav_value"));
    }
}
