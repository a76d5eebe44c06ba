/*
 * Drives the students screen through the route table with course 31 and coach 9. It checks the
 * student request, the rows shown and the empty-state view. The first argument of Screen.route
 * names the stub server's answers, and answerFrom switches them mid-test. A refresh is started by
 * calling autoRefresh on the SmartRefreshLayout, then the driver's clock is advanced so the
 * refresh request and its answer finish before anything is asserted.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A course's students, opened by route from the course detail: the server's students, each opening its space; a refresh with none left shows the empty picture. */
@RunWith(RobolectricTestRunner.class)
public class CoachStudentPhotosActivityTest {

    @Test
    public void listsTheStudentsAndOpensOnesSpace() {
        Screen.login("7", "1");
        Screen s = Screen.route("coach-photos", "/coach/CoachPhotos", Screen.extras("course_id", "31", "coach_uid", "9"));
        // Both extras given to the route must reach the query string of the student request, not a
        // form body.
        assertEquals("9", s.request("api/CoachCourse/coach_student_information").query.get("coach_uid"));
        assertEquals("31", s.request("api/CoachCourse/coach_student_information").query.get("course_id"));
        // The heading counts the rows of the first answer, two students here. texts() is passed as
        // the message so a failure prints every text on screen.
        assertTrue(s.texts().toString(), s.texts().contains("学员列表(2)"));
        assertTrue(s.texts().contains("王同学"));
        assertEquals(View.GONE, s.driver.view("layNodata").getVisibility());
        Rows.click(s, "张同学");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        assertEquals("12", s.top().getIntent().getStringExtra("touid"));

        // The space screen is finished first so the list screen is on top again before it is
        // refreshed.
        s.top().finish();
        s.answerFrom("coach-photos-none");
        ((SmartRefreshLayout) s.driver.view("srlRefresh")).autoRefresh();
        // 1500 ms of driver time lets the refresh fire its request and the empty answer arrive.
        // Page 1 in that request shows a refresh restarts paging.
        s.driver.run(1500);
        assertEquals("1", s.request("api/CoachCourse/coach_student_information").query.get("page"));
        assertEquals(View.VISIBLE, s.driver.view("layNodata").getVisibility());
    }

    @Test
    public void aRefreshWithNoneLeftDropsTheOldStudents() {
        Screen.login("7", "1");
        Screen s = Screen.route("coach-photos", "/coach/CoachPhotos", Screen.extras("course_id", "31", "coach_uid", "9"));
        assertTrue(s.texts().toString(), s.texts().contains("王同学"));
        s.answerFrom("coach-photos-none");
        ((SmartRefreshLayout) s.driver.view("srlRefresh")).autoRefresh();
        s.driver.run(1500);
        // When the refresh answers with no students, the earlier rows must be removed, not left
        // above the empty picture.
        assertFalse(s.texts().toString(), s.texts().contains("王同学"));
    }
}
