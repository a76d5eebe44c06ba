package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The coaches' special page: the server's sports, newest courses, filters and course list; a sport opens its classification, a sort asks the list again, a course opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class CoachSpecialActivityTest {

    @Test
    public void showsTheSectionsAndOpensASportAndACourse() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-special", CoachSpecialActivity.class, null);
        assertEquals("1", s.request("api/coach2/coach_course_list").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("教练专题"));
        assertTrue(texts.contains("更多"));
        assertTrue(texts.contains("暑期游泳集训"));
        swipedTo(s, "全国");
        swipedTo(s, "智能排序");
        s.clickText("智能排序");
        s.clickText("确定");
        assertEquals(2, s.requests("api/coach2/coach_course_list").size());
        assertEquals("0", s.request("api/coach2/coach_course_list").form.get("tag_2"));

        swipedTo(s, "少儿游泳入门");
        swipedTo(s, "篮球体验课");
        Rows.click(s, "篮球体验课");
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        assertEquals("32", s.top().getIntent().getStringExtra("id"));
        s.top().finish();
        swipedTo(s, "游泳");
        s.clickText("游泳");
        assertEquals(CoachClassificationActivity.class, s.top().getClass());
        assertEquals("游泳", s.top().getIntent().getStringExtra("ITEM"));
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
