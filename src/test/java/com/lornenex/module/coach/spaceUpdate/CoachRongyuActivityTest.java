package com.lornenex.module.coach.spaceUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.gaoneng.activity.CoachGnShareActivity;
import com.lornenex.module.coach.gaoneng.activity.QingShaoShareActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A coach's honours: the server's honour cards and kinds, each kind's honour records, and the card strip centred when the
 * window takes focus; a finger on the middle card opens its share page, the title bar's share opens the space's share page.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachRongyuActivityTest {

    @Test
    public void showsTheCardsAndEachKindsRecords() {
        Screen.login("7", "1");
        // As FocusLink opens it from a banner of the coach's own VIP page (coach_vip_honour, source 1).
        Screen s = Screen.open("coach-honors", CoachRongyuActivity.class, Screen.extras("touid", "9", "source", "1"));
        assertEquals("9", s.request("api/honor/honor_index").form.get("to_uid"));
        assertEquals(2, s.requests("api/honor/honor_log_list").size());
        // A device gives the new window focus, and the screen then centres the card strip.
        s.top().onWindowFocusChanged(true);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("年度优秀教练"));
        assertTrue(texts.contains("全部"));
        assertTrue(texts.contains("赛事"));
        assertTrue(texts.contains("获得市赛冠军"));
        assertTrue(texts.contains("带队晋级省赛"));
        s.seen("年度优秀教练");
        s.seen("荣誉奖项");

        // A finger on the middle card, as the window hands it down.
        s.touchView("panterLayout");
        assertEquals(QingShaoShareActivity.class, s.top().getClass());
        assertEquals("5", s.top().getIntent().getStringExtra("source_id"));
        s.top().finish();

        s.clickTitleRight();
        assertEquals(CoachGnShareActivity.class, s.top().getClass());
        assertEquals("9", s.top().getIntent().getStringExtra("id"));
    }
}
