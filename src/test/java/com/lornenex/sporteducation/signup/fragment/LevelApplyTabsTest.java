/*
 * Drives the level-exam apply screen under Robolectric, opening it for a signed-in user with a
 * centre uid, an item and keyFrom 1, then tapping one tab of its sliding strip. The openTab helper
 * builds that state afresh for every test, so no test depends on another. Assertions read what the
 * Screen harness records: visible texts, requests sent to the stubbed API server, and the activity
 * on top after a tap.
 */
package com.lornenex.sporteducation.signup.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.LevelApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The introduction and published-scores tabs of a test centre's level exams, with the server's items. */
@RunWith(RobolectricTestRunner.class)
public class LevelApplyTabsTest {

    /**
     * The tab index counts the strip's tab views from 0, so openTab(2) taps the third tab.
     */
    private static Screen openTab(int tab) {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("jigo_uid", "21", "item", "游泳");
        extras.putInt("keyFrom", 1);
        Screen s = Screen.open("app2-levelapply-tabs", LevelApplyActivity.class, extras);
        // slidingTabHome keeps its tab views inside a single child container, so the tabs are that
        // container's children, not the strip's own.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) s.driver.view("slidingTabHome")).getChildAt(0);
        s.tap(tabs.getChildAt(tab), "tab " + tab);
        return s;
    }

    @Test
    public void theIntroductionListsTheServersItems() {
        Screen s = openTab(1);
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.Arrays.asList("考级标准", "一级到十级", "考级流程")));
    }

    @Test
    public void theScoresListAndADatePickedFromTheSelectorReloadsThem() {
        Screen s = openTab(2);
        for (String w : java.util.Arrays.asList("王小明", "合格")) s.seen(w);
        // The second pair of words is asserted only after this swipe up, so they are expected from
        // the load that follows it.
        s.swipeUp("smart_refresh_layout");
        for (String w : java.util.Arrays.asList("李小红", "不合格")) s.seen(w);
        // The tapped view is the selector's parent, not date_select itself; the next assertion
        // pins that parent's id, so a layout change fails here rather than at the tap.
        View dates = ((View) s.top().findViewById(R.id.date_select).getParent());
        assertEquals(R.id.data_select_container, dates.getId());
        s.tap(dates, "the date selector");
        // The options open in a popup window, which is reached through Robolectric's record of the
        // latest popup rather than through the activity's view tree.
        RecyclerView options = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_popup_signup_rcycler_view_grid);
        // Position 1 is the second option in the grid.
        View july = options.getLayoutManager().findViewByPosition(1);
        assertEquals("2024-07-01", ((TextView) july.findViewById(R.id.item_text)).getText().toString());
        s.tap(july.findViewById(R.id.item_text), "2024-07-01");
        assertEquals("2024-07-01", s.text("date_select"));
        // The reload is checked through the exam_time query parameter of the latest score request.
        assertEquals("2024-07-01", s.request("api/grade/score_public_list").query.get("exam_time"));
    }

    @Test
    public void aScoreSwipedOpenShowsItsReportButton() {
        Screen s = openTab(2);
        s.swipeUp("smart_refresh_layout");
        View name = s.seen("李小红");
        View report = ((View) name.getParent().getParent()).findViewById(R.id.btn_report);
        // getGlobalVisibleRect returns false while no part of the button is on screen.
        assertTrue("举报 shows before the row is swiped", !report.getGlobalVisibleRect(new android.graphics.Rect()));
        s.swipeLeft(name);
        s.touch(s.seen("举报"), "举报");
        assertEquals("AchievementReportOrDeclareActivity", s.top().getClass().getSimpleName());
        assertEquals("42", s.top().getIntent().getStringExtra("baoming_id"));
    }
}
