package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A match's player statistics (FocusLink's btb_event_qysjb_list): the event, its group tags side by side and the ranked players under named columns; another group asks again for its players. */
@RunWith(RobolectricTestRunner.class)
public class SaishiQiuDuisjbActivityTest {

    @Test
    public void showsTheGroupsAndPlayersAndAnotherGroupAsksAgain() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-stats", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "btb_event_qysjb_list", "5", "");
        s.driver.run(1500);
        assertEquals("5", s.request("api/event/btb_event_qysjb_list").form.get("event_id"));
        List<String> texts = s.texts();
        s.seen("春季联赛");
        // the columns are named from the rows' fields
        for (String head : new String[] {"头像", "球员", "球队", "合计", "场均"}) {
            Screen.readable((android.widget.TextView) s.swipedTo(head), head);
        }
        s.seen("甲组");
        s.seen("乙组");
        s.seen("张三");
        s.swipedTo("李四");
        s.clickRow("groupRecycler", 1);
        assertEquals("g2", s.request("api/event/btb_event_qysjb_list").form.get("event_group_id"));
    }
}
