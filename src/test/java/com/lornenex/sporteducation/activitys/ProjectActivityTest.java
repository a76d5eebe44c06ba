/*
 * Robolectric tests that reach ProjectActivity the way the profile form does, pick cells in its
 * rvList, then press the title bar's back to finish it and read the PROJECT_SELECT_ITEM extra it
 * returns. open and chosen bracket every test: open logs in, starts WriteInfoActivity and taps a
 * row; chosen leaves through back and returns the choice.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lornenex.common.widget.bar.TitleBar;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking projects from the server's list: the main project is one only, the good-at projects several; the choice goes back joined by "*". */
@RunWith(RobolectricTestRunner.class)
public class ProjectActivityTest {

    /** The picker as the profile form opens it: a tap on the form's row (主项目 or 擅长项目) with its current choice. */
    private static Screen open(String row) {
        Screen.login("7", "1");
        Screen s = Screen.open("project-picker", WriteInfoActivity.class, null);
        s.clickText(row);
        assertEquals(ProjectActivity.class, s.top().getClass());
        return s;
    }

    private static String chosen(Screen s) {
        Activity screen = s.top();
        // The choice is returned by leaving through the TitleBar's left view; the screen must
        // already be finishing before its result intent is read.
        s.tap(((TitleBar) s.driver.view("titleBar")).getLeftView(), "back");
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultIntent().getStringExtra("PROJECT_SELECT_ITEM");
    }

    @Test
    public void theMainProjectIsOneOnly() {
        Screen s = open("主项目");
        for (String words : java.util.List.of("主项目", "游泳", "田径", "篮球")) s.seen(words);
        s.clickRow("rvList", 1);
        // Row 1 is 田径; on the main project it comes back alone, not joined with the pre-selected
        // 游泳.
        assertEquals("田径", chosen(s));
    }

    @Test
    public void theBarIsOnTopAndAPickedCellStandsOutFromTheOthers() {
        Screen s = open("主项目");
        assertEquals("no empty bar above the TitleBar", 0, s.driver.view("titleBar").getTop());
        android.widget.TextView swim = (android.widget.TextView) s.seen("游泳"), track = (android.widget.TextView) s.seen("田径");
        assertNotEquals("the pre-selected 游泳 stands out", track.getCurrentTextColor(), swim.getCurrentTextColor());
        assertEquals("田径's cell shows only its words", 1, ((android.view.ViewGroup) s.row("rvList", 1)).getChildCount());
        s.touch(s.row("rvList", 1), "田径's cell");
        assertNotEquals("the picked 田径 stands out", swim.getCurrentTextColor(), track.getCurrentTextColor());
        assertEquals("田径", chosen(s));
    }

    @Test
    public void goodAtProjectsAreSeveral() {
        Screen s = open("擅长项目");
        s.clickRow("rvList", 2);
        // Row 2 is 篮球; added to the already chosen 游泳, it comes back as 游泳*篮球.
        assertEquals("游泳*篮球", chosen(s));
    }
}
