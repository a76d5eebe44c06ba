package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** A team's page: the team's players from the server; a team its user may edit opens the edit form for that team, and a player's number opens a dialog that sends the new number and reloads the team. */
@RunWith(RobolectricTestRunner.class)
public class SaishiQiuduiInfoActivityTest {

    @Test
    public void showsThePlayersAndAnEditableTeamOpensItsEditForm() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-team", SaishiQiuduiInfoActivity.class, Screen.extras("id", "12"));
        assertEquals("12", s.request("api/event/btb_event_qdxx_list").form.get("team_score_id"));
        s.swipedTo("参赛球员");
        s.swipedTo("23");
        TitleBar bar = (TitleBar) s.seenView("titlebar");
        s.tap(bar.getRightView(), "the bar's edit");
        assertEquals(SaishiEditQiuduiActivity.class, s.top().getClass());
        assertEquals("12", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void anEditablePlayersNumberIsChangedAndTheTeamReloads() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-team", SaishiQiuduiInfoActivity.class, Screen.extras("id", "12"));
        s.swipedTo("23");
        s.clickText("23");
        assertEquals("23", s.text("numberInput"));
        s.type("numberInput", "24");
        s.clickText("确定");
        Map<String, String> sent = s.request("api/event/btb_event_qy_set_number").form;
        assertEquals("301", sent.get("event_baoming_id"));
        assertEquals("24", sent.get("play_number"));
        assertEquals(2, s.requests("api/event/btb_event_qdxx_list").size());
    }
}
