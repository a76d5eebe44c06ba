/*
 * Checks YijiaXLiLunListActivity for user 7: after 1500 ms the first llpx_list request asks page 1
 * and the course and title show; load-more then asks page 2, and a refresh returns to page 1.
 */
package com.lornenex.module.yijiax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Theory training courses: page 1 under the server's title; load-more asks page 2, a refresh page 1 again. */
@RunWith(RobolectricTestRunner.class)
public class YijiaXLiLunListActivityTest {

    @Test
    public void listsTheCoursesAndPages() {
        Screen.login("7", "1");
        Screen s = Screen.open("yijiax-lilun", YijiaXLiLunListActivity.class, null);
        s.driver.run(1500);
        assertEquals("1", s.request("api/Tyzydj/llpx_list").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().contains("体育科学基础"));
        assertTrue(s.texts().toString(), s.texts().contains("理论培训"));
        SmartRefreshLayout sl = (SmartRefreshLayout) s.driver.view("sl");
        sl.autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.request("api/Tyzydj/llpx_list").form.get("page"));
        // The refresh gets 2500 ms before its request is read; the page must reset to 1, not carry
        // on from 2.
        sl.autoRefresh();
        s.driver.run(2500);
        assertEquals("1", s.request("api/Tyzydj/llpx_list").form.get("page"));
    }
}
