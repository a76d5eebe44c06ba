/*
 * Drives the match special page under Robolectric through the Screen helper, checking what the
 * page asks the server, what it shows and where taps lead. Each test logs in before it opens a
 * screen, then reads the request log by route and the visible texts. The boards test reaches the
 * page through FocusLink from a plain Activity instead of opening it directly. Layout checks
 * compare on-screen tops with the top helper, and check that a head sits over its value with
 * Screen.headOver.
 */
package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A match's special page: the sections the server sends for the match, each news item opening its link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaishiZhuantiActivityTest {

    @Test
    public void showsTheMatchsNewsEachOpeningItsLink() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-special", SaishiZhuantiActivity.class, Screen.extras("id", "7"));
        // The extra id 7 given at open must come back as the event_id of the special-list request,
        // so the page loads the match it was handed.
        assertEquals("7", s.request("api/event/btb_event_special_list").form.get("event_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("赛事资讯"));
        assertTrue(texts.toString(), texts.contains("联赛第三轮战报"));
        // The detail screen must carry id 88, not the page's 7, so the id comes from the clicked
        // news item rather than from the page's extra.
        s.clickText("联赛第三轮战报");
        assertEquals(SaishiBisaiDetailActivity.class, s.top().getClass());
        assertEquals("88", s.top().getIntent().getStringExtra("id"));
    }

    /** The standings read across under their heads, one line a team; the stats board's five tabs ask for their type; a player opens his space. */
    @Test
    public void theBoardsReadAcrossTheTabsAskTheirTypeAndAPlayerOpens() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-special-boards", android.app.Activity.class, null);
        // handleAction with btb_event_special_list and id 7 routes from the plain activity to the
        // special page. The 1500 ms run lets it open and load before anything is read.
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_special_list", "7", "");
        s.driver.run(1500);
        String[] heads = {"球队", "胜场", "负场", "场均得分", "场均失分"};
        String[][] teams = {{"飞鹰队", "9", "2", "71.5", "60.3"}, {"猛虎队", "7", "4", "66.0", "62.8"}};
        // Swiping to the last team first brings both team rows on screen before any position is
        // measured.
        s.swipedTo("猛虎队");
        for (String[] team : teams) {
            for (int i = 0; i < heads.length; i++) {
                View value = s.seen(team[i]);
                Screen.headOver(s.seen(heads[i]), value);
                // Each value must sit under its head and share a top with its team's name. For
                // example, 猛虎队's 胜场 value 7 must be level with the 猛虎队 cell.
                assertEquals(team[0] + "'s " + heads[i] + " off its line", top(s.seen(team[0])), top(value));
            }
        }
        String[] tabs = {"得分", "篮板", "助攻", "抢断", "盖帽"};
        for (String tab : tabs) {
            // Every tab's top is compared with the top of 得分, the first tab, so all five tabs must
            // sit on one line.
            assertEquals(tab + " off the tabs' line", top(s.swipedTo("得分")), top(s.seen(tab)));
            Screen.readable((android.widget.TextView) s.seen(tab), tab);
        }
        s.clickText("篮板");
        // Tapping 篮板 must ask the stats-list route again, this time with source 1.
        assertEquals("1", s.request("api/event/btb_event_qysjb_js_list").form.get("source"));
        Screen.readable((android.widget.TextView) s.seen("篮板"), "篮板 chosen");
        Screen.readable((android.widget.TextView) s.seen("得分"), "得分 not chosen");
        s.clickText("张三");
        assertEquals(com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity.class, s.top().getClass());
        assertEquals("21", s.top().getIntent().getStringExtra("touid"));
    }

    /** A long standings table scrolled down and back keeps its heads over the first team. */
    @Test
    public void theStandingsKeepTheirHeadsAfterAScrollDownAndBack() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-special-standings", SaishiZhuantiActivity.class, Screen.extras("id", "7"));
        s.swipedTo("队30");
        s.swipedTo("队01");
        String[] heads = {"球队", "胜场", "负场", "场均得分", "场均失分"};
        String[] first = {"队01", "1", "101", "51.5", "41.0"};
        for (int i = 0; i < heads.length; i++) Screen.headOver(s.swipedTo(heads[i]), s.seen(first[i]));
    }

    /**
     * Returns the view's y position on screen, the second slot that getLocationOnScreen fills, so
     * cells can be compared by their tops.
     */
    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }
}
