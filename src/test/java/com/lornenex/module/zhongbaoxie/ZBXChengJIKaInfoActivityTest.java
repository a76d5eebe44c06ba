/*
 * Checks ZBXChengJIKaInfoActivity, whose content is read as Compose nodes through ComposeNodes:
 * the detail request sends the id 301 as information_data, and the texts show the player, the
 * event's total and rank, and each stage's scores. Tapping the player starts NewsDetailActivity2
 * with arc_id 88.
 */
package com.lornenex.module.zhongbaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A score card's detail (link "zg_blq_event_progress_detail"): the player, the event's score and rank, each stage's scores; the player's card opens its link. */
@RunWith(RobolectricTestRunner.class)
public class ZBXChengJIKaInfoActivityTest {

    @Before
    public void freshFrames() {
        // Each test starts with fresh Compose frames and closes Compose afterwards, so one test's
        // nodes do not show up in the next test's texts.
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void showsThePlayersScoresAndOpensThePlayer() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-card-info", ZBXChengJIKaInfoActivity.class, Screen.extras("id", "301"));
        assertEquals("301", s.request("api/EventBlq/blq_event_progress_detail").form.get("information_data"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("成绩卡详情", "张小明", "编号：A102", "全国青少年棒球锦标赛",
                "总成绩 85", "排名 3", "广州站", "安打", "5", "上海站", "80")));
        ComposeNodes.clickText(s, "张小明");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("88", s.top().getIntent().getStringExtra("arc_id"));
    }

    @Test
    public void scoresWithoutColoursStillShow() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-card-info-nocolor", ZBXChengJIKaInfoActivity.class, Screen.extras("id", "301"));
        assertEquals("301", s.request("api/EventBlq/blq_event_progress_detail").form.get("information_data"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("全国青少年棒球锦标赛", "总成绩 85", "排名 3", "广州站", "90", "上海站", "80")));
    }
}
