package com.lornenex.module.yuanxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.yuanxiao.activity.YxNewCocachListActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A college's recommended coaches: listed for the college given as id with their skill tags side by side, the next page asked on load-more. */
@RunWith(RobolectricTestRunner.class)
public class YxNewCocachListActivityTest {

    @Test
    public void listsTheCollegesCoachesAndPages() {
        Screen.login("7", "1");
        Screen s = Screen.open("yx-coaches", YxNewCocachListActivity.class, Screen.extras("id", "44"));
        s.driver.run(1500);
        assertTrue(s.texts().toString(), s.texts().contains("孙教练"));
        assertEquals("44", s.request("api/college/college_tj_coach_more").form.get("to_uid"));
        // each skill tag shows whole in the card, beside the others
        View swim = s.seen("游泳"), dive = s.seen("跳水");
        Screen.apart(swim, dive);
        Screen.within(dive, s.driver.view("card"));
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.request("api/college/college_tj_coach_more").form.get("page"));
    }
}
