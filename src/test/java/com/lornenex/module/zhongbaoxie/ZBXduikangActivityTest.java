/*
 * Checks a station's match list. Opened with id 7, it must ask the match list for that station and
 * page 1, and show each match's two teams, wins and innings as the reply gives them. Tapping a
 * team opens NewsDetailActivity2 with its arc_id. A reply without data must be handled with
 * nothing thrown on the test thread.
 */
package com.lornenex.module.zhongbaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A station's matches (link "blq_event_dk_progress_fenzhan"): each match's two teams and wins, innings where the server sends them; a team opens its link. */
@RunWith(RobolectricTestRunner.class)
public class ZBXduikangActivityTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void listsTheMatchesAndATeamOpensItsLink() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-duikang", ZBXduikangActivity.class, Screen.extras("id", "7"));
        assertEquals("7", s.request("api/EventBlq/blq_progress_dk_list").form.get("information_data"));
        assertEquals("1", s.request("api/EventBlq/blq_progress_dk_list").form.get("page"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("对抗赛程", "猛虎队", "5", "雄鹰队", "第一局", "蓝鲸队", "飞鱼队")));
        ComposeNodes.clickText(s, "雄鹰队");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("89", s.top().getIntent().getStringExtra("arc_id"));
    }

    @Test
    public void aReplyWithoutDataDoesNotCrash() {
        List<Throwable> crashes = new java.util.ArrayList<>();
        // Uncaught exceptions on the test thread are collected instead of ending the test at once,
        // so the assertion below can show them all.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            Screen.login("1", "1");
            Screen s = Screen.open("zbx-duikang-nodata", ZBXduikangActivity.class, Screen.extras("id", "7"));
            // 1.5 s of looper time lets the reply without data be handled before anything is
            // checked.
            s.driver.run(1500);
            assertEquals("1", s.request("api/EventBlq/blq_progress_dk_list").form.get("page"));
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // The handler is cleared so later tests on this thread fail normally on a crash.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }
}
