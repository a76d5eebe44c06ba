package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A match's team standings: the server's groups and the teams' wins and losses, each team opening its page. */
@RunWith(RobolectricTestRunner.class)
public class SaishiQiuduiListActivityTest {

    @Test
    public void listsTheStandingsEachTeamOpeningItsPage() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-standings", SaishiQiuduiListActivity.class, Screen.extras("id", "7"));
        assertEquals("7", s.request("api/event/btb_event_qdjfb_list").form.get("event_id"));
        List<String> texts = s.texts();
        s.seen("U12组");
        s.seen("飞鹰队");
        s.seen("83%");
        s.clickRow("rvList", 0);
        assertEquals(SaishiQiuduiInfoActivity.class, s.top().getClass());
        assertEquals("12", s.top().getIntent().getStringExtra("id"));
    }
}
