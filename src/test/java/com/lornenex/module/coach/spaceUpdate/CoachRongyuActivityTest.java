package com.lornenex.module.coach.spaceUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A coach's honours: the server's honour cards and kinds, each kind's honour records, and the card strip centred when the window takes focus. */
@RunWith(RobolectricTestRunner.class)
public class CoachRongyuActivityTest {

    @Test
    public void showsTheCardsAndEachKindsRecords() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-honors", CoachRongyuActivity.class, Screen.extras("touid", "9"));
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
    }
}
