package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A match's team standings (FocusLink's btb_event_qdjfb_list): the server's groups and the teams' wins and losses under named columns, each team opening its page. */
@RunWith(RobolectricTestRunner.class)
public class SaishiQiuduiListActivityTest {

    @Test
    public void listsTheStandingsEachTeamOpeningItsPage() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-standings", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_qdjfb_list", "7", "");
        s.driver.run(1500);
        assertEquals("7", s.request("api/event/btb_event_qdjfb_list").form.get("event_id"));
        List<String> texts = s.texts();
        s.seen("U12组");
        // the columns are named from the rows' fields
        for (String head : new String[] {"排名", "队徽", "球队", "胜场", "负场", "胜率"}) {
            Screen.readable((android.widget.TextView) s.swipedTo(head), head);
        }
        s.seen("飞鹰队");
        s.seen("83%");
        s.clickRow("rvList", 0);
        assertEquals(SaishiQiuduiInfoActivity.class, s.top().getClass());
        assertEquals("12", s.top().getIntent().getStringExtra("id"));
    }
}
