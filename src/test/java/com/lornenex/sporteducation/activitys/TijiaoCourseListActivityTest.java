/*
 * Starts TijiaoCourseListActivity in course or activity mode, then checks the list request, the
 * grid rows and a row's tap. It also checks the pull-down refresh header and the load-more footer.
 * Every test goes through open, and row taps go through tapRow, so a tap lands only on text proven
 * to sit at the expected grid position.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lornenex.module.Await;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course or event list from a "product_list" or "activity_list" link: the user's courses, or the events, each row opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class TijiaoCourseListActivityTest {

    /**
     * Opens the screen plainly, then starts a second instance whose intent type picks the list and
     * whose uid is 7, and waits 1500 ms for its first page.
     */
    private static Screen open(String type) {
        Screen s = Screen.open("tijiao-lists", TijiaoCourseListActivity.class, null);
        s.driver.start(AppDriver.intentFor(TijiaoCourseListActivity.class.getName()).setType(type).putExtra("uid", "7"));
        s.driver.run(1500);
        return s;
    }

    /**
     * Checks the words sit in the grid child at position before touching them, so a tap cannot
     * land on the same text elsewhere.
     */
    private static void tapRow(Screen s, int position, String words) {
        GridView grid = (GridView) s.driver.view("grideview");
        assertTrue(s.texts().toString(), Screen.withText(grid.getChildAt(position), words) != null);
        s.touch(words);
    }

    @Test
    public void theCoursesOpenTheirDetail() {
        Screen.login("7", "1");
        Screen s = open("course");
        Await.until(s, () -> s.texts().contains("成人游泳课"));
        assertEquals("7", s.request("api/space/product_list").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("课程", "少儿游泳课", "¥ 980", "成人游泳课")));
        tapRow(s, 1, "成人游泳课");
        // The course's id reaches the detail screen as activity_id.
        assertEquals("42", s.top().getIntent().getStringExtra("activity_id"));
    }

    @Test
    public void theEventsOpenTheirDetail() {
        Screen s = open("activity");
        Await.until(s, () -> s.texts().contains("冬令营"));
        // The events list starts from page 1.
        assertEquals("1", s.request("api/activity/activity_list").query.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("活动", "夏令营", "冬令营")));
        tapRow(s, 1, "冬令营");
        assertEquals(ActivityDetailActivity.class, s.top().getClass());
        assertEquals("32", s.top().getIntent().getStringExtra("activity_id"));
    }

    @Test
    public void pullingTheGridDownShowsTheRefreshHeader() {
        Screen s = open("activity");
        Await.until(s, () -> s.texts().contains("冬令营"));
        GridView grid = (GridView) s.driver.view("grideview");
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        // The drag runs down the grid's middle from 10 px below its top by 60% of its height; for
        // a 1000 px grid that is 600 px.
        float x = at[0] + grid.getWidth() / 2f, from = at[1] + 10, to = from + grid.getHeight() * 0.6f;
        long t = android.os.SystemClock.uptimeMillis();
        View root = grid.getRootView();
        // Events go to the root view so the layout around the grid can take the drag, not the grid
        // alone.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves 20 ms apart each add a tenth of the distance, giving a gradual pull.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        // The header must show its release-to-refresh text.
        s.seen("松开刷新");
    }

    @Test
    public void theLoadMoreFooterSitsRightUnderTheGrid() {
        Screen s = open("activity");
        Await.until(s, () -> s.texts().contains("冬令营"));
        s.swipeUp("grideview");
        // Swiping to the grid's end must trigger the second, page 2 request.
        Await.until(s, () -> s.requests("api/activity/activity_list").size() == 2);
        assertEquals("2", s.request("api/activity/activity_list").query.get("page"));
        GridView grid = (GridView) s.driver.view("grideview");
        View footer = Screen.withText(grid.getRootView(), "正在加载...");
        assertTrue(s.texts().toString(), footer != null);
        ViewGroup parent = (ViewGroup) grid.getParent();
        // The footer's parent must be the grid's very next sibling in the same parent.
        assertEquals(parent.indexOfChild(grid) + 1, parent.indexOfChild((View) footer.getParent()));
    }
}
