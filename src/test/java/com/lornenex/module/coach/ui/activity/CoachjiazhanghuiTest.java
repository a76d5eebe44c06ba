package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;

import com.lornenex.module.coach.spaceUpdate.CoachDynamicDetailActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parents' meeting feed: the server's topic, dynamic and net course rows under the ad banner; a tapped dynamic opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class CoachjiazhanghuiTest {

    @Test
    public void showsTheFeedAndOpensADynamic() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-parents-meeting", Coachjiazhanghui.class, null);
        assertEquals("1", s.request("api/video/viedo_info_list").form.get("page"));
        s.seen("#孩子学游泳#");
        s.seen("动态 12");
        s.swipedTo("王妈妈");
        s.swipedTo("家长必修课");
        s.swipedTo("第一次下水不害怕了");
        s.clickText("第一次下水不害怕了");
        assertEquals(CoachDynamicDetailActivity.class, s.top().getClass());
        assertEquals("21", s.top().getIntent().getStringExtra("id"));
    }
}
