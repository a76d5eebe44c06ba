package com.lornenex.module.zhongbaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.saishi.activity.SaishiHomeActivity;
import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The association's score cards: the title and the events the server lists, first page first, each card opening its action. */
@RunWith(RobolectricTestRunner.class)
public class ZBXChengJiKaActivityTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void listsTheEventsEachOpeningItsAction() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-cards", ZBXChengJiKaActivity.class, null);
        assertEquals("1", s.request("api/EventBlq/blq_race_progress_card_list").form.get("page"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.contains("成绩卡"));
        assertTrue(texts.contains("全国青少年棒球锦标赛"));
        assertTrue(texts.contains("2026-07-10"));
        assertTrue(texts.contains("广州"));
        ComposeNodes.clickText(s, "全国青少年棒球锦标赛");
        assertEquals(SaishiHomeActivity.class, s.top().getClass());
    }

    @Test
    public void aScoreWithoutAColourStillShows() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-cards-score", ZBXChengJiKaActivity.class, null);
        assertEquals("1", s.request("api/EventBlq/blq_race_progress_card_list").form.get("page"));
        List<String> texts = ComposeNodes.texts(s);
        // Passing the dumped texts as the message shows everything that was on screen when one of
        // the three strings is missing.
        assertTrue(texts.toString(), texts.containsAll(List.of("全国青少年棒球锦标赛", "总成绩 85", "排名 3")));
    }
}
