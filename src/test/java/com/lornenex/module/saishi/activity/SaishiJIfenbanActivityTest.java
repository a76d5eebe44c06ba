package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.TextView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.apiserver.ApiServer;

/**
 * The scoreboard of a match: the home side's players first (empty slots offering a player), the
 * visiting side on its tab, back closing the board, a confirmed submit sending the scores and closing the board; an empty slot asks for the side's players, a point is sent and shown in a message that a tap closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** After a filled slot's player panel, an empty slot's panel names no current player. */
    @Test
    public void anEmptySlotsPanelNamesNoPlayer() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-scoreboard-no-number", SaishiJIfenbanActivity.class, Screen.extras("against_id", "88"));
        s.clickText("23");
        View panel = s.driver.view("dialogQuiyuanBinding");
        assertEquals(View.VISIBLE, panel.findViewById(R.id.tvXc1).getVisibility());
        s.click(panel, "tvQx");
        s.clickText("添加球员");
        assertEquals(View.GONE, panel.findViewById(R.id.tvXc1).getVisibility());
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

    /**
     * Reached from a match's status in its fixtures (FocusLink btb_event_against_list with an
     * action_text), in landscape as the board asks: each side reads across (team, colour mark, score)
     * in its bar, the bars side by side; 提交 reads on its red; the player panel's buttons show words;
     * the colour mark opens swatches, and a touched one, confirmed, colours the team's mark.
     */
    @Test
    @Config(qualifiers = "w470dp-h320dp-land")
    public void fromTheFixturesTheHeaderReadsAcrossAndItsPanelsWork() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-scoreboard", android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "btb_event_against_list", "7", "9");
        s.driver.run(1500);
        s.clickText("录入比分");
        assertEquals("88", s.request("api/event/btb_event_data_entry").form.get("against_id"));
        View home = s.seenView("lylef"), away = s.seenView("lyRig"), mark = s.seenView("imgLyLef");
        across(s.seen("飞鹰队"), mark, s.seen("78"));
        across(s.seen("猛虎队"), s.seenView("imgLyRig"), s.seen("65"));
        Screen.within(s.seen("78"), home);
        Screen.within(s.seen("65"), away);
        across(home, away);
        float dp = mark.getResources().getDisplayMetrics().density;
        assertTrue("colour mark " + mark.getWidth() + "x" + mark.getHeight() + " px", Math.min(mark.getWidth(), mark.getHeight()) >= 24 * dp);
        Screen.readable((TextView) s.seen("提交"), "提交");

        s.clickText("23");
        for (String words : new String[] {"下场", "清空", "取消"}) Screen.readable((TextView) s.seen(words), words);
        s.clickText("取消");

        s.click("imgLyLef");
        assertEquals("12", s.request("api/event/btb_event_team_color_list").form.get("team_id"));
        View blue = ((androidx.recyclerview.widget.RecyclerView) s.driver.view("dialogYanseBinding").findViewById(R.id.rvXueyuan))
                .getLayoutManager().findViewByPosition(1);
        s.touch(blue.findViewById(R.id.rootFrame), "blue swatch");
        View tick = blue.findViewById(R.id.tvDuigou);
        assertTrue("the tick shows no picture", ((android.widget.ImageView) tick).getDrawable() != null);
        Screen.within(tick, blue.findViewById(R.id.rootFrame));
        s.answerFrom("saishi-scoreboard-coloured");
        s.clickText("确定");
        assertEquals("#1E63B5", s.request("api/event/btb_event_team_color_set").form.get("color"));
        assertEquals(new PorterDuffColorFilter(0xFF1E63B5, PorterDuff.Mode.SRC_ATOP), ((android.widget.ImageView) s.driver.view("imglef")).getColorFilter());
    }

    /** Fails unless the views lie in one row, left to right, their middles level. */
    private static void across(View... views) {
        int[] a = new int[2], b = new int[2];
        for (int i = 1; i < views.length; i++) {
            views[i - 1].getLocationOnScreen(a);
            views[i].getLocationOnScreen(b);
            if (a[0] + views[i - 1].getWidth() > b[0] || Math.abs(a[1] + views[i - 1].getHeight() / 2 - b[1] - views[i].getHeight() / 2) > 3) {
                throw new AssertionError(name(views[i - 1]) + " at " + a[0] + "," + a[1] + " is not left of and level with " + name(views[i]) + " at " + b[0] + "," + b[1]);
            }
        }
    }

    private static String name(View v) {
        return v instanceof TextView ? "'" + ((TextView) v).getText() + "'" : v.getResources().getResourceEntryName(v.getId());
    }
}
