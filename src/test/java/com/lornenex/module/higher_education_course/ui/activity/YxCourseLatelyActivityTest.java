/*
 * Tests the college course list, opened with a college id that goes out as to_uid of
 * college_net_course_more. Refresh and load-more are started on the SmartRefreshLayout directly;
 * Await.until then waits for the request, and driver.run(1500) lets the answer be shown.
 * answerFrom switches the answers between steps, to a set without a banner or to null, under which
 * a load-more fails. That failing case checks that a failed load-more leaves the page number where
 * it was.
 */
package com.lornenex.module.higher_education_course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoActivity;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A college's net courses, opened from the college's "more" link with its id: the banner and the courses, each opening its video page. */
@RunWith(RobolectricTestRunner.class)
public class YxCourseLatelyActivityTest {

    @Test
    public void listsTheCollegesCoursesEachOpeningItsVideo() {
        Screen.login("1", "1");
        Screen s = Screen.open("college-courses", YxCourseLatelyActivity.class, Screen.extras("id", "501"));
        // The "id" extra travels as to_uid.
        assertEquals("501", s.request("api/college/college_net_course_more").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("浙江体育职业学院的网课"));
        assertTrue(s.texts().contains("田径专项训练"));
        assertTrue(s.texts().contains("视频"));
        s.clickText("体育单招文化课");
        assertEquals(NetCourseVideoActivity.class, s.top().getClass());
        // The opened video screen asks for that course's hours with its id 43.
        assertEquals("43", s.request("api/NetCourse/course_hour_list").form.get("course_id"));
    }

    /** A pull-down whose answer has no banner takes the earlier banner away. */
    @Test
    public void aRefreshWithoutAdsTakesTheBannerAway() {
        Screen.login("1", "1");
        Screen s = Screen.open("college-courses", YxCourseLatelyActivity.class, Screen.extras("id", "501"));
        // Confirmed before the refresh, so its absence afterwards shows the refresh removed it.
        assertTrue(Await.hasView(s, "xbCourseBanner"));
        s.answerFrom("college-courses-no-ads");
        ((SmartRefreshLayout) s.driver.view("srlLayout")).autoRefresh();
        // Waits until the refresh's request has gone out, then lets its answer be applied.
        Await.until(s, () -> !s.requests("api/college/college_net_course_more").isEmpty());
        s.driver.run(1500);
        // A pull-down starts again at page 1.
        assertEquals("1", s.request("api/college/college_net_course_more").form.get("page"));
        // The courses still arrive in the new answer; only the banner is gone.
        assertTrue(s.texts().toString(), s.texts().contains("田径专项训练"));
        assertFalse(Await.hasView(s, "xbCourseBanner"));
    }

    /** A load-more that fails is asked again for the same page, so its courses are not skipped. */
    @Test
    public void aFailedLoadMoreAsksTheSamePageAgain() {
        Screen.login("1", "1");
        Screen s = Screen.open("college-courses", YxCourseLatelyActivity.class, Screen.extras("id", "501"));
        s.answerFrom(null);
        ((SmartRefreshLayout) s.driver.view("srlLayout")).autoLoadmore();
        Await.until(s, () -> !s.requests("api/college/college_net_course_more").isEmpty());
        s.driver.run(1500);
        // Page 2 is the one after the opening page 1.
        assertEquals("2", s.request("api/college/college_net_course_more").form.get("page"));
        s.answerFrom("college-courses");
        ((SmartRefreshLayout) s.driver.view("srlLayout")).autoLoadmore();
        Await.until(s, () -> !s.requests("api/college/college_net_course_more").isEmpty());
        s.driver.run(1500);
        // Still 2, not 3: the failed load did not move the page on, so the retry asks for the
        // courses that were missed.
        assertEquals("2", s.request("api/college/college_net_course_more").form.get("page"));
    }
}
