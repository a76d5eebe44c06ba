package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A match's detail: the match asked for by its id, its title, the match row's names and scores on the first screen with its logos loaded, and the two teams' statistics side by side; a player's row opens its link. */
@RunWith(RobolectricTestRunner.class)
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
}
