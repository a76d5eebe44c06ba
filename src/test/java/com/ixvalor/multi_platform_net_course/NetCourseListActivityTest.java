/*
 * Drives the course list screen against recorded server answers and checks what it shows and which
 * pages it asks for. open builds an AppDriver over the answers in the net-course-list resource
 * folder, starts the screen and lets it run. pages then collects, in logged order, the page field
 * of every course_list request the stub server saw, and rows counts the items the list's adapter
 * holds. The paging test depends on that order: pages read 1, 2 after a load-more and 1, 2, 1
 * after a refresh, while rows goes from 4 back to 2, so a refresh replaces the list instead of
 * appending to it.
 */
package com.ixvalor.multi_platform_net_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvalor.multi_platform_net_course.net_course_list.NetCourseListActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/** The net course list: courses from the server, paged by load-more and reset by a refresh. */
@RunWith(RobolectricTestRunner.class)
public class NetCourseListActivityTest {

    private AppDriver open() throws Exception {
        // Paths.get needs the resource as a plain file URI, so the answer folder must sit on disk.
        AppDriver driver = new AppDriver(Paths.get(getClass().getResource("/api/net-course-list").toURI()));
        driver.start(AppDriver.intentFor(NetCourseListActivity.class.getName()));
        // The 1500 ms run lets the first course_list reply arrive and be drawn before any
        // assertion reads the screen.
        driver.run(1500);
        return driver;
    }

    private static List<String> pages() {
        List<String> pages = new ArrayList<>();
        // Requests to other routes are skipped and repeats are kept, so a second page 1 after a
        // refresh appears twice in the list.
        for (ApiServer.Request r : AppDriver.api().requests()) if (r.route.equals("api/NetCourse/course_list")) pages.add(r.form.get("page"));
        return pages;
    }

    private static int rows(AppDriver driver) {
        // Counts adapter items rather than drawn views, so rows scrolled off screen still count.
        return ((RecyclerView) driver.view("rv_net_course_lsit")).getAdapter().getItemCount();
    }

    @Test
    public void showsTheCoursesTheServerSends() throws Exception {
        AppDriver driver = open();
        List<String> texts = driver.texts();
        assertTrue(texts.contains("网课专区"));
        assertTrue(texts.contains("篮球基础课"));
        assertTrue(texts.contains("李教练"));
        // Opening asks exactly once, for page 1; page_size is read from the first logged request
        // of any route.
        assertEquals(List.of("1"), pages());
        assertEquals("10", AppDriver.api().requests().get(0).form.get("page_size"));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() throws Exception {
        AppDriver driver = open();
        SmartRefreshLayout refresh = (SmartRefreshLayout) driver.view("refresh_net_course_list");
        refresh.autoLoadmore();
        driver.run(1500);
        assertEquals(List.of("1", "2"), pages());
        assertEquals(4, rows(driver));
        refresh.autoRefresh();
        driver.run(1500);
        assertEquals(List.of("1", "2", "1"), pages());
        // Two rows after the refresh, down from four, shows the first page replaced the appended
        // rows.
        assertEquals(2, rows(driver));
    }

    @Test
    public void theWhiteTitleBackAndShareShowOverTheBannerAndBackCloses() {
        // Null extras: the list screen opens with no intent extras.
        Screen s = Screen.open("net-course-list", NetCourseListActivity.class, null);
        Activity screen = s.top();
        Screen.readable((TextView) s.seen("网课专区"), "title");
        Screen.tappable(s.driver.view("rl_share_containre"), "share");
        s.tap(s.driver.view("rl_back_container"), "back");
        assertTrue(screen.isFinishing());
    }
}
