/*
 * Tests the recommended-coach list: after login and SDK setup it asks the coach list for the
 * passed item, shows the coaches, and tapping one opens that coach's space.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.MyAppliction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recommended coaches (opened once the privacy terms are agreed, as the location SDK needs): the item's coaches, each opening its space. */
@RunWith(RobolectricTestRunner.class)
public class CoachClassificationTuijianActivityTest {

    @Test
    public void listsTheItemsCoachesAndOpensOne() {
        Screen.login("7", "1");
        ((MyAppliction) AppDriver.app()).initSdks();
        Screen s = Screen.open("coach-recommended", CoachClassificationTuijianActivity.class, Screen.extras("ITEM", "游泳"));
        assertEquals("游泳", s.request("api/coach2/skill_item_coach_list").form.get("item"));
        s.swipedTo("李教练");
        Rows.click(s, "李教练");
        assertTrue(s.top() instanceof CoachSpaceNewActivity);
        // The touid 9 comes from the tapped row's data in the stubbed answer.
        assertEquals("9", s.top().getIntent().getStringExtra("touid"));
    }
}
