/*
 * Opens the team-standings screen through its FocusLink action and checks the standings request,
 * the column heads, the groups and the team rows. Tapping a team row opens
 * SaishiQiuduiInfoActivity for that team. Picking another group must send that group's id and
 * leave its tag white while the others are not. Each team must read across a single line, with
 * every head over its column.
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

/** A match's team standings (FocusLink's btb_event_qdjfb_list): the server's groups and the teams' wins and losses under named columns, each team opening its page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaishiQiuduiListActivityTest {

    @Test
    public void listsTheStandingsEachTeamOpeningItsPage() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-standings", android.app.Activity.class, null);
        // The third argument, "7", must come back as the request's event_id.
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_qdjfb_list", "7", "");
        s.driver.run(1500);
        assertEquals("7", s.request("api/event/btb_event_qdjfb_list").form.get("event_id"));
        List<String> texts = s.texts();
        s.seen("U12组");
        // the columns are named from the rows' fields
        for (String head : new String[] {"排名", "队徽", "球队", "胜场", "负场", "胜率"}) {
            // Heads can lie past the edge, so each is swiped to before its readability is checked.
            Screen.readable((android.widget.TextView) s.swipedTo(head), head);
        }
        s.seen("飞鹰队");
        // The win rate shows as text with its percent sign.
        s.seen("83%");
        s.clickRow("rvList", 0);
        assertEquals(SaishiQiuduiInfoActivity.class, s.top().getClass());
        // The team page receives the team's id as the "id" string extra.
        assertEquals("12", s.top().getIntent().getStringExtra("id"));
    }

    /** The group chosen stays marked when its standings arrive with the groups again. */
    @Test
    public void theChosenGroupStaysMarked() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-standings-groups", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_qdjfb_list", "7", "");
        s.driver.run(1500);
        // The second group (row 1) must be asked for by event_group_id g2, and its tag must then
        // be the white one.
        s.clickRow("rvGroup", 1);
        s.driver.run(1500);
        assertEquals("g2", s.request("api/event/btb_event_qdjfb_list").form.get("event_group_id"));
        android.widget.TextView chosen = s.row("rvGroup", 1).findViewById(R.id.tagText);
        android.widget.TextView first = s.row("rvGroup", 0).findViewById(R.id.tagText);
        assertEquals(android.graphics.Color.WHITE, chosen.getCurrentTextColor());
        assertTrue(first.getCurrentTextColor() != android.graphics.Color.WHITE);
    }

    /** The standings read across: one line a team, each head over its column. */
    @Test
    public void eachTeamReadsOnOneLineUnderItsHeads() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-standings", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_qdjfb_list", "7", "");
        s.driver.run(1500);
        // Swiping to the second team brings both measured rows into view.
        s.swipedTo("猛虎队");
        String[] heads = {"排名", "队徽", "球队", "胜场", "负场", "胜率"};
        int[] ids = {R.id.tvNumber, R.id.ivTeamLogo, R.id.tvTeamName, R.id.tvWinNum, R.id.tvLoseNum, R.id.tvWinRate};
        for (int r = 0; r < 2; r++) {
            android.view.View row = s.row("rvList", r), logo = row.findViewById(R.id.ivTeamLogo);
            // A row taller than its logo by more than 24 px means a field has wrapped.
            assertTrue("team " + r + " takes " + row.getHeight() + " px", row.getHeight() <= logo.getHeight() + 24);
            for (int i = 0; i < heads.length; i++) Screen.headOver(s.seen(heads[i]), row.findViewById(ids[i]));
        }
    }
}
