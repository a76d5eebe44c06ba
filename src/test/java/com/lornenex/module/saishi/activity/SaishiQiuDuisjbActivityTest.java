package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A match's player statistics: the event, its group tags side by side and the ranked players; another group asks again for its players. */
@RunWith(RobolectricTestRunner.class)
public class SaishiQiuDuisjbActivityTest {

    @Test
    public void showsTheGroupsAndPlayersAndAnotherGroupAsksAgain() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-stats", SaishiQiuDuisjbActivity.class, Screen.extras("id", "5"));
        assertEquals("5", s.request("api/event/btb_event_qysjb_list").form.get("event_id"));
        List<String> texts = s.texts();
        s.seen("春季联赛");
        s.seen("甲组");
        s.seen("乙组");
        s.seen("张三");
        s.swipedTo("李四");
        s.clickRow("groupRecycler", 1);
        assertEquals("g2", s.request("api/event/btb_event_qysjb_list").form.get("event_group_id"));
    }
}
