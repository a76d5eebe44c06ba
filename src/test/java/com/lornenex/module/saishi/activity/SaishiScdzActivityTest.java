/*
 * Checks the fixtures screen of a match. It first asks for the event's groups and rounds, then
 * asks for fixtures by event_group_id and against_type. The first request uses the first group and
 * the first round, and choosing another round tab or another group asks again with the current
 * pair. The title bar's right view opens the search list in fixtures mode, and each match row
 * reads across one line, its status opening the match detail.
 */
package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.apiserver.ApiServer;

/** A match's fixtures: its groups and rounds, the fixtures asked for the first group and round, then for the round chosen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaishiScdzActivityTest {

    @Test
    public void theFixturesFollowTheChosenRound() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-fixtures", SaishiScdzActivity.class, Screen.extras("id", "7"));
        assertEquals("7", s.request("api/event/btb_event_against_list").form.get("event_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("U12组"));
        assertTrue(texts.toString(), texts.contains("淘汰赛"));
        // The first fixtures request uses the first group, g1, and the first round, 小组赛, even
        // though 淘汰赛 is the tab checked above.
        ApiServer.Request first = s.request("api/event/btb_event_against_list_2");
        assertEquals("g1", first.form.get("event_group_id"));
        assertEquals("小组赛", first.form.get("against_type"));
        // With this answer the first fixtures list is empty, so the no-data picture must show.
        assertEquals(View.VISIBLE, s.driver.view("imgNodata").getVisibility());
        ((TabLayout) s.driver.view("tabType")).getTabAt(1).select();
        // Selecting the tab in code needs a run before the new request can be read.
        s.driver.run(1500);
        ApiServer.Request next = s.request("api/event/btb_event_against_list_2");
        assertEquals("淘汰赛", next.form.get("against_type"));
        // Only the round changes here, so the group sent stays g1.
        assertEquals("g1", next.form.get("event_group_id"));
    }

    /** A match without groups still shows its rounds and asks the fixtures of the first. */
    @Test
    public void aMatchWithoutGroupsShowsItsRounds() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-fixtures-no-groups", SaishiScdzActivity.class, Screen.extras("id", "7"));
        assertTrue(s.texts().toString(), s.texts().contains("淘汰赛"));
        // Without groups the fixtures are still asked for, with the first round's name; no group
        // id is checked.
        assertEquals("小组赛", s.request("api/event/btb_event_against_list_2").form.get("against_type"));
    }

    /** After another group is chosen, the round asked stays the one marked. */
    @Test
    public void theChosenRoundStaysMarkedAcrossGroups() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-fixtures-rounds", SaishiScdzActivity.class, Screen.extras("id", "7"));
        TabLayout tabs = (TabLayout) s.driver.view("tabType");
        tabs.getTabAt(1).select();
        s.driver.run(1500);
        s.clickText("U15组");
        s.driver.run(1500);
        ApiServer.Request asked = s.request("api/event/btb_event_against_list_2");
        assertEquals("g2", asked.form.get("event_group_id"));
        // The round sent must match the selected tab, so switching to U15组 (g2) keeps the round
        // chosen before it rather than falling back to the first.
        assertEquals(asked.form.get("against_type"), tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void theBarsSearchOpensTheMatchesFixtureList() {
        Screen.login("1", "1");
        // The "source" extra, "9", must reach the search screen unchanged.
        Screen s = Screen.open("saishi-fixtures", SaishiScdzActivity.class, Screen.extras("id", "7", "source", "9"));
        s.clickTitleRight();
        assertEquals(SaishiSeachListActivity.class, s.top().getClass());
        // The default of 1 means that, when no "type" extra is sent, the assertion fails instead
        // of passing.
        assertEquals(2, s.top().getIntent().getIntExtra("type", 1));
        // The fixtures screen hands its source on as the "uids" string extra.
        assertEquals("9", s.top().getIntent().getStringExtra("uids"));
    }

    /** Two matches show whole under the bars, each across one line (home team, score : score, away team), its status readable and tappable. */
    @Test
    public void twoMatchesEachReadAcrossOneLine() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-fixtures-matches", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_against_list", "7", "");
        s.driver.run(1500);
        String[][] matches = {{"猛龙队", "86", "79", "飞鹰队", "进行中"}, {"雄狮队", "72", "75", "猛虎队", "已结束"}};
        for (int r = 0; r < 2; r++) {
            View row = s.row("rvList", r), logo = row.findViewById(com.lornenex.sporteducation.R.id.homeLogoImage);
            Screen.within(row, s.driver.view("rvList"));
            // A match may take up to two logo heights plus 24 px, allowing a second line for the
            // logos' captions or the score but no more.
            assertTrue("match " + r + " takes " + row.getHeight() + " px", row.getHeight() <= 2 * logo.getHeight() + 24);
            // The chain starts at the home logo, so the home team's name must also lie right of
            // its logo.
            View last = logo;
            for (String words : matches[r]) {
                View v = Screen.withText(row, words);
                int[] a = new int[2], b = new int[2];
                last.getLocationInWindow(a);
                v.getLocationInWindow(b);
                // each after the last on its line: to its right, their heights overlapping
                assertTrue(words + " at " + b[0] + "," + b[1] + " not right of " + a[0] + "," + a[1], b[0] >= a[0] + last.getWidth() && b[1] < a[1] + last.getHeight() && a[1] < b[1] + v.getHeight());
                last = v;
            }
            // After the loop, last is the status view, the fifth entry of the row's words.
            Screen.readable((android.widget.TextView) last, matches[r][4]);
        }
        s.clickText("进行中");
        assertEquals(SaishiBisaiDetailActivity.class, s.top().getClass());
        // Tapping the first match's status, 进行中, opens its detail with the match id 88.
        assertEquals("88", s.top().getIntent().getStringExtra("id"));
    }
}
