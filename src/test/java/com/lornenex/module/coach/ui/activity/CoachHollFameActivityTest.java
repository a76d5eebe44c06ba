package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import android.app.Activity;
import android.view.View;
import com.lornenex.baselib.widget.bar.TitleBar;
import org.robolectric.annotation.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hall of fame: the featured coach opening their honour's detail, and the listed coaches opening their spaces. */
@RunWith(RobolectricTestRunner.class)
public class CoachHollFameActivityTest {

    @Test
    public void showsTheFeaturedAndListedCoaches() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-hall-of-fame", CoachHollFameActivity.class, null);
        assertEquals("1", s.request("api/coach2/coach_holl_fame_list").form.get("page"));
        assertEquals("周教练", s.text("tvName"));
        assertEquals("带队获省赛冠军", s.text("tvInfo"));
        assertTrue(s.texts().toString(), s.texts().contains("培养国家二级运动员12名"));
        Rows.click(s, "吴教练");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        assertEquals("10", s.top().getIntent().getStringExtra("touid"));
    }

    @Test
    public void theFeaturedCoachOpensTheHonoursDetail() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-hall-of-fame", CoachHollFameActivity.class, null);
        s.click("tvToDetail");
        assertEquals(CoachHollFameDetailActivity.class, s.top().getClass());
        assertEquals("3", s.top().getIntent().getStringExtra("id"));
        assertEquals("9", s.top().getIntent().getStringExtra("id2"));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneTheBarIsAtTheTopAndItsBackCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-hall-of-fame", CoachHollFameActivity.class, null);
        View list = s.driver.view("tvList");
        TitleBar bar = (TitleBar) s.seenView("titleBar");
        Screen.above(bar, list);
        Screen.above(s.seen("本月之星"), list);
        assertEquals("搜索教练员", ((android.widget.TextView) s.seenView("editSearch")).getHint().toString());
        s.seen("吴教练");
        Activity screen = s.top();
        Screen.tappable(bar.getLeftView(), "back");
        bar.getLeftView().performClick();
        assertTrue(screen.isFinishing());
    }
}
