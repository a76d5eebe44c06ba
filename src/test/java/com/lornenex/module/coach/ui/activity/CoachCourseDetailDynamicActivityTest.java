package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.Rows;
import com.lornenex.module.coach.spaceUpdate.CoachDynamicDetailActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A course's dynamics, opened by route from the course detail: the server's posts, a refresh starting over at page 1, a post's comments opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class CoachCourseDetailDynamicActivityTest {

    @Test
    public void listsTheCoursesDynamicsAndOpensOnesComments() {
        Screen.login("7", "1");
        Screen s = Screen.route("coach-course-dynamics", "/coach/CoachCourseDetailDynamic", Screen.extras("course_id", "31"));
        assertEquals("31", s.request("api/CoachCourse/coach_cousre_dynamic_info_list").form.get("course_id"));
        assertTrue(s.texts().toString(), s.texts().contains("课程动态"));
        assertTrue(s.texts().contains("第一节课学会了换气"));
        swipedTo(s, "蛙泳腿终于蹬对了");
        ((SmartRefreshLayout) s.driver.view("smartRefresh")).autoRefresh();
        s.driver.run(1500);
        assertEquals(2, s.requests("api/CoachCourse/coach_cousre_dynamic_info_list").size());
        assertEquals("1", s.request("api/CoachCourse/coach_cousre_dynamic_info_list").form.get("page"));
        s.click(Rows.showing(s, "蛙泳腿终于蹬对了"), "tvCommnum");
        assertEquals(CoachDynamicDetailActivity.class, s.top().getClass());
        assertEquals("22", s.top().getIntent().getStringExtra("id"));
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
