package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/**
 * The scoreboard of a match: the home side's players first (empty slots offering a player), the
 * visiting side on its tab, back closing the board, a confirmed submit sending the scores and closing the board; an empty slot asks for the side's players, a point is sent and shown in a message that a tap closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SaishiJIfenbanActivityTest {

    private static Screen open() {
        Screen.login("1", "1");
        return Screen.open("saishi-scoreboard", SaishiJIfenbanActivity.class, Screen.extras("against_id", "88"));
    }

    @Test
    public void showsTheHomeSideThenTheVisitingSide() {
        Screen s = open();
        ApiServer.Request first = s.request("api/event/btb_event_data_entry");
        assertEquals("88", first.form.get("against_id"));
        assertEquals("0", first.form.get("source"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("飞鹰队"));
        assertTrue(texts.toString(), texts.contains("猛虎队"));
        assertTrue(texts.toString(), texts.contains("23"));
        assertTrue(texts.toString(), texts.contains("添加球员"));
        s.click("lyRig");
        assertEquals("1", s.request("api/event/btb_event_data_entry").form.get("source"));
        s.click("imgBack");
        assertTrue(s.driver.top().isFinishing());
    }

    @Test
    public void aConfirmedSubmitSendsTheScoresAndCloses() {
        Screen s = open();
        s.clickText("提交");
        s.click(s.driver.view("dialogSubmitBinding"), "tvTh");
        assertEquals("88", s.request("api/event/btb_event_score_tj_action").form.get("against_id"));
        assertTrue(s.driver.top().isFinishing());
    }

    @Test
    public void anEmptySlotAsksForPlayersAndAPointShowsItsMessage() {
        Screen s = open();
        s.clickText("添加球员");
        assertEquals("12", s.request("api/event/btb_event_qy_on").form.get("team_id"));
        assertTrue(s.texts().toString(), s.texts().contains("8"));
        s.click(s.row("rv", 0), "imgScoreA");
        ApiServer.Request point = s.request("api/event/btb_event_score_action");
        assertEquals("s301", point.form.get("score_id"));
        assertEquals("0", point.form.get("status"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("飞鹰队 23", "得分", "+1")));
        s.clickText("+1");
        assertTrue(s.texts().toString(), !s.texts().contains("+1"));
    }
}
