/*
 * Covers the score-entry site list, opened directly and through FocusLink. The first test expands
 * a site to show its levels and checks that only an open level starts the examinee list, passing
 * its apply id on. The second checks the filter's label, and the name field the list request sends
 * before and after a pick.
 */
package com.lornenex.module.score_entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.score_entry.ui.activity.ScoreEntryListActivity;
import com.lornenex.module.score_entry.ui.activity.ScoreEntryStudentListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Score entry: exam sites from the server open to their levels; a level opens its examinees, a closed one ("N") does not react; the filter (FocusLink's entry_score_list) reads 全部 until a pick. */
@RunWith(RobolectricTestRunner.class)
public class ScoreEntryListActivityTest {

    @Test
    public void aSiteOpensToItsLevelsAndAnOpenLevelToItsExaminees() {
        Screen.login("7", "2");
        Screen s = Screen.open("score-entry", ScoreEntryListActivity.class, null);
        s.driver.run(1500);
        assertTrue(s.texts().toString(), s.texts().contains("杭州游泳考点"));
        // Before the tap, the level's 12人 count is absent, so levels appear only once the site row
        // expands.
        assertFalse(s.texts().contains("12人"));
        assertEquals("7", s.request("api/user/entry_score_list").form.get("uid"));
        s.clickRow("rvList", 0);
        assertTrue(s.texts().toString(), s.texts().contains("12人"));
        ((RecyclerView) s.driver.view("rvList")).scrollToPosition(2);
        s.driver.run(100);
        View closed = s.row("rvList", 2);
        // Row 2 holds the closed level, so tapping its button must leave the list activity on top.
        s.click(closed, "btScoreEntry");
        assertEquals(ScoreEntryListActivity.class, s.top().getClass());
        ((RecyclerView) s.driver.view("rvList")).scrollToPosition(1);
        s.driver.run(100);
        s.click(s.row("rvList", 1), "btScoreEntry");
        assertEquals(ScoreEntryStudentListActivity.class, s.top().getClass());
        // The open level passes 501 under APPLY_ID, the key the examinee list is opened with.
        assertEquals("501", s.top().getIntent().getStringExtra("APPLY_ID"));
    }

    @Test
    public void theFilterReadsAllAndAPickedOneAsksForItsSites() {
        Screen.login("7", "2");
        Screen s = Screen.open("score-entry", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "entry_score_list", "", "");
        s.driver.run(1500);
        assertEquals(ScoreEntryListActivity.class, s.top().getClass());
        // Before any pick, the request's name field is empty while the filter reads 全部.
        assertEquals("", s.request("api/user/entry_score_list").form.get("name"));
        Screen.readable((android.widget.TextView) s.seen("全部"), "the filter");
        s.clickText("全部");
        s.touch("已完成");
        // Picking 已完成 sends name 3, and the picked label replaces 全部 in tvSearch.
        assertEquals("3", s.request("api/user/entry_score_list").form.get("name"));
        assertEquals("已完成", s.text("tvSearch"));
    }
}
