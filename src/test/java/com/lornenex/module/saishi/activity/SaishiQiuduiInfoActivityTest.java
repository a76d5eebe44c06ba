package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A team's page: the team's players from the server; a team its user may edit opens the edit form for that team. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SaishiQiuduiInfoActivityTest {

    @Test
    public void showsThePlayersAndAnEditableTeamOpensItsEditForm() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-team", SaishiQiuduiInfoActivity.class, Screen.extras("id", "12"));
        assertEquals("12", s.request("api/event/btb_event_qdxx_list").form.get("team_score_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("参赛球员"));
        assertTrue(texts.contains("23"));
        ((TitleBar) s.driver.view("titlebar")).getRightView().performClick();
        s.driver.run(1500);
        assertEquals(SaishiEditQiuduiActivity.class, s.top().getClass());
        assertEquals("12", s.top().getIntent().getStringExtra("id"));
    }
}
