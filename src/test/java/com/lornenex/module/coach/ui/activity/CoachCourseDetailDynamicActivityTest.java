/*
 * Tests the course dynamics screen, opened through its route with a course_id. It lists the
 * server's posts for that course, an automatic refresh asks page 1 again, and tapping a post's
 * comment count opens the dynamic detail for that post.
 */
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
        // Opening by route checks that the course_id extra reaches the request.
        Screen s = Screen.route("coach-course-dynamics", "/coach/CoachCourseDetailDynamic", Screen.extras("course_id", "31"));
        assertEquals("31", s.request("api/CoachCourse/coach_cousre_dynamic_info_list").form.get("course_id"));
        assertTrue(s.texts().toString(), s.texts().contains("课程动态"));
        assertTrue(s.texts().contains("第一节课学会了换气"));
        s.swipedTo("蛙泳腿终于蹬对了");
        ((SmartRefreshLayout) s.driver.view("smartRefresh")).autoRefresh();
        // Running the looper for 1500 ms lets the refresh animation and its request finish.
        s.driver.run(1500);
        assertEquals(2, s.requests("api/CoachCourse/coach_cousre_dynamic_info_list").size());
        // The refresh's request starts over at page 1.
        assertEquals("1", s.request("api/CoachCourse/coach_cousre_dynamic_info_list").form.get("page"));
        s.click(Rows.showing(s, "蛙泳腿终于蹬对了"), "tvCommnum");
        assertEquals(CoachDynamicDetailActivity.class, s.top().getClass());
        // The detail is opened with the tapped post's id, 22.
        assertEquals("22", s.top().getIntent().getStringExtra("id"));
    }
}
