/*
 * Drives the recommended-courses screen under Robolectric: it signs in, opens the screen with a
 * toid extra against the jg-space-courses answers, then checks the list request, the rows' texts
 * and visibilities, and which screen a tapped course opens.
 */
package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An organisation's recommended courses (更多 of its space): the courses, a placeholder showing only its picture, a video's play mark; a course opens its link. */
@RunWith(RobolectricTestRunner.class)
public class JgNewSpaceCourseActivityTest {

    @Test
    public void listsTheCoursesAndOpensOne() {
        Screen.login("7", "1");
        // The toid extra "15" must reach the list request as to_uid, so the organisation id passes
        // unchanged from the intent to the form.
        Screen s = Screen.open("jg-space-courses", JgNewSpaceCourseActivity.class, Screen.extras("toid", "15"));
        assertEquals("15", s.request("api/JgCourse/jg_course_recommend_list").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("推荐课程", "成人蛙泳速成", "西湖区文三路1号", "少儿自由泳")));
        View course = Rows.showing(s, "成人蛙泳速成");
        // The placeholder is taken as the first child of the list that holds the course row, ahead
        // of the first course.
        View placeholder = ((ViewGroup) course.getParent()).getChildAt(0);
        assertEquals(View.GONE, placeholder.findViewById(R.id.laycontext).getVisibility());
        assertEquals(View.GONE, course.findViewById(R.id.tvPlay).getVisibility());
        // Only the second course shows the play mark, so the mark follows each row's own data and
        // not the list as a whole.
        assertEquals(View.VISIBLE, Rows.showing(s, "少儿自由泳").findViewById(R.id.tvPlay).getVisibility());

        s.clickText("少儿自由泳");
        assertEquals(JgNewSpaceActivity.class, s.top().getClass());
        // The tapped course opens a space with id "16", not the "15" the list was opened with.
        assertEquals("16", s.top().getIntent().getStringExtra("id"));
    }
}
