/*
 * Checks the yearly training screen for two viewers: the user's own space, where touid 7 equals
 * the login uid, and another user's space with touid 9. Each test reads the year-course request
 * and the 教练员继续教育 row's classHours and tvKeshi views, the hours read through the helper.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A coach's yearly training: the hour totals and courses; in another user's space a course not studied shows its state in place of the hours. */
@RunWith(RobolectricTestRunner.class)
public class CoachSpacePeixunActivityTest {

    /**
     * Reads the classHours text of one course row.
     */
    private static String hours(View row) {
        return ((TextView) row.findViewById(com.lornenex.sporteducation.R.id.classHours)).getText().toString();
    }

    @Test
    public void showsMyHoursAndCourses() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-training", CoachSpacePeixunActivity.class, Screen.extras("touid", "7"));
        assertEquals("7", s.request("api/space/coach_year_course_list").form.get("to_uid"));
        assertEquals("12", s.text("hours1Num"));
        assertEquals("应学课时", s.text("hours2Name"));
        // The third total stays empty, while the first two slots hold 12 and 应学课时.
        assertEquals("", s.textNow("hours3Num"));
        View row = Rows.showing(s, "教练员继续教育");
        // In the own space the row shows a count of hours, 0, with the tvKeshi unit visible, and
        // the 去学习 action appears.
        assertEquals("0", hours(row));
        assertEquals(View.VISIBLE, row.findViewById(com.lornenex.sporteducation.R.id.tvKeshi).getVisibility());
        assertTrue(s.texts().contains("去学习"));
    }

    @Test
    public void anotherUsersCourseNotStudiedShowsItsState() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-training-other", CoachSpacePeixunActivity.class, Screen.extras("touid", "9"));
        assertEquals("9", s.request("api/space/coach_year_course_list").form.get("to_uid"));
        View row = Rows.showing(s, "教练员继续教育");
        // In another user's space the same unstudied course shows 未开始学习 in the hours view and
        // hides tvKeshi.
        assertEquals("未开始学习", hours(row));
        assertEquals(View.GONE, row.findViewById(com.lornenex.sporteducation.R.id.tvKeshi).getVisibility());
    }
}
