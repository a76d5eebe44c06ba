/*
 * Drives the hall-of-fame list and its detail screen under Robolectric, and each test logs in as
 * user 7 before Screen.open starts the activity. The list tests read the first-page request and
 * the featured card's views. They then tap a row or the detail link and check the class and extras
 * of the activity now on top. The detail test opens CoachHollFameDetailActivity directly with the
 * same id and id2 values the featured card passes, so both halves agree on those keys.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import android.app.Activity;
import android.view.View;
import com.lornenex.baselib.widget.bar.TitleBar;
import android.webkit.WebView;
import org.robolectric.shadows.ShadowLog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hall of fame: the featured coach opening their honour's detail, and the listed coaches opening their spaces. */
@RunWith(RobolectricTestRunner.class)
public class CoachHollFameActivityTest {

    @Test
    public void showsTheFeaturedAndListedCoaches() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-hall-of-fame", CoachHollFameActivity.class, null);
        // The first list request carries page 1 as a form field, not a query parameter; tvName and
        // tvInfo then show the featured coach.
        assertEquals("1", s.request("api/coach2/coach_holl_fame_list").form.get("page"));
        assertEquals("周教练", s.text("tvName"));
        assertEquals("带队获省赛冠军", s.text("tvInfo"));
        assertTrue(s.texts().toString(), s.texts().contains("培养国家二级运动员12名"));
        // Rows.click finds the row showing this name and taps it; the listed coach's uid travels
        // as the touid extra, 10 for 吴教练.
        Rows.click(s, "吴教练");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        assertEquals("10", s.top().getIntent().getStringExtra("touid"));
    }

    @Test
    public void theFeaturedCoachOpensTheHonoursDetail() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-hall-of-fame", CoachHollFameActivity.class, null);
        // tvToDetail belongs to the featured card, so the detail it opens gets the honour's id 3
        // and 9 as id2, the values the detail test below starts from.
        s.click("tvToDetail");
        assertEquals(CoachHollFameDetailActivity.class, s.top().getClass());
        assertEquals("3", s.top().getIntent().getStringExtra("id"));
        assertEquals("9", s.top().getIntent().getStringExtra("id2"));
    }

    @Test
    public void onAPhoneTheBarIsAtTheTopAndItsBackCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-hall-of-fame", CoachHollFameActivity.class, null);
        View list = s.driver.view("tvList");
        TitleBar bar = (TitleBar) s.seenView("titleBar");
        // Screen.above checks that the bar, and then the 本月之星 heading, lie above the list.
        Screen.above(bar, list);
        Screen.above(s.seen("本月之星"), list);
        assertEquals("搜索教练员", ((android.widget.TextView) s.seenView("editSearch")).getHint().toString());
        s.seen("吴教练");
        // The activity is held before the tap so that isFinishing can show that the bar's left
        // view closed this screen.
        Activity screen = s.top();
        s.tap(bar.getLeftView(), "back");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theHonoursDetailShowsItsPageUnderTheCoachAndShares() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-hall-of-fame-detail", CoachHollFameDetailActivity.class, Screen.extras("id", "3", "id2", "9"));
        // The detail sends its id as the index_id query parameter and id2 as the to_uid form field
        // of the space request, which brings the coach name 周教练.
        assertEquals("3", s.request("api/coach2/coach_holl_fame_detail").query.get("index_id"));
        assertEquals("9", s.request("api/space/user_coach_personal_space_list").form.get("to_uid"));
        s.seen("周教练");
        // Robolectric's WebView never takes the frame its parent lays out for it (it stays 0x0), so
        // the room the page gets is read from its measure: the window's width, and at least half its height.
        WebView web = (WebView) s.driver.view("web");
        View window = s.top().getWindow().getDecorView();
        assertEquals(window.getWidth(), web.getMeasuredWidth());
        assertTrue("the page gets " + web.getMeasuredHeight() + " px of " + window.getHeight(), web.getMeasuredHeight() >= window.getHeight() / 2);
        assertEquals("https://example.com/holl/3", shadowOf(web).getLastLoadedUrl());
        // clickTitleRight taps the bar's right view, the share action.
        s.clickTitleRight();
        // The share panel (ShareSDK's, a stand-in here) is handed the coach's share data.
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").toString().contains("周教练的教练空间"));
    }
}
