/*
 * LevelApplyActivity is reached two ways: directly, with jigo_uid, item and an int keyFrom, and
 * through FocusLink.handleAction("skill_grade_detail"). The tests check that each tab moves the
 * ViewPager and retitles the bar with the project name. On every tab the title, back icon, share
 * icon and unpicked tab labels must stay readable.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.sporteducation.focuslink.FocusLink;
import android.widget.TextView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test centre's level exams for one project: sign-up, introduction and published scores as tabs, the title naming project and tab. */
@RunWith(RobolectricTestRunner.class)
public class LevelApplyActivityTest {

    @Test
    public void theTabsSwitchThePageAndTitle() {
        Screen.login("7", "1");
        android.os.Bundle extras = Screen.extras("jigo_uid", "21", "item", "游泳");
        extras.putInt("keyFrom", 1);
        Screen s = Screen.open(null, LevelApplyActivity.class, extras);
        // The title joins the item (游泳) with the picked tab's name (考生报名).
        s.seen("游泳考生报名");
        s.clickText("考级介绍");
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) s.driver.view("viewPager")).getCurrentItem());
        s.seen("游泳考级介绍");
        // On the introduction tab the share container is INVISIBLE, which is why the loop below
        // skips the share check on 考级介绍.
        assertEquals(View.INVISIBLE, s.driver.view("rl_share_containre").getVisibility());
    }

    @Test
    public void theWhiteTitleBackShareAndUnpickedTabsReadOnEveryTab() {
        Screen.login("7", "1");
        // A bare Activity hosts the FocusLink call, so the screen is reached as a link would reach
        // it.
        Screen s = Screen.open(null, android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "skill_grade_detail", "61", "2026-12-01");
        // 1.5 s of driver time lets the started LevelApplyActivity come to the top.
        s.driver.run(1500);
        android.app.Activity screen = s.top();
        assertEquals(LevelApplyActivity.class, screen.getClass());
        View tabs = s.driver.view("slidingTabHome");
        java.util.List<String> names = java.util.List.of("考生报名", "考级介绍", "成绩公示");
        for (String tab : names) {
            s.touch(Screen.withText(tabs, tab), tab);
            Screen.readable((TextView) s.driver.view("bar_title"), "title on " + tab);
            Screen.iconReadable(s.driver.view("bar_back_ima"), "back on " + tab);
            if (!tab.equals("考级介绍")) Screen.iconReadable(s.driver.view("bar_right_img"), "share on " + tab);
            // Each tab's two other labels are checked while unpicked; on 考生报名, for example, those
            // are 考级介绍 and 成绩公示.
            for (String other : names) if (!other.equals(tab)) Screen.readable((TextView) Screen.withText(tabs, other), other + " unpicked on " + tab);
        }
        // The whole rl_back_container is tapped, not only its icon.
        s.tap(s.driver.view("rl_back_container"), "back");
        assertTrue(screen.isFinishing());
    }
}
