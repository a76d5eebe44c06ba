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
        swipedTo(s, "李教练");
        Rows.click(s, "李教练");
        assertTrue(s.top() instanceof CoachSpaceNewActivity);
        assertEquals("9", s.top().getIntent().getStringExtra("touid"));
    }

    /** Swipes the page up half a window at a time, as a finger does, (or down when it lies above) until a view shows these words; then scrolls it into view. */
    private static android.view.View swipedTo(Screen s, String text) {
        android.view.View window = s.top().getWindow().getDecorView();
        for (int way : new int[] {1, -1}) {
            for (int i = 0; i < 40 && Screen.withText(window, text) == null; i++) {
                android.view.View page = scroller(window, way);
                if (page == null) break;
                page.scrollBy(0, way * page.getHeight() / 2);
                s.driver.run(100);
            }
        }
        return s.seen(text);
    }

    /** The outermost shown view that can still scroll that way (1 down, -1 up). */
    private static android.view.View scroller(android.view.View v, int way) {
        if (!v.isShown()) return null;
        if (v instanceof android.view.ViewGroup && v.canScrollVertically(way)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = scroller(((android.view.ViewGroup) v).getChildAt(i), way);
                if (found != null) return found;
            }
        }
        return null;
    }
}
