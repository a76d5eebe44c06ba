/*
 * Checks the list of another user's on-shelf courses, opened with touid 9. It covers the request
 * the list sends, the rows it shows, a row opening the product page, and the page numbers sent by
 * load-more and refresh. The second test drives the SmartRefreshLayout directly and collects the
 * page field of every recorded request in order.
 */
package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/** Another user's courses on shelf: the server's list for that user, each course opening its product page. */
@RunWith(RobolectricTestRunner.class)
public class CourseOtherListActivityTest {

    @Test
    public void listsTheUsersCoursesEachOpeningItsProduct() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-space", CourseOtherListActivity.class, Screen.extras("touid", "9"));
        ApiServer.Request sent = s.request("api/course/space_course_list");
        // The touid extra goes out as to_uid, and only on-shelf products, status Y, are asked for.
        assertEquals("9", sent.form.get("to_uid"));
        assertEquals("Y", sent.form.get("product_status"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("少儿游泳暑期班"));
        assertTrue(texts.contains("1280"));
        s.clickText("少儿游泳暑期班");
        assertEquals(CourseCommoditiesActivity.class, s.top().getClass());
        assertEquals("31", s.top().getIntent().getStringExtra("Product_id"));
    }

    /** The first load, a load-more and a pull-to-refresh ask for pages 1, 2 and 1 again. */
    @Test
    public void firstLoadAndRefreshBothAskForPageOne() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-space", CourseOtherListActivity.class, Screen.extras("touid", "9"));
        // Waits for the first request before driving the layout, so that it comes first in the
        // recorded order.
        s.request("api/course/space_course_list");
        SmartRefreshLayout refresh = (SmartRefreshLayout) s.driver.view("srl_course_list_refresh");
        // A load-more asks for page 2. Running the driver for 1500 ms lets it settle before the
        // refresh starts.
        refresh.autoLoadmore();
        Await.until(s, () -> s.requests("api/course/space_course_list").size() >= 2);
        s.driver.run(1500);
        refresh.autoRefresh();
        Await.until(s, () -> s.requests("api/course/space_course_list").size() >= 3);
        List<String> pages = new ArrayList<>();
        for (ApiServer.Request r : s.requests("api/course/space_course_list")) pages.add(r.form.get("page"));
        // The refresh goes back to page 1 instead of continuing to page 3.
        assertEquals(List.of("1", "2", "1"), pages);
    }
}
