package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** A match's fixtures: its groups and rounds, the fixtures asked for the first group and round, then for the round chosen. */
@RunWith(RobolectricTestRunner.class)
public class SaishiScdzActivityTest {

    @Test
    public void theFixturesFollowTheChosenRound() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-fixtures", SaishiScdzActivity.class, Screen.extras("id", "7"));
        assertEquals("7", s.request("api/event/btb_event_against_list").form.get("event_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("U12组"));
        assertTrue(texts.toString(), texts.contains("淘汰赛"));
        ApiServer.Request first = s.request("api/event/btb_event_against_list_2");
        assertEquals("g1", first.form.get("event_group_id"));
        assertEquals("小组赛", first.form.get("against_type"));
        assertEquals(View.VISIBLE, s.driver.view("imgNodata").getVisibility());
        ((TabLayout) s.driver.view("tabType")).getTabAt(1).select();
        s.driver.run(1500);
        ApiServer.Request next = s.request("api/event/btb_event_against_list_2");
        assertEquals("淘汰赛", next.form.get("against_type"));
        assertEquals("g1", next.form.get("event_group_id"));
    }

    @Test
    public void theBarsSearchOpensTheMatchesFixtureList() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-fixtures", SaishiScdzActivity.class, Screen.extras("id", "7", "source", "9"));
        s.clickTitleRight();
        assertEquals(SaishiSeachListActivity.class, s.top().getClass());
        assertEquals(2, s.top().getIntent().getIntExtra("type", 1));
        assertEquals("9", s.top().getIntent().getStringExtra("uids"));
    }
}
