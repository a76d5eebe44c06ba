package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

/** A team's page: the team's players from the server; a team its user may edit opens the edit form for that team, and a player's number opens a dialog that sends the new number and reloads the team. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Opened as a team link opens it: each figure under its words, each player under the heads, and a number's dialog titled. */
    @Test
    public void theFiguresAreNamedThePlayersStandUnderTheirHeadsAndTheNumberDialogHasItsTitle() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-team", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_team_info_list", "12", "");
        s.driver.run(1500);
        String[] words = {"胜场", "负场", "胜率", "场均得分", "场均失分"}, figures = {"tvWinNum", "tvLoseNum", "tvWinRate", "tvAverageWinScore", "tvAverageLoseScore"};
        for (int i = 0; i < words.length; i++) Screen.headOver(s.seen(words[i]), s.seenView(figures[i]));
        s.swipedTo("23");
        Screen.headOver(s.seen("球员"), s.seen("王小明"));
        Screen.headOver(s.seen("球号"), s.seen("23"));
        s.clickText("23");
        Screen.readableInDialog((android.widget.TextView) s.seen("修改球号"), "the dialog's title");
    }
}
