/*
 * The test logs in with the pair 7 and 2 and opens the welfare list on the coach-fuli replies. It
 * runs the driver so the reply is drawn, then forces a load-more and reads the newest list
 * request.
 */
package com.lornenex.module.jiaolian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coach welfare courses: the server's courses (source 3) under its title, the next page asked on load-more. */
@RunWith(RobolectricTestRunner.class)
public class NCoachFuliListActivityTest {

    @Test
    public void listsTheWelfareCoursesAndPages() {
        Screen.login("7", "2");
        Screen s = Screen.open("coach-fuli", NCoachFuliListActivity.class, null);
        // Lets the driver run so the list reply is drawn before the texts are read.
        s.driver.run(1500);
        // texts() is matched whole, so the two trailing spaces belong to the title as shown.
        assertTrue(s.texts().toString(), s.texts().contains("救生员进阶课  "));
        assertTrue(s.texts().contains("教练福利"));
        assertEquals("3", s.request("api/coach/coach_center_course_more_information_list").form.get("source"));
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        s.driver.run(1500);
        // request returns the latest call for the route, so this is the load-more's request rather
        // than the first load.
        assertEquals("2", s.request("api/coach/coach_center_course_more_information_list").form.get("page"));
    }
}
