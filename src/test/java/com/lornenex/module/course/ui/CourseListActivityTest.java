/*
 * Checks the course list screen: its first request and rows, the search key reloading page one
 * with the keyword, a row opening the product page, and the banner header. Each test signs in as
 * uid 1 and opens the list under a named case. Assertions read the recorded course_list requests
 * and the visible texts.
 */
package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.module.Await;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** The course list: the server's courses for the user, searched by the keyword typed, each opening its product page. */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    @Test
    public void listsTheCoursesForTheSignedInUser() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-list", CourseListActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("少儿游泳暑期班"));
        assertTrue(texts.contains("西湖游泳馆"));
        assertTrue(texts.contains("余10席"));
        ApiServer.Request list = s.request("api/course/course_list");
        assertEquals("1", list.form.get("uid"));
        // Before any typing, the request has page 1 and an empty search. The search test relies on
        // this being the first of its two requests.
        assertEquals("1", list.form.get("page"));
        assertEquals("", list.form.get("search"));
    }

    @Test
    public void theSearchKeyReloadsTheFirstPageWithTheKeyword() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-list", CourseListActivity.class, null);
        EditText field = (EditText) s.driver.view("etCourseSearch");
        // setText alone sends nothing. Only the key press triggers a reload, so exactly two
        // requests exist: the opening one and the search, which restarts at page 1.
        field.setText("游泳");
        s.pressKey("etCourseSearch");
        List<ApiServer.Request> sent = s.requests("api/course/course_list");
        assertEquals(2, sent.size());
        assertEquals("游泳", sent.get(1).form.get("search"));
        assertEquals("1", sent.get(1).form.get("page"));
    }

    @Test
    public void aCourseOpensItsProductPage() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-list", CourseListActivity.class, null);
        // Clicking row index 1 opens the product page with Product_id 31.
        s.clickRow("rvCourseList", 1);
        assertEquals(CourseCommoditiesActivity.class, s.top().getClass());
        assertEquals("31", s.top().getIntent().getStringExtra("Product_id"));
    }

    @Test
    public void theWhiteTitleReadsOnTheBannerAndTheBarsSearchShowsOnceScrolled() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-list-banner", CourseListActivity.class, null);
        // Waits for the banner picture to load, because the white title's readability is judged
        // against the banner.
        Await.until(s, () -> ((ImageView) s.driver.view("ivBannerCourse")).getDrawable() != null);
        Screen.readable((TextView) s.seen("课程"), "课程");
        // While the banner shows, the bar's search field stays hidden. Three upward swipes of the
        // list make it appear.
        assertFalse("the bar's search field shows at start", s.driver.view("etCourseSearch").isShown());
        for (int i = 0; i < 3; i++) s.swipeUp("rvCourseList");
        s.seenView("etCourseSearch");
    }
}
