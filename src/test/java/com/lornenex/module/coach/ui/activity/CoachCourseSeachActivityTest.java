/*
 * Tests course search: typing words and pressing the keyboard's search key sends them with page 1
 * and shows the results. Load-more asks page 2, and a tapped result opens the course detail. A new
 * search after loading more goes back to page 1.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching courses: the typed words sent on the keyboard's search key, the server's courses shown, the next page asked on load-more, a tapped course opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class CoachCourseSeachActivityTest {

    @Test
    public void searchesTheTypedWordsAndOpensACourse() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-course-search", CoachCourseSeachActivity.class, null);
        s.type("tvSearch", "游泳");
        // Only the search key sends the request; typing alone does not.
        s.pressKey("tvSearch");
        assertEquals("游泳", s.request("api/coach2/coach_course_search_result").form.get("search_content"));
        assertEquals("1", s.request("api/coach2/coach_course_search_result").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().contains("少儿游泳入门"));
        assertTrue(s.texts().contains("成人游泳提高"));
        assertTrue(s.texts().contains("1.2km"));
        ((SmartRefreshLayout) s.driver.view("srlRefresh")).autoLoadmore();
        // Running the looper for 1500 ms lets load-more finish and its request be recorded.
        s.driver.run(1500);
        assertEquals("2", s.request("api/coach2/coach_course_search_result").form.get("page"));
        Rows.click(s, "成人游泳提高");
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        // The detail gets the tapped course's id, 32.
        assertEquals("32", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void aNewSearchAfterLoadingMoreAsksPageOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-course-search", CoachCourseSeachActivity.class, null);
        s.type("tvSearch", "游泳");
        s.pressKey("tvSearch");
        ((SmartRefreshLayout) s.driver.view("srlRefresh")).autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.request("api/coach2/coach_course_search_result").form.get("page"));
        s.type("tvSearch", "网球");
        s.pressKey("tvSearch");
        // Three requests are expected: the first search, its load-more, and the new search.
        assertEquals(3, s.requests("api/coach2/coach_course_search_result").size());
        assertEquals("网球", s.request("api/coach2/coach_course_search_result").form.get("search_content"));
        // The new words restart at page 1, not at the page reached by load-more.
        assertEquals("1", s.request("api/coach2/coach_course_search_result").form.get("page"));
    }
}
