package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/** An item's coaches: those near the stored city, and when there are too few, the province's and then the whole country's. */
@RunWith(RobolectricTestRunner.class)
public class CoachClassificationActivityTest {

    @Test
    public void tooFewCoachesInTheCityWidensToProvinceThenCountry() {
        Screen.login("7", "1");
        SPUtils.putString("home_city", "杭州市");
        SPUtils.putString("Province", "浙江省");
        Screen s = Screen.open("coach-item-coaches", CoachClassificationActivity.class, Screen.extras("ITEM", "游泳"));
        List<String> sources = new ArrayList<>();
        for (ApiServer.Request r : s.requests("api/coach2/skill_item_coach_list")) {
            sources.add(r.form.get("source"));
            assertEquals("游泳", r.form.get("item"));
            assertEquals("杭州市", r.form.get("city"));
            assertEquals("1", r.form.get("page"));
        }
        assertEquals(List.of("", "1", "2"), sources);
        swipedTo(s, "李教练");
        swipedTo(s, "浙江省");
    }

    /** The item's topics, two of them, in a row under its coaches. */
    @Test
    public void showsTheItemsTopicsUnderItsCoaches() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-item-topics", CoachClassificationActivity.class, Screen.extras("ITEM", "游泳"));
        swipedTo(s, "王教练");
        swipedTo(s, "#夏季游泳#");
        swipedTo(s, "#蛙泳技巧#");
        swipedTo(s, "动态 12");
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
