/*
 * Drives the player-statistics screen through its FocusLink action from a bare activity and checks
 * what it asks for and draws. The first request carries the event id; the page then shows the
 * event name, the column heads, the group tags and the players. Tapping another tag sends that
 * group's id and leaves that tag drawn in white. Each player row must stay on one line, with every
 * head above its own column.
 */
package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A match's player statistics (FocusLink's btb_event_qysjb_list): the event, its group tags side by side and the ranked players under named columns; another group asks again for its players. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaishiQiuDuisjbActivityTest {

    @Test
    public void showsTheGroupsAndPlayersAndAnotherGroupAsksAgain() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-stats", android.app.Activity.class, null);
        // The action's third argument, "5", must come back as the request's event_id.
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_qysjb_list", "5", "");
        // The 1500 ms run lets the action open the screen and its first answer arrive before
        // anything is read.
        s.driver.run(1500);
        assertEquals("5", s.request("api/event/btb_event_qysjb_list").form.get("event_id"));
        List<String> texts = s.texts();
        s.seen("春季联赛");
        // the columns are named from the rows' fields
        for (String head : new String[] {"头像", "球员", "球队", "合计", "场均"}) {
            // A head may lie off screen, so each one is swiped into view before its text is
            // checked as readable.
            Screen.readable((android.widget.TextView) s.swipedTo(head), head);
        }
        s.seen("甲组");
        s.seen("乙组");
        s.seen("张三");
        s.swipedTo("李四");
        // Tapping the second tag (row 1) must send event_group_id g2.
        s.clickRow("groupRecycler", 1);
        assertEquals("g2", s.request("api/event/btb_event_qysjb_list").form.get("event_group_id"));
    }

    /** The group chosen stays marked when its players arrive with the groups again. */
    @Test
    public void theChosenGroupStaysMarked() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-stats", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_qysjb_list", "5", "");
        s.driver.run(1500);
        s.clickRow("groupRecycler", 1);
        // The second run lets the group's answer redraw the tags before their colours are read.
        s.driver.run(1500);
        android.widget.TextView chosen = s.row("groupRecycler", 1).findViewById(R.id.tagText);
        android.widget.TextView first = s.row("groupRecycler", 0).findViewById(R.id.tagText);
        assertEquals(android.graphics.Color.WHITE, chosen.getCurrentTextColor());
        // The first tag must not be white, so a list that whitens every tag fails.
        assertTrue(first.getCurrentTextColor() != android.graphics.Color.WHITE);
    }

    /** The players read across: one line a player, each head over its column. */
    @Test
    public void eachPlayerReadsOnOneLineUnderItsHeads() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-stats", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_qysjb_list", "5", "");
        s.driver.run(1500);
        // Swiping to the second player brings rows 0 and 1 into view before they are measured.
        s.swipedTo("李四");
        String[] heads = {"头像", "球员", "球队", "合计", "场均"};
        int[] ids = {R.id.ivAvatar, R.id.tvRealname, R.id.tvTeamName, R.id.tvScore, R.id.tvAverageScore};
        for (int r = 0; r < 2; r++) {
            android.view.View row = s.row("listRecycler", r), avatar = row.findViewById(R.id.ivAvatar);
            // A row may be at most 24 px taller than its avatar, so a field that wraps onto a
            // second line fails.
            assertTrue("player " + r + " takes " + row.getHeight() + " px", row.getHeight() <= avatar.getHeight() + 24);
            for (int i = 0; i < heads.length; i++) Screen.headOver(s.seen(heads[i]), row.findViewById(ids[i]));
        }
    }
}
