package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A match's detail: the match asked for by its id, its title and the two teams' statistics side by side; a player's row opens its link. */
@RunWith(RobolectricTestRunner.class)
public class SaishiBisaiDetailActivityTest {

    @Test
    public void showsTheTeamsStatisticsOfTheMatch() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-match", SaishiBisaiDetailActivity.class, Screen.extras("id", "88"));
        assertEquals("88", s.request("api/event/btb_event_against_detail").form.get("against_id"));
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
