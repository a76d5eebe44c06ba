package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test centre's level exams for one project: sign-up, introduction and published scores as tabs, the title naming project and tab. */
@RunWith(RobolectricTestRunner.class)
public class LevelApplyActivityTest {

    @Test
    public void theTabsSwitchThePageAndTitle() {
        Screen.login("7", "1");
        android.os.Bundle extras = Screen.extras("jigo_uid", "21", "item", "游泳");
        extras.putInt("keyFrom", 1);
        Screen s = Screen.open(null, LevelApplyActivity.class, extras);
        s.seen("游泳考生报名");
        s.clickText("考级介绍");
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) s.driver.view("viewPager")).getCurrentItem());
        s.seen("游泳考级介绍");
        assertEquals(View.INVISIBLE, s.driver.view("rl_share_containre").getVisibility());
    }
}
