package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A match's detail: the match asked for by its id, its title, the match row's names and scores on the first screen with its logos loaded, and the two teams' statistics side by side; a player's row opens its link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaishiBisaiDetailActivityTest {

    @Test
    public void showsTheTeamsStatisticsOfTheMatch() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-match", SaishiBisaiDetailActivity.class, Screen.extras("id", "88"));
        assertEquals("88", s.request("api/event/btb_event_against_detail").form.get("against_id"));
        // the match row, its logos and picture loaded: names and scores on the first screen, the 已结束 badge read
        s.driver.run(1000);
        android.view.View window = s.top().getWindow().getDecorView(), row = (android.view.View) Screen.withText(window, "猛龙队").getParent();
        for (String words : List.of("猛龙队", "78", "飞鹰队", "65")) {
            Screen.within(Screen.withText(row, words), row);
            Screen.within(Screen.withText(row, words), window);
        }
        Screen.readable((android.widget.TextView) Screen.withText(row, "已结束"), "已结束");
        s.swipedTo("得分");
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("城市篮球联赛 第3轮"));
        int points = texts.indexOf("得分");
        assertEquals(List.of("得分", "78", "65"), texts.subList(points, points + 3));
        s.swipedTo("犯规");
        texts = s.texts();
        int fouls = texts.indexOf("犯规");
        assertEquals(List.of("犯规", "14", "18"), texts.subList(fouls, fouls + 3));
    }

    @Test
    public void aPlayersRowOpensItsLink() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-match", SaishiBisaiDetailActivity.class, Screen.extras("id", "88"));
        s.swipedTo("李小刚");
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("号码", "姓名", "王小明", "21", "李小刚")));
        s.clickText("王小明");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
    }

    /** Opened as a match link opens it: each figure reads on one line (home number, bar, name, bar, away number), the six on one screen, and a three-character name on one line under its head. */
    @Test
    public void eachFigureReadsOnOneLineAndAPlayersNameOnOne() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-match", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_against_detail", "88", "");
        s.driver.run(1500);
        s.swipedTo("犯规");
        android.view.View window = s.top().getWindow().getDecorView();
        for (String figure : List.of("犯规", "盖帽", "抢断", "助攻", "篮板", "得分")) {
            android.view.ViewGroup row = (android.view.ViewGroup) Screen.withText(window, figure).getParent();
            int[] order = {R.id.tvNumLef, R.id.prog_lef, R.id.tvName, R.id.prog_rig, R.id.tvNumRig};
            for (int i = 0; i + 1 < order.length; i++) {
                android.view.View a = row.findViewById(order[i]), b = row.findViewById(order[i + 1]);
                assertTrue(figure + ": x " + a.getLeft() + "-" + a.getRight() + " y " + a.getTop() + "-" + a.getBottom() + " then x " + b.getLeft() + "-" + b.getRight() + " y " + b.getTop() + "-" + b.getBottom(),
                        a.getRight() <= b.getLeft() && Math.abs(a.getTop() + a.getBottom() - b.getTop() - b.getBottom()) <= 6);
            }
        }
        int span = ((android.view.View) Screen.withText(window, "犯规").getParent()).getBottom() - ((android.view.View) Screen.withText(window, "得分").getParent()).getTop();
        assertTrue("the six figures take " + span + " of " + window.getHeight() + " px", span <= window.getHeight() / 2);
        s.swipedTo("王小明");
        Screen.headOver(s.seen("姓名"), s.seen("王小明"));
    }
}
